/*
 * Orders strings by comparing, with String.compareTo, the spelled form that PingYinUtil produces
 * for each. Five leading characters instead get a fixed spelled prefix, followed by PingYinUtil's
 * result for the second character only.
 */
package com.briroza.crll.util;

import java.util.Comparator;

/**
 * 首字母排序
 * 
 */
public class Pinyin_Comparator implements Comparator {

	@Override
	public int compare(Object obj1, Object obj2) {

		// Both arguments must be Strings, or the cast throws ClassCastException.
		String tag1 = (String) obj1;
		String tag2 = (String) obj2;

		String pinyin1 = null;
		String pinyin2 = null;

		// An empty string throws here at substring(0,1).
		String f1 = tag1.substring(0,1);
		String f2 = tag2.substring(0,1);

		// For these five leading characters only the first two characters count, so strings that
		// share both compare as equal. Such a string needs at least two characters for
		// substring(1,2).
		if(f1.equals("重")) {
			pinyin1 = "chong";
			pinyin1 += PingYinUtil.getPingYin(tag1.substring(1,2));
		}else if(f1.equals("长")) {
			pinyin1 = "chang";
			pinyin1 += PingYinUtil.getPingYin(tag1.substring(1,2));
		}else if(f1.equals("地")) {
			pinyin1 = "di";
			pinyin1 += PingYinUtil.getPingYin(tag1.substring(1,2));
		}else if(f1.equals("厦")) {
			pinyin1 = "xia";
			pinyin1 += PingYinUtil.getPingYin(tag1.substring(1,2));
		}else if(f1.equals("沈")) {
			pinyin1 = "shen";
			pinyin1 += PingYinUtil.getPingYin(tag1.substring(1,2));
		}else{
			pinyin1 = PingYinUtil.getPingYin(tag1);
		}

		if(f2.equals("重")) {
			pinyin2 = "chong";
			pinyin2 += PingYinUtil.getPingYin(tag2.substring(1,2));
		}else if(f2.equals("长")) {
			pinyin2 = "chang";
			pinyin2 += PingYinUtil.getPingYin(tag2.substring(1,2));
		}else if(f2.equals("地")) {
			pinyin2 = "di";
			pinyin2 += PingYinUtil.getPingYin(tag2.substring(1,2));
		}else if(f2.equals("厦")) {
			pinyin2 = "xia";
			pinyin2 += PingYinUtil.getPingYin(tag2.substring(1,2));
		}else if(f2.equals("沈")) {
			pinyin2 = "shen";
			pinyin2 += PingYinUtil.getPingYin(tag2.substring(1,2));
		}else{
			pinyin2 = PingYinUtil.getPingYin(tag2);
		}

		System.out.println("__________________"+obj1+"____"+obj2+"____"+pinyin1+"____"+pinyin2+"____"+pinyin1.compareTo(pinyin2));
		return pinyin1.compareTo(pinyin2);

	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

}
