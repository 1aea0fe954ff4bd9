/*
 * Holds one notice entry, an int type, a link index string and a count.
 */
package com.jalrenix.v3.home.fragment.bean;

public class NoticeItem {
    public int type;
    public String link_index;
    public int count;

    /**
     * Sets all three fields at once; the class has no other constructor.
     */
    public NoticeItem(int type, String link_index, int count) {
        this.type = type;
        this.link_index = link_index;
        this.count = count;
    }
}
