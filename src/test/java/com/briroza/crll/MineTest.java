/*
 * Logs in as a broker, an organisation, a store and a new broker, then checks the Mine tab and the
 * screens it opens: summary, settings, certification, points history and rank. login() launches
 * MainActivity, discards the activity the launch started, logs in and selects the fourth tab.
 * open() checks only which activity a click would start, while start() builds that activity and
 * settles it. right() reads values drawn on settings rows through reflection on SuperTextView.
 * Paged lists get their second page through loadMore() on the screen's tall view, and the test
 * waits for the adapter count to grow.
 */
package com.briroza.crll;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.common.widget.SuperTextView;
import com.briroza.crll.moudle.commission.CommissionActivity;
import com.briroza.crll.moudle.custom.MineCustomActivity;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.mine.CertificationActivity;
import com.briroza.crll.moudle.mine.MineAdvertisementActivity;
import com.briroza.crll.moudle.mine.MineOrgSeetingsActivity;
import com.briroza.crll.moudle.mine.MineScoreActivity;
import com.briroza.crll.moudle.mine.MineSeetingsActivity;
import com.briroza.crll.moudle.mine.MyCollectionActivity;
import com.briroza.crll.moudle.mine.MyRankActivity;
import com.briroza.crll.moudle.org.OrgChangPasswordActivity;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ixvenor.library.widget.pulltorefresh.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab, settings, certification, points and rank. */
public class MineTest extends AppTest {

    @Test
    public void brokerMineTabShowsHisSummaryAndOpensItsEntries() {
        MainActivity main = login("13800000001", false);
        assertEquals("王磊", shown(main, R.id.name));
        assertEquals("独立经纪人", shown(main, R.id.user_identity));
        assertEquals("已认证", shown(main, R.id.user_certification_status));
        assertEquals("35000", shown(main, R.id.total_commission));
        assertEquals("15000", shown(main, R.id.grant_commission));
        assertEquals("2", shown(main, R.id.arleay_signed));
        // The broker account has the organisation info row hidden.
        assertEquals(View.GONE, main.findViewById(R.id.mine_settings_org_info_layout).getVisibility());

        // The commission and signed rows pass a position extra to the screen they open; the -1
        // default would show that the extra was missing.
        assertEquals(1, open(main, R.id.grant_commission_layout, CommissionActivity.class).getIntExtra("position", -1));
        assertEquals(4, open(main, R.id.arleay_signed_layout, MineCustomActivity.class).getIntExtra("position", -1));
        open(main, R.id.mine_collection, MyCollectionActivity.class);
        open(main, R.id.mine_poster, MineAdvertisementActivity.class);
        open(main, R.id.mine_score, MineScoreActivity.class);
        open(main, R.id.mine_personal_info_layout, MineSeetingsActivity.class);
    }

    @Test
    public void organisationSeesItsDetailsItsPagedRankAndItsPasswordScreen() throws Exception {
        MainActivity main = login("org001", true);
        assertEquals("安居房产经纪有限公司", shown(main, R.id.org_name));
        assertEquals("30000", shown(main, R.id.total_commission));
        // The organisation account has the personal info and major customers rows hidden.
        assertEquals(View.GONE, main.findViewById(R.id.mine_personal_info_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_major_customers_layout).getVisibility());

        MineOrgSeetingsActivity details = start(main, R.id.mine_settings_org_info_layout, MineOrgSeetingsActivity.class);
        // Settings rows are SuperTextViews, so their values are read through right().
        assertEquals("org001", right(details, R.id.mine_org_code));
        assertEquals("郑浩", right(details, R.id.mine_legal_person));
        // The commission row is hidden here but visible for the store account below.
        assertEquals(View.GONE, details.findViewById(R.id.mine_commission).getVisibility());

        MyRankActivity rank = start(main, R.id.mine_org_rank, MyRankActivity.class);
        assertEquals("1", shown(rank, R.id.rank));
        final ListView rows = (ListView) rank.findViewById(R.id.list);
        // The adapter count includes the list's added header and footer entries. The second page
        // shows as a single step from 12 to 13.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12);
        loadMore(rank);
        until(() -> rows.getAdapter().getCount() == 13);
        // tall() gives a layout where the whole list is laid out, so the appended row and the end
        // label can both be found by text.
        assertNotNull(text(tall(rank), "富阳房产"));
        assertNotNull(text(tall(rank), "没有更多了"));

        open(main, R.id.mine_org_change_password, OrgChangPasswordActivity.class);
    }

    @Test
    public void storeSeesItsCustomersItsStoresRankAndItsCommissionRate() throws Exception {
        MainActivity main = login("store001", true);
        assertEquals("安居房产西湖门店", shown(main, R.id.org_name));
        assertEquals("1", shown(main, R.id.recomment_sucessful));
        // The store account has the import customers row hidden.
        assertEquals(View.GONE, main.findViewById(R.id.import_custom_layout).getVisibility());
        // The successful recommendations row opens the customer screen at position 0.
        assertEquals(0, open(main, R.id.recomment_success_custom_layout, MineCustomActivity.class).getIntExtra("position", -1));

        MyRankActivity rank = start(main, R.id.mine_org_rank, MyRankActivity.class);
        final ListView rows = (ListView) rank.findViewById(R.id.list);
        // The wait ends when the store's own name appears in the rank list, which then has three
        // adapter entries.
        until(() -> rows.getAdapter() != null && text(tall(rank), "安居房产西湖门店") != null);
        assertEquals(3, rows.getAdapter().getCount());

        MineOrgSeetingsActivity details = start(main, R.id.mine_settings_org_info_layout, MineOrgSeetingsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.mine_commission).getVisibility());
        // The store's commission rate is drawn as 0.4.
        assertEquals("0.4", right(details, R.id.mine_commission));
    }

    @Test
    public void settingsChangeNicknameAndAvatarAndShowTheLockedCertification() throws Exception {
        MainActivity main = login("13800000001", false);
        MineSeetingsActivity settings = start(main, R.id.mine_personal_info_layout, MineSeetingsActivity.class);
        // The wait lasts until the server's nickname fills the row.
        until(() -> "小王".equals(right(settings, R.id.nickname)));
        assertEquals("王磊", shown(settings, R.id.name));
        assertEquals("已认证", right(settings, R.id.certification));
        assertEquals("独立经纪人", right(settings, R.id.broker_tip));
        click(settings.findViewById(R.id.broker_tip));
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // submit(2) answers the tag dialog; the row then shows the new tag.
        submit(2);
        until(() -> "老业主".equals(right(settings, R.id.broker_tip)));

        click(settings.findViewById(R.id.nickname));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View ok = dialog.getActionButton(DialogAction.POSITIVE);
        // A 17-character entry leaves OK disabled.
        dialog.getInputEditText().setText("abcdefghijklmnopq");
        assertFalse(ok.isEnabled());
        // Whitespace alone leaves OK clickable, but the click only toasts and keeps the dialog
        // open.
        dialog.getInputEditText().setText("  ");
        click(ok);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.getInputEditText().setText("大王");
        click(ok);
        until(() -> "大王".equals(right(settings, R.id.nickname)));
        // A valid nickname updates the row and closes the dialog.
        assertFalse(dialog.isShowing());

        final ImageView header = (ImageView) settings.findViewById(R.id.header);
        // No Glide drawable before the upload; after the success toast, Glide has loaded the new
        // avatar into the header.
        assertFalse(header.getDrawable() instanceof GlideDrawable);
        pickImage(settings, R.id.mine_settings_personal_info_layout, "avatar.png");
        until(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> header.getDrawable() instanceof GlideDrawable);

        CertificationActivity certification = start(settings, R.id.certification, CertificationActivity.class);
        until(() -> "王磊".equals(shown(certification, R.id.true_name)));
        // The certified account sees the form locked: name and ID pictures are disabled and the
        // submit area is hidden.
        assertFalse(certification.findViewById(R.id.true_name).isEnabled());
        assertFalse(certification.findViewById(R.id.add_identity_card_front).isEnabled());
        assertEquals(View.GONE, certification.findViewById(R.id.right_layout).getVisibility());
    }

    @Test
    public void newBrokerCertifiesFromThePromptAndFindsItStored() throws Exception {
        MainActivity main = login("13800000011", false);
        // The new, uncertified account gets a prompt on login as the latest dialog; its positive
        // button opens the certification form.
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_title_certi_note), prompt.getContentView().getText().toString());
        click(prompt.getActionButton(DialogAction.POSITIVE));
        CertificationActivity form = next(main, CertificationActivity.class);
        settle();

        // Each submit() taps submit with the next field still empty and expects that field's
        // toast, so the checks run in order: name, then sex, then ID number.
        submit(form, R.string.hint_my_setting_real_name);
        type(form, R.id.true_name, "孙新");
        submit(form, R.string.hint_my_setting_sex_no);
        click(form.findViewById(R.id.sex_layout));
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = find(sex.getWindow().getDecorView(), ListView.class);
        // Position 1 selects the second option; confirming shows it in the form.
        options.performItemClick(null, 1, 1);
        click(sex.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("女", shown(form, R.id.sex));
        click(form.findViewById(R.id.broker_tag_layout));
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        submit(2);
        assertEquals("老业主", shown(form, R.id.broker_tag));
        submit(form, R.string.hint_my_setting_cadr_no);

        type(form, R.id.identity_card, "330106199202020022");
        type(form, R.id.bank_name, "工商银行");
        type(form, R.id.bank_accout, "6222000011112222");
        pickImage(form, R.id.add_bank_card_front, "bank1.png");
        pickImage(form, R.id.add_bank_card_reverse, "bank2.png");
        pickImage(form, R.id.add_identity_card_front, "id1.png");
        pickImage(form, R.id.add_identity_card_reverse, "id2.png");
        click(form.findViewById(R.id.right_layout));
        // The form finishes after submitting, which can happen asynchronously, so the test waits
        // for it.
        until(form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        bar(main).selectTab(3);
        MineSeetingsActivity settings = start(main, R.id.mine_personal_info_layout, MineSeetingsActivity.class);
        // Settings now report the certification as pending review.
        until(() -> "认证审核中".equals(right(settings, R.id.certification)));
        CertificationActivity again = start(settings, R.id.certification, CertificationActivity.class);
        until(() -> "孙新".equals(shown(again, R.id.true_name)));
        assertEquals("女", shown(again, R.id.sex));
        assertEquals("330106199202020022", shown(again, R.id.identity_card));
        assertEquals("老业主", shown(again, R.id.broker_tag));
        // Unlike the certified account, a pending certification keeps the form editable.
        assertTrue(again.findViewById(R.id.true_name).isEnabled());
        Field stored = CertificationActivity.class.getDeclaredField("image3Path");
        stored.setAccessible(true);
        // The private image3Path of the reloaded form holds a stored path starting with upload/.
        assertTrue(((String) stored.get(again)).startsWith("upload/"));
    }

    @Test
    public void pointsHistoryShowsTheTotalAndPages() {
        MainActivity main = login("13800000011", false);
        MineScoreActivity score = start(main, R.id.mine_score, MineScoreActivity.class);
        final ListView rows = (ListView) score.findViewById(R.id.list);
        // header, total header, 10 rows, footer
        until(() -> rows.getAdapter().getCount() == 13);
        assertEquals("55", shown(score, R.id.txt_score));
        loadMore(score);
        // Page two adds one row, giving 14, and the end label appears.
        until(() -> rows.getAdapter().getCount() == 14);
        assertNotNull(text(tall(score), "没有更多了"));
    }

    /** Logs in through the login screen reached from the Mine tab, then shows the Mine tab. */
    private static MainActivity login(String account, boolean agency) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage read is granted up front for the screens in these tests that pick images.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Consumes the activity started by the launch, so the next getNextStartedActivity call
        // sees only activities started by the clicks that follow.
        Shadows.shadowOf(main).getNextStartedActivity();
        logIn(main, account, agency);
        // Settling before and after the tab switch lets the login result and the Mine tab's loads
        // finish before the test reads them.
        settle();
        bar(main).selectTab(3);
        settle();
        return main;
    }

    private static Intent open(Activity from, int id, Class<? extends Activity> expected) {
        // Only the started intent is checked and returned; the activity is never built, so its
        // extras are read without running it.
        click(layout(from).findViewById(id));
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <A extends Activity> A start(Activity from, int id, Class<A> expected) {
        click(layout(from).findViewById(id));
        // Builds the started activity through next(), then settles so its first loads finish
        // before the test reads it.
        A activity = next(from, expected);
        settle();
        return activity;
    }

    /** The value a settings row draws at its right. */
    private static String right(Activity activity, int id) throws Exception {
        // rightString is private to SuperTextView, so reflection reads it from the view with the
        // given id, and that view must be a SuperTextView.
        Field field = SuperTextView.class.getDeclaredField("rightString");
        field.setAccessible(true);
        return (String) field.get(activity.findViewById(id));
    }

    private static void loadMore(Activity activity) {
        // The more label is searched for inside the screen's XListView in the tall layout.
        text(find(tall(activity), XListView.class), "查看更多").performClick();
    }

    private static void submit(CertificationActivity form, int message) {
        // Taps submit and expects the toast for the given string resource.
        click(form.findViewById(R.id.right_layout));
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
