// Stand-in for ShareSDK's text message (SMS) platform: its name, the ShareSDK.getPlatform key.
package cn.sharesdk.system.text;

public class ShortMessage {

    public static final String NAME = "ShortMessage";
}
