/*
 * Binds a list of OrgCustom records to list rows, or to a single placeholder row when the list is
 * empty. getCount reports that placeholder row, and getView picks between the no-network and
 * no-data layouts using the value set through setState. Filled rows reuse a tagged ViewHolder, and
 * initializeViews fills its fields, choosing which time to show from listStatus. The detail button
 * reports the row position and the record's cbrId through AssignCustomerOnClick, and addData
 * appends further pages to the same list the adapter reads.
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
import com.briroza.crll.entity.OrgCustom;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SubOrgCustomAdapter extends BaseAdapter {
	List<OrgCustom> orgCustoms;
	private Context context;
	private LayoutInflater layoutInflater;
	private AssignCustomerOnClick assignCustomerOnClick;
	/**
	 * When true, the detail button shows on rows whose isDisabled is "1"; when false it stays
	 * hidden on every row.
	 */
	boolean showAssign;
	/**
	 * Read only while the list is empty: 1 shows the no-network layout, and any other value shows
	 * the no-data layout.
	 */
	private int state;
	private String listStatus;//列表状态，用于判断显示哪个时间

	public SubOrgCustomAdapter(Context context,
									List<OrgCustom> orgCustoms, boolean showAssign) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.orgCustoms = orgCustoms;
		this.showAssign = showAssign;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setAssignCustomerOnClick(AssignCustomerOnClick assignCustomerOnClick) {
		this.assignCustomerOnClick = assignCustomerOnClick;
	}

	@Override
	public int getCount() {
		// A null list gives no rows and an empty list gives one row so the placeholder can be
		// drawn; otherwise there is one row per record, so 0 records give 1 row and 5 records give
		// 5.
		return orgCustoms == null ? 0 : (orgCustoms.size() == 0 ? 1 : orgCustoms.size());
	}

	@Override
	public OrgCustom getItem(int position) {
		// Returns null for the placeholder row, so a record can only be read when the list has
		// entries.
		return orgCustoms == null || orgCustoms.size() == 0 ? null : orgCustoms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
		if (orgCustoms.size() == 0) {
			if (state == 1) {
				view = LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false);
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
			}
		} else {
            view = convertView;
            ViewHolder viewHolder;
            // A recycled placeholder view carries no ViewHolder tag, so the instanceof test makes
            // it get replaced by a new record row instead of failing the cast.
            if (view == null || !(view.getTag() instanceof ViewHolder)) {
                view = layoutInflater.inflate(R.layout.item_sub_org_custom_layout, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
                //同比例缩放布局
                AutoUtils.autoSize(view);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The listener is set again on every bind because a recycled holder may have served
            // another position; the anonymous class captures this call's final position.
            viewHolder.seeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (assignCustomerOnClick != null){
                        assignCustomerOnClick.onClick(position, getItem(position).getCbrId());
                    }
                }
            });
            initializeViews(getItem(position), (ViewHolder) view.getTag());
        }
        return view;
	}

	/**
	 * Every field is written on each bind, with empty text where there is no value, so nothing
	 * from a recycled row's earlier record stays visible.
	 */
	private void initializeViews(OrgCustom orgCustom, ViewHolder viewHolder) {
		if (!TextUtils.isEmpty(orgCustom.getClientName())) {
			viewHolder.name.setText(orgCustom.getClientName());
		} else {
			viewHolder.name.setText("");
		}

		if (!TextUtils.isEmpty(orgCustom.getBrokerPhone())) {
			viewHolder.phone.setText(Utils.getXcfcTrueValue(orgCustom
					.getBrokerPhone()));
		} else {
			viewHolder.phone.setText("");
		}

		if (!TextUtils.isEmpty(orgCustom.getSalesname())) {
			viewHolder.bulid.setText("楼盘名称："+orgCustom.getSalesname());
		} else {
			viewHolder.bulid.setText("楼盘名称：");
		}
		
		if (!TextUtils.isEmpty(orgCustom.getBrokerName())) {
			viewHolder.brokerName.setText(orgCustom.getBrokerName());
		} else {
			viewHolder.brokerName.setText("");
		}
		
		if (orgCustom.getIsDisabled().equals("1")) {
			viewHolder.disable.setVisibility(View.VISIBLE);
		} else {
			viewHolder.disable.setVisibility(View.GONE);
		}
        //不同状态显示不同时间
        if ("40".equals(listStatus)) {
            //推荐状态，显示推荐时间
            if (!TextUtils.isEmpty(orgCustom.getRecommendTime())) {
                viewHolder.time.setText("推荐时间: " +orgCustom.getRecommendTime());
            } else {
                viewHolder.time.setText("");
            }
        } else if ("60".equals(listStatus)) {
            //已看状态，显示已看时间
            if (!TextUtils.isEmpty(orgCustom.getVisitedTime())) {
                viewHolder.time.setText("看房时间: " + orgCustom.getVisitedTime());
            } else {
                viewHolder.time.setText("");
            }
        } else if ("100".equals(listStatus) || "70".equals(listStatus)) {
            //已签约状态，显示已签约时间
            if (!TextUtils.isEmpty(orgCustom.getSaleTime())) {
                viewHolder.time.setText("签约时间: " + orgCustom.getSaleTime());
            } else {
                viewHolder.time.setText("");
            }
        } else {
            viewHolder.time.setText("");
        }

		if (showAssign && orgCustom.getIsDisabled().equals("1")) {
			viewHolder.seeDetail.setVisibility(View.VISIBLE);
		} else {
			viewHolder.seeDetail.setVisibility(View.GONE);
		}
	}

	/**
	 * With no list yet, the given list is adopted as it is; otherwise its records are appended to
	 * the current list, which is the same object passed to the constructor. The adapter does not
	 * refresh itself, so the caller calls notifyDataSetChanged afterwards.
	 */
	public void addData(List<OrgCustom> orgCustoms) {
		if (this.orgCustoms == null) {
			this.orgCustoms = orgCustoms;
		} else {
			this.orgCustoms.addAll(orgCustoms);
		}
	}

	/**
	 * Chooses which time initializeViews shows: "40" the recommend time, "60" the visit time, "70"
	 * or "100" the sign time; any other value, or null, leaves the time blank.
	 */
	public void setListStatus(String listStatus) {
		this.listStatus = listStatus;
	}

	protected class ViewHolder {
		private TextView name, bulid, brokerName, phone, time;
		private View disable;
		private Button seeDetail;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.name);
			bulid = (TextView) view.findViewById(R.id.bulid);
			seeDetail = (Button) view.findViewById(R.id.see_detail);
			brokerName = (TextView) view.findViewById(R.id.broker_name);
			phone = (TextView) view.findViewById(R.id.phone);
			time = (TextView) view.findViewById(R.id.time);
			disable = view.findViewById(R.id.disable);
		}
	}

	public interface AssignCustomerOnClick {
		void onClick(int position, String cbrId);
	}

}
