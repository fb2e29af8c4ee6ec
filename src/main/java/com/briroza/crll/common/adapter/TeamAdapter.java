/*
 * Binds a list of OrgBrokerInfo team members to ranked rows, or to one placeholder row when the
 * list is empty. The state string, fixed at construction, decides for every row which count label
 * and count field appear and whether the commission shows, while listState picks the placeholder
 * layout. initializeViews also sets each member's medal from the row position and isDisabled. It
 * wires the disable button to OnDisableBrokerClick, calling disable or able depending on the
 * member's current value. addData appends further pages to the list the adapter reads.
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
import com.briroza.crll.entity.OrgBrokerInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TeamAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<OrgBrokerInfo> orgBrokerInfos;
    /**
     * Set only in the constructor, so every row takes the same branch in initializeViews; "0",
     * "1", "2" and "3" each select a label and a count field.
     */
    private String state;
    private OnDisableBrokerClick onDisableBrokerClick;
    /**
     * Read only while the list is empty: 1 shows the no-network layout, and any other value shows
     * the no-data layout.
     */
    private int listState;

    public void setListState(int listState) {
        this.listState = listState;
    }

    public void setOnDisableBrokerClick(OnDisableBrokerClick onDisableBrokerClick) {
        this.onDisableBrokerClick = onDisableBrokerClick;
    }

    public TeamAdapter(Context context, String state, List<OrgBrokerInfo> orgBrokerInfos) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.state = state;
        this.orgBrokerInfos = orgBrokerInfos;
    }

    @Override
    public int getCount() {
        // Null gives no rows and an empty list gives one placeholder row; otherwise there is one
        // row per member, so 3 members give 3 rows.
        return orgBrokerInfos == null ? 0 : (orgBrokerInfos.size() == 0 ? 1 : orgBrokerInfos.size());
    }

    @Override
    public OrgBrokerInfo getItem(int position) {
        // Returns null for the placeholder row, which getView never binds to a member.
        return orgBrokerInfos == null || orgBrokerInfos.size() == 0 ? null : orgBrokerInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (orgBrokerInfos.size() == 0) {
            if (listState == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
            }
        } else {
            view = convertView;
            // A recycled placeholder view has no ViewHolder tag, so the instanceof test forces a
            // new row view instead of a failing cast.
            if (view == null || !(view.getTag() instanceof ViewHolder)) {
                view = layoutInflater.inflate(R.layout.item_team_layout, null);
                view.setTag(new ViewHolder(view));
                //同比例缩放布局
                AutoUtils.autoSize(view);
            }
            initializeViews(getItem(position), (ViewHolder) view.getTag(), position);
        }
        return view;
    }

    /**
     * The member and position are final because the click listeners created below capture them;
     * each bind replaces the listener, so a recycled view reports the member it currently shows.
     */
    private void initializeViews(final OrgBrokerInfo orgBrokerInfo, ViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(orgBrokerInfo.getName())) {
            holder.name.setText(orgBrokerInfo.getName());
        } else {
            holder.name.setText("");
        }
        // An empty or null isDisabled hides the button. "0" turns it into a disable action and any
        // other non-empty value into an enable action, each with its own colour and background.
        if (!TextUtils.isEmpty(orgBrokerInfo.getIsDisabled())) {
            holder.disable.setVisibility(View.VISIBLE);
            if ("0".equals(orgBrokerInfo.getIsDisabled())) {
                holder.disable.setText("禁用此人");
                holder.disable.setTextColor(context.getResources().getColor(R.color.primary_yellow));
                holder.disable.setBackgroundResource(R.drawable.bg_primaryyellow_tip);
                holder.disable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDisableBrokerClick != null) {
                            onDisableBrokerClick.disable(position, orgBrokerInfo);
                        }
                    }
                });
            } else {
                holder.disable.setText("解禁此人");
                holder.disable.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.disable.setBackgroundResource(R.drawable.bg_colorprimary_tip);
                holder.disable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDisableBrokerClick != null) {
                            onDisableBrokerClick.able(position, orgBrokerInfo);
                        }
                    }
                });
            }

        } else {
            holder.disable.setVisibility(View.GONE);
        }
        if ("0".equals(state)) {
            holder.numTitle.setText("款清数: ");
        } else if ("3".equals(state)) {
            holder.numTitle.setText("推荐数: ");
        } else if ("2".equals(state)) {
            holder.numTitle.setText("看房数: ");
        } else if("1".equals(state)) {
            holder.numTitle.setText("签约数: ");
        }

        // Because "0".equals accepts null, a member with a null isDisabled takes the else branch
        // and shows the disabled icon. Medals follow list position whatever order the list arrives
        // in: rows 0, 1 and 2 get gold, silver and copper, and row 3 onward gets none.
        if ("0".equals(orgBrokerInfo.getIsDisabled())) {
            //未禁用状态
            holder.medal.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.medal.setImageResource(R.drawable.medal_gold);
            } else if (position == 1) {
                holder.medal.setImageResource(R.drawable.medal_silver);
            } else if (position == 2) {
                holder.medal.setImageResource(R.drawable.medal_copper);
            }else {
                holder.medal.setVisibility(View.GONE);
            }
        } else {
            holder.medal.setVisibility(View.VISIBLE);
            holder.medal.setImageResource(R.drawable.icon_disable_member);
        }

        // State "1" and state "0" both read saleNum. Only "0" makes the commission fields visible:
        // for example, a member with an empty saleNum shows "0" as the count, and an empty amount
        // shows blank commission text.
        switch (state) {
            case "3":
                if (!TextUtils.isEmpty(orgBrokerInfo.getRecommendNum())) {
                    holder.num.setText(orgBrokerInfo.getRecommendNum());
                } else {
                    holder.num.setText("0");
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(orgBrokerInfo.getOrderNum())) {
                    holder.num.setText(orgBrokerInfo.getOrderNum());
                } else {
                    holder.num.setText("0");
                }
                break;
            case "1":
                if (!TextUtils.isEmpty(orgBrokerInfo.getSaleNum())) {
                    holder.num.setText(orgBrokerInfo.getSaleNum());
                } else {
                    holder.num.setText("0");
                }
                break;
            case "0":
                if (!TextUtils.isEmpty(orgBrokerInfo.getSaleNum())) {
                    holder.num.setText(orgBrokerInfo.getSaleNum());
                } else {
                    holder.num.setText("0");
                }
                holder.commissionTitle.setVisibility(View.VISIBLE);
                holder.commission.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orgBrokerInfo.getAmount())) {
                    holder.commission.setText(orgBrokerInfo.getAmount());
                } else {
                    holder.commission.setText("");
                }
                break;
            default:
                holder.num.setText("0");
                break;
        }
    }

    /**
     * With no list yet, the given list is adopted as it is; otherwise its members are appended to
     * the existing list object. The caller then calls notifyDataSetChanged to redraw the rows.
     */
    public void addData(List<OrgBrokerInfo> orgBrokerInfos) {
        if (this.orgBrokerInfos == null) {
            this.orgBrokerInfos = orgBrokerInfos;
        } else {
            this.orgBrokerInfos.addAll(orgBrokerInfos);
        }
    }

    protected class ViewHolder {
        private ImageView medal;
        private TextView name, disable, numTitle, num, commissionTitle, commission;

        public ViewHolder(View view) {
            medal = (ImageView) view.findViewById(R.id.medal);
            name = (TextView) view.findViewById(R.id.name);
            disable = (TextView) view.findViewById(R.id.disable);
            numTitle = (TextView) view.findViewById(R.id.num_title);
            num = (TextView) view.findViewById(R.id.num);
            commissionTitle = (TextView) view.findViewById(R.id.commission_title);
            commission = (TextView) view.findViewById(R.id.commission);
        }
    }

    /**
     * Callbacks from the disable button: disable runs for members whose isDisabled is "0", and
     * able runs for any other non-empty value. Both receive the row position and the bound member.
     */
    public interface OnDisableBrokerClick {
        void disable(int position, OrgBrokerInfo orgBrokerInfo);
        void able(int position, OrgBrokerInfo orgBrokerInfo);
    }

}
