/*
 * Holds the name, stauteTime and money text views of one row, filled by ButterKnife in the
 * constructor and exposed only through getters.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briroza.crll.R;

public class ItemOrgCommissionLayoutHolder {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.staute_time)
    TextView stauteTime;
    @Bind(R.id.money)
    TextView money;

    /**
     * Construction fails if the view lacks any of the three ids.
     */
    public ItemOrgCommissionLayoutHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public TextView getStauteTime() {
        return stauteTime;
    }

    public TextView getMoney() {
        return money;
    }

    public TextView getName() {
        return name;
    }
}
