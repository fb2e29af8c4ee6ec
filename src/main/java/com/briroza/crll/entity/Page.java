/*
 * Read-only paging info: total count, current page number and page size, each zero until assigned.
 */
package com.briroza.crll.entity;

public class Page {
    private int count;
    private int pageNo;
    private int pageSize;

    public int getCount() {
        return count;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
