/*
 * Plain holder for a code string and an m_id string.
 */
package com.jalrenix.v3.util.net.api.bean;

public class MIdResult {

    public String code;
    public String m_id;
}
