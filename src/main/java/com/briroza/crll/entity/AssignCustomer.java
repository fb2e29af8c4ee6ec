/*
 * Read-only pair of broker id and broker name; no code here assigns either field.
 */
package com.briroza.crll.entity;

public class AssignCustomer {
    private String brokerId;
    private String brokerName;

    public String getBrokerId() {
        return brokerId;
    }

    public String getBrokerName() {
        return brokerName;
    }
}
