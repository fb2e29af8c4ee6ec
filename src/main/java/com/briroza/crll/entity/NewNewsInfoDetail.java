/*
 * Read-only article detail with title, creation time and thumbnail at the top, followed by an
 * ordered list of NewsContents blocks. getContents returns the held list itself, not a copy, and
 * returns null when the list was never assigned.
 */
package com.briroza.crll.entity;

import java.util.List;

public class NewNewsInfoDetail {
    private String title;
    private String createTime;
    private String thumbnailPic;
    private List<NewsContents> contents;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public List<NewsContents> getContents() {
        return contents;
    }

    /**
     * One content block. attachType, title, content and num are all Strings, so any numeric
     * meaning of num must be parsed by the caller.
     */
    public static class NewsContents {
        private String attachType;
        private String title;
        private String content;
        private String num;

        public String getAttachType() {
            return attachType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNum() {
            return num;
        }
    }
}
