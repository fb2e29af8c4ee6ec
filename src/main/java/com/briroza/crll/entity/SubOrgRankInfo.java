/*
 * Read-only ranking row for one sub-organisation. StoreFragment passes getId to its detail request
 * and builds the detail dialog from the full name, broker count, sale count and brokerage value.
 * Every count is a String, so a blank or missing value reaches the dialog as text, not as zero.
 */
package com.briroza.crll.entity;

public class SubOrgRankInfo {
    private String id;
    private String orgFullName;
    private String companyLogo;
    private String isAudit;
    private String brokerNum;
    private String subOrgNum;
    private String saleNum;
    private String brokerageNum;

    public String getId() {
        return id;
    }

    public String getOrgFullName() {
        return orgFullName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public String getBrokerNum() {
        return brokerNum;
    }

    public String getSubOrgNum() {
        return subOrgNum;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getBrokerageNum() {
        return brokerageNum;
    }
}
