/*
 * Read-only set of four commission totals: totalize, waiting, handOut and received. Each is kept
 * as a String, so it needs parsing before any sum.
 */
package com.briroza.crll.entity;

public class BrokerageSummary {
    private String totalize;
    private String waiting;
    private String handOut;
    private String received;

    public String getTotalize() {
        return totalize;
    }

    public String getWaiting() {
        return waiting;
    }

    public String getHandOut() {
        return handOut;
    }

    public String getReceived() {
        return received;
    }
}
