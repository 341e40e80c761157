/*
 * Gson target for one plan row; every value, the amount and the day count included, arrives and
 * stays a String, so any arithmetic on them needs parsing first.
 */
package com.rennovia.demo.model;

/**
 * One plan of subsplan.php; the duration is a count of days. Gson fills the fields from the JSON
 * keys of the same name.
 */
public class PlanModel {

    private String plan_id;
    private String plan_name;
    private String plan_duration;
    private String plan_amount;

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_duration() {
        return plan_duration;
    }

    public String getPlan_amount() {
        return plan_amount;
    }
}
