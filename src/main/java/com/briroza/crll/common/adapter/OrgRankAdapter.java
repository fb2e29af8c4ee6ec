/*
 * Renders a ranked list of sub-organisations. Each row has a medal or a numbered badge taken from
 * its list position, plus a logo, name, commission, sales figure and a count column. isOrgRank
 * switches the count between sub-organisation and broker numbers. showApply together with the
 * item's isAudit decides whether an apply link is shown, and tapping it opens AddOrgNewActivity
 * for that item. Both flags are read on each bind, so changing them needs notifyDataSetChanged. An
 * empty list shows one placeholder row chosen by state.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.SubOrgRankInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.moudle.org.AddOrgNewActivity;
import com.ixvenor.library.MTImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/***
 * 营收排名，组织架构，适配器类
 */
public class OrgRankAdapter extends BaseAdapter {

	private Context context;
	private List<SubOrgRankInfo> subOrgRankInfos;
	/**
	 * Created once from the constructor's context and used to inflate rank rows.
	 */
	private LayoutInflater layoutInflater;
	/**
	 * When true, the count column shows sub-organisation numbers and the store icon; when false,
	 * it shows broker numbers.
	 */
	private boolean isOrgRank;
	private int state;
	/**
	 * Must be true for any row's apply link to appear.
	 */
	private boolean showApply;


	public OrgRankAdapter(Context context, List<SubOrgRankInfo> subOrgRankInfos) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.subOrgRankInfos = subOrgRankInfos;
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows and an empty list gives 1 placeholder row.
		return subOrgRankInfos == null ? 0 : (subOrgRankInfos.size() == 0 ? 1 : subOrgRankInfos.size());
	}

	@Override
	public SubOrgRankInfo getItem(int i) {
		return subOrgRankInfos == null || subOrgRankInfos.size() == 0 ? null : subOrgRankInfos.get(i);
	}
	// 1：网络错误处理  其他：暂无数据
	public void setState(int state) {
		this.state = state;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// The placeholder layout is 1 for network error, otherwise no data.
		if (subOrgRankInfos.size() == 0) {
			if(state == 1) {
				view = LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false);
			}else {
				view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
			}
		} else {
			// A recycled placeholder view lacks the ViewHolder tag, so it is replaced by a fresh
			// row.
			if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
				convertView = layoutInflater.inflate(R.layout.item_org_rank_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
				AutoUtils.autoSize(convertView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The position is passed on because the medal shown depends on list order, not on any
			// field of the item.
			initializeViews(getItem(position), holder, position);
			view = convertView;
		}
		return view;
	}

	private void initializeViews(final SubOrgRankInfo subOrgRankInfo, ViewHolder holder, int position) {
		// 设置前三名图标
		if (position < 3) {
			holder.medal.setVisibility(View.GONE);
			holder.img_medal.setVisibility(View.VISIBLE);
			if (position == 0) {
				holder.img_medal.setBackgroundResource(R.drawable.medal_gold);
			} else if (position == 1) {
				holder.img_medal.setBackgroundResource(R.drawable.medal_silver);
			} else if (position == 2) {
				holder.img_medal.setBackgroundResource(R.drawable.medal_copper);
			}
		} else {
			holder.img_medal.setVisibility(View.GONE);
			holder.medal.setVisibility(View.VISIBLE);
			holder.medal.setText("" + (position + 1));
			holder.medal.setBackgroundResource(R.drawable.medal_gray);
		}
		// 图标
		if (!TextUtils.isEmpty(subOrgRankInfo.getCompanyLogo())) {
			// A logo that starts with Constant.IMAGE_PREFIX is loaded as given. Other logos get
			// the image host from ConfigManager prepended. An empty logo shows the no_picture
			// drawable.
			if (subOrgRankInfo.getCompanyLogo().toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
				MTImageLoader.loadImage(context, holder.icon, subOrgRankInfo.getCompanyLogo());
			} else {
				MTImageLoader.loadImage(context, holder.icon, ConfigManager.getINSTANCE().getImgHost() + subOrgRankInfo.getCompanyLogo());
			}

		} else {
			MTImageLoader.loadImage(context, holder.icon, R.drawable.no_picture);
		}
		// 名字
		if (!TextUtils.isEmpty(subOrgRankInfo.getOrgFullName())) {
			holder.name.setText(subOrgRankInfo.getOrgFullName());
		} else {
			holder.name.setText("");
		}
		// 名字
		if (!TextUtils.isEmpty(subOrgRankInfo.getOrgFullName())) {
			holder.name.setText(subOrgRankInfo.getOrgFullName());
		} else {
			holder.name.setText("");
		}
		// 佣金
		if (!TextUtils.isEmpty(subOrgRankInfo.getBrokerageNum())) {
			// The brokerage value goes through Utils.getXcfcTrueValue, while the sale number below
			// is shown unformatted.
			holder.commissionNum.setText(Utils.getXcfcTrueValue(subOrgRankInfo.getBrokerageNum()));
		} else {
			holder.commissionNum.setText("");
		}
		// 收费
		if (!TextUtils.isEmpty(subOrgRankInfo.getSaleNum())) {
			holder.chargeNum.setText(subOrgRankInfo.getSaleNum());
		} else {
			holder.chargeNum.setText("");
		}
		
		
		if(showApply){//设置  入驻门店
			// Shown only when isAudit is exactly "0"; a missing or any other value hides the link.
			if(!TextUtils.isEmpty(subOrgRankInfo.getIsAudit()) && subOrgRankInfo.getIsAudit().equals("0"))
				holder.txt_apply.setVisibility(View.VISIBLE);
			else	
				holder.txt_apply.setVisibility(View.GONE);
		}else{
			holder.txt_apply.setVisibility(View.GONE);
		}
				

		if (isOrgRank) {
			// An empty count is shown as "0" rather than blank.
			if (!TextUtils.isEmpty(subOrgRankInfo.getSubOrgNum())) {
				holder.peopleNum.setText(subOrgRankInfo.getSubOrgNum());
			} else {
				holder.peopleNum.setText("0");
			}
			// 门店图标
			holder.userIcon.setImageResource(R.drawable.icon_store);
		} else {
			if (!TextUtils.isEmpty(subOrgRankInfo.getBrokerNum())) {
				holder.peopleNum.setText(subOrgRankInfo.getBrokerNum());
			} else {
				holder.peopleNum.setText("0");
			}
		}
		
		
		
		// Reattached on every bind, so a recycled row opens the item it now shows, passing that
		// item's id under the "subOrgRankId" extra.
		holder.txt_apply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,AddOrgNewActivity.class);
				intent.putExtra("subOrgRankId",subOrgRankInfo.getId());//添加子门店编号
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Adopts the list when none is held, otherwise appends to it, and then redraws.
	 */
	public void addData(List<SubOrgRankInfo> subOrgRankInfos) {
		if (this.subOrgRankInfos == null) {
			this.subOrgRankInfos = subOrgRankInfos;
		} else {
			this.subOrgRankInfos.addAll(subOrgRankInfos);
		}
		notifyDataSetChanged();
	}

	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	protected class ViewHolder {

		private ImageView img_medal;
		private TextView medal;
		private ImageView icon;
		private TextView name;
		private TextView chargeNum;
		private TextView commissionNum;
		private TextView peopleNum;
		private ImageView userIcon;
		private TextView txt_apply;

		public ViewHolder(View view) {
			img_medal = (ImageView) view.findViewById(R.id.img_medal);
			medal = (TextView) view.findViewById(R.id.medal);
			icon = (ImageView) view.findViewById(R.id.icon);
			name = (TextView) view.findViewById(R.id.name);
			chargeNum = (TextView) view.findViewById(R.id.charge_num);
			commissionNum = (TextView) view.findViewById(R.id.commission_num);
			peopleNum = (TextView) view.findViewById(R.id.people_num);
			userIcon = (ImageView) view.findViewById(R.id.user_icon);
			txt_apply = (TextView)view.findViewById(R.id.txt_apply);
		}

	}


	public boolean isOrgRank() {
		return isOrgRank;
	}

	/**
	 * Takes effect on the next bind.
	 */
	public void setOrgRank(boolean isOrgRank) {
		this.isOrgRank = isOrgRank;
	}

	public boolean isShowApply() {
		return showApply;
	}

	/**
	 * Takes effect on the next bind, combined with each item's isAudit value.
	 */
	public void setShowApply(boolean showApply) {
		this.showApply = showApply;
	}

	
	
}
