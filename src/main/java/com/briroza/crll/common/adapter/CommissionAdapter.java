/*
 * List adapter for commission records, shown in one of three tabs chosen by the state string
 * passed at construction: "0", "1" or "2". Each tab shows its own set of fields. For tab "0",
 * per-row selection is kept in isSelectedMap, keyed by position. initDate, addData and
 * setIsSelectedMapAll keep the map in step with the list and pass it to the apply callback.
 * Tapping a row flips its entry and rebinds the list, and the confirm button passes the record id
 * to ConfirmApplyCallBack. An empty list shows one placeholder row chosen by listState.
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
import com.briroza.crll.holder.ItemCommissionLayoutHolder;
import com.briroza.crll.manager.UserManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionAdapter extends BaseAdapter {
    private Context context;
    private List<CommissonInfo> commissonInfos;
    /**
     * Every position from 0 to getCount() - 1 needs an entry, because getView unboxes
     * isSelectedMap.get(i) into setChecked, and a missing key throws NullPointerException.
     */
    public Map<Integer, Boolean> isSelectedMap;
    private OnClickApplyCommissionWaitCallBack applyCallBack = null;
    private ConfirmApplyCallBack confirmApplyCallBack;
    private String state;
    /**
     * 1 selects the no-network placeholder; any other value selects no-data.
     */
    private int listState;
    public CommissionAdapter(Context context, String state, List<CommissonInfo> commissonInfos) {
        this.context = context;
        this.state = state;
        this.commissonInfos = commissonInfos;
        // At construction applyCallBack is still null, so initDate only fills the map. An empty
        // list still gets key 0, because getCount is 1.
        initDate();
    }
    public void setListState(int state){
        this.listState = state;
    }
    @Override
    public int getCount() {
        return commissonInfos == null ? 0 : (commissonInfos.size() == 0 ? 1 : commissonInfos.size());
    }

    @Override
    public CommissonInfo getItem(int i) {
        return commissonInfos == null || commissonInfos.size() == 0 ? null : commissonInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // commissonInfos must be non-null here. The placeholder is returned before any holder or
        // selection work is done.
        if(commissonInfos.size() == 0){
            if(listState == 1){
                return LayoutInflater.from(context).inflate(R.layout.no_network_layout, viewGroup, false);
            }else {
                return LayoutInflater.from(context).inflate(R.layout.no_data_layout, viewGroup, false);
            }
        }
        final CommissonInfo commissonInfo = getItem(i);
        // Read on every bind. getUserInfo() must be non-null; a null broker type shows no confirm
        // button.
        String BrokerType = UserManager.getInstance().getUserInfo().getBrokerType();
        ItemCommissionLayoutHolder holder;
        if (view == null || !(view.getTag() instanceof ItemCommissionLayoutHolder)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_commission_layout, viewGroup, false);
            holder = new ItemCommissionLayoutHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemCommissionLayoutHolder) view.getTag();
        }
        final ItemCommissionLayoutHolder finalHolder = holder;
        // Every branch sets all seven of the views it toggles, so a recycled row never keeps
        // fields from another layout state.
        if ("0".equals(state)) {//待清单申请
            holder.getCbCheck().setVisibility(View.VISIBLE);
            holder.getStauteTime().setVisibility(View.VISIBLE);
            holder.getTotal().setVisibility(View.VISIBLE);
            holder.getHasPick().setVisibility(View.VISIBLE);
            holder.getApplyTime().setVisibility(View.GONE);
            holder.getAffirmGathering().setVisibility(View.GONE);
            holder.getFinaceTime().setVisibility(View.GONE);
        } else if ("1".equals(state)) {//待提佣
            holder.getCbCheck().setVisibility(View.GONE);
            holder.getStauteTime().setVisibility(View.GONE);
            holder.getApplyTime().setVisibility(View.VISIBLE);
            holder.getTotal().setVisibility(View.GONE);
            holder.getHasPick().setVisibility(View.GONE);
            // In tab "1" the confirm button appears only for status "60" and broker type "0", "2",
            // "3" or "4": status "60" with broker type "1" hides it.
            if ("60".equals(commissonInfo.getStatus()) && ("0".equals(BrokerType) || "2".equals(BrokerType) || "3".equals(BrokerType) || "4".equals(BrokerType)))
              holder.getAffirmGathering().setVisibility(View.VISIBLE);
            else holder.getAffirmGathering().setVisibility(View.GONE);
            holder.getFinaceTime().setVisibility(View.GONE);

        } else if ("2".equals(state)) {//提佣成功
            holder.getTotal().setVisibility(View.GONE);
            holder.getHasPick().setVisibility(View.GONE);
            holder.getCbCheck().setVisibility(View.GONE);
            holder.getStauteTime().setVisibility(View.GONE);
            holder.getApplyTime().setVisibility(View.VISIBLE);
            holder.getFinaceTime().setVisibility(View.VISIBLE);
            holder.getAffirmGathering().setVisibility(View.GONE);
        }

        // If both names are empty, the name text is cleared.
        if (!TextUtils.isEmpty(commissonInfo.getSalesname()) || !TextUtils.isEmpty(commissonInfo.getClientName())) {
            // The client name comes first and the sales name second, joined by " - ".
            holder.getName().setText(Utils.textOf(commissonInfo.getClientName()) + " - " + Utils.textOf(commissonInfo.getSalesname()));
        } else holder.getName().setText("");
        // The date labels stay even when a date is missing, so the row shows the bare label.
        if (!TextUtils.isEmpty(commissonInfo.getRecommendTime())) {
            holder.getStauteTime().setText("推荐成功：" + commissonInfo.getRecommendTime());
        } else holder.getStauteTime().setText("推荐成功：");
        if (!TextUtils.isEmpty(commissonInfo.getApplyTime())) {
            holder.getApplyTime().setText("申请日期：" + commissonInfo.getApplyTime());
        } else holder.getApplyTime().setText("申请日期：");
        if (!TextUtils.isEmpty(commissonInfo.getFinanceDate())) {
            holder.getFinaceTime().setText("提佣日期：" + commissonInfo.getFinanceDate());
        } else holder.getFinaceTime().setText("提佣日期：");
        if (!TextUtils.isEmpty(commissonInfo.getAmount()))
            holder.getMoney().setText(Utils.getXcfcTrueValue(commissonInfo.getAmount()));
        else holder.getMoney().setText("");
        if (!TextUtils.isEmpty(commissonInfo.getTotalBrokerage()))
            holder.getTotal().setText("总佣金：" + commissonInfo.getTotalBrokerage());
        else holder.getTotal().setText("");
        if (!TextUtils.isEmpty(commissonInfo.getRecoverBrokerage()))
            holder.getHasPick().setText("已提：" + commissonInfo.getRecoverBrokerage());
        else holder.getHasPick().setText("");
        // The row listener is attached only when the checkbox is visible, which is tab "0".
        // Otherwise it is cleared, so a reused view has no leftover handler.
        if (holder.getCbCheck().getVisibility() == View.VISIBLE) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//来回切换（true/false,false,true。。。）
                    // The new value is the opposite of the checkbox's current state, not of the
                    // map: checked true stores false. notifyDataSetChanged then rebinds the rows
                    // so the checkbox shows the map.
                    isSelectedMap.put(i, finalHolder.getCbCheck().isChecked() == true ? false : true);
                    notifyDataSetChanged();
                    if (applyCallBack != null) {
                        applyCallBack.apply(isSelectedMap);
                    }
                }
            });
        } else view.setOnClickListener(null);
        // This runs on every bind, so the checkbox always shows the map entry for this position
        // rather than a recycled row's state.
        holder.getCbCheck().setChecked(isSelectedMap.get(i));
        // Set on every bind whether or not the button is visible, capturing this row's record.
        holder.getAffirmGathering().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmApplyCallBack != null) {
                    confirmApplyCallBack.confirmApply(commissonInfo.getId());
                }

            }
        });
        return view;
    }

    /**
     * Replaces the map with a new synchronized map holding false for every counted position,
     * passes it to the callback, and refreshes the list. Exceptions from the callback are
     * swallowed. Anyone holding the old map from an earlier callback will not see later changes.
     */
    public void initDate() {
        isSelectedMap = Collections.synchronizedMap(new HashMap<>());
        for (int i = 0; i < this.getCount(); i++) {
            isSelectedMap.put(i, false);
        }
        if (applyCallBack != null) {
            try {
                applyCallBack.apply(isSelectedMap);
            } catch (Exception ex) {
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * New keys start at the current map size: with 10 entries and 5 new records, keys 10 to 14 are
     * added as false.
     */
    private void initNewDate(List<CommissonInfo> commissonInfos) {
        int initNum = isSelectedMap.size();
        for (int i = 0; i < commissonInfos.size(); i++) {
            isSelectedMap.put(initNum + i, false);
        }
    }

    /**
     * A first load adopts the list and rebuilds the whole map. Later loads append records and
     * extend the map without reaching the callback.
     */
    public void addData(List<CommissonInfo> commissonInfos) {
        if (this.commissonInfos == null) {
            this.commissonInfos = commissonInfos;
            initDate();//第一次数据
        } else {
            this.commissonInfos.addAll(commissonInfos);
            initNewDate(commissonInfos);//加载更多数据
        }
        this.notifyDataSetChanged();
    }

    public void setApplyCallBack(OnClickApplyCommissionWaitCallBack applyCallBack) {
        this.applyCallBack = applyCallBack;
    }

    /**
     * Marks every counted position true, including placeholder position 0 when the list is empty.
     * It then calls the callback, swallowing its exceptions, and refreshes the list.
     */
    public void setIsSelectedMapAll() {
        for (int i = 0; i < this.getCount(); i++) {
            isSelectedMap.put(i, true);
        }
        if (applyCallBack != null) {
            try {
                applyCallBack.apply(isSelectedMap);
            } catch (Exception ex) {
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<CommissonInfo> getCommissions() {
        return commissonInfos;
    }

    /**
     * Receives the adapter's live selection map, keyed by position.
     */
    public interface OnClickApplyCommissionWaitCallBack {
        void apply(Map<Integer, Boolean> isSelectedMap);
    }

    public void setConfirmApply(ConfirmApplyCallBack confirmApplyCallBack) {
        this.confirmApplyCallBack = confirmApplyCallBack;

    }

    /**
     * Receives the id of the record whose confirm button was tapped.
     */
    public interface ConfirmApplyCallBack {
        void confirmApply(String id);
    }
}
