/*
 * Profile of one account that covers personal fields, broker status and ranking, organisation and
 * bank details, and a ClientStatusMap. Every field except clientStatusMap is a String, and only
 * brokerType has a setter, so the rest are filled by reflection and stay null otherwise.
 */
package com.briroza.crll.entity;

public class UserInfo {
    private String id;
    private String name;
    private String screenName;
    private String mphone;
    private String photosrc;
    /**
     * This is the one value code can change after the object has been filled, through
     * setBrokerType.
     */
    private String brokerType;
    private String approveState;
    private String tag;
    private String level;
    private String ranking;
    private String recommendBrokerNum;
    private String shareCode;
    /**
     * The fields from orgType through orgRank are plain Strings like the rest; numeric ones such
     * as commissionAmount or orgRank must be parsed by callers.
     */
    private String orgType;
    private String orgParentId;
    private String orgFullName;
    private String orgCode;
    private String businessLicense;
    private String bankName;
    private String bankNo;
    private String commissionAmount;
    private String companyLogo;
    private String legalName;
    private String legalPhone;
    private String agentName;
    private String orgRank;
    /**
     * The only field that is not a String; getClientStatusMap returns it directly, so callers get
     * null when it was never assigned.
     */
    private ClientStatusMap clientStatusMap;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getMphone() {
        return mphone;
    }

    public String getPhotosrc() {
        return photosrc;
    }

    public String getBrokerType() {
        return brokerType;
    }

    /**
     * Changes brokerType alone; no other field is updated to match.
     */
    public void setBrokerType(String brokerType) {
        this.brokerType = brokerType;
    }

    public String getApproveState() {
        return approveState;
    }

    public String getTag() {
        return tag;
    }

    public String getLevel() {
        return level;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRecommendBrokerNum() {
        return recommendBrokerNum;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOrgParentId() {
        return orgParentId;
    }

    public String getOrgFullName() {
        return orgFullName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getOrgRank() {
        return orgRank;
    }

    public ClientStatusMap getClientStatusMap() {
        return clientStatusMap;
    }
}
