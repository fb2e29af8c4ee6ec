/*
 * Groups static app constants: permission request codes, client-status labels with their dropdown
 * subsets, page states, recommendation-type codes, news types and tag strings. The status lists
 * are static, non-final ArrayLists filled by instance initializers, so any caller can add to them
 * or replace them.
 */
package com.briroza.crll.constant;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /**
     * 全局静态内变量
     */
    public final static String ANDROID = "1";                  // android标记
    /**
     * The three request codes are distinct, so a permission callback can tell which request has
     * returned.
     */
    public static final int REQUECT_READ_CONTACTS = 20000;      //  读取联系人权限请求码
    public static final int REQUECT_CALL_PHONE =  20001;      //  电话权限请求码
    public static final int REQUECT_START_LOCATION = 20002;      //  开启定位权限请求码
    public static List<String> CUSTOMSTATUS=new ArrayList<String>(){ //客户状态
        {
            add("推荐成功");
            add("已看房");
            add("已认购");
            add("已签约");
            add("失效客户");
            add("已退房");
        }
    };
    public static String[] CUSTOMDROPDOWMMENU = { "推荐成功", "已看房", "已签约" };

    /**
     * Holds the same labels as CUSTOMSTATUS with one extra label in front, so an index into one
     * list points one place off in the other.
     */
    public static List<String> BROKERCUSTOMSTATUS=new ArrayList<String>(){ //客户状态
        {
            add("重要客户");
            add("推荐成功");
            add("已看房");
            add("已认购");
            add("已签约");
            add("失效客户");
            add("已退房");
        }
    };
    public static String[] BROKERCUSTOMDROPDOWMMENU = { "重要客户","推荐成功", "已看房", "已签约","失效客户"};

    public static final int NORMAL=0;//正常
    public static final int READY=3;//已就绪
    public static final int NO_NET=1;//无网络
    public static final int NO_DATA=2;//无数据

    public static final int SUB_ORG=2;//组织推荐
    public static final int ORG=3;

    public static List<String> TEAMSTATUS=new ArrayList<String>(){ //团队统计
        {
            add("推荐数");
            add("看房数");
            add("签约数");
        }
    };
    public static String[] TEAMDROPDOWNMENU = { "推荐数", "看房数", "签约数" };

    /**
     * PERSONAL and VISITOR use 1 and 0, while TYPE_PERSONAL and TYPE_VISITOR use 1 and 2, so a
     * visitor code from one group reads differently in the other.
     */
    public static final int PERSONAL=1;//个人推荐
    public static final int VISITOR=0;//游客推荐

    public static final int TYPE_PERSONAL=1;
    public static final int TYPE_VISITOR=2;
    public static final int TYPE_ORG=3;

    public static final int TURN_PAGE_TIME=5000;//轮播间隔时间

    public static final int NEWS_TYPE_GREEN=1;//绿色家园
    public static final int NEWS_TYPE_BUILDING=2;//优秀楼盘
    public static final int NEWS_TYPE_HOT=3;//新闻头条



    public static String XG_TAG_ORG="org";
    public static  String XG_TAG_BROKER="broker";
    public static String XG_TAG_GUEST="guest";

    public static String IMAGE_PREFIX="http";


}
