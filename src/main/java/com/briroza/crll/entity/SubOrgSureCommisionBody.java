/*
 * Keeps the list it is given, not a copy, so later changes to that list show in the body.
 */
package com.briroza.crll.entity;

import java.util.List;

/**
 * 总/子组织确认佣金（请求体）
 */
public class SubOrgSureCommisionBody {

    private List<String> brokerageIds;//佣金id

    public SubOrgSureCommisionBody(List<String> brokerageIds) {
        this.brokerageIds = brokerageIds;
    }
}
