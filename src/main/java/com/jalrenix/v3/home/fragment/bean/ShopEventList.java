/*
 * Holds a code, one separate ShopEvent in phoenixevent, a list of shop events, a config limit and
 * a description.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.List;

public class ShopEventList {
    public String code;
    public ShopEvent phoenixevent;
    public List<ShopEvent> shopevents;
    public int config_limit;
    public String description;


}
