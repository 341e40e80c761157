/*
 * Gson target shared by three endpoints, so each answer fills only the keys it sends and leaves
 * the rest null; the tests' profile answers, for example, omit username. All plan fields, amount
 * and duration included, are strings, and success is an int that stays 0 when it is missing.
 */
package com.rennovia.demo.model;

/**
 * The answer of login.php, register.php and profile.php: success and message, then the user and the
 * plan. Gson fills the fields from the JSON keys of the same name.
 */
public class UserAccess {

    private int success;
    private String message;
    private String userid;
    private String username;
    private String useremail;
    private String userimg;
    /**
     * Holds whatever plan name the server sends; the tests store NA for a user without a plan.
     */
    private String usersubname;
    private String userstart;
    private String userend;
    private String usersubamt;
    private String usersubduration;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getUsersubname() {
        return usersubname;
    }

    public String getUserstart() {
        return userstart;
    }

    public String getUserend() {
        return userend;
    }

    public String getUsersubamt() {
        return usersubamt;
    }

    public String getUsersubduration() {
        return usersubduration;
    }
}
