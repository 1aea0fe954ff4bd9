package com.jalrenix.v3.shop.map;

/**
 * 매장 검색 기본 위치 (서버 응답 "last_shop_location")
 */
public class LastShopLocation {
    public double latitude;
    public double longitude;
}
