/*
 * Holds a title, content, positive and negative buttons that each have a name and link, and
 * cancelable and loginable flags kept as strings.
 */
package com.jalrenix.v3.util.net.api.bean;

public class SystemData {

    public class SystemDataButton {

        public String btn_name;
        public String link;
    }

    public String title;
    public String content;
    public SystemDataButton positive;
    public SystemDataButton negative;
    public String cancelable;
    public String loginable;
}
