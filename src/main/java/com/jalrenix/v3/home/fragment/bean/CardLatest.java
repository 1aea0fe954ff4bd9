/*
 * Groups a code and a total string with three nested records of latest card data.
 */
package com.jalrenix.v3.home.fragment.bean;

public class CardLatest {
    public String code;
    public String totalData;
    public CardLatestMonthlyData monthlyData;
    public CardLatest10Data latest10Data;
    public CardLatestBox box;
}
