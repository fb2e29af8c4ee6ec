// Stand-in for ShareSDK's WeChat friends platform: its name, the ShareSDK.getPlatform key.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
