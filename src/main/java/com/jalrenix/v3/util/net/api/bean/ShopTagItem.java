/*
 * One shop tag: a category id and a category name, both strings.
 */
package com.jalrenix.v3.util.net.api.bean;

public class ShopTagItem {
    public String shop_category_id;
    public String shop_category_nm;
}
