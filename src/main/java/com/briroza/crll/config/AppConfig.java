/*
 * Holds app-wide settings: database name and version, page size and the server base addresses.
 * getBaseH5 reads the H5 address from the ConfigManager singleton on each call, and getBaseUrl
 * picks a fixed base address by a local type code.
 */
package com.briroza.crll.config;

import com.briroza.crll.manager.ConfigManager;
import com.ixvenor.library.utils.LogUtils;

public class AppConfig {

	public static final int DATABASE_VERSION = 2;
	public static final String DATABASE_NAME = "greentown.db";
	public static String BASE_URL;
	public final static String DEV_BASE_URL = "http://203.0.113.10:8080/broker-rest/api/";

	public static String BASE_URL_H5;
	public static final String DEV_BASE_H5 = "";

	public final static String QA_BASE_URL = "http://qa.broker.example/broker/api/"; //测试环境 地址
	public final static String UAT_BASE_URL = "http://203.0.113.10:8080/broker-rest/api/"; //测试环境 地址
	public final static String PROD_BASE_URL = "https://app.broker.example/broker/api/"; //生产环境 地址

	public static final int PAGE_SIZE = 10;//每页加载条数

	/**
	 * Falls back to the empty literal when the loaded config or its Html5URL is null, so callers
	 * never receive null.
	 */
	public static String getBaseH5(){
		return ConfigManager.getINSTANCE().getConfig() != null && ConfigManager.getINSTANCE().getConfig().getHtml5URL() != null ?
				ConfigManager.getINSTANCE().getConfig().getHtml5URL(): "";
	}

	public static  String getBaseUrl(){
		// versonType is set to 3 here, so the switch takes case 3 and returns PROD_BASE_URL; cases
		// 0 and 2 would give UAT_BASE_URL, and 1 would give QA_BASE_URL.
		int versonType = 3;
		LogUtils.d("versonType " + versonType);
		String url = "";
		switch (versonType) {
			case 0:
				url = UAT_BASE_URL;
				break;
			case 1:
				url = QA_BASE_URL;
				break;
			case 2:
				url = UAT_BASE_URL;
				break;
			case 3:
				url = PROD_BASE_URL;
				break;
			case 4:
				url = PROD_BASE_URL;
				break;
		}
		return url;
	}

}
