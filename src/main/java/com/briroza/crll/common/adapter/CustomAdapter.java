/*
 * Lists customer records, one row each, with name, phone, property label, an optional inner-broker
 * line and a detail button whose taps go to a ShowDetailOnClick callback. When the list is empty,
 * getCount reports one row and getView returns a placeholder chosen by state: a no-network layout
 * for 1, otherwise a no-data layout. Callers set state and listStatus before the list is redrawn,
 * and addData grows the same list the adapter reads.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.CustomListInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    List<CustomListInfo> customListInfos;
    /**
     * Selects the empty-list placeholder: 1 picks the no-network layout, any other value the
     * no-data layout.
     */
    private int state;
    /**
     * When "10", the detail button is hidden on every row, whatever each customer's own status is.
     */
    private String listStatus;
    private ShowDetailOnClick showDetailOnClick;

    public void setState(int state) {
        this.state = state;
    }

    public CustomAdapter(Context context, List<CustomListInfo> customListInfos) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.customListInfos = customListInfos;
    }

    public void setShowDetailOnClick(ShowDetailOnClick showDetailOnClick) {
        this.showDetailOnClick = showDetailOnClick;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows and an empty list gives one row for the placeholder;
        // otherwise the count is the real size, so 0 items yields 1 and 5 items yields 5.
        return customListInfos == null ? 0 : (customListInfos.size() == 0 ? 1 : customListInfos.size());
    }

    @Override
    public CustomListInfo getItem(int position) {
        // Also covers position 0 of an empty list, the placeholder row, which has no item behind
        // it.
        if (customListInfos == null || customListInfos.size() == 0) {
            return null;
        } else {
            return customListInfos.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated fresh on each call and returned without a tag or holder.
        if (customListInfos.size() == 0) {
            if (state == 1) {
                return LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false);
            } else {
                return LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
            }
        }
        ViewHolder viewHolder;
        // A recycled view without a ViewHolder tag is a placeholder from the empty state, so it is
        // not reused; a real row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = layoutInflater.inflate(R.layout.item_custom_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind so that a recycled button reports the current
        // position and not the one it was built for; the customer id comes from getId and the
        // relation id from getRelationId.
        viewHolder.seeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showDetailOnClick != null) {
                    showDetailOnClick.onClick(position, getItem(position).getId(), getItem(position).getRelationId());
                }
            }
        });
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(CustomListInfo customListInfo, CustomAdapter.ViewHolder viewHolder) {
        if (!TextUtils.isEmpty(customListInfo.getName())) {
            viewHolder.name.setText(customListInfo.getName());
        } else {
            viewHolder.name.setText("");
        }
        if (!TextUtils.isEmpty(customListInfo.getPhone())) {
            viewHolder.phone.setText(Utils.getXcfcTrueValue(customListInfo.getPhone()));
        } else {
            viewHolder.phone.setText("");
        }
        if (!TextUtils.isEmpty(customListInfo.getSalesname())) {
            viewHolder.recommentBuild.setText("楼盘名称: " + customListInfo.getSalesname());
        } else {
            viewHolder.recommentBuild.setText("楼盘名称: ");
        }

        // Without an inner broker name, the broker line is set to GONE, so it takes no space in
        // the row.
        if (!TextUtils.isEmpty(customListInfo.getInnerBrokerName())) {
            viewHolder.broker_name.setVisibility(View.VISIBLE);
            viewHolder.broker_name.setText("内部经纪人：" + customListInfo.getInnerBrokerName());
        } else {
            viewHolder.broker_name.setVisibility(View.GONE);
        }


        // The detail button is hidden when either the list-wide status or this customer's status
        // is "10" and shown otherwise, so recycled rows are reset both ways.
        if ("10".equals(listStatus) || "10".equals(customListInfo.getClientStatus())) {
            viewHolder.seeDetail.setVisibility(View.GONE);
        } else {
            viewHolder.seeDetail.setVisibility(View.VISIBLE);
        }
    }

    public void setListStatus(String status) {
        this.listStatus = status;
    }

    protected class ViewHolder {
        private TextView name;
        private TextView phone;
        private TextView recommentBuild;
        private Button seeDetail;
        private TextView broker_name;

        public ViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name);
            phone = (TextView) convertView.findViewById(R.id.phone);
            recommentBuild = (TextView) convertView.findViewById(R.id.recomment_build);
            broker_name = (TextView) convertView.findViewById(R.id.txt_broker_name);
            seeDetail = (Button) convertView.findViewById(R.id.see_detail);
        }
    }

    /**
     * A null backing list adopts moreData itself as the list; otherwise the new entries are
     * appended in place. No change notification is sent here.
     */
    public void addData(List<CustomListInfo> moreData) {
        if (customListInfos == null) {
            customListInfos = moreData;
        } else {
            customListInfos.addAll(moreData);
        }
    }

    /**
     * Callback for the detail button; it receives the row position, the customer's id and its
     * relation id.
     */
    public interface ShowDetailOnClick {
        void onClick(int position, String customerId, String relationId);
    }
}
