/*
 * Gson holder for a response object whose "movies" array is parsed into the MovieModel list that
 * HomeFragment hands to its adapters.
 */
package com.rennovia.demo.array;

import com.google.gson.annotations.SerializedName;
import com.rennovia.demo.model.MovieModel;

import java.util.ArrayList;

public class MovieList {

    @SerializedName("movies")
    private ArrayList<MovieModel> moviesList;

    public ArrayList<MovieModel> getMovieListArrayList() {
        return moviesList;
    }

    public void setMovieListArrayList(ArrayList<MovieModel> MoviesArrayList) {
        this.moviesList = MoviesArrayList;
    }



}
