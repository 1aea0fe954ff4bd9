/*
 * Holds a code string, an int result and an authkey string.
 */
package com.jalrenix.v3.util.net.api.bean;

public class ResultSms {

    public String code;
    public int result;
    public String authkey;
}
