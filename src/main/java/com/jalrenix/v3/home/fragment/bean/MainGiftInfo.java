/*
 * Holds gift status strings and counts read from JSON.
 */
package com.jalrenix.v3.home.fragment.bean;

import com.google.gson.annotations.SerializedName;

public class MainGiftInfo {
    public String code;
    public String data;
    public String result;
    public int total;
    /**
     * Gson reads the JSON key "new" into new_count, since new is a reserved Java word.
     */
    @SerializedName("new")
    public int new_count;
}
