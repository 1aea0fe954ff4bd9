/*
 * Serializable pair of an int type and a string name in public fields, set by the constructor and
 * also reachable through plain getters and setters.
 */
package com.jalrenix.v3.util.net.api.bean;

import java.io.Serializable;

public class snsItem implements Serializable {
    public int sns_type;
    public String sns_name;

    /**
     * Arguments come in type, name order.
     */
    public snsItem(int sns_type, String sns_name) {
        this.sns_name = sns_name;
        this.sns_type = sns_type;
    }

    public int getSns_type() {
        return sns_type;
    }

    public String getSns_name() {
        return sns_name;
    }

    public void setSns_type(int sns_type) {
        this.sns_type = sns_type;
    }

    public void setSns_name(String sns_name) {
        this.sns_name = sns_name;
    }
}
