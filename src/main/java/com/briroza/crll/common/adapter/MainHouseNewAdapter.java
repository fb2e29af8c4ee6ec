/*
 * Renders BuildingRespose items as rows with a picture, name, selling point and hotline, plus
 * phone and recommend buttons whose clicks go to a BuildingClickListener. A null list gives no
 * rows, and an empty list gives one placeholder row chosen by the state from setState. isEmpty
 * always answers false so that row stays visible. The same state also picks one of three view
 * types, so views inflated under different states are kept in separate recycle pools. Picture URLs
 * come from ImageUrlUtil.convertImgUrlNew using the item's picture path and source.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.common.listener.BuildingClickListener;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.util.ImageUrlUtil;
import com.ixvenor.library.MTImageLoader;

import java.util.List;

public class MainHouseNewAdapter extends BaseAdapter {
    private Context context;
    private List<BuildingRespose> data;
    /**
     * Besides choosing the placeholder, this picks the view type: 1 and 2 map to types 1 and 2,
     * and any other value maps to the default type.
     */
    private int state;
    private BuildingClickListener buildingClickListener;
    public void setBuildingClickListener(BuildingClickListener buildingClickListener){
        this.buildingClickListener = buildingClickListener;
    }
    public MainHouseNewAdapter(Context context, List<BuildingRespose> buildingResposes) {
        this.context = context;
        this.data = buildingResposes;
    }

    private int[] tip_bg = new int[]{R.drawable.bg_greed_tip, R.drawable.bg_org_tip, R.drawable.bg_blue_tip};
    private int[] tip_color = new int[]{R.color.tip_greed, R.color.tip_org, R.color.tip_blue};


    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size() == 0 ? 1 : data.size();
    }

    @Override
    public BuildingRespose getItem(int i) {
        if (data != null && data.size() != 0) {
            return data.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every type returned by getItemViewType. Types 0, 1 and 2 need a
        // count of three.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (state == 1) {
            return 1;
        }
        if (state == 2) {
            return 2;
        }
        // BaseAdapter returns 0 here, so for a given state all positions share one type. For
        // example, state 0 gives type 0 for every row.
        return super.getItemViewType(position);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The placeholder gets no tag. When it is recycled, the null-tag check below replaces it
        // with a real row.
        if (data.size() == 0) {
            // state 1 means no network
            return state == 1 ? LayoutInflater.from(context).inflate(R.layout.no_network_layout, viewGroup, false) : LayoutInflater.from(context).inflate(R.layout.no_data_layout, viewGroup, false);
        }
        ViewHolder holder;
        // A null tag marks a view not built here, and any non-null tag is taken to be this
        // ViewHolder.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_building_main, viewGroup, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.nameTv = (TextView) view.findViewById(R.id.tv_name);
            holder.contentTv = (TextView) view.findViewById(R.id.tv_content);
            holder.phoneBtn = (View) view.findViewById(R.id.btn_phone);
            holder.phoneTv = (TextView) view.findViewById(R.id.tv_phone);
            holder.recommendBtn = (View) view.findViewById(R.id.btn_recommend);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on each bind because rows are recycled. With 5 items, position 4 hides the divider
        // and positions 0 to 3 show it.
        holder.divider.setVisibility(i == data.size() - 1 ? View.GONE : View.VISIBLE);
        final BuildingRespose buildingRespose = data.get(i);
        // A null entry skips all binding, click listeners included.
        if(buildingRespose!=null){
            MTImageLoader.loadImage(context,holder.iv, ImageUrlUtil.convertImgUrlNew(buildingRespose.getListPic(),buildingRespose.getSource()),false);
            if(!TextUtils.isEmpty(buildingRespose.getSalesname())){
                holder.nameTv.setText(buildingRespose.getSalesname());
            } else {
                holder.nameTv.setText("");
            }
            // The selling point and hotline are set directly, without the empty check used for the
            // name.
            holder.contentTv.setText(buildingRespose.getSalePoint());
            holder.phoneTv.setText(buildingRespose.getHotline());
            // only identities 0 and 1 may recommend
            int identity= UserManager.getInstance().getIdentity();
            if (identity== 0||identity==1){
                holder.recommendBtn.setVisibility(View.VISIBLE);

            }
            else {
                holder.recommendBtn.setVisibility(View.GONE);
            }
            // Listeners are replaced on each bind so they capture this position's item.
            holder.recommendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(buildingClickListener!=null){
                        buildingClickListener.onRecommend(buildingRespose);
                    }
                }
            });
            holder.phoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(buildingClickListener!=null){
                        buildingClickListener.onPhone(buildingRespose);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Plain holder stored as the row tag. Its fields are filled once, when the row is inflated.
     */
    class ViewHolder {
        ImageView iv;
        TextView nameTv;
        TextView contentTv;
        View phoneBtn;
        TextView phoneTv;
        View recommendBtn;
        View divider;
    }
}
