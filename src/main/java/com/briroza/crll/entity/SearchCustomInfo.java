/*
 * Read-only search hit for one customer: client id, a separate relation id, name, phone and
 * status, plus a building name and an inner broker name. All seven fields are Strings and stay
 * null until filled by reflection.
 */
package com.briroza.crll.entity;

public class SearchCustomInfo {
    private String clientId;
    private String relationId;
    private String clientName;
    private String clientPhone;
    private String clientStatus;
    private String buildingName;
    private String innerBrokerName;

    public String getClientId() {
        return clientId;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getClientStatus() {
        return clientStatus;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getInnerBrokerName() {
        return innerBrokerName;
    }
}
