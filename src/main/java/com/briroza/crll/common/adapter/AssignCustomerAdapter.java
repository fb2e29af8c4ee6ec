/*
 * A single-choice list of brokers. selectIndex holds the chosen position, with -1 meaning none. A
 * row tap stores the tapped position and redraws all rows, so only that row's radio is checked.
 * getSelect returns the chosen broker only while the index still fits the list.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.AssignCustomer;

import java.util.List;

/**
 * Brokers to assign a customer to; tapping a row makes it the single selection.
 */
public class AssignCustomerAdapter extends BaseAdapter {
    private List<AssignCustomer> mdatas;
    private Context mcontext;
    /**
     * Nothing resets this when the list changes, which is why getSelect bounds-checks it.
     */
    private int selectIndex = -1;

    public AssignCustomerAdapter(List<AssignCustomer> datas, Context context) {
        this.mdatas = datas;
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        return mdatas == null ? 0 : mdatas.size();
    }

    @Override
    public AssignCustomer getItem(int position) {
        return mdatas == null ? null : mdatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_assign_customer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssignCustomer assignCustomer = getItem(position);
        // Each list element must be non-null; only an empty broker name is handled, shown as
        // blank.
        holder.name.setText(TextUtils.isEmpty(assignCustomer.getBrokerName()) ? "" : assignCustomer.getBrokerName());
        // The check state is recomputed on every bind, because a recycled view still carries the
        // checked state of the row it showed before.
        holder.check.setChecked(position == selectIndex);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping row 2 while row 0 is chosen sets the index to 2.
                // notifyDataSetChanged then rebinds every row, which unchecks row 0.
                selectIndex = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * The chosen row, or null while nothing is chosen or the rows have changed under it.
     */
    public AssignCustomer getSelect() {
        // For example, an index of 5 after the list has shrunk to 3 items returns null.
        if (mdatas == null || selectIndex < 0 || selectIndex >= mdatas.size()) {
            return null;
        }
        return mdatas.get(selectIndex);
    }

    protected class ViewHolder {
        private TextView name;
        private RadioButton check;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            check = (RadioButton) view.findViewById(R.id.check);
        }
    }
}
