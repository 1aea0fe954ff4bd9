/*
 * Holds sign-up values in static fields, so one shared set lives for the whole process and stays
 * until overwritten; nothing here resets it.
 */
package com.jalrenix.v3.util.net.api.bean;

public class JoinData {

    final static String TAG = "JoinData";

    /**
     * Starts at -1 until some caller assigns a value.
     */
    public static int snstype = -1;

    public static String nationcode;
    public static String issupportvcard;
    public static String m_id;
    public static boolean isSNS;
    public static String email;
    public static String passwd;
    public static String card_no;
    public static String phone_no;
    public static String receive_sms;
    public static String receive_email;
    public static String recommender_code;
    public static String isvirtualcard;
}
