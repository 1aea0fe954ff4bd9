/*
 * Holds a code and a list of service groups, each a MyServiceGroup.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.List;

public class MyService {

    public String code;
    public List<MyServiceGroup> myServiceList;
}
