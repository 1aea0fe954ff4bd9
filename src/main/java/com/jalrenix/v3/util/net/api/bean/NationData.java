/*
 * Holds a code string and a list of NationItem entries.
 */
package com.jalrenix.v3.util.net.api.bean;

import java.util.List;

public class NationData {

    public String code;

    public List<NationItem> nation;

}
