/*
 * Carries one broker's verification record as a plain bean: identity, bank, card-image and contact
 * fields, the review state and two pairs of failure reasons. Each field is a String read and
 * written through a getter and setter with no checks, so nulls and any format pass through
 * unchanged.
 */
package com.briroza.crll.entity;

public class ApproveInfo {
	private String brokerId;
	private String screenName;//身份标识
	private String name;
	private String gender;
	/**
	 * bankNo is a String, so leading zeros and length are kept exactly as given.
	 */
	private String bankNo;//银行卡号
	private String bankName;//银行卡所属银行
	/**
	 * The four image fields (idcardImg, idcardNegImg, bankImg, bankNegImg) hold whatever String is
	 * set; this class does not load or check them.
	 */
	private String idcardImg;//证件正面照
	private String idcardNegImg;//证件反面照
	/**
	 * approveState is free text; nothing in this class limits it to a set of values.
	 */
	private String approveState;//审核状态
	/**
	 * unapproveReason and upapproveReason are separate fields with their own accessors, and
	 * writing one leaves the other as it was.
	 */
	private String unapproveReason;//失败原因
	private String upapproveReason;//失败原因
	private String upapproveReasonRemark;//失败原因备注
	private String idcardNum;
	/**
	 * applyTime, approveTime and legalBirth are kept as text, so any date format the caller
	 * supplies is stored as is and nothing is parsed.
	 */
	private String applyTime;
	private String approveTime;
	private String agentQQ;
	private String agentWeixin;
	private String agentProfession;
	private String agentEmail;
	private String legalBirth;//生日
	/**
	 * Pairs with unapproveReason, while upapproveReasonRemark pairs with upapproveReason.
	 */
	private String unapproveReasonRemark;
	private String bankImg;
	private String bankNegImg;
	private String tagName;
	/**
	 * Read and written only through getCardType and setCardType, so bean-property tools see this
	 * value as cardType, not careType.
	 */
	private String careType;

	public String getCardType() {
		return careType;
	}

	public void setCardType(String cardType) {
		this.careType = cardType;
	}

	public String getBrokerId() {
		return brokerId;
	}
	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}
	public String getScreenName() {
		return screenName;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getIdcardImg() {
		return idcardImg;
	}
	public void setIdcardImg(String idcardImg) {
		this.idcardImg = idcardImg;
	}
	public String getIdcardNegImg() {
		return idcardNegImg;
	}
	public void setIdcardNegImg(String idcardNegImg) {
		this.idcardNegImg = idcardNegImg;
	}
	public String getApproveState() {
		return approveState;
	}
	public void setApproveState(String approveState) {
		this.approveState = approveState;
	}
	public String getUnapproveReason() {
		return unapproveReason;
	}
	public void setUnapproveReason(String unapproveReason) {
		this.unapproveReason = unapproveReason;
	}
	public String getIdcardNum() {
		return idcardNum;
	}
	public void setIdcardNum(String idcardNum) {
		this.idcardNum = idcardNum;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public String getApproveTime() {
		return approveTime;
	}
	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}
	public String getAgentQQ() {
		return agentQQ;
	}
	public void setAgentQQ(String agentQQ) {
		this.agentQQ = agentQQ;
	}
	public String getAgentWeixin() {
		return agentWeixin;
	}
	public void setAgentWeixin(String agentWeixin) {
		this.agentWeixin = agentWeixin;
	}
	public String getAgentProfession() {
		return agentProfession;
	}
	public void setAgentProfession(String agentProfession) {
		this.agentProfession = agentProfession;
	}
	public String getAgentEmail() {
		return agentEmail;
	}
	public void setAgentEmail(String agentEmail) {
		this.agentEmail = agentEmail;
	}
	public String getLegalBirth() {
		return legalBirth;
	}
	public void setLegalBirth(String legalBirth) {
		this.legalBirth = legalBirth;
	}
	public String getUnapproveReasonRemark() {
		return unapproveReasonRemark;
	}
	public void setUnapproveReasonRemark(String unapproveReasonRemark) {
		this.unapproveReasonRemark = unapproveReasonRemark;
	}
	public String getBankImg() {
		return bankImg;
	}
	public void setBankImg(String bankImg) {
		this.bankImg = bankImg;
	}
	public String getBankNegImg() {
		return bankNegImg;
	}
	public void setBankNegImg(String bankNegImg) {
		this.bankNegImg = bankNegImg;
	}

	public String getUpapproveReason() {
		return upapproveReason;
	}

	public void setUpapproveReason(String upapproveReason) {
		this.upapproveReason = upapproveReason;
	}

	public String getUpapproveReasonRemark() {
		return upapproveReasonRemark;
	}

	public void setUpapproveReasonRemark(String upapproveReasonRemark) {
		this.upapproveReasonRemark = upapproveReasonRemark;
	}

	/**
	 * tagName, like every other field here, stays null until its setter runs.
	 */
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
