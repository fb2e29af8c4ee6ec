/*
 * Binds advisers into recycled rows, each with a name and a recommend button. The button is shown
 * only for identities 0 and 1. A tap hands that row's adviser to the listener.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.Adviser;
import com.briroza.crll.manager.UserManager;

import java.util.List;

/**
 * Advisers of a building, each with a recommend button handed to RecommentListener.
 */
public class AdviseAdapter extends BaseAdapter {
    private Context context;
    private List<Adviser> advisers;
    private RecommentListener recommentListener;

    public AdviseAdapter(Context context, List<Adviser> advisers, RecommentListener recommentListener) {
        this.context = context;
        this.advisers = advisers;
        this.recommentListener = recommentListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        return advisers == null ? 0 : advisers.size();
    }

    @Override
    public Adviser getItem(int position) {
        return advisers == null ? null : advisers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. The holder rides on the
        // view's tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adviser_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Adviser adviser = getItem(position);
        // A null adviser or empty name shows as blank text.
        holder.name.setText(adviser == null || TextUtils.isEmpty(adviser.getName()) ? "" : adviser.getName());
        // only identities 0 and 1 may recommend
        int identity = UserManager.getInstance().getIdentity();
        holder.recommend.setVisibility(identity == 0 || identity == 1 ? View.VISIBLE : View.GONE);
        // A fresh listener capturing this bind's adviser is set every time, so a recycled row
        // calls back with its current adviser. That adviser may be null.
        holder.recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommentListener != null) {
                    recommentListener.recomment(adviser);
                }
            }
        });
        return convertView;
    }

    protected class ViewHolder {
        private TextView name;
        private View recommend;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            recommend = view.findViewById(R.id.btn_recommend);
        }
    }

    public interface RecommentListener {
        void recomment(Adviser adviser);
    }
}
