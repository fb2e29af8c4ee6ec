/*
 * Wraps one list of NewCityInfo; getList returns the reference last set.
 */
package com.briroza.crll.entity;

import java.util.List;

public class NewCityClassify {
	private List<NewCityInfo> list;

	public List<NewCityInfo> getList() {
		return list;
	}

	public void setList(List<NewCityInfo> list) {
		this.list = list;
	}
}
