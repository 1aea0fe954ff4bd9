/*
 * Plain holder of four string fields: type, callback, callstr and callurl.
 */
package com.jalrenix.v3.util.net.api.bean;

public class ProfileUploadData {


    public String type;
    public String callback;
    public String callstr;
    public String callurl;
}
