/*
 * Read-only commission record with fourteen String fields. They hold two ids, a status,
 * clientName, salesname, brokerName and orgName, three money fields and four time fields. No code
 * here assigns them, and amounts and times stay as text, so any sum or date comparison needs
 * parsing first.
 */
package com.briroza.crll.entity;

public class CommissonInfo {
    private String id;
    /**
     * id and brokerageId are separate keys; nothing here links them.
     */
    private String brokerageId;
    private String status;
    private String clientName;
    private String salesname;
    private String brokerName;
    private String orgName;
    private String amount;
    private String totalBrokerage;
    private String recoverBrokerage;
    private String createTime;
    private String recommendTime;
    private String applyTime;
    private String financeDate;

    public String getId() {
        return id;
    }

    public String getBrokerageId() {
        return brokerageId;
    }

    public String getStatus() {
        return status;
    }

    public String getClientName() {
        return clientName;
    }

    public String getSalesname() {
        return salesname;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotalBrokerage() {
        return totalBrokerage;
    }

    public String getRecoverBrokerage() {
        return recoverBrokerage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getFinanceDate() {
        return financeDate;
    }
}
