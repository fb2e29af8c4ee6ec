/*
 * Tests the commission screen that the Mine tab's commission entries open, for a broker, a store
 * and an organisation account. Each test logs in through a new MainActivity, opens
 * CommissionActivity from one entry and waits until the summary and the first list are loaded. It
 * then reads the summary figures, taps rows and buttons, and polls until the backend's answers
 * update the figures and the pager's lists. Lists are found by laying the screen out and searching
 * the pager's first three children for a ListView.
 */
package com.briroza.crll;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.moudle.commission.CommissionActivity;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.mine.CertificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Commissions of a broker, a store and an organisation, from the Mine tab. */
public class CommissionTest extends AppTest {

    /**
     * Each entry opens the screen on its own tab: the granted entry marks index2 and hides the
     * apply bar, and the received entry marks index3 and puts the pager on position 2.
     */
    @Test
    public void mineEntriesOpenTheirTabBelowTheSummary() {
        MainActivity main = login("13800000001", false);
        CommissionActivity granted = open(main, R.id.grant_commission_layout);
        assertEquals("35000", shown(granted, R.id.total_commission));
        assertEquals("15000", shown(granted, R.id.grant_commission));
        assertEquals(View.VISIBLE, granted.findViewById(R.id.index2).getVisibility());
        assertEquals(View.GONE, granted.findViewById(R.id.commisson_bottom_layout).getVisibility());
        CommissionActivity received = open(main, R.id.ok_commission_layout);
        assertEquals(View.VISIBLE, received.findViewById(R.id.index3).getVisibility());
        assertEquals(2, pager(received).getCurrentItem());
    }

    @Test
    public void brokerAppliesForAPickedCommissionWhichMovesToGranted() {
        CommissionActivity screen = open(login("13800000001", false), R.id.wait_commission_layout);
        // Tapping a row picks it, and the bottom bar shows the picked total.
        row(screen, "张伟 - 西溪云庐").performClick();
        assertEquals("20000.0", shown(screen.findViewById(R.id.commisson_bottom_layout), R.id.money));
        screen.findViewById(R.id.apply).performClick();
        until(() -> "0".equals(shown(screen, R.id.wait_commission)));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // Granted was 15000 before, and the picked 20000 is added to it: 15000 + 20000 = 35000.
        assertEquals("35000", shown(screen, R.id.grant_commission));
        // The granted list then holds two rows, while the emptied waiting list shows its
        // placeholder.
        until(() -> rowCount(screen, 1) == 2 && text(layout(screen), "暂无数据") != null);
    }

    @Test
    public void brokerConfirmsReceiptOfAGrantedCommission() {
        CommissionActivity screen = open(login("13800000001", false), R.id.grant_commission_layout);
        text(layout(screen), "确认收款").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        until(() -> "15000".equals(shown(screen, R.id.ok_commission)));
        assertEquals("已确认收款", ShadowToast.getTextOfLatestToast());
        // Both lists reload: the received one shows the row, the granted one is left empty.
        until(() -> text(layout(screen), "提佣日期：2024-03-01 09:00:00") != null && text(page(screen, 1), "暂无数据") != null);
        // With nothing granted left, no confirm-receipt button shows anywhere on the screen.
        assertNull(text(layout(screen), "确认收款"));
    }

    @Test
    public void storeAppliesForItsRowAndConfirmsAGrantedOne() {
        CommissionActivity screen = open(login("store001", true), R.id.wait_commission_layout);
        assertEquals("30000", shown(screen, R.id.total_commission));
        row(screen, "周杰 - 西溪云庐").performClick();
        assertEquals("18000.0", shown(screen.findViewById(R.id.commisson_bottom_layout), R.id.money));
        screen.findViewById(R.id.apply).performClick();
        // Applying the 18000 row lifts the granted figure to the 30000 total.
        until(() -> "30000".equals(shown(screen, R.id.grant_commission)));
        text(layout(screen), "确认收款").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        until(() -> "12000".equals(shown(screen, R.id.ok_commission)));
        until(() -> text(layout(screen), "发放日期 2024-02-10") != null);
    }

    @Test
    public void organisationSeesItsStoresCommissionsWithoutApplying() {
        CommissionActivity screen = open(login("org001", true), R.id.wait_commission_layout);
        // The organisation sees its stores' rows and the sums, but gets no apply bar.
        assertEquals("18000", shown(screen, R.id.wait_commission));
        assertEquals(View.GONE, screen.findViewById(R.id.commisson_bottom_layout).getVisibility());
        until(() -> rowCount(screen, 0) == 1 && rowCount(screen, 1) == 1);
        assertNotNull(text(layout(screen), "安居房产西湖门店"));
    }

    @Test
    public void applyNeedsAPickAndAnUncertifiedBrokerIsSentToCertification() {
        CommissionActivity screen = open(login("13800000019", false), R.id.wait_commission_layout);
        // Applying with nothing picked only shows the reminder toast.
        screen.findViewById(R.id.apply).performClick();
        assertEquals(screen.getString(R.string.txt_my_commission_wait_apply_reminder), ShadowToast.getTextOfLatestToast());
        // The second page joins the first when the list's footer asks for more; its last row has
        // no amount, which adds nothing to the picked total.
        ListView list = lists(screen)[0];
        assertEquals(10, rowCount(screen, 0));
        // Scrolling near the end lays out the footer whose link loads the next page, taking the
        // list from 10 to 12 rows.
        list.setSelection(list.getCount() - 2);
        text(layout(screen), "查看更多").performClick();
        until(() -> rowCount(screen, 0) == 12);
        screen.findViewById(R.id.btn_all).performClick();
        ShadowLooper.idleMainLooper();
        // Picking all rows gives 11000; unticking the first row then gives 10000, so that row
        // carries 1000.
        assertEquals("11000.0", shown(screen.findViewById(R.id.commisson_bottom_layout), R.id.money));
        // Unticking one row keeps the others picked.
        list.setSelection(0);
        // After scrolling back to the top, the tall layout creates the row views; the first child
        // after the headers is the first data row.
        tall(list);
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10000.0", shown(screen.findViewById(R.id.commisson_bottom_layout), R.id.money));
        screen.findViewById(R.id.apply).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // This account is not certified, so applying opens a dialog that sends the user to
        // certification when confirmed.
        assertNotNull(text(dialog.getWindow().getDecorView(), "友情提示：只有通过实名认证才能提取佣金。请确保你的银行卡信息填写完整"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        next(screen, CertificationActivity.class);
    }

    private MainActivity login(String account, boolean agency) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the city chooser's intent off the queue without opening it, so the intent that
        // logIn's next() reads is the login screen's.
        Shadows.shadowOf(main).getNextStartedActivity();
        logIn(main, account, agency);
        bar(main).selectTab(3);
        // Polls until the Mine tab shows its logged-in view, which has the commission entries.
        until(() -> main.findViewById(R.id.wait_commission_layout) != null);
        return main;
    }

    /** Taps a commission entry of the Mine tab and waits for the summary and the lists. */
    private static CommissionActivity open(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        CommissionActivity screen = next(main, CommissionActivity.class);
        // The summary starts at 0.00, so the screen counts as loaded once the total changes and
        // the first list has rows.
        until(() -> !"0.00".equals(shown(screen, R.id.total_commission)) && rowCount(screen, 0) > 0);
        return screen;
    }

    private static View row(CommissionActivity screen, String name) {
        // The row view is taken as the grandparent of the view showing the text; tapping it
        // toggles the pick.
        return (View) text(layout(screen), name).getParent().getParent();
    }

    private static ListView[] lists(CommissionActivity screen) {
        // Laying out first creates the pager's page children; a child without a ListView leaves a
        // null entry.
        layout(screen);
        ListView[] lists = new ListView[3];
        ViewPager pager = pager(screen);
        for (int i = 0; i < 3; i++) {
            lists[i] = find(pager.getChildAt(i), ListView.class);
        }
        return lists;
    }

    /** Rows of a page's list (an empty list shows one placeholder row), header and footer aside. */
    private static int rowCount(CommissionActivity screen, int page) {
        // A page whose list is not found counts as zero rows.
        ListView list = lists(screen)[page];
        return list == null ? 0 : rows(list);
    }
}
