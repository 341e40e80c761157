/*
 * Gson target holding the text of one chip; it stays null if the key is absent.
 */
package com.rennovia.demo.model;

/**
 * One recent search of searches.php. Gson fills the field from the JSON key of the same name.
 */
public class RecentSearchModel {

    private String search_name;

    public String getSearch_name() {
        return search_name;
    }
}
