/*
 * Row of a client list holding id, relationId, name, phone, salesname, clientStatus and
 * innerBrokerName. Each is a String with a getter and a setter. Unlike the read-only models here,
 * every field can change after creation, so a list entry can be updated in place.
 */
package com.briroza.crll.entity;

public class CustomListInfo {
    private String id;
    /**
     * Both id and relationId are kept, and CustomDetailBody takes a client id and a relationId, so
     * both values are at hand when building one.
     */
    private String relationId;
    private String name;
    private String phone;
    private String salesname;
    private String clientStatus;
    private String innerBrokerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSalesname() {
        return salesname;
    }

    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    public String getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    public String getInnerBrokerName() {
        return innerBrokerName;
    }

    public void setInnerBrokerName(String innerBrokerName) {
        this.innerBrokerName = innerBrokerName;
    }
}
