/*
 * Shows one customer's details for one building relation, chosen by an index into the customer's
 * relation list. The caller passes the customer and index through setCustomDetailInfo. The view
 * setup then fills the header, the four-step status track and the history list from that relation,
 * and initNetData asks the server whether the customer is collected. isCollect, collect and
 * delCollect each show the host activity's loading dialog and change the visibility of sign,
 * cancelSign and identity. A successful collect or delCollect queries isCollect again and posts an
 * EventBus message. onClick sends each bound view either to those calls or to another activity,
 * passing the ids, name, phone, building and date that initInfo stored.
 */
package com.briroza.crll.moudle.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.CustomDetailsListAdapter;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.entity.CustomDetailInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.book.BookCustomerActivity;
import com.briroza.crll.moudle.book.BookRecordActivity;
import com.briroza.crll.moudle.units.WebViewActivity;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CustomDetailFragment extends CLMPBaseFragment {


    /**
     * Handed to the base class through setTAG in initData.
     */
    private static final String TAG = CustomDetailFragment.class.getSimpleName();
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.identity)
    View identity;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.close_date)
    TextView closeDate;
    @Bind(R.id.recommend_buy)
    TextView recommendBuy;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.average_commission)
    TextView averageCommission;
    @Bind(R.id.recommend_has_pick)
    TextView recommendHasPick;
    @Bind(R.id.round_1)
    View round1;
    @Bind(R.id.round_2)
    View round2;
    @Bind(R.id.round_3)
    View round3;
    @Bind(R.id.round_4)
    View round4;
    @Bind(R.id.line_title_1)
    TextView lineTitle1;
    @Bind(R.id.line_title_2)
    TextView lineTitle2;
    @Bind(R.id.line_title_3)
    TextView lineTitle3;
    @Bind(R.id.line_title_4)
    TextView lineTitle4;
    @Bind(R.id.cancel_sign)
    LinearLayout cancelSign;
    @Bind(R.id.sign)
    LinearLayout sign;
    @Bind(R.id.layout_followup)
    View layout_followup;
    @Bind(R.id.layout_see_house)
    View layout_see_house;
    @Bind(R.id.btn_book_customer)
    View bookBtn;
    @Bind(R.id.divider)
    View divider;
    /**
     * Set only through setCustomDetailInfo, and read without a null check in initInfo, initNetData
     * and the booking and collect clicks.
     */
    private CustomDetailInfo customDetailInfo;
    /**
     * Index into getClientBuildingRelations(); it must be in range for that list or initInfo
     * throws.
     */
    private int position;
    private CustomDetailsListAdapter customDetailsListAdapter;
    /**
     * Id of the selected relation, sent as the "id" extra to both booking activities.
     */
    private String relationId;
    /**
     * Holds only the most recent isCollect subscriber so onDestroyView can cancel it; subscribers
     * created by collect and delCollect are not kept.
     */
    private Subscriber<CRLLResponse<String>> isCollectSubscriber;


    /**
     * Must be called before the fragment's view is created, because initInfo and initNetData read
     * both values without checks.
     */
    public void setCustomDetailInfo(CustomDetailInfo customDetailInfo, int position) {
        this.customDetailInfo = customDetailInfo;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_custom_detail, container, false);
        // Binding has to happen before init(), since initView immediately uses list, bookBtn,
        // divider and the other bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a pending isCollect request is cancelled. It opened the loading dialog, and
        // onCompleted will no longer run after unsubscribing, so the dialog is dismissed here.
        // Without the cancel, a late onNext would touch views that unbind is about to clear.
        if (isCollectSubscriber != null && !isCollectSubscriber.isUnsubscribed()) {
            isCollectSubscriber.unsubscribe();
            if (getActivity() != null) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }
        }
        // Runs last so the subscriber is already cancelled when the fields become null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {
        setTAG(TAG);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh and load-more are both off because the list only shows the relation's
        // fixed history.
        list.setPullLoadEnable(false);
        list.setPullRefreshEnable(false);
        initInfo();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initNetData() {
        // Queries the collect flag by customer id; the answer decides which of sign and cancelSign
        // is visible.
        isCollect(customDetailInfo.getId());
    }


    /**
     * createTime of the last history entry with status "40", or null if there is none; sent as the
     * "date" extra when booking.
     */
    private String recommendDate;
    /**
     * Stays null if the selected relation is null. Both the see-house click and the follow-up
     * click pass it on, and the see-house click requires it to be non-empty.
     */
    private String buildingId;
    private String buildingName;

    /**
     * Fills the screen from the relation at position. It reads the relation list again for each
     * value instead of keeping one reference until further down.
     */
    private void initInfo() {
        relationId = customDetailInfo.getClientBuildingRelations().get(position).getId();
        buildingName = customDetailInfo.getClientBuildingRelations().get(position).getBuildingName();
        List<CustomDetailInfo.ClientBuildingRelationsBean.HistorysBean> historyList = customDetailInfo.getClientBuildingRelations().get(position).getHistorys();
        // Later matches overwrite earlier ones. With histories [40 at t1, 60, 40 at t2],
        // recommendDate ends as t2.
        for (int i = 0; historyList != null && i < historyList.size(); i++) {
            CustomDetailInfo.ClientBuildingRelationsBean.HistorysBean historysBean = historyList.get(i);
            if ("40".equals(historysBean.getHistoryStatus())) {
                recommendDate = historysBean.getCreateTime();
            }
        }
        String clientStatus = customDetailInfo.getClientBuildingRelations().get(position).getClientStatus();
        // The book button and its divider appear only for status "40" or "60", and are hidden for
        // any other status, including null.
        if ("40".equals(clientStatus) || "60".equals(clientStatus)) {
            bookBtn.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

        } else {
            bookBtn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        CustomDetailInfo.ClientBuildingRelationsBean clientBuildingRelationsBean = customDetailInfo.getClientBuildingRelations().get(position);
        if (!TextUtils.isEmpty(customDetailInfo.getName())) {
            name.setText(customDetailInfo.getName());
        }
        if (!TextUtils.isEmpty(customDetailInfo.getPhone())) {
            // The phone shown, and the phone put in the booking extras, is the value returned by
            // Utils.getXcfcTrueValue rather than the raw field.
            phone.setText(Utils.getXcfcTrueValue(customDetailInfo.getPhone()));
        }
        // This sets an initial state from isVip. "1" shows cancelSign but leaves identity and sign
        // as the layout has them. Empty or any other value hides identity and shows sign.
        // isCollect overwrites all three views when its response arrives.
        if (!TextUtils.isEmpty(customDetailInfo.getIsVip())) {
            if ("1".equals(customDetailInfo.getIsVip())) {
                cancelSign.setVisibility(View.VISIBLE);
            } else {
                identity.setVisibility(View.GONE);
                sign.setVisibility(View.VISIBLE);
            }
        } else {
            identity.setVisibility(View.GONE);
            sign.setVisibility(View.VISIBLE);
        }

        if (clientBuildingRelationsBean != null) {
            buildingId = clientBuildingRelationsBean.getBuildingId();
            if (!TextUtils.isEmpty(clientBuildingRelationsBean.getBuildingName())) {
                recommendBuy.setText(clientBuildingRelationsBean.getBuildingName());
            }
            // The see-house entry is shown only when isNeedShowingGuest is exactly "1".
            if (!TextUtils.isEmpty(clientBuildingRelationsBean.getIsNeedShowingGuest()) && clientBuildingRelationsBean.getIsNeedShowingGuest().equals("1")) {
                layout_see_house.setVisibility(View.VISIBLE);
            } else {
                layout_see_house.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(clientBuildingRelationsBean.getProtectTime())) {
                closeDate.setText(clientBuildingRelationsBean.getProtectTime());
            }
            if (!TextUtils.isEmpty(clientBuildingRelationsBean.getAmount())) {
                // Amounts are shown as the raw string followed by the yuan sign, for example
                // "1200" becomes "1200元".
                averageCommission.setText(clientBuildingRelationsBean.getAmount() + "元");
            }
            if (!TextUtils.isEmpty(clientBuildingRelationsBean.getRecoverBrokerage())) {
                recommendHasPick.setText(clientBuildingRelationsBean.getRecoverBrokerage() + "元");
            }
            // With a status name, status "-10" or "-1" picks the fail background and keeps
            // isComing true; any other status keeps bg_status and sets isComing false. Without a
            // name, bg_status is used and isComing stays true. isComing true means the stage's
            // round keeps its layout background.
            boolean isComing = true;
            int bgRes = R.drawable.bg_status;
            if (!TextUtils.isEmpty(clientBuildingRelationsBean.getClientStatusName())) {
                status.setText(clientBuildingRelationsBean.getClientStatusName());
                if ("-10".equals(clientBuildingRelationsBean.getClientStatus()) || "-1".equals(clientBuildingRelationsBean.getClientStatus())) {
                    bgRes = R.drawable.bg_status_fail;
                    isComing = true;
                } else {
                    isComing = false;
                }
            } else {
                bgRes = R.drawable.bg_status;
                isComing = true;
            }

            // Highlights one stage of four: "40" is step 1, "60" step 2, "65" step 3, and "70" or
            // "100" step 4. Any other status, and "isVip", highlights none. Example: a named
            // status "60" turns lineTitle2 white on bg_status and gives round2 org_round.
            if (!TextUtils.isEmpty(clientBuildingRelationsBean.getClientStatus()) && !"isVip".equals(clientBuildingRelationsBean.getClientStatus())) {

                if ("40".equals(clientBuildingRelationsBean.getClientStatus())) {
                    lineTitle1.setBackgroundResource(bgRes);
                    lineTitle1.setTextColor(getResources().getColor(R.color.white));
                    if (!isComing)
                        round1.setBackgroundResource(R.drawable.org_round);
                } else if ("60".equals(clientBuildingRelationsBean.getClientStatus())) {
                    lineTitle2.setBackgroundResource(bgRes);
                    lineTitle2.setTextColor(getResources().getColor(R.color.white));
                    if (!isComing)
                        round2.setBackgroundResource(R.drawable.org_round);
                } else if ("65".equals(clientBuildingRelationsBean.getClientStatus())) {
                    lineTitle3.setBackgroundResource(bgRes);
                    lineTitle3.setTextColor(getResources().getColor(R.color.white));
                    if (!isComing)
                        round3.setBackgroundResource(R.drawable.org_round);
                } else if ("100".equals(clientBuildingRelationsBean.getClientStatus()) || "70".equals(clientBuildingRelationsBean.getClientStatus())) {
                    lineTitle4.setBackgroundResource(bgRes);
                    lineTitle4.setTextColor(getResources().getColor(R.color.white));
                    if (!isComing)
                        round4.setBackgroundResource(R.drawable.org_round);
                }
            }

            // The adapter is created only for a non-empty history; otherwise the list keeps no
            // adapter and shows nothing.
            List<CustomDetailInfo.ClientBuildingRelationsBean.HistorysBean> historysBeanList = clientBuildingRelationsBean.getHistorys();
            if (historysBeanList != null && !historysBeanList.isEmpty()) {
                customDetailsListAdapter = new CustomDetailsListAdapter(getActivity(), historysBeanList);
                list.setAdapter(customDetailsListAdapter);
            }
        }
    }


    /**
     * Marks the customer as collected by sending flag "1". On success it queries isCollect again
     * so the three views match the server, shows the server's message, and posts EventbusMessage
     * 10013 for any subscriber of that code.
     */
    private void collect(final String customId) {
        ((CLMPBaseActivity) getActivity()).showLoadingDialog();
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // checkResult decides success; when it returns false, this callback itself does
                // nothing more.
                if (getNetHandler().checkResult(getActivity(), baseResponse)) {
                    isCollect(customId);
                    ToastUtils.showToast(getActivity(), baseResponse.getMessage());
                    EventBus.getDefault().post(new EventbusMessage(10013));
                }
            }
        };
        // The dialog opened above is closed in onCompleted or onError, whichever the request ends
        // with.
        getNetHandler().collect(subscriber, customId, "1");
    }


    /**
     * Removes the collected mark. It follows the same success path as collect: re-query, toast,
     * then EventBus message 10013.
     */
    private void delCollect(final String customId) {
        ((CLMPBaseActivity) getActivity()).showLoadingDialog();
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(getActivity(), baseResponse)) {
                    isCollect(customId);
                    ToastUtils.showToast(getActivity(), baseResponse.getMessage());
                    EventBus.getDefault().post(new EventbusMessage(10013));
                }
            }
        };
        getNetHandler().delCollect(subscriber, customId);
    }

    /**
     * The view is in the collected state only when status is "0" and objValue is "1": identity and
     * cancelSign shown, sign hidden. Any other response shows the not-collected state. onError
     * only closes the dialog and leaves the current visibility as it is.
     */
    private void isCollect(final String customId) {
        ((CLMPBaseActivity) getActivity()).showLoadingDialog();
        Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onNext(CRLLResponse<String> baseResponse) {
                if ("0".equals(baseResponse.getStatus())) {
                    if ("1".equals(baseResponse.getObjValue())) {
                        identity.setVisibility(View.VISIBLE);
                        cancelSign.setVisibility(View.VISIBLE);
                        sign.setVisibility(View.GONE);
                    } else {
                        identity.setVisibility(View.GONE);
                        cancelSign.setVisibility(View.GONE);
                        sign.setVisibility(View.VISIBLE);
                    }
                } else {
                    identity.setVisibility(View.GONE);
                    cancelSign.setVisibility(View.GONE);
                    sign.setVisibility(View.VISIBLE);
                }
            }
        };
        // This replaces any earlier subscriber in the field without unsubscribing it, so
        // onDestroyView can cancel only the latest request.
        isCollectSubscriber = subscriber;
        getNetHandler().isCollect(subscriber, customId);
    }


    /**
     * One handler serves all seven click targets, chosen by view id.
     */
    @OnClick({R.id.cancel_sign, R.id.sign, R.id.btn_book_record, R.id.btn_book_customer, R.id.layout_see_house, R.id.layout_customer_list, R.id.layout_followup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_sign:
                // cancelSign removes the mark and sign adds it, both keyed by the customer id
                // rather than the relation id.
                delCollect(customDetailInfo.getId());
                break;
            case R.id.sign:
                collect(customDetailInfo.getId());
                break;
            case R.id.btn_book_record:
                // The book-record and book-customer intents carry the same extras and differ only
                // in the activity they open.
                Intent intent = new Intent(getActivity(), BookRecordActivity.class);
                intent.putExtra("id", relationId);
                intent.putExtra("name", customDetailInfo.getName());
                intent.putExtra("phone", Utils.getXcfcTrueValue(customDetailInfo.getPhone()));
                intent.putExtra("building", buildingName);
                intent.putExtra("date", recommendDate);
                startActivity(intent);

                break;
            case R.id.btn_book_customer:
                Intent intent1 = new Intent(getActivity(), BookCustomerActivity.class);
                intent1.putExtra("id", relationId);
                intent1.putExtra("name", customDetailInfo.getName());
                intent1.putExtra("phone", Utils.getXcfcTrueValue(customDetailInfo.getPhone()));
                intent1.putExtra("building", buildingName);
                intent1.putExtra("date", recommendDate);
                startActivity(intent1);

                break;
            case R.id.layout_see_house:
                // Name and phone default to "" so the query text never holds "null" for them. For
                // example, clientId 5, broker 7 and building 9 with no name or phone give
                // "&clientId=5&brokerId=7&buildingId=9&qrType=1&clientName=&clientPhone=".
                String clientName = "";
                String clientPhone = "";
                if (customDetailInfo != null && !TextUtils.isEmpty(buildingId)) {
                    if (!TextUtils.isEmpty(customDetailInfo.getName())) {
                        clientName = customDetailInfo.getName();
                    }
                    if (!TextUtils.isEmpty(customDetailInfo.getPhone())) {
                        clientPhone = Utils.getXcfcTrueValue(customDetailInfo.getPhone());
                    }
                    Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                    // The page is qcode.html under the base H5 address, and PATH carries its
                    // parameters separately.
                    intent2.putExtra("URL", AppConfig.getBaseH5() + "qcode.html");
                    intent2.putExtra("TITLE", getString(R.string.custom_see_house));
                    intent2.putExtra("PATH", "&clientId=" + customDetailInfo.getId() + "&brokerId=" + UserManager.getInstance().getUserInfo().getId() + "&buildingId=" + buildingId + "&qrType=1&clientName=" + clientName + "&clientPhone=" + clientPhone);
                    startActivity(intent2);
                }
                break;
            case R.id.layout_customer_list:
                if (customDetailInfo != null) {
                    Intent intent3 = new Intent(getActivity(), FindFollowCustomActivity.class);
                    intent3.putExtra("id", customDetailInfo.getId());
                    intent3.putExtra("name", customDetailInfo.getName());
                    intent3.putExtra("buildingId", buildingId);
                    // "show" is true when identity is currently visible, which is the collected
                    // state as last displayed.
                    intent3.putExtra("show", identity.getVisibility() == View.VISIBLE ? true : false);
                    startActivity(intent3);
                }

                break;
            case R.id.layout_followup:
                if (customDetailInfo != null && !TextUtils.isEmpty(customDetailInfo.getName())) {
                    Intent intentFollowUp = new Intent(getActivity(), FollowUpActivity.class);
                    intentFollowUp.putExtra("name", customDetailInfo.getName());
                    intentFollowUp.putExtra("id", customDetailInfo.getId());
                    // The phone comes from the displayed TextView, so it is the converted number,
                    // or the layout's default text when the customer has no phone.
                    intentFollowUp.putExtra("phone", phone.getText().toString());
                    intentFollowUp.putExtra("buildingId", buildingId);
                    startActivity(intentFollowUp);
                }
                break;
            default:
                break;
        }
    }

}
