/*
 * Carries the data for recommending one client as a plain bean: client name, phones and ID card,
 * the broker and inner broker, city, project or building, viewing time and a note. Every field is
 * a String with an unchecked getter and setter, so missing values stay null.
 */
package com.briroza.crll.entity;

/**
 * 客户推荐实体类
 *
 */
public class RecommentBody {
	private String clientName;//客户姓名
	private String clientPhone;//客户电话
	/**
	 * innerBrokerId and innerBrokerName are set separately; nothing here keeps them naming the
	 * same broker.
	 */
	private String innerBrokerId;// 内带（邀约）经纪人id
	private String innerBrokerName;// 内带（邀约）经纪人名称
	/**
	 * bespeakTime is text, so its format is whatever the caller sets.
	 */
	private String bespeakTime;//预约看房时间
	private String cityId;//城市id
	private String recommendMark;//推荐备注
	/**
	 * projectId and recommendedBuilding are separate fields, and filling one does not fill the
	 * other.
	 */
	private String projectId;//推荐楼盘Id
	private String recommendedBuilding;
	private String brokerId;
	/**
	 * clientPhone, clientPhoneOne and clientPhoneTwo are independent; none is checked or copied
	 * from another.
	 */
	private String clientPhoneOne;//备用客户电话
	private String clientPhoneTwo;
	/**
	 * idCard is stored as plain text with no check.
	 */
	private String idCard;

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getClientPhoneOne() {
		return clientPhoneOne;
	}

	public void setClientPhoneOne(String clientPhoneOne) {
		this.clientPhoneOne = clientPhoneOne;
	}

	public String getClientPhoneTwo() {
		return clientPhoneTwo;
	}

	public void setClientPhoneTwo(String clientPhoneTwo) {
		this.clientPhoneTwo = clientPhoneTwo;
	}

	public String getBrokerId() {
		return brokerId;
	}
	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}
	public String getRecommendedBuilding() {
		return recommendedBuilding;
	}
	public void setRecommendedBuilding(String recommendedBuilding) {
		this.recommendedBuilding = recommendedBuilding;
	}
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getClientPhone() {
		return clientPhone;
	}
	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getRecommendMark() {
		return recommendMark;
	}
	public void setRecommendMark(String recommendMark) {
		this.recommendMark = recommendMark;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getInnerBrokerId() {
		return innerBrokerId;
	}
	public void setInnerBrokerId(String innerBrokerId) {
		this.innerBrokerId = innerBrokerId;
	}

	public String getInnerBrokerName() {
		return innerBrokerName;
	}

	public void setInnerBrokerName(String innerBrokerName) {
		this.innerBrokerName = innerBrokerName;
	}

	public String getBespeakTime() {
		return bespeakTime;
	}
	public void setBespeakTime(String bespeakTime) {
		this.bespeakTime = bespeakTime;
	}
}
