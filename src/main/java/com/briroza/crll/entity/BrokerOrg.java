/*
 * Read-only record of a broker organisation, held as a flat set of Strings. It contains company
 * and bank details, then one block for the legal person and one for the agent. Each field has only
 * a getter, and no code here assigns any of them.
 */
package com.briroza.crll.entity;

public class BrokerOrg {
    private String orgFullName;
    private String orgCode;
    private String cityId;
    private String cityName;
    private String businessLicense;
    private String bankName;
    private String bankNo;
    /**
     * Kept as a String like every other field, so any arithmetic on the amount needs parsing
     * first.
     */
    private String commissionAmount;
    private String companyLogo;
    private String photos;
    /**
     * The legal person block holds name, gender, birth, phone, idcard and the two id card image
     * fields, Img and NegImg. The agent block below mirrors it field for field.
     */
    private String legalName;
    private String legalGender;
    private String legalBirth;
    private String legalPhone;
    private String legalIdcard;
    private String legalIdcardImg;
    private String legalIdcardNegImg;
    /**
     * The agent block uses the same seven suffixes as the legal block, so code that reads one
     * block carries over to the other by swapping the prefix.
     */
    private String agentName;
    private String agentGender;
    private String agentBirth;
    private String agentPhone;
    private String agentIdcard;
    private String agentIdcardImg;
    private String agentIdcardNegImg;

    public String getOrgFullName() {
        return orgFullName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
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

    public String getPhotos() {
        return photos;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLegalGender() {
        return legalGender;
    }

    public String getLegalBirth() {
        return legalBirth;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public String getLegalIdcard() {
        return legalIdcard;
    }

    public String getLegalIdcardImg() {
        return legalIdcardImg;
    }

    public String getLegalIdcardNegImg() {
        return legalIdcardNegImg;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentGender() {
        return agentGender;
    }

    public String getAgentBirth() {
        return agentBirth;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public String getAgentIdcard() {
        return agentIdcard;
    }

    public String getAgentIdcardImg() {
        return agentIdcardImg;
    }

    public String getAgentIdcardNegImg() {
        return agentIdcardNegImg;
    }
}
