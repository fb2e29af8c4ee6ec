/*
 * Renders a customer's follow-up records as rows of date and time, follow type, booking date and
 * content. Each row's views are cached in a ViewHolder tag and scaled once with AutoUtils. Each of
 * the three labelled fields is built by formatting a string-resource template with the record's
 * value, or with "" when the value is empty, so the label text always appears.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.FollowDetail;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class FollowDetailAdapter extends BaseAdapter {
    protected ArrayList<FollowDetail> mdatas;
    protected Context mcontext;

    public FollowDetailAdapter(ArrayList<FollowDetail> mdatas, Context mcontext) {
        this.mdatas = mdatas;
        this.mcontext = mcontext;
    }


    @Override
    public int getCount() {
        return mdatas == null ? 0 : mdatas.size();
    }

    @Override
    public FollowDetail getItem(int position) {
        // A null list yields a null item, and getView then skips binding.
        return mdatas == null ? null : mdatas.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_follow_detail, null);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
            holder.txt_appoint_date = (TextView) convertView.findViewById(R.id.txt_appoint_date);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FollowDetail followDetail = getItem(position);
        if (followDetail != null) {
            if(!TextUtils.isEmpty(followDetail.getCreateTime())){
                // With a space in the create time, the first two tokens go on separate lines, so
                // "A B" shows "A" above "B" and "A B C" also shows only "A" and "B". With no
                // space, the whole value is the single token shown.
                if(followDetail.getCreateTime().split(" ").length > 1){
                    holder.date.setText(followDetail.getCreateTime().split(" ")[0] + "\n" + followDetail.getCreateTime().split(" ")[1]);
                }else{
                    holder.date.setText(followDetail.getCreateTime().split(" ")[0]);
                }
            }else{
                holder.date.setText("");
            }
            if (TextUtils.isEmpty(followDetail.getFollowTypeValue())) {
                // The template is still formatted, with an empty string, so the row shows the
                // label with nothing after it.
                holder.txt_status.setText(String.format(mcontext.getResources().getString(R.string.customer_follow_style), ""));
            } else {
                holder.txt_status.setText(String.format(mcontext.getResources().getString(R.string.customer_follow_style), followDetail.getFollowTypeValue()));
            }

            if (TextUtils.isEmpty(followDetail.getBookingDate())) {
                // Same rule as the follow type: an empty booking date fills the template with "".
                holder.txt_appoint_date.setText(String.format(mcontext.getResources().getString(R.string.customer_appointment_day), ""));
            } else {
                holder.txt_appoint_date.setText(String.format(mcontext.getResources().getString(R.string.customer_appointment_day), followDetail.getBookingDate()));
            }

            if (TextUtils.isEmpty(followDetail.getContent())) {
                // An empty content fills the template with "", keeping the label visible.
                holder.txt_content.setText(String.format(mcontext.getResources().getString(R.string.customer_follow_content), ""));
            } else {
                holder.txt_content.setText(String.format(mcontext.getResources().getString(R.string.customer_follow_content), followDetail.getContent()));
            }

        }
        return convertView;
    }
    class ViewHolder {
        private TextView date;
        private TextView txt_status;
        private TextView txt_appoint_date;
        private TextView txt_content;
    }
}
