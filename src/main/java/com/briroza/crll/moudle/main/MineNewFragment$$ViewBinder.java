/*
 * Looks up each view that MineNewFragment needs in an inflated layout, stores it in the fragment's
 * matching field and routes clicks from many of those views to the fragment's single
 * onClick(View). ButterKnife.bind(this, root) in the fragment reaches bind here, and
 * ButterKnife.unbind(this) reaches unbind. bind must finish before any fragment code touches the
 * fields. Between the two calls the fragment owns the views through its fields. Every listener
 * funnels into target.onClick, so all per-view behaviour lives in the fragment's switch on view
 * ids. Only the views the fragment has fields for are cleared again.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.briroza.crll.common.widget.ObservableScrollView;
import com.briroza.crll.common.widget.SuperTextView;

/**
 * The type parameter accepts MineNewFragment or a subclass, so the same binder serves a subclass
 * that inherits these fields. The code writes the fields directly, which only works because they
 * are package-private and this class shares the fragment's package.
 */
public class MineNewFragment$$ViewBinder<T extends com.briroza.crll.moudle.main.MineNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs in one pass, and each id is required. If any id is absent from source, findRequiredView
     * fails, the description string naming the field or method appears in the error, and the
     * fields that come after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Holds each looked-up view only long enough to assign it and, where needed, attach a
        // listener, so it is reused for every id in turn.
        View view;
        // The description mentions both the field and onClick because this view is stored and also
        // made clickable; the same pattern repeats for every "and method 'onClick'" entry below.
        view = finder.findRequiredView(source, R.id.message_layout, "field 'messageView' and method 'onClick'");
        // The field's declared type is plain View, so the view is assigned without castView.
        target.messageView = view;
        // DebouncingOnClickListener filters rapid repeated clicks and calls doClick only for an
        // accepted one, so a double tap opens one screen rather than two; doClick passes the
        // clicked view on so the fragment can switch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views, such as this badge and the labels that follow, get a field but no
        // listener.
        view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
        // castView casts to the field's declared type (ImageView for notice); if the layout holds
        // a different widget class under this id, the cast fails here, during binding, and not
        // later when the field is used.
        target.notice = finder.castView(view, R.id.notice, "field 'notice'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.user_identity, "field 'userIdentity'");
        target.userIdentity = finder.castView(view, R.id.user_identity, "field 'userIdentity'");
        view = finder.findRequiredView(source, R.id.user_certification_status, "field 'userCertificationStatus'");
        target.userCertificationStatus = finder.castView(view, R.id.user_certification_status, "field 'userCertificationStatus'");
        view = finder.findRequiredView(source, R.id.diamond_level_title, "field 'diamondLevelTitle'");
        target.diamondLevelTitle = finder.castView(view, R.id.diamond_level_title, "field 'diamondLevelTitle'");
        view = finder.findRequiredView(source, R.id.diamond_level_layout, "field 'diamondLevelLayout'");
        target.diamondLevelLayout = finder.castView(view, R.id.diamond_level_layout, "field 'diamondLevelLayout'");
        view = finder.findRequiredView(source, R.id.current_ranking_title, "field 'currentRankingTitle'");
        target.currentRankingTitle = finder.castView(view, R.id.current_ranking_title, "field 'currentRankingTitle'");
        view = finder.findRequiredView(source, R.id.current_ranking, "field 'currentRanking'");
        target.currentRanking = finder.castView(view, R.id.current_ranking, "field 'currentRanking'");
        // The commission rows that start here (total, waiting, granted, received) are each
        // clickable containers paired with a TextView that shows the amount; only the container
        // gets a listener.
        view = finder.findRequiredView(source, R.id.total_commission_layout, "field 'totalCommissionLayout' and method 'onClick'");
        target.totalCommissionLayout = finder.castView(view, R.id.total_commission_layout, "field 'totalCommissionLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The amount TextView inside the container is bound separately, so the fragment can set
        // its text without searching the container's children.
        view = finder.findRequiredView(source, R.id.total_commission, "field 'totalCommission'");
        target.totalCommission = finder.castView(view, R.id.total_commission, "field 'totalCommission'");
        view = finder.findRequiredView(source, R.id.wait_commission_layout, "field 'waitCommissionLayout' and method 'onClick'");
        target.waitCommissionLayout = finder.castView(view, R.id.wait_commission_layout, "field 'waitCommissionLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wait_commission, "field 'waitCommission'");
        target.waitCommission = finder.castView(view, R.id.wait_commission, "field 'waitCommission'");
        view = finder.findRequiredView(source, R.id.grant_commission_layout, "field 'grantCommissionLayout' and method 'onClick'");
        target.grantCommissionLayout = finder.castView(view, R.id.grant_commission_layout, "field 'grantCommissionLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grant_commission, "field 'grantCommission'");
        target.grantCommission = finder.castView(view, R.id.grant_commission, "field 'grantCommission'");
        view = finder.findRequiredView(source, R.id.ok_commission_layout, "field 'okCommissionLayout' and method 'onClick'");
        target.okCommissionLayout = finder.castView(view, R.id.ok_commission_layout, "field 'okCommissionLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ok_commission, "field 'okCommission'");
        target.okCommission = finder.castView(view, R.id.ok_commission, "field 'okCommission'");
        // The customer-count rows follow the same container-plus-number pattern as the commission
        // rows above; the fragment picks which tab to open from the container's id.
        view = finder.findRequiredView(source, R.id.import_custom_layout, "field 'importCustomLayout' and method 'onClick'");
        target.importCustomLayout = finder.castView(view, R.id.import_custom_layout, "field 'importCustomLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.import_custom, "field 'importCustom'");
        target.importCustom = finder.castView(view, R.id.import_custom, "field 'importCustom'");
        view = finder.findRequiredView(source, R.id.recomment_success_custom_layout, "field 'recommentSuccessCustomLayout' and method 'onClick'");
        target.recommentSuccessCustomLayout = finder.castView(view, R.id.recomment_success_custom_layout, "field 'recommentSuccessCustomLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recomment_sucessful, "field 'recommentSucessful'");
        target.recommentSucessful = finder.castView(view, R.id.recomment_sucessful, "field 'recommentSucessful'");
        view = finder.findRequiredView(source, R.id.arleay_see_house_layout, "field 'arleaySeeHouseLayout' and method 'onClick'");
        target.arleaySeeHouseLayout = finder.castView(view, R.id.arleay_see_house_layout, "field 'arleaySeeHouseLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arleay_see_house, "field 'arleaySeeHouse'");
        target.arleaySeeHouse = finder.castView(view, R.id.arleay_see_house, "field 'arleaySeeHouse'");
        view = finder.findRequiredView(source, R.id.arleay_order_layout, "field 'arleayOrderLayout' and method 'onClick'");
        target.arleayOrderLayout = finder.castView(view, R.id.arleay_order_layout, "field 'arleayOrderLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arleay_order, "field 'arleayOrder'");
        target.arleayOrder = finder.castView(view, R.id.arleay_order, "field 'arleayOrder'");
        view = finder.findRequiredView(source, R.id.arleay_signed_layout, "field 'arleaySignedLayout' and method 'onClick'");
        target.arleaySignedLayout = finder.castView(view, R.id.arleay_signed_layout, "field 'arleaySignedLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arleay_signed, "field 'arleaySigned'");
        target.arleaySigned = finder.castView(view, R.id.arleay_signed, "field 'arleaySigned'");
        // The menu rows from here to code are SuperTextView widgets; the fragment keeps fields for
        // them so it can hide or show them per user identity and set their right-hand text.
        view = finder.findRequiredView(source, R.id.rank, "field 'rank' and method 'onClick'");
        target.rank = finder.castView(view, R.id.rank, "field 'rank'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_collection, "field 'mineCollection' and method 'onClick'");
        target.mineCollection = finder.castView(view, R.id.mine_collection, "field 'mineCollection'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_platform, "field 'minePlatform' and method 'onClick'");
        target.minePlatform = finder.castView(view, R.id.mine_platform, "field 'minePlatform'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_adout_me, "field 'mineAdoutMe' and method 'onClick'");
        target.mineAdoutMe = finder.castView(view, R.id.mine_adout_me, "field 'mineAdoutMe'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_org_rank, "field 'mineOrgRank' and method 'onClick'");
        target.mineOrgRank = finder.castView(view, R.id.mine_org_rank, "field 'mineOrgRank'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_org_change_password, "field 'mineOrgChangePassword' and method 'onClick'");
        target.mineOrgChangePassword = finder.castView(view, R.id.mine_org_change_password, "field 'mineOrgChangePassword'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.code, "field 'code' and method 'onClick'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here to scrollview are bound only so the fragment can change their
        // visibility, image or text; none of them is clickable.
        view = finder.findRequiredView(source, R.id.not_level, "field 'notLevel'");
        target.notLevel = finder.castView(view, R.id.not_level, "field 'notLevel'");
        view = finder.findRequiredView(source, R.id.org_header, "field 'orgHeader'");
        target.orgHeader = finder.castView(view, R.id.org_header, "field 'orgHeader'");
        view = finder.findRequiredView(source, R.id.org_name, "field 'orgName'");
        target.orgName = finder.castView(view, R.id.org_name, "field 'orgName'");
        // Like messageView, this field is typed as plain View, so no cast is made.
        view = finder.findRequiredView(source, R.id.mine_commission_layout, "field 'mine_commission_layout'");
        target.mine_commission_layout = view;
        // The cast needs the layout's scrollview to be an ObservableScrollView, not a stock
        // ScrollView.
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        // Method-only bindings: these five views are found and given listeners but are stored in
        // no field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.mine_feedback, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_jisuanqi, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_plat_know, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_poster, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_score, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind assigned so the fragment no longer holds views after
     * onDestroyView. It does not remove the click listeners; those stay with the views being
     * discarded. Any field access after this sees null, so code that can run after the view is
     * destroyed, such as a late network callback, meets null fields.
     */
    @Override
    public void unbind(T target) {
        target.messageView = null;
        target.notice = null;
        target.header = null;
        target.name = null;
        target.userIdentity = null;
        target.userCertificationStatus = null;
        target.diamondLevelTitle = null;
        target.diamondLevelLayout = null;
        target.currentRankingTitle = null;
        target.currentRanking = null;
        target.totalCommissionLayout = null;
        target.totalCommission = null;
        target.waitCommissionLayout = null;
        target.waitCommission = null;
        target.grantCommissionLayout = null;
        target.grantCommission = null;
        target.okCommissionLayout = null;
        target.okCommission = null;
        target.importCustomLayout = null;
        target.importCustom = null;
        target.recommentSuccessCustomLayout = null;
        target.recommentSucessful = null;
        target.arleaySeeHouseLayout = null;
        target.arleaySeeHouse = null;
        target.arleayOrderLayout = null;
        target.arleayOrder = null;
        target.arleaySignedLayout = null;
        target.arleaySigned = null;
        target.rank = null;
        target.mineCollection = null;
        target.minePlatform = null;
        target.mineAdoutMe = null;
        target.mineOrgRank = null;
        target.mineOrgChangePassword = null;
        target.code = null;
        target.notLevel = null;
        target.orgHeader = null;
        target.orgName = null;
        target.mine_commission_layout = null;
        target.scrollview = null;
    }
}
