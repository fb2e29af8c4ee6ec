/*
 * List adapter for building details, showing a placeholder row when the list is empty. getCount
 * reports one row for an empty list, so getView draws a no-network or no-data layout chosen by
 * state. Otherwise it binds the image, name, selling point and hotline, and sends phone and
 * recommend taps to the BuildingDetailClickListener. addData appends more records; the caller must
 * notify the list afterwards, because addData does not.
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
import com.briroza.crll.common.listener.BuildingDetailClickListener;
import com.briroza.crll.entity.BuildDetail;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.util.ImageUrlUtil;
import com.ixvenor.library.MTImageLoader;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    private int[] tip_bg =  {R.drawable.bg_greed_tip,R.drawable.bg_org_tip,R.drawable.bg_blue_tip};
    private int[] tip_color = {R.color.tip_greed,R.color.tip_org,R.color.tip_blue};

    private Context context;
    /**
     * 1 selects the no-network placeholder; any other value, including the default 0, selects
     * no-data.
     */
    private int state;
    private List<BuildDetail> buildDetails;
    private BuildingDetailClickListener buildingDetailClickListener;
    public void setBuildingDetailClickListener(BuildingDetailClickListener buildingDetailClickListener){
        this.buildingDetailClickListener = buildingDetailClickListener;
    }
    public CollectionAdapter(Context context, List<BuildDetail> buildDetails) {
        this.context = context;
        this.buildDetails = buildDetails;
    }
    public void setState(int state){
        this.state = state;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows and an empty list gives one placeholder row: size 0 gives 1,
        // size 3 gives 3.
        return buildDetails == null ? 0 : (buildDetails.size() == 0 ? 1 : buildDetails.size());
    }

    @Override
    public Object getItem(int position) {
        return buildDetails == null || buildDetails.size() == 0 ? null : buildDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // buildDetails must be non-null here. The placeholder view gets no tag, so when it comes
        // back as convertView the instanceof check below makes a new row view be inflated.
        if(buildDetails.size() == 0){
            if(state == 1){
                view = LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false);
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
            }
            return view;
        }
        ViewHolder holder = null;
        // The tag check guards against recycled placeholder views, which carry no ViewHolder.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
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
        // The divider is hidden only on the last row: with 4 records, only position 3 hides it.
        holder.divider.setVisibility(position == buildDetails.size() - 1 ? View.GONE : View.VISIBLE);

        final BuildDetail buildDetail = buildDetails.get(position);
        if (buildDetail != null) {
            // The image URL is built by ImageUrlUtil from the record's list picture and source.
            MTImageLoader.loadImage(context, holder.iv, ImageUrlUtil.convertImgUrlNew(buildDetail.getListPic(), buildDetail.getSource()), false);
            holder.nameTv.setText(buildDetail.getSalesname());
            holder.contentTv.setText(buildDetail.getSalePoint());

            holder.phoneTv.setText(buildDetail.getHotline());

                // The identity is read from UserManager on every bind. Only identity 0 or 1 shows
                // the recommend button.
                int identity = UserManager.getInstance().getIdentity();
            if(identity == 1 || identity == 0){
                holder.recommendBtn.setVisibility(View.VISIBLE);
            }else {
                holder.recommendBtn.setVisibility(View.GONE);
            }
            // The listeners are replaced on every bind and capture this row's record, so a
            // recycled row always reports its current item. A missing listener makes the taps do
            // nothing.
            holder.recommendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(buildingDetailClickListener!= null){
                        buildingDetailClickListener.onRecommend(buildDetail);
                    }
                }
            });
            holder.phoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(buildingDetailClickListener!= null){
                        buildingDetailClickListener.onPhone(buildDetail);
                    }
                }
            });
        }
        return convertView;
    }
    /**
     * With no current list, the given list is adopted as it is, and later appends change that same
     * list object. Otherwise the records are appended. Either way, notifyDataSetChanged is left to
     * the caller.
     */
    public void addData(List<BuildDetail> buildDetails){
        if(this.buildDetails == null){
            this.buildDetails = buildDetails;
        }else {
            this.buildDetails.addAll(buildDetails);
        }
    }

    class ViewHolder {
        ImageView iv;
        TextView nameTv;
        TextView contentTv;
        View phoneBtn;
        TextView phoneTv;
        View divider;
        View recommendBtn;
    }
}
