/*
 * Holds one shop event: its shop, type, image, title, contents, dates, distance and award text,
 * plus period, radius and sort values. All fields are public, so the getters and setters below are
 * a second way to reach the same values.
 */
package com.jalrenix.v3.home.fragment.bean;

public class ShopEvent {

    public int event_seq;
    public String shop_name;
    public String event_type;
    public int s_seq;

    public String event_image_url;
    public String event_title;
    public String event_contents;
    public int period;
    public int radius;
    public String sort;
    public String distance;
    public String start_date;
    public String end_date;
    public String event_awarding;

    public int bg_number;
    public String phoenix_event_url;


    public boolean is_data;

    /**
     * Pairs with set_isData to read and write is_data under a different name.
     */
    public boolean get_isData() {
        return is_data;
    }

    public void set_isData(boolean is_data) {
        this.is_data = is_data;
    }


    /**
     * Period, radius and sort are the only fields besides is_data with accessors.
     */
    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Named sort_type but reads the sort field, as setSort_type writes it.
     */
    public String getSort_type() {
        return sort;
    }

    public void setSort_type(String sort) {
        this.sort = sort;
    }
}
