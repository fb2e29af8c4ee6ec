/*
 * Holds the views of one commission row so that callers can reach them through getters instead of
 * looking them up again. The constructor binds all nine annotated fields at once from the given
 * row view. The two setters let a caller swap in a different TextView for total or hasPick.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briroza.crll.R;

public class ItemCommissionLayoutHolder {

    /**
     * These fields stay non-private because the binder in this package assigns them directly.
     */
    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.staute_time)
    TextView stauteTime;
    @Bind(R.id.apply_time)
    TextView applyTime;
    @Bind(R.id.finace_time)
    TextView finaceTime;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.affirm_gathering)
    TextView affirmGathering;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.has_pick)
    TextView hasPick;

    /**
     * A view that lacks any of the nine ids makes binding fail here rather than at first use.
     */
    public ItemCommissionLayoutHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public CheckBox getCbCheck() {
        return cbCheck;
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

    public TextView getAffirmGathering() {
        return affirmGathering;
    }

    public TextView getApplyTime() {
        return applyTime;
    }

    public TextView getFinaceTime() {
        return finaceTime;
    }

    public TextView getTotal() {
        return total;
    }

    /**
     * A view set here replaces the bound one, and the binder's unbind still nulls it.
     */
    public void setTotal(TextView total) {
        this.total = total;
    }

    public TextView getHasPick() {
        return hasPick;
    }

    public void setHasPick(TextView hasPick) {
        this.hasPick = hasPick;
    }
}
