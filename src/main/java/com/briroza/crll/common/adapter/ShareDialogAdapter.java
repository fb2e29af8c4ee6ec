/*
 * Feeds ShareDialog's grid: each target's icon resource and name go into a recycled cell.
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
import com.briroza.crll.entity.ShareItem;

import java.util.List;

/**
 * Share targets of ShareDialog's grid: icon and name.
 */
public class ShareDialogAdapter extends BaseAdapter {
    private Context context;
    private List<ShareItem> shareItems;

    public ShareDialogAdapter(Context context, List<ShareItem> shareItems) {
        this.context = context;
        this.shareItems = shareItems;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return shareItems == null ? 0 : shareItems.size();
    }

    @Override
    public ShareItem getItem(int position) {
        return shareItems == null ? null : shareItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareItem shareItem = getItem(position);
        // getIcon is used as a drawable resource id.
        holder.icon.setImageResource(shareItem.getIcon());
        holder.name.setText(shareItem.getName());
        return convertView;
    }

    protected class ViewHolder {
        private ImageView icon;
        private TextView name;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
