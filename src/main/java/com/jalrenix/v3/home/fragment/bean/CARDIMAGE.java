/*
 * Holds a single screenshot string field and has no behaviour of its own.
 */
package com.jalrenix.v3.home.fragment.bean;

public class CARDIMAGE {
    public String screenshot1;
}
