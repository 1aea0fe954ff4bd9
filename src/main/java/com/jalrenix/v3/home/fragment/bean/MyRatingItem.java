/*
 * Holds one player's rank strings at six scopes, from world down to shop.
 */
package com.jalrenix.v3.home.fragment.bean;

public class MyRatingItem {
    public String rank_world;
    public String rank_region;
    public String rank_city;
    public String rank_nation;
    public String rank_place;
    public String rank_shop;
}
