/*
 * Holds one monthly key string and its matching value string.
 */
package com.jalrenix.v3.home.fragment.bean;

public class CardLatestMonthlyData {
    public String monthlyKey;
    public String monthlyVal;
}
