/*
 * Gson holder for a response object whose "searches" array is read into RecentSearchModel entries.
 * The list stays null when the key is missing, and the getter returns that same reference.
 */
package com.rennovia.demo.array;

import com.google.gson.annotations.SerializedName;
import com.rennovia.demo.model.RecentSearchModel;

import java.util.ArrayList;

public class RecentSearchList {

    @SerializedName("searches")
    private ArrayList<RecentSearchModel> recentSearchList;

    public ArrayList<RecentSearchModel> getRecentSearchListArrayList() {
        return recentSearchList;
    }

    public void setRecentSearchListArrayList(ArrayList<RecentSearchModel> RecentSearchArrayList) {
        this.recentSearchList = RecentSearchArrayList;
    }



}
