/*
 * Plain data holder pairing a code string with an auth token string.
 */
package com.jalrenix.v3.util.net.api.bean;

public class AuthTokenData {

    public String code;
    public String authToken;
}
