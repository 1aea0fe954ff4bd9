/*
 * Holds the home screen's top summary for one player: name, class, card number, rating, ppd and
 * mpr each paired with a difference value, versus win and loss counts, today's count, images,
 * banners, buddy flag and friend-request count.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.List;

public class MainTopInfo {
    public String code;
    public String name;
    public String class_name;
    public String card_no;
    public double vsgame_win_per;
    public float rating;
    public double rating_difference;
    public double ppd;
    public double ppd_difference;
    public double mpr;
    public double mpr_difference;
    public double max_success_cnt;
    /**
     * Rank-up and rank-down percentages arrive as strings, not numbers, so callers must parse them
     * before any arithmetic.
     */
    public String rankup_per;
    public String rankdown_per;
    public String vs_level2;
    public double vsgame_win_cnt;
    public double vsgame_loose_cnt;
    public int today_cnt;
    public String class_image_url;
    public String image_url;
    public String today;
    public String msg_status_txt;

    public List<BannerItem> banner_list;
    public int isBuddy;
    public int requestfriend_cnt;

    public int countup_difference;
    public int countup_avg;

}
