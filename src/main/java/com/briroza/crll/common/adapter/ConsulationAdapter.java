/*
 * Binds each consultation entry to a recycled list row showing a thumbnail, a title, a creation
 * date and a type label. Each row is inflated once, and its views are cached in a ViewHolder
 * stored as the view's tag. The row is then refilled on every call, and each field is set on every
 * pass, even when empty, so values from a previously shown entry are cleared.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.common.widget.ScaleIamgeView;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.NewConsulationInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.UserManager;
import com.ixvenor.library.MTImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ConsulationAdapter extends CLMPStateAdapter<NewConsulationInfo> {


    /**
     * Hands the list view, backing list and context to the base adapter; getConvertView reads
     * entries from the inherited mdatas list.
     */
    public ConsulationAdapter(ListView listView, ArrayList<NewConsulationInfo> mdatas, Context mcontext) {
        super(listView, mdatas, mcontext);
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        NewConsulationInfo infos = mdatas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the static UserManager context rather than the constructor's context;
            // passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(UserManager.context).inflate(R.layout.item_consulation, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.image = (ScaleIamgeView) convertView.findViewById(R.id.image);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
            // Scaling is applied once, when the row is created, so recycled rows are not scaled
            // again.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (infos != null) {
            if (!TextUtils.isEmpty(infos.getThumbnailPic())) {
                // A thumbnail whose trimmed value starts with Constant.IMAGE_PREFIX is loaded as
                // given; any other path is appended to the configured image host, so a relative
                // "a/b.jpg" becomes host + "a/b.jpg".
                if (infos.getThumbnailPic().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadImage(UserManager.context, holder.image, infos.getThumbnailPic(), R.drawable.no_data, false);
                } else {
                    MTImageLoader.loadImage(UserManager.context, holder.image, ConfigManager.getINSTANCE().getImgHost() + infos.getThumbnailPic(), R.drawable.no_data, false);
                }

            }else{
                // The loader is still called, with a null path and the no_data placeholder, so a
                // recycled row gets a new load request instead of keeping its old one.
                MTImageLoader.loadImage(UserManager.context, holder.image, null, R.drawable.no_data, false);

            }

            setTextView(holder.txt_title, infos.getTitle());
            if(TextUtils.isEmpty(infos.getCreateTime()))
            {
                holder.txt_time.setText("");
            }else if(infos.getCreateTime().trim().contains(" ")){
                holder.txt_time.setText(infos.getCreateTime().trim().split(" ")[0]);
            }else{
                holder.txt_time.setText(infos.getCreateTime().trim());
            }
            // The type label is filled from the trimmed title, and is blanked when the title is
            // empty.
            if(TextUtils.isEmpty(infos.getTitle()))
            {
                holder.txt_type.setText("");
            }else{
                holder.txt_type.setText(infos.getTitle().trim());
            }

        }
        return convertView;
    }

    class ViewHolder {
        ScaleIamgeView image;
        TextView txt_title;
        TextView txt_time;
        TextView txt_type;
    }
}
