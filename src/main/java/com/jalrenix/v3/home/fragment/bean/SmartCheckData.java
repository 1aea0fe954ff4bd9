/*
 * Holds a code, an expiry date and an int type, reachable through public fields or through the
 * getters and setters.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.Date;

public class SmartCheckData {
    public String Code;
    public Date expireDate;            // 만료일

    public int type;

    public String getCode() {
        return Code;
    }

    /**
     * Writes the capitalised Code field; the parameter name differs only in case.
     */
    public void setCode(String code) {
        Code = code;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets all three fields in one call; the code goes into the capitalised Code field.
     */
    public void setSmartCheckinData(String code, Date expireDate, int type) {
        this.Code = code;
        this.expireDate = expireDate;
        this.type = type;
    }
}
