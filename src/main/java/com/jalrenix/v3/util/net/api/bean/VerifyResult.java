/*
 * Holds a code string and an int result.
 */
package com.jalrenix.v3.util.net.api.bean;

public class VerifyResult {
    public String code;
    public int result;
}
