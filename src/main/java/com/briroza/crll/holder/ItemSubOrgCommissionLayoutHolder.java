/*
 * Keeps the nine views of a sub-org commission row, which are a CheckBox, seven TextViews and one
 * plain View, filled when the constructor calls ButterKnife. Callers read them only through
 * getters. The fields stay non-private so that the binder in this package can write them.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briroza.crll.R;

public class ItemSubOrgCommissionLayoutHolder {

    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.custom_name)
    TextView customName;
    @Bind(R.id.money)
    TextView money;
    /**
     * Typed as plain View, so getOrgLayout gives callers no widget-specific methods without a
     * cast.
     */
    @Bind(R.id.org_layout)
    View orgLayout;
    @Bind(R.id.broker_name)
    TextView brokerName;
    @Bind(R.id.time_1)
    TextView time1;
    @Bind(R.id.time_2)
    TextView time2;
    @Bind(R.id.time_3)
    TextView time3;
    @Bind(R.id.affirm_gathering)
    TextView affirmGathering;

    /**
     * Binding runs here, so a view without all nine ids makes construction fail.
     */
    public ItemSubOrgCommissionLayoutHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public CheckBox getCbCheck() {
        return cbCheck;
    }

    public TextView getMoney() {
        return money;
    }

    public View getOrgLayout() {
        return orgLayout;
    }

    public TextView getBrokerName() {
        return brokerName;
    }

    public TextView getTime1() {
        return time1;
    }

    public TextView getTime2() {
        return time2;
    }

    public TextView getTime3() {
        return time3;
    }

    public TextView getCustomName() {
        return customName;
    }

    public TextView getAffirmGathering() {
        return affirmGathering;
    }
}
