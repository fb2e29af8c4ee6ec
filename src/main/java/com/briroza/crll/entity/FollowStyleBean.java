/*
 * Id/value option for a pickerview wheel. getPickerViewText hands the picker the same text that
 * getValue returns, so the id is read only through getId.
 */
package com.briroza.crll.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

public class FollowStyleBean implements IPickerViewData {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getPickerViewText() {
        return value;
    }
}
