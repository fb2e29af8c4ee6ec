package com.briroza.crll.constant;

/**图文类型，
 *    1：文本  3：小标题  4：图片 9：视频
 */
public class PicTextType {
    /**
     * The codes are strings and skip numbers, so they cannot be used as array indices.
     */
    public final static String SUBTITLE = "3"; //小标题
    public final static String IMAGE = "4";//图片
    public final static String SECTION = "1";//文本
    public final static String VIDEO = "9";//视频
}
