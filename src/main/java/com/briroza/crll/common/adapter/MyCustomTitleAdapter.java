/*
 * Shows a list of title strings in a RecyclerView and highlights the entry at showIndex. The
 * highlighted entry shows its index marker and the primary color, and all others use a secondary
 * text color. Clicks report the bound position to the listener from setOnItemClickListener. The
 * highlight moves only when the caller invokes showIndex, which rebinds every row.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briroza.crll.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyCustomTitleAdapter extends RecyclerView.Adapter<MyCustomTitleAdapter.ViewHolder> {
    private Context context;
    private List<String> title;
    /**
     * Defaults to 0, so the first title is highlighted until showIndex is called.
     */
    private int showIndex;
    private MyItemClickListener mItemClickListener;

    public MyCustomTitleAdapter(Context context, List<String> title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_title_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.rootview = view;
        viewHolder.textView = (TextView) view.findViewById(R.id.item);
        viewHolder.index = (View) view.findViewById(R.id.index);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textView.setText(title.get(position));
        // Both branches set the marker and color because holders are recycled between positions.
        if (showIndex == position) {
            holder.index.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.index.setVisibility(View.GONE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.text_color_8));
        }
        // The listener reports the position captured at this bind.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void showIndex(int index) {
        this.showIndex = index;
        // A full rebind updates both the old and the new highlighted rows.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return title == null ? 0 : title.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootview;
        View index;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each holder's view is scaled once, when the holder is created.
            AutoUtils.autoSize(itemView);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
