/*
 * Plain data holder for one popup or banner entry; it has only public fields and no behavior, and
 * other code fills and reads them.
 */
package com.jalrenix.v3.activity.bean;

public class PopupItem {
    public String nationcode;
    public String contents;
    public String gubun;
    public String filename;
    public String path;
    public String ctime;
    public String isuse;
    public int order_no;
    public String link;
    public String bannername;
    public String bannercode;
    public String target;
    public String is_pc;
    public String isconfirm;
    public double utime;
}
