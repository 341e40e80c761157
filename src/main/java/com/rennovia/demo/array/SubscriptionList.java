/*
 * Gson holder that maps the "plans" array of a subscription-plan response to PlanModel entries,
 * exposed through a getter and setter over one list.
 */
package com.rennovia.demo.array;

import com.google.gson.annotations.SerializedName;
import com.rennovia.demo.model.PlanModel;

import java.util.ArrayList;

public class SubscriptionList {

    @SerializedName("plans")
    private ArrayList<PlanModel> plansList;

    public ArrayList<PlanModel> getPlanListArrayList() {
        return plansList;
    }

    public void setPlanListArrayList(ArrayList<PlanModel> PlanArrayList) {
        this.plansList = PlanArrayList;
    }



}
