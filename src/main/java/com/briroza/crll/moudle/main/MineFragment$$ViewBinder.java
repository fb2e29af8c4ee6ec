/*
 * Wires MineFragment's layout to its fields and its click handler. bind looks up each view id in
 * source through the ButterKnife Finder, casts the view to the field's declared type and stores it
 * on target. For clickable ids it also attaches a DebouncingOnClickListener that forwards the
 * click to target.onClick. unbind then sets the same fields to null, so the fragment keeps no view
 * references after its view is gone. A field or id absent from these lists is never assigned or
 * never receives clicks.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.briroza.crll.common.widget.CommissionHistogramView;
import com.briroza.crll.common.widget.CommissionView;
import com.briroza.crll.common.widget.ObservableScrollView;
import com.briroza.crll.common.widget.SuperTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Typed on T extends MineFragment, so one binder serves MineFragment and any subclass of it. Both
 * methods write the package-private fields directly, which is why binder and fragment share a
 * package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached right after its own
        // lookup and before view is reassigned, so each listener lands on the view just found.
        View view;
        // The header and name views get no listener; MineFragment fills them from UserInfo in
        // setUserInfo.
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = (ImageView) finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.user_identity, "field 'userIdentity'");
        target.userIdentity = (TextView) finder.castView(view, R.id.user_identity, "field 'userIdentity'");
        view = finder.findRequiredView(source, R.id.user_certification_status, "field 'userCertificationStatus'");
        target.userCertificationStatus = (TextView) finder.castView(view, R.id.user_certification_status, "field 'userCertificationStatus'");
        view = finder.findRequiredView(source, R.id.diamond_level_title, "field 'diamondLevelTitle'");
        target.diamondLevelTitle = (TextView) finder.castView(view, R.id.diamond_level_title, "field 'diamondLevelTitle'");
        // This layout holds the diamond icons that setUserInfo adds and removes by tag.
        view = finder.findRequiredView(source, R.id.diamond_level_layout, "field 'diamondLevelLayout'");
        target.diamondLevelLayout = (AutoLinearLayout) finder.castView(view, R.id.diamond_level_layout, "field 'diamondLevelLayout'");
        view = finder.findRequiredView(source, R.id.current_ranking_title, "field 'currentRankingTitle'");
        target.currentRankingTitle = (TextView) finder.castView(view, R.id.current_ranking_title, "field 'currentRankingTitle'");
        view = finder.findRequiredView(source, R.id.current_ranking, "field 'currentRanking'");
        target.currentRanking = (TextView) finder.castView(view, R.id.current_ranking, "field 'currentRanking'");
        // Descriptions that mention method 'onClick' mark ids that both fill a field and take a
        // click listener; the field is cast before the listener is set.
        view = finder.findRequiredView(source, R.id.rank, "field 'rank' and method 'onClick'");
        target.rank = (SuperTextView) finder.castView(view, R.id.rank, "field 'rank'");
        // ButterKnife's debouncing listener drops a further click that arrives before the main
        // thread re-enables clicks, so a double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the one onClick method, which picks the screen by
                // p0.getId(). Adding a clickable id needs both a listener here and a case there.
                target.onClick(p0);
            }
        });
        // mineCollection, minePlatform and mineAdoutMe are also shown or hidden by MineFragment's
        // show*Page methods according to identity.
        view = finder.findRequiredView(source, R.id.mine_collection, "field 'mineCollection' and method 'onClick'");
        target.mineCollection = (SuperTextView) finder.castView(view, R.id.mine_collection, "field 'mineCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_platform, "field 'minePlatform' and method 'onClick'");
        target.minePlatform = (SuperTextView) finder.castView(view, R.id.mine_platform, "field 'minePlatform'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_adout_me, "field 'mineAdoutMe' and method 'onClick'");
        target.mineAdoutMe = (SuperTextView) finder.castView(view, R.id.mine_adout_me, "field 'mineAdoutMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_jisuanqi, "field 'mine_jisuanqi' and method 'onClick'");
        target.mine_jisuanqi = (SuperTextView) finder.castView(view, R.id.mine_jisuanqi, "field 'mine_jisuanqi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The total, waiting, issued and picked commission layouts each forward to onClick, where
        // they map to CommissionActivity tabs 0, 0, 1 and 2.
        view = finder.findRequiredView(source, R.id.total_commission_layout, "field 'totalCommissionLayout' and method 'onClick'");
        target.totalCommissionLayout = (AutoRelativeLayout) finder.castView(view, R.id.total_commission_layout, "field 'totalCommissionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wait_commission_layout, "field 'waitCommissionLayout' and method 'onClick'");
        target.waitCommissionLayout = (AutoLinearLayout) finder.castView(view, R.id.wait_commission_layout, "field 'waitCommissionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grant_commission_layout, "field 'grantCommissionLayout' and method 'onClick'");
        target.grantCommissionLayout = (AutoLinearLayout) finder.castView(view, R.id.grant_commission_layout, "field 'grantCommissionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ok_commission_layout, "field 'okCommissionLayout' and method 'onClick'");
        target.okCommissionLayout = (AutoLinearLayout) finder.castView(view, R.id.ok_commission_layout, "field 'okCommissionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two customer layouts and the two arleay layouts further down map to
        // MineCustomActivity tabs whose index depends on the identity at click time.
        view = finder.findRequiredView(source, R.id.import_custom_layout, "field 'importCustomLayout' and method 'onClick'");
        target.importCustomLayout = (AutoLinearLayout) finder.castView(view, R.id.import_custom_layout, "field 'importCustomLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recomment_success_custom_layout, "field 'recommentSuccessCustomLayout' and method 'onClick'");
        target.recommentSuccessCustomLayout = (AutoLinearLayout) finder.castView(view, R.id.recomment_success_custom_layout, "field 'recommentSuccessCustomLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the count text is bound here; the enclosing arleay_see_house_layout, bound further
        // down, is the view that takes the click.
        view = finder.findRequiredView(source, R.id.arleay_see_house, "field 'arleaySeeHouse'");
        target.arleaySeeHouse = (TextView) finder.castView(view, R.id.arleay_see_house, "field 'arleaySeeHouse'");
        view = finder.findRequiredView(source, R.id.arleay_signed_layout, "field 'arleaySignedLayout' and method 'onClick'");
        target.arleaySignedLayout = (AutoLinearLayout) finder.castView(view, R.id.arleay_signed_layout, "field 'arleaySignedLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mineOrgRank and mineOrgChangePassword are shown only on the company and sub-company
        // pages, and the rank text comes from getOrgFirstDetail.
        view = finder.findRequiredView(source, R.id.mine_org_rank, "field 'mineOrgRank' and method 'onClick'");
        target.mineOrgRank = (SuperTextView) finder.castView(view, R.id.mine_org_rank, "field 'mineOrgRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_org_change_password, "field 'mineOrgChangePassword' and method 'onClick'");
        target.mineOrgChangePassword = (SuperTextView) finder.castView(view, R.id.mine_org_change_password, "field 'mineOrgChangePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // code shows the recommended-broker count as its right-hand string and opens the invite
        // page on click.
        view = finder.findRequiredView(source, R.id.code, "field 'code' and method 'onClick'");
        target.code = (SuperTextView) finder.castView(view, R.id.code, "field 'code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mine_poster and mine_score open the advertisement and score screens and are visible only
        // on the personal page.
        view = finder.findRequiredView(source, R.id.mine_poster, "field 'mine_poster' and method 'onClick'");
        target.mine_poster = (SuperTextView) finder.castView(view, R.id.mine_poster, "field 'mine_poster'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_score, "field 'mine_score' and method 'onClick'");
        target.mine_score = (SuperTextView) finder.castView(view, R.id.mine_score, "field 'mine_score'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These amount and count texts have no listeners; their enclosing layouts, bound above,
        // carry the clicks.
        view = finder.findRequiredView(source, R.id.total_commission, "field 'totalCommission'");
        target.totalCommission = (TextView) finder.castView(view, R.id.total_commission, "field 'totalCommission'");
        view = finder.findRequiredView(source, R.id.wait_commission, "field 'waitCommission'");
        target.waitCommission = (TextView) finder.castView(view, R.id.wait_commission, "field 'waitCommission'");
        view = finder.findRequiredView(source, R.id.grant_commission, "field 'grantCommission'");
        target.grantCommission = (TextView) finder.castView(view, R.id.grant_commission, "field 'grantCommission'");
        view = finder.findRequiredView(source, R.id.ok_commission, "field 'okCommission'");
        target.okCommission = (TextView) finder.castView(view, R.id.ok_commission, "field 'okCommission'");
        view = finder.findRequiredView(source, R.id.import_custom, "field 'importCustom'");
        target.importCustom = (TextView) finder.castView(view, R.id.import_custom, "field 'importCustom'");
        view = finder.findRequiredView(source, R.id.recomment_sucessful, "field 'recommentSucessful'");
        target.recommentSucessful = (TextView) finder.castView(view, R.id.recomment_sucessful, "field 'recommentSucessful'");
        view = finder.findRequiredView(source, R.id.arleay_see_house_layout, "field 'arleaySeeHouseLayout' and method 'onClick'");
        target.arleaySeeHouseLayout = (AutoLinearLayout) finder.castView(view, R.id.arleay_see_house_layout, "field 'arleaySeeHouseLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arleay_signed, "field 'arleaySigned'");
        target.arleaySigned = (TextView) finder.castView(view, R.id.arleay_signed, "field 'arleaySigned'");
        // notLevel is shown when the user has no level or the level text is not a number.
        view = finder.findRequiredView(source, R.id.not_level, "field 'notLevel'");
        target.notLevel = (TextView) finder.castView(view, R.id.not_level, "field 'notLevel'");
        // orgHeader and orgName hold the company avatar and name that setOrgUserInfo fills.
        view = finder.findRequiredView(source, R.id.org_header, "field 'orgHeader'");
        target.orgHeader = (ImageView) finder.castView(view, R.id.org_header, "field 'orgHeader'");
        view = finder.findRequiredView(source, R.id.org_name, "field 'orgName'");
        target.orgName = (TextView) finder.castView(view, R.id.org_name, "field 'orgName'");
        // Fields typed as plain View need no castView call, so these assignments can fail only on
        // a missing id, never on type.
        view = finder.findRequiredView(source, R.id.mine_commission_layout, "field 'mine_commission_layout'");
        target.mine_commission_layout = view;
        view = finder.findRequiredView(source, R.id.layout_commission_histogram, "field 'layout_commission_histogram'");
        target.layout_commission_histogram = view;
        view = finder.findRequiredView(source, R.id.txt_total_money, "field 'txt_total_money'");
        target.txt_total_money = (TextView) finder.castView(view, R.id.txt_total_money, "field 'txt_total_money'");
        // The histogram and the three CommissionView blocks form the identity-1 commission area,
        // which initView shows in place of mine_commission_layout.
        view = finder.findRequiredView(source, R.id.commissionHistogramView, "field 'commissionHistogramView'");
        target.commissionHistogramView = (CommissionHistogramView) finder.castView(view, R.id.commissionHistogramView, "field 'commissionHistogramView'");
        // Each CommissionView shares a tab with its matching text layout: waited with
        // wait_commission_layout (0), issue with grant_commission_layout (1), picked with
        // ok_commission_layout (2).
        view = finder.findRequiredView(source, R.id.commission_waited, "field 'commission_waited' and method 'onClick'");
        target.commission_waited = (CommissionView) finder.castView(view, R.id.commission_waited, "field 'commission_waited'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commission_issue, "field 'commission_issue' and method 'onClick'");
        target.commission_issue = (CommissionView) finder.castView(view, R.id.commission_issue, "field 'commission_issue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commission_picked, "field 'commission_picked' and method 'onClick'");
        target.commission_picked = (CommissionView) finder.castView(view, R.id.commission_picked, "field 'commission_picked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img_bg and title supply the heights that initView uses to compute its scroll threshold.
        view = finder.findRequiredView(source, R.id.img_bg, "field 'img_bg'");
        target.img_bg = view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = view;
        // scrollview must be an ObservableScrollView because initView sets a ScrollViewListener on
        // it.
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = (ObservableScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
        // mainTitle is the text that the scroll listener empties or sets.
        view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
        target.mainTitle = (TextView) finder.castView(view, R.id.main_title, "field 'mainTitle'");
        view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
        target.notice = (ImageView) finder.castView(view, R.id.notice, "field 'notice'");
        // The last three ids get a listener but no field, so MineFragment never holds these views
        // and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.mine_feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_plat_know, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.message_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets to null each field assigned in bind, in the same order, so the fragment holds no views
     * once ButterKnife.unbind runs in onDestroyView. The click listeners set in bind are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.header = null;
        target.name = null;
        target.userIdentity = null;
        target.userCertificationStatus = null;
        target.diamondLevelTitle = null;
        target.diamondLevelLayout = null;
        target.currentRankingTitle = null;
        target.currentRanking = null;
        target.rank = null;
        target.mineCollection = null;
        target.minePlatform = null;
        target.mineAdoutMe = null;
        target.mine_jisuanqi = null;
        target.totalCommissionLayout = null;
        target.waitCommissionLayout = null;
        target.grantCommissionLayout = null;
        target.okCommissionLayout = null;
        target.importCustomLayout = null;
        target.recommentSuccessCustomLayout = null;
        target.arleaySeeHouse = null;
        target.arleaySignedLayout = null;
        target.mineOrgRank = null;
        target.mineOrgChangePassword = null;
        target.code = null;
        target.mine_poster = null;
        target.mine_score = null;
        target.totalCommission = null;
        target.waitCommission = null;
        target.grantCommission = null;
        target.okCommission = null;
        target.importCustom = null;
        target.recommentSucessful = null;
        target.arleaySeeHouseLayout = null;
        target.arleaySigned = null;
        target.notLevel = null;
        target.orgHeader = null;
        target.orgName = null;
        target.mine_commission_layout = null;
        target.layout_commission_histogram = null;
        target.txt_total_money = null;
        target.commissionHistogramView = null;
        target.commission_waited = null;
        target.commission_issue = null;
        target.commission_picked = null;
        target.img_bg = null;
        target.title = null;
        target.scrollview = null;
        target.mainTitle = null;
        target.notice = null;
    }
}
