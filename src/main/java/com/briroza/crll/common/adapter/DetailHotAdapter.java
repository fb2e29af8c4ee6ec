/*
 * Fills building rows in a list with a picture, a trimmed name and a ratio, which is shown in the
 * price field. Each row is inflated once, with a ViewHolder stored as its tag, and scaled with
 * AutoUtils. After that, the row is rebound on every call.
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
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.UserManager;
import com.ixvenor.library.MTImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DetailHotAdapter extends BaseAdapter {
    private List<BuildingRespose> buildingResposes;
    private Context mcontext;

    public DetailHotAdapter(List<BuildingRespose> buildingResposes, Context mcontext) {
        this.buildingResposes = buildingResposes;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        return buildingResposes == null ? 0 : buildingResposes.size();
    }

    @Override
    public BuildingRespose getItem(int position) {
        // Has no null check, unlike getCount; the list only asks for positions below getCount,
        // which is zero for a null list.
        return buildingResposes.get(position);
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
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.itemdetail_hot, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.house_name = (TextView) convertView.findViewById(R.id.house_name);
            holder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BuildingRespose buildingResposes = getItem(position);
        if (buildingResposes != null) {
            // An empty name becomes ""; any other name is shown trimmed.
            holder.house_name.setText(TextUtils.isEmpty(buildingResposes.getName()) ? "" : buildingResposes.getName().trim());
            if(!TextUtils.isEmpty(buildingResposes.getRatio())){
                holder.txt_price.setText(buildingResposes.getRatio());
            }else{
                holder.txt_price.setText("");
            }
            if(!TextUtils.isEmpty(buildingResposes.getListPic())){
                // Pictures starting with Constant.IMAGE_PREFIX load as given; others are appended
                // to the configured image host, so "p.jpg" becomes host + "p.jpg".
                if(buildingResposes.getListPic().startsWith(Constant.IMAGE_PREFIX)){
                    MTImageLoader.loadImage(UserManager.context, holder.img, buildingResposes.getListPic());
                }else{
                    MTImageLoader.loadImage(UserManager.context, holder.img,  ConfigManager.getINSTANCE().getImgHost() + buildingResposes.getListPic());

                }
            }
            else {
                // With no picture, the view is set to the gray colour resource so the row does not
                // keep the previous building's image.
                holder.img.setImageResource(R.color.gray);
            }
        }
        return convertView;
    }

     class ViewHolder {
        ImageView img;
        TextView house_name;
        TextView txt_price;
    }
}
