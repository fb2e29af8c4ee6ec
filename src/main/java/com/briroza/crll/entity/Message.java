/*
 * Read-only message record that only reflection can fill. Through UpDownInterface, getAdvString
 * supplies the title, so users of that interface get the title rather than content or smsMsg.
 */
package com.briroza.crll.entity;

import com.briroza.crll.common.widget.UpDownInterface;

public class Message implements UpDownInterface {
    private String title;
    private String content;
    private String createTime;
    private String smsMsg;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSmsMsg() {
        return smsMsg;
    }

    @Override
    public String getAdvString() {
        return title;
    }
}
