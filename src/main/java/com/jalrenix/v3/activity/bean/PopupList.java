/*
 * Pairs a response code with the list of popup entries it carries.
 */
package com.jalrenix.v3.activity.bean;

import java.util.List;

public class PopupList {
    public String code;
    public List<PopupItem> popup_data;
}
