/*
 * Holds client-status counts for important clients as a plain bean: the five fields of
 * ClientStatusMap plus pointUser, validClient and isRecomSucc, all Strings with plain accessors.
 */
package com.briroza.crll.entity;

/**
 * 重要客户 客户状态统计
 *
 */
public class ImportCustoms {
	private String alreadyOrder;
	private String alreadySettle;
	private String alreadyContract;
	/**
	 * recomSucc and isRecomSucc are separate fields, and setting one does not change the other.
	 */
	private String recomSucc;
	private String pointUser;
	private String alreadyWatchRoom;
	private String validClient; //有效客户
	/**
	 * Because the is prefix is part of the field name, the accessors are getIsRecomSucc and
	 * setIsRecomSucc, and the bean property is named isRecomSucc.
	 */
	private String isRecomSucc;//推荐数量
	public String getAlreadyOrder() {
		return alreadyOrder;
	}
	public void setAlreadyOrder(String alreadyOrder) {
		this.alreadyOrder = alreadyOrder;
	}
	public String getAlreadySettle() {
		return alreadySettle;
	}
	public void setAlreadySettle(String alreadySettle) {
		this.alreadySettle = alreadySettle;
	}
	public String getAlreadyContract() {
		return alreadyContract;
	}
	public void setAlreadyContract(String alreadyContract) {
		this.alreadyContract = alreadyContract;
	}
	public String getRecomSucc() {
		return recomSucc;
	}
	public void setRecomSucc(String recomSucc) {
		this.recomSucc = recomSucc;
	}
	public String getPointUser() {
		return pointUser;
	}
	public void setPointUser(String pointUser) {
		this.pointUser = pointUser;
	}
	public String getAlreadyWatchRoom() {
		return alreadyWatchRoom;
	}
	public void setAlreadyWatchRoom(String alreadyWatchRoom) {
		this.alreadyWatchRoom = alreadyWatchRoom;
	}
	public String getValidClient() {
		return validClient;
	}
	public void setValidClient(String validClient) {
		this.validClient = validClient;
	}
	public String getIsRecomSucc() {
		return isRecomSucc;
	}
	public void setIsRecomSucc(String isRecomSucc) {
		this.isRecomSucc = isRecomSucc;
	}
}
