/*
 * Holds a code string and a list of ShopTagItem entries.
 */
package com.jalrenix.v3.util.net.api.bean;

import java.util.List;

public class ShopTags {
    public String code;

    public List<ShopTagItem> shop_tags;
}
