/*
 * Read-only record of a broker in an organisation: contact details, a disabled flag, and amount
 * and count figures, all stored as Strings. Implementing Serializable lets it pass through Java
 * serialization, which works because every field is a String. Callers must parse amount,
 * recommendNum, orderNum and saleNum themselves if they need numbers.
 */
package com.briroza.crll.entity;

import java.io.Serializable;

public class OrgBrokerInfo implements Serializable {
    private String brokerId;
    private String name;
    private String mPhone;
    private String qq;
    private String wx;
    private String email;
    private String isDisabled;
    private String amount;
    private String recommendNum;
    private String orderNum;
    private String saleNum;

    public String getBrokerId() {
        return brokerId;
    }

    public String getName() {
        return name;
    }

    public String getmPhone() {
        return mPhone;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public String getEmail() {
        return email;
    }

    public String getIsDisabled() {
        return isDisabled;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecommendNum() {
        return recommendNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getSaleNum() {
        return saleNum;
    }
}
