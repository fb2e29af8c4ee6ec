/*
 * A points-history list whose rows show a remark, a time and a points value. It binds each row in
 * getConvertView, which it overrides from CLMPStateAdapter. Text is set through the inherited
 * setTextView helper.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.MineScore;

import java.util.ArrayList;

/**
 * Points history: what earned the points, when, and how many.
 */
public class MineScoreAdapter extends CLMPStateAdapter<MineScore> {

    /**
     * The list view, data and context go straight to CLMPStateAdapter; this subclass keeps no
     * state of its own.
     */
    public MineScoreAdapter(ListView listView, ArrayList<MineScore> datas, Context mcontext) {
        super(listView, datas, mcontext);
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_mine_score, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element must be non-null, since its getters are called without a check.
        MineScore mineScore = getItem(position);
        setTextView(holder.remark, mineScore.getRemark());
        setTextView(holder.time, mineScore.getCreateTime());
        setTextView(holder.score, mineScore.getPointsValue());
        return convertView;
    }

    protected class ViewHolder {
        private TextView remark;
        private TextView time;
        private TextView score;

        public ViewHolder(View view) {
            remark = (TextView) view.findViewById(R.id.remark);
            time = (TextView) view.findViewById(R.id.time);
            score = (TextView) view.findViewById(R.id.score);
        }
    }
}
