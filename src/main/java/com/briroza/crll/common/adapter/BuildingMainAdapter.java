/*
 * Binds buildings into recycled rows showing picture, name, selling point and hotline. Each row
 * has a phone button and a recommend button, and the recommend button is visible only for
 * identities 0 and 1. Button taps pass the row's building to the listener set through
 * setBuildingClickListener.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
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

/**
 * Building rows with phone and recommend buttons, passed on to BuildingClickListener.
 */
public class BuildingMainAdapter extends BaseAdapter {
    private Context context;
    private List<BuildingRespose> data;
    /**
     * Optional. It is read when a button is tapped, not when the row is bound, so it can be set or
     * replaced after rows are drawn.
     */
    private BuildingClickListener buildingClickListener;

    public BuildingMainAdapter(Context context, List<BuildingRespose> buildingResposes) {
        this.context = context;
        this.data = buildingResposes;
    }

    public void setBuildingClickListener(BuildingClickListener buildingClickListener) {
        this.buildingClickListener = buildingClickListener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public BuildingRespose getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder's views are looked up once, when a row is inflated, and reused on every later
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_building_main, parent, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contentTv = (TextView) convertView.findViewById(R.id.tv_content);
            holder.phoneBtn = convertView.findViewById(R.id.btn_phone);
            holder.phoneTv = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.recommendBtn = convertView.findViewById(R.id.btn_recommend);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the last row hides its divider. For example, with 5 buildings, position 4 hides it
        // and positions 0 to 3 show it.
        holder.divider.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        final BuildingRespose buildingRespose = data.get(position);
        // A null entry skips all binding and sets no button listeners.
        if (buildingRespose != null) {
            // The image URL is built from the list picture together with the building's source.
            MTImageLoader.loadImage(context, holder.iv, ImageUrlUtil.convertImgUrlNew(buildingRespose.getListPic(), buildingRespose.getSource()), false);
            holder.nameTv.setText(buildingRespose.getSalesname());
            holder.contentTv.setText(buildingRespose.getSalePoint());
            holder.phoneTv.setText(buildingRespose.getHotline());
            // only identities 0 and 1 may recommend
            int identity = UserManager.getInstance().getIdentity();
            holder.recommendBtn.setVisibility(identity == 0 || identity == 1 ? View.VISIBLE : View.GONE);
            // Both listeners are replaced on every bind and capture this row's building, so a
            // recycled row reports the building it now shows.
            holder.recommendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buildingClickListener != null) {
                        buildingClickListener.onRecommend(buildingRespose);
                    }
                }
            });
            holder.phoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buildingClickListener != null) {
                        buildingClickListener.onPhone(buildingRespose);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Filled field by field in getView right after inflation.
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
