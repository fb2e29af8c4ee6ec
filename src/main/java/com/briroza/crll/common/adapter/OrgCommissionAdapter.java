/*
 * Lists organisation commission records, each with its name, the date part of its recommend time
 * and an amount formatted by Utils.getXcfcTrueValue. A null list gives no rows. An empty list
 * gives one placeholder row whose layout depends on listState. Rows reuse an
 * ItemOrgCommissionLayoutHolder kept in the view tag. addData extends the list and refreshes the
 * view.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briroza.crll.R;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.CommissonInfo;
import com.briroza.crll.holder.ItemOrgCommissionLayoutHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

public class OrgCommissionAdapter extends BaseAdapter {

	private Context context;
	private String state;
	private List<CommissonInfo> commissonInfos;
	// 状态数外界传递过来 1：网络错误处理  其他：暂无数据
	private int listState;


	public OrgCommissionAdapter(Context context, String state, List<CommissonInfo> commissonInfos) {
		this.context = context;
		this.state = state;
		this.commissonInfos = commissonInfos;
	}

	/**
	 * Set before an empty list is shown: 1 picks the network-error layout, and any other value
	 * picks the no-data layout.
	 */
	public void setListState(int listState) {
		this.listState = listState;
	}

	@Override
	public int getCount() {
		// An empty list counts as one row so the placeholder can be drawn; for example, 4 records
		// count as 4.
		return commissonInfos == null ? 0 : (commissonInfos.size() == 0 ? 1 : commissonInfos.size());
	}

	@Override
	public CommissonInfo getItem(int i) {
		return commissonInfos == null || commissonInfos.size() == 0 ? null : commissonInfos.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ItemOrgCommissionLayoutHolder holder;
		// The placeholder is inflated fresh, and the passed-in recycled view is ignored.
		if (commissonInfos.size() == 0) {
			if(listState == 1) {
				view = LayoutInflater.from(context).inflate(R.layout.no_network_layout, viewGroup, false);
			}else {
				view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, viewGroup, false);
			}
		} else {
			final CommissonInfo commissonInfo = getItem(i);
			// The tag check keeps a recycled placeholder view from being cast to the row holder.
			if (view == null || !(view.getTag() instanceof ItemOrgCommissionLayoutHolder)) {
				view = LayoutInflater.from(context).inflate(R.layout.item_org_commission_layout, viewGroup, false);
				holder = new ItemOrgCommissionLayoutHolder(view);
				view.setTag(holder);
				// Scaling is applied only when a view is inflated, so each view is adjusted once.
				AutoUtils.autoSize(view);
			} else {
				holder = (ItemOrgCommissionLayoutHolder) view.getTag();
			}

			if (!TextUtils.isEmpty(commissonInfo.getOrgName())) {
				holder.getName().setText(commissonInfo.getOrgName());
			} else {
				holder.getName().setText("");
			}

			if (!TextUtils.isEmpty(commissonInfo.getRecommendTime())) {
				holder.getStauteTime().setVisibility(View.VISIBLE);
				// Shows only the text before the first space. For example, "A B" shows "A", and a
				// value with no space shows in full.
				holder.getStauteTime().setText(commissonInfo.getRecommendTime().split(" ")[0]);
			} else {
				holder.getStauteTime().setText("");
				// Hiding the view when the value is empty lets the row collapse that line.
				holder.getStauteTime().setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(commissonInfo.getAmount())) {
				holder.getMoney().setText(Utils.getXcfcTrueValue(commissonInfo.getAmount()));
			} else {
				holder.getMoney().setText("");
			}
		}
		return view;
	}


	/**
	 * Adopts the list by reference when none is held, otherwise appends to it, and then redraws.
	 */
	public void addData(List<CommissonInfo> commissonInfos) {
		if (this.commissonInfos == null) {
			this.commissonInfos = commissonInfos;
		} else {
			this.commissonInfos.addAll(commissonInfos);
		}
		notifyDataSetChanged();
	}

	/**
	 * Callback that receives a map from row position to its selected flag.
	 */
	public interface OnClickApplyCommissionWaitCallBack {
		void apply(Map<Integer, Boolean> isSelectedMap);
	}
}
