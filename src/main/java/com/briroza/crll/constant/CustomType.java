/*
 * Lists client-status codes as String constants; most are numeric and two are word keys.
 */
package com.briroza.crll.constant;

/**
 * 客户状态
 *
 */
public class CustomType {

    public final static String STATUE_RENCHOU = "63";//已认筹
    public final static  String STATUE_ORDER = "65";//已下订
    public final static  String STATUE_SEE_HOUSE = "60";//已看房
    public final static  String STATUE_SIGN = "70";//签约
    public final static  String STATUE_SIGNED ="100" ;//已签约
    public final static  String STATUE_RETURN ="80" ;//已退房
    public final static  String STATUE_DISABEL2 ="-10" ;//失效客户
    public final static  String STATUE_DISABEL3 ="-1" ;//失效客户；可重报
    /**
     * This key and STATUE_IMPORT are not numbers, so Integer.parseInt throws on them; compare
     * every code with equals.
     */
    public final static  String STATUE_DISABLE ="isDisabled" ;//失效客户
    public final static String STATUE_IMPORT = "isVip";//是重要客户
    public final static  String STATUE_RECOMMENT_TO_BE_CONFIRMED ="10" ;//推荐待确认
    public final static  String STATUE_RECOMMENT ="40" ;//已推荐
}
