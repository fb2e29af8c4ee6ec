/*
 * Shows the status history of a customer's building relation as list rows of date, status label
 * and remark. getView builds a row and its ViewHolder only when no recycled view is given, then
 * initializeViews writes every field. Each field is overwritten on every bind, with an empty or
 * default value when data is missing, so recycled rows carry nothing over.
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
import com.briroza.crll.entity.CustomDetailInfo;

import java.util.List;

public class CustomDetailsListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<CustomDetailInfo.ClientBuildingRelationsBean.HistorysBean> historysBeanList;

    public CustomDetailsListAdapter(Context context, List<CustomDetailInfo.ClientBuildingRelationsBean.HistorysBean> historysBeanList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.historysBeanList = historysBeanList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem's null branch is reached only in that case.
        return historysBeanList == null ? 0 : historysBeanList.size();
    }

    @Override
    public CustomDetailInfo.ClientBuildingRelationsBean.HistorysBean getItem(int position) {
        return historysBeanList == null ? null : historysBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, then tagged with its holder so that later binds of a
            // recycled view skip the lookups.
            convertView = layoutInflater.inflate(R.layout.item_custom_detail_layout, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(CustomDetailInfo.ClientBuildingRelationsBean.HistorysBean historysBean, CustomDetailsListAdapter.ViewHolder viewHolder) {
        if(!TextUtils.isEmpty(historysBean.getCreateTime())){
            // The create time is split at spaces, and the first two tokens are shown on separate
            // lines, date above time; a value "A B" displays as "A", a line break, then "B".
            // Because token 1 is read, the value must contain a space.
            viewHolder.date.setText(historysBean.getCreateTime().split(" ")[0] + "\n" + historysBean.getCreateTime().split(" ")[1]);
        }else{
            viewHolder.date.setText("");
        }
        if(!TextUtils.isEmpty(historysBean.getRemark())){
            viewHolder.mark.setText("备注: " + historysBean.getRemark());
        }else{
            // A missing remark shows the remark prefix followed by a fixed placeholder word
            // instead of leaving the field blank.
            viewHolder.mark.setText("备注: 无");
        }
        // Maps the history status string to a fixed label by exact match: "isVip", "isDisabled"
        // and each numeric code get their own label, "100" and "70" share one, and an unlisted
        // value or an empty status clears the field. Several labels begin with a space, which is
        // displayed as is.
        if(!TextUtils.isEmpty(historysBean.getHistoryStatus())){
            if("isVip".equals(historysBean.getHistoryStatus())){
                viewHolder.status.setText("重要客户");
            }else if("63".equals(historysBean.getHistoryStatus())){
                viewHolder.status.setText("已认筹");
            } else if("40".equals(historysBean.getHistoryStatus())){
                viewHolder.status.setText("推荐成功");
            } else if("60".equals(historysBean.getHistoryStatus())){
                viewHolder.status.setText("已看房");
            } else if("100".equals(historysBean.getHistoryStatus()) || "70".equals(historysBean.getHistoryStatus())){
                viewHolder.status.setText("已签约");
            } else if("isDisabled".equals(historysBean.getHistoryStatus())){
                viewHolder.status.setText("失效客户");
            }else if ("10".equals(historysBean.getHistoryStatus())) {
                viewHolder.status.setText(" 推荐待确认");
            }else if ("-10".equals(historysBean.getHistoryStatus())) {
                viewHolder.status.setText(" 已过期");
            }else if ("-1".equals(historysBean.getHistoryStatus())) {
                viewHolder.status.setText(" 已失效");
            }else if ("65".equals(historysBean.getHistoryStatus())) {
                viewHolder.status.setText(" 已认购");
            }else if ("80".equals(historysBean.getHistoryStatus())) {
                viewHolder.status.setText(" 已退房");
            }else{
                viewHolder.status.setText("");
            }
        }else{
            viewHolder.status.setText("");
        }
    }

    protected class ViewHolder {
        private TextView date;
        private TextView status;
        private TextView mark;
        public ViewHolder(View convertView) {
            date = (TextView) convertView.findViewById(R.id.date);
            status = (TextView) convertView.findViewById(R.id.status);
            mark = (TextView) convertView.findViewById(R.id.mark);
        }
    }
}
