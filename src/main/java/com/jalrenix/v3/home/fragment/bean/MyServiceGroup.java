/*
 * Holds a group name and the MyServiceList entries shown in that group.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.List;

public class MyServiceGroup {
    public String g_name;
    public List<MyServiceList> listService;
}
