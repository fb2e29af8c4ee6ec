/*
 * Fills a list with BuildingRespose rows, each showing a picture, name, address, selling point,
 * price, ratio, recommend badge, a row of type tags and a recommend-now button. A null list gives
 * no rows. An empty list gives one row that getView turns into a placeholder chosen by the value
 * from setState. isEmpty always answers false, so that row stays visible. Rows reuse an
 * ItemHouseLayoutHolder kept as the view tag, and the tag flow layout is cleared and rebuilt on
 * each bind. A recommend-now click passes the row's item to the listener set through
 * setOnRecommentClient, and the button's visibility follows the user identity from UserManager.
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
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.holder.ItemHouseLayoutHolder;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.UserManager;
import com.ixvenor.library.MTImageLoader;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MainHouseAdapter extends BaseAdapter {
    private Context context;
    private List<BuildingRespose> buildingResposes;
    private int state;
    /**
     * Backgrounds and text colors are paired by index, and getTipView picks entry (i + 1) % 3. So
     * tag 0 uses index 1, tag 1 uses index 2, tag 2 uses index 0 and tag 3 uses index 1 again.
     */
    private int[] tip_bg = new int[]{R.drawable.bg_greed_tip, R.drawable.bg_org_tip, R.drawable.bg_blue_tip};
    private int[] tip_color = new int[]{R.color.tip_greed, R.color.tip_org, R.color.tip_blue};

    public MainHouseAdapter(Context context, List<BuildingRespose> buildingResposes) {
        this.context = context;
        this.buildingResposes = buildingResposes;
    }

    /**
     * Null until set, and clicks do nothing while it is null.
     */
    private OnRecommentClick onRecommentClick;

    public void setOnRecommentClient(OnRecommentClick onRecommentClient) {
        this.onRecommentClick = onRecommentClient;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows and an empty list gives 1 placeholder row. Otherwise there is
        // one row per item, so 4 items gives 4.
        return buildingResposes == null ? 0 : buildingResposes.size() == 0 ? 1 : buildingResposes.size();
    }

    @Override
    public BuildingRespose getItem(int i) {
        if (buildingResposes != null && buildingResposes.size() != 0) {
            return buildingResposes.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Always false, so the AdapterView never swaps in its own empty view and the single
     * placeholder row stays visible.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Placeholders are returned before any holder is attached. When one comes back as the
        // recycled view, the instanceof check below rejects it and a real row is inflated.
        if (buildingResposes.size() == 0) {
            // state 1 means no network
            return state == 1 ? LayoutInflater.from(context).inflate(R.layout.no_network_layout, viewGroup, false) : LayoutInflater.from(context).inflate(R.layout.no_data_layout, viewGroup, false);

        }
        final BuildingRespose buildingRespose = buildingResposes.get(i);
        if (view == null || !(view.getTag() instanceof ItemHouseLayoutHolder)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_house_layout, viewGroup, false);
            view.setTag(new ItemHouseLayoutHolder(view));
            AutoUtils.autoSize(view);
        }
        ItemHouseLayoutHolder itemHouseLayoutHolder = (ItemHouseLayoutHolder) view.getTag();
        TagFlowLayout flowLayout = itemHouseLayoutHolder.getFlowlayout();
        // The flow layout belongs to a reused row, so the previous item's tag views must be
        // removed before new ones are added.
        flowLayout.removeAllViews();
        // A path with Constant.IMAGE_PREFIX is loaded directly, and anything else is appended to
        // ConfigManager's image host.
        if (buildingRespose.getListPic().startsWith(Constant.IMAGE_PREFIX)) {
            MTImageLoader.loadImage(context, itemHouseLayoutHolder.getImage(), buildingRespose.getListPic());
        } else {
            MTImageLoader.loadImage(context, itemHouseLayoutHolder.getImage(), ConfigManager.getINSTANCE().getImgHost() + buildingRespose.getListPic());
        }
        if (!TextUtils.isEmpty(buildingRespose.getSalesname())) {
            itemHouseLayoutHolder.getHouseName().setText(buildingRespose.getSalesname());
        } else {
            itemHouseLayoutHolder.getHouseName().setText("");
        }
        if (!TextUtils.isEmpty(buildingRespose.getAddress())) {
            itemHouseLayoutHolder.getAddress().setText(buildingRespose.getAddress());
        } else {
            itemHouseLayoutHolder.getAddress().setText("");
        }
        if (!TextUtils.isEmpty(buildingRespose.getSalePoint())) {
            itemHouseLayoutHolder.getDescribe().setText(buildingRespose.getSalePoint());
        } else {
            itemHouseLayoutHolder.getDescribe().setText("");
        }
        if (!TextUtils.isEmpty(buildingRespose.getPrice())) {
            // The price is shown after a fixed text label. An empty price clears the whole field,
            // label included.
            itemHouseLayoutHolder.getPrice().setText("价格： " + buildingRespose.getPrice());
        } else {
            itemHouseLayoutHolder.getPrice().setText("");
        }
        if (!TextUtils.isEmpty(buildingRespose.getRatio())) {
            itemHouseLayoutHolder.getTvPrice().setText(buildingRespose.getRatio());
        } else {
            itemHouseLayoutHolder.getTvPrice().setText("");
        }
        // The badge shows only for the exact string "1". An empty or any other value hides it,
        // which also resets a recycled row.
        if (!TextUtils.isEmpty(buildingRespose.getIsRecommand())) {
            if (buildingRespose.getIsRecommand().equals("1")) {
                itemHouseLayoutHolder.getRecommentView().setVisibility(View.VISIBLE);
            } else {
                itemHouseLayoutHolder.getRecommentView().setVisibility(View.GONE);

            }
        } else {
            itemHouseLayoutHolder.getRecommentView().setVisibility(View.GONE);
        }
        // A new listener is attached on each bind so it captures this position's item. Otherwise a
        // reused row would report the item it showed before.
        itemHouseLayoutHolder.getRecommentNow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecommentClick != null) {
                    onRecommentClick.recommnet(buildingRespose);
                }
            }
        });

        if (!TextUtils.isEmpty(buildingRespose.getBuildingType())) {
            String tip_s = buildingRespose.getBuildingType();
            // Types are split on the full-width list separator, so three names joined by it give
            // three tags with tip indices 0, 1 and 2.
            String[] tips = tip_s.split("、");
            // Each tag view is added directly, and then setAdapter is given a TagAdapter whose
            // views come from the same getTipView.
            for (int j = 0; j < tips.length; j++) {
                View tipView = getTipView(j, tips[j]);
                flowLayout.addView(tipView);
            }
            flowLayout.setAdapter(new TagAdapter<String>(tips) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = getTipView(position, s);
                    return view;
                }
            });
        }
        // only identities 0 and 1 may recommend
        int identity=UserManager.getInstance().getIdentity();
        // Both branches set visibility so a recycled row never keeps the previous setting.
        if (identity== 0||1==identity){
            itemHouseLayoutHolder.getRecommentNow().setVisibility(View.VISIBLE);
        }
        else {
            itemHouseLayoutHolder.getRecommentNow().setVisibility(View.GONE);
        }

        return view;
    }

    private View getTipView(int i, String s) {
        // Each tag inflates its own view with no parent. Background and text color are taken from
        // the same index so they always match.
        View view = LayoutInflater.from(context).inflate(R.layout.tip_view, null, false);
        View bg = view.findViewById(R.id.tip_view_layout);
        TextView tip = (TextView) view.findViewById(R.id.tip);
        bg.setBackgroundResource(tip_bg[(i + 1) % 3]);
        tip.setText(s);
        tip.setTextColor(context.getResources().getColor(tip_color[(i + 1) % 3]));
        return view;
    }

    /**
     * Appends in place to the list already held, or adopts the given list by reference if none is
     * held. No notifyDataSetChanged call is made here.
     */
    public void addData(List<BuildingRespose> buildingResposes) {
        if (this.buildingResposes == null) {
            this.buildingResposes = buildingResposes;
        } else {
            this.buildingResposes.addAll(buildingResposes);
        }
    }

    /**
     * Callback for the recommend-now button. It receives the item bound to the row that was
     * clicked.
     */
    public interface OnRecommentClick {
        void recommnet(BuildingRespose buildingRespose);
    }
}
