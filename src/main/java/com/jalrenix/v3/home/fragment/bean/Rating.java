/*
 * Holds one page of ranking results: six ranking lists numbered 0 to 5, four area names numbered 3
 * to 6, a versus ranking list and the player's own rankings.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.List;

public class Rating {
    public String code;
    public String page;
    public List<RatingItem> player_ranking_list_0;
    public List<RatingItem> player_ranking_list_1;
    public List<RatingItem> player_ranking_list_2;
    public List<RatingItem> player_ranking_list_3;
    public List<RatingItem> player_ranking_list_4;
    public List<RatingItem> player_ranking_list_5;
    public String areaname3;
    public String areaname4;
    public String areaname5;
    public String areaname6;
    public List<VersusItem> versus_raking;
    /**
     * List of MyRatingItem, each carrying rank strings from world down to shop.
     */
    public List<MyRatingItem> my_rankings;


}
