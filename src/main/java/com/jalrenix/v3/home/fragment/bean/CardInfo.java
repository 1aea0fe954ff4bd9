/*
 * Public-field holder for one card's data, grouped by its comments into general, personal and
 * detail fields; rating is a float and c_seq is an int.
 */
package com.jalrenix.v3.home.fragment.bean;

public class CardInfo {
    // 일반
    public int c_seq;
    public String code;
    public String image_url;
    public String card_back_image_url;
    public String name;
    public String pro;
    public int class_no;
    public String class_name;
    public float rating;
    public String class_image_url;

    // 마이
    public String sex;

    // 상세
    public String birth;
    public String blood;

    public String placename;

    public String card_number;
    public String rfid;
    /**
     * Boolean flag kept with the card data; nothing in this class sets it.
     */
    public boolean selected;
}
