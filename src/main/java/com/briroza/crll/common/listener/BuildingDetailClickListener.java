/*
 * Callbacks for the phone and recommend actions on a building detail.
 */
package com.briroza.crll.common.listener;

import com.briroza.crll.entity.BuildDetail;

public interface BuildingDetailClickListener {
    void onPhone(BuildDetail buildDetail);

    void onRecommend(BuildDetail buildDetail);

}
