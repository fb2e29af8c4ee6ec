/*
 * Carries one client, broker and building record as a plain bean: IDs, names and phones, an
 * amount, stage times, a sales name and a disabled flag. Every field is a String with a plain
 * getter and setter and no checks, so nulls and any format pass through.
 */
package com.briroza.crll.entity;

public class OrgCustom {
    private String clientId;
    private String brokerId;
    private String buildingId;
    private String clientName;
    private String brokerName;
    private String buildingName;
    private String brokerPhone;
    private String time;
    private String clientPhone;
    /**
     * clientBuildingRelationId and cbrId are distinct fields; setting one leaves the other
     * unchanged, so a caller must fill whichever one it later reads.
     */
    private String clientBuildingRelationId;
    /**
     * amount is text, so it must be parsed before any sum, and an unset value is null.
     */
    private String amount;
    /**
     * saleVOList is declared as a String, not a List, so it holds a single text value.
     */
    private String saleVOList;
    /**
     * The five stage times are stored as text in whatever format is set; nothing here orders or
     * compares them.
     */
    private String recommendTime;
    private String visitedTime;
    /**
     * saleTime and saleedTime are separate fields with separate accessors.
     */
    private String saleTime;
    private String saleedTime;
    private String paymentTime;
    private String salesname;
    private String cbrId;
    /**
     * isDisabled is a String flag, not a boolean, so test it with equals against the expected text
     * rather than as true or false.
     */
    private String isDisabled;


    /**
     * The accessors are not in field order: the salesname pair comes first, and the ID accessors
     * follow the name and phone ones.
     */
    public String getSalesname() {
        return salesname;
    }

    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getClientBuildingRelationId() {
        return clientBuildingRelationId;
    }

    public void setClientBuildingRelationId(String clientBuildingRelationId) {
        this.clientBuildingRelationId = clientBuildingRelationId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSaleVOList() {
        return saleVOList;
    }

    public void setSaleVOList(String saleVOList) {
        this.saleVOList = saleVOList;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getVisitedTime() {
        return visitedTime;
    }

    public void setVisitedTime(String visitedTime) {
        this.visitedTime = visitedTime;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getSaleedTime() {
        return saleedTime;
    }

    public void setSaleedTime(String saleedTime) {
        this.saleedTime = saleedTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getCbrId() {
        return cbrId;
    }

    public void setCbrId(String cbrId) {
        this.cbrId = cbrId;
    }

    public String getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(String isDisabled) {
        this.isDisabled = isDisabled;
    }
}
