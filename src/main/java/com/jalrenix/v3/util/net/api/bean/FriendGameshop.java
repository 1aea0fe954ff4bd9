/*
 * Plain data holder with a code string and one Gameshop record in primary_card, whose fields are
 * all strings, including the numeric-looking ones and their difference fields.
 */
package com.jalrenix.v3.util.net.api.bean;

public class FriendGameshop {

    /**
     * Static nested, so it can be created without a FriendGameshop instance.
     */
    public static class Gameshop {

        public String name;
        public String profile;
        public String title;
        /**
         * The leading underscore is needed because class is a reserved word in Java.
         */
        public String _class;
        public String rank;
        public String ppd;
        public String rating;
        public String cardno;
        public String image_url;
        public String homeshop;
        public String mpr; //마지막 플레이샵 근접도(홈샵 근접도)
        public String homeshop_name;
        public String playshop_name;
        public String title_image_url;
        public String class_image_url;
        public String rank_image_url;
        public String rfid;
        public String style_remain_day; //잔여기간
        public String style_image_url;

        public String mpr_difference;
        public String ppd_difference;
        public String rating_difference;
        public String isopenpf; //프로필 공개여부
    }

    public String code;

    public Gameshop primary_card;
}
