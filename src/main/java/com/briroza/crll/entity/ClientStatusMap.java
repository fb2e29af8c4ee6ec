/*
 * Holds five client-status counts as a plain bean, each a String with its own getter and setter.
 */
package com.briroza.crll.entity;

/**
 * 客户状态统计
 *
 */
public class ClientStatusMap {
	/**
	 * Counts are Strings, so callers must parse them before doing arithmetic; an unset field stays
	 * null, and Integer.parseInt throws on null.
	 */
	private String alreadyOrder;
	private String alreadySettle;
	private String alreadyContract;
	private String recomSucc;
	private String alreadyWatchRoom;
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
	public String getAlreadyWatchRoom() {
		return alreadyWatchRoom;
	}
	public void setAlreadyWatchRoom(String alreadyWatchRoom) {
		this.alreadyWatchRoom = alreadyWatchRoom;
	}
}
