/*
 * Plain Gson target with no setters: Gson writes the private fields by reflection, so the field
 * names must match the JSON keys exactly. Keys that are absent leave the strings null and success
 * at 0.
 */
package com.rennovia.demo.model;

/**
 * One movie of movielist.php, or the answer of moviedetails.php (with success). Gson fills the
 * fields from the JSON keys of the same name.
 */
public class MovieModel {

    private int success;
    private String video_id;
    private String video_name;
    private String video_img;
    private String video_banner;
    private String video_duration;

    public int getSuccess() {
        return success;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_banner() {
        return video_banner;
    }

    public String getVideo_duration() {
        return video_duration;
    }
}
