/*
 * Minimal holder whose only field is a code string.
 */
package com.jalrenix.v3.util.net.api.bean;

public class Result {

    public String code;

}
