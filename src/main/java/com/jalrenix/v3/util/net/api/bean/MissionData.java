/*
 * Plain holder of string fields, several used for sharing text and images, plus a list of snsItem
 * entries.
 */
package com.jalrenix.v3.util.net.api.bean;

import java.util.List;

public class MissionData {

    public String code;

    public String score;

    public String skillup_history_url;

    //sns
    public String hashtag;
    public String sns_msg;
    public String share_sns_img_url;

    public String popup_msg;

    public List<snsItem> sns_list;
}
