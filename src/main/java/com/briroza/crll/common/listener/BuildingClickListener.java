/*
 * Callbacks for the phone and recommend actions on one building response.
 */
package com.briroza.crll.common.listener;

import com.briroza.crll.entity.BuildingRespose;

public interface BuildingClickListener {
    void onPhone(BuildingRespose buildingRespose);

    void onRecommend(BuildingRespose buildingRespose);

}
