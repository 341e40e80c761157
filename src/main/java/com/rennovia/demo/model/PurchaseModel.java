/*
 * Gson target for a purchase answer; success stays 0 when the key is missing, and the string
 * fields stay null.
 */
package com.rennovia.demo.model;

/**
 * The answer of purchase.php: success, the bought plan's name and the server's message. Gson fills
 * the fields from the JSON keys of the same name.
 */
public class PurchaseModel {

    private int success;
    private String subname;
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getSubname() {
        return subname;
    }

    public String getMessage() {
        return message;
    }
}
