package com.jalrenix.v3.playnavi.bean;

/**
 * Response holding only a code and the shop display flag.
 */
public class PlayNaviStatusData {
    public String code;
    public String isdisplay;					    //디스플레이 여부(매장 비공개 여부)
}
