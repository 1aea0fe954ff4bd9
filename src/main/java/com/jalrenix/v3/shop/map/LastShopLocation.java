package com.jalrenix.v3.shop.map;

/**
 * The member's last shop position, as the backend answers it under "last_shop_location".
 */
public class LastShopLocation {
    public double latitude;
    public double longitude;
}
