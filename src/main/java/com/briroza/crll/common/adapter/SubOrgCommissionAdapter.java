/*
 * Lists commission entries contributed by a sub-organisation, with the row layout driven by the
 * state string. "30" shows the creation date and leaves the checkbox as the layout declares it.
 * "40,50,60" shows the apply date and a confirm button for entries with status "60". Every other
 * state, "100" included, shows the apply and payout dates. Selections live in isSelectedMap, keyed
 * by row position and filled with false for every position. Clicks update the map, redraw the list
 * and hand the map to OnClickApplyCommissionWaitCallBack. The confirm button reports the entry's
 * brokerage id through ConfirmApplyCallBack.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briroza.crll.R;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.CommissonInfo;
import com.briroza.crll.holder.ItemSubOrgCommissionLayoutHolder;
import com.ixvenor.library.utils.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 当前类贡献资金,适配器
 */
public class SubOrgCommissionAdapter extends BaseAdapter {

    /**
     * Every displayed position needs an entry, because getView unboxes it into setChecked. The
     * same map object is handed to the apply callback.
     */
    public Map<Integer, Boolean> isSelectedMap;
    private Context context;
    /**
     * Compared by exact string match, and "40,50,60" is matched as one literal value.
     */
    private String state;
    private List<CommissonInfo> commissonInfos;
    private OnClickApplyCommissionWaitCallBack applyCallBack = null;
    // 1：网络错误处理  其他：暂无数据
    private int listState;
    private ConfirmApplyCallBack confirmApplyCallBack;

    public SubOrgCommissionAdapter(Context context, String state, List<CommissonInfo> commissonInfos) {
        this.context = context;
        this.state = state;
        this.commissonInfos = commissonInfos;
        // Calls size() on the list, so the constructor needs a non-null list. No callback is set
        // yet, so initDate reports to nobody here.
        LogUtils.d("SubOrgCommissionAdapter "+ commissonInfos.size() + " status " + state);
        initDate();
    }

    public void setListState(int listState) {
        this.listState = listState;
    }

    @Override
    public int getCount() {
        // Because an empty list counts as one row, initDate also creates a key 0 for the
        // placeholder.
        return commissonInfos == null ? 0 : (commissonInfos.size() == 0 ? 1 : commissonInfos.size());
    }

    @Override
    public CommissonInfo getItem(int i) {
        return commissonInfos == null || commissonInfos.size() == 0 ? null : commissonInfos.get(i);
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ItemSubOrgCommissionLayoutHolder holder;
        // The placeholder is 1 for network error, otherwise no data.
        if (commissonInfos.size() == 0) {
            if (listState == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.no_network_layout, viewGroup, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, viewGroup, false);
            }
        } else {
            final CommissonInfo commissonInfo = getItem(i);
            // A recycled placeholder view lacks this holder tag, so it is re-inflated as a row.
            if (view == null || !(view.getTag() instanceof ItemSubOrgCommissionLayoutHolder)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_org_commission_layout, viewGroup, false);
                holder = new ItemSubOrgCommissionLayoutHolder(view);
                view.setTag(holder);
                AutoUtils.autoSize(view);
            } else {
                holder = (ItemSubOrgCommissionLayoutHolder) view.getTag();
            }
            // Only "100" and other states hide the checkbox; "30" keeps the layout's own
            // visibility, which the click handling below depends on.
            if ("30".equals(state)) {
                holder.getTime2().setVisibility(View.GONE);
                holder.getTime3().setVisibility(View.GONE);
            } else if ("100".equals(state)) {
                holder.getTime2().setVisibility(View.VISIBLE);
                holder.getTime3().setVisibility(View.VISIBLE);
                holder.getCbCheck().setVisibility(View.GONE);
            } else {
                holder.getTime2().setVisibility(View.GONE);
                holder.getTime3().setVisibility(View.GONE);
                holder.getCbCheck().setVisibility(View.GONE);
            }

            if ("30".equals(state)) {
                if (!TextUtils.isEmpty(commissonInfo.getCreateTime())) {
                    // Keeps only the text before the first space. For example, "A B" shows "A".
                    holder.getTime1().setText(commissonInfo.getCreateTime().split(" ")[0]);
                } else {
                    holder.getTime1().setText("");
                }
            } else if ("40,50,60".equals(state)) {
                if (!TextUtils.isEmpty(commissonInfo.getApplyTime())) {
                    holder.getTime1().setText("申请日期 " + commissonInfo.getApplyTime().split(" ")[0]);
                } else {
                    holder.getTime1().setText("");
                }
            } else {
                // Covers "100" and any unmatched state: the first line is blanked and the date
                // lines take the apply and payout dates.
                holder.getTime1().setText("");
                if (!TextUtils.isEmpty(commissonInfo.getApplyTime())) {
                    holder.getTime2().setText("申请日期 " + commissonInfo.getApplyTime().split(" ")[0]);
                } else {
                    holder.getTime2().setText("");
                }
                if (!TextUtils.isEmpty(commissonInfo.getFinanceDate())) {
                    holder.getTime3().setText("发放日期 " + commissonInfo.getFinanceDate().split(" ")[0]);
                } else {
                    holder.getTime3().setText("");
                }
            }

            // Shown when either name exists, each passed through Utils.textOf and joined with " -
            // ".
            if (!TextUtils.isEmpty(commissonInfo.getClientName()) || !TextUtils.isEmpty(commissonInfo.getSalesname())) {
                holder.getCustomName().setText(Utils.textOf(commissonInfo.getClientName()) + " - " + Utils.textOf(commissonInfo.getSalesname()));
            } else {
                holder.getCustomName().setText("");
            }
            if (!TextUtils.isEmpty(commissonInfo.getBrokerName())) {
                holder.getBrokerName().setText(commissonInfo.getBrokerName());
            } else {
                holder.getBrokerName().setText("");
            }
            if (!TextUtils.isEmpty(commissonInfo.getAmount())) {
                holder.getMoney().setText(Utils.getXcfcTrueValue(commissonInfo.getAmount()));
            } else {
                holder.getMoney().setText("");
            }
            // Decided after this bind has set the visibility. A visible checkbox makes a tap store
            // the opposite of its checked state at position i, redraw the list and pass the whole
            // map to the callback. Otherwise the listener is cleared, so a recycled row does not
            // keep an old toggle.
            if (holder.getCbCheck().getVisibility() == View.VISIBLE) {
                final ItemSubOrgCommissionLayoutHolder finalHolder = holder;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSelectedMap.put(i, !finalHolder.getCbCheck().isChecked());
                        notifyDataSetChanged();
                        if (applyCallBack != null) {
                            applyCallBack.apply(isSelectedMap);
                        }
                    }
                });
            } else {
                view.setOnClickListener(null);
            }
            LogUtils.d("isSelectedMap.get(i) " + i + " " + String.valueOf(isSelectedMap.get(i)));
            // Restored from the map on each bind, because recycled views would otherwise show
            // another row's check state.
            holder.getCbCheck().setChecked(isSelectedMap.get(i));
            // The confirm button appears only for the "40,50,60" state and an entry whose status
            // is "60".
            if ("40,50,60".equals(state)) {
                if ("60".equals(commissonInfo.getStatus())) {
                    holder.getAffirmGathering().setVisibility(View.VISIBLE);
                } else {
                    holder.getAffirmGathering().setVisibility(View.GONE);
                }
            } else {
                holder.getAffirmGathering().setVisibility(View.GONE);
            }

            // Captures this bind's entry, so the callback gets the brokerage id of the row
            // actually shown.
            holder.getAffirmGathering().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmApplyCallBack != null) {
                        confirmApplyCallBack.confirmApply(commissonInfo.getBrokerageId());
                    }
                }
            });
        }
        return view;
    }

    /**
     * Replaces the map with a new one holding false for positions 0 to getCount()-1. For example,
     * 3 entries give keys 0, 1 and 2, and an empty list gives key 0. It then reports the map,
     * swallowing any exception the callback throws, and redraws.
     */
    public void initDate() {
        isSelectedMap = Collections.synchronizedMap(new HashMap<Integer, Boolean>());
        LogUtils.d("initDate " + getCount() + " " + state);
        for (int i = 0; i < getCount(); i++) {
            isSelectedMap.put(i, false);
        }
        if (applyCallBack != null) {
            try {
                applyCallBack.apply(isSelectedMap);
            } catch (Exception e) {
            }
        }
        notifyDataSetChanged();
    }

    private void initNewDate(List<CommissonInfo> commissonInfos) {
        // New keys continue from the map's current size. For example, a map of 3 entries plus 2
        // added items gives keys 3 and 4, and earlier selections are kept. The callback is not
        // notified here.
        int size = isSelectedMap.size();
        for (int i = 0; i < commissonInfos.size(); i++) {
            LogUtils.d("initNewDate " + (size+i) + " " + state);
            isSelectedMap.put(size + i, false);
        }
    }

    /**
     * With no list held, the new list is adopted and the whole map is rebuilt. Otherwise the items
     * are appended and only the new positions get entries.
     */
    public void addData(List<CommissonInfo> commissonInfos) {
        if (this.commissonInfos == null) {
            this.commissonInfos = commissonInfos;
            initDate();
        } else {
            this.commissonInfos.addAll(commissonInfos);
            initNewDate(commissonInfos);
        }
        notifyDataSetChanged();
    }

    /**
     * Until this is set, initDate and row clicks report to nobody.
     */
    public void setApplyCallBack(OnClickApplyCommissionWaitCallBack applyCallBack) {
        this.applyCallBack = applyCallBack;
    }

    /**
     * Marks positions 0 to getCount()-1 as selected, even where the checkbox is hidden, then
     * reports the map and redraws.
     */
    public void setIsSelectedMapAll() {
        for (int i = 0; i < getCount(); i++) {
            isSelectedMap.put(i, true);
        }
        if (applyCallBack != null) {
            try {
                applyCallBack.apply(isSelectedMap);
            } catch (Exception e) {
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list object the adapter holds, so changes made through it change the rows.
     */
    public List<CommissonInfo> getCommissions() {
        return commissonInfos;
    }

    public void setConfirmApply(ConfirmApplyCallBack confirmApplyCallBack) {
        this.confirmApplyCallBack = confirmApplyCallBack;
    }

    public interface OnClickApplyCommissionWaitCallBack {
        void apply(Map<Integer, Boolean> isSelectedMap);
    }

    public interface ConfirmApplyCallBack {
        /**
         * Receives the brokerage id of the entry whose confirm button was tapped.
         */
        void confirmApply(String bid);
    }
}
