package com.briroza.crll;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.briroza.crll.common.widget.SuperTextView;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.moudle.commission.CommissionActivity;
import com.briroza.crll.moudle.custom.MineCustomActivity;
import com.briroza.crll.moudle.login.LoginActivity;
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
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 10: the Mine tab, settings, certification, points and rank. */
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
        assertEquals(View.GONE, main.findViewById(R.id.mine_settings_org_info_layout).getVisibility());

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
        assertEquals(View.GONE, main.findViewById(R.id.mine_personal_info_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_major_customers_layout).getVisibility());

        MineOrgSeetingsActivity details = start(main, R.id.mine_settings_org_info_layout, MineOrgSeetingsActivity.class);
        assertEquals("org001", right(details, R.id.mine_org_code));
        assertEquals("郑浩", right(details, R.id.mine_legal_person));
        assertEquals(View.GONE, details.findViewById(R.id.mine_commission).getVisibility());

        MyRankActivity rank = start(main, R.id.mine_org_rank, MyRankActivity.class);
        assertEquals("1", ((TextView) rank.findViewById(R.id.rank)).getText().toString());
        final ListView rows = (ListView) rank.findViewById(R.id.list);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12);
        loadMore(rank);
        until(() -> rows.getAdapter().getCount() == 13);
        assertNotNull(text(tall(rank), "富阳房产"));
        assertNotNull(text(tall(rank), "没有更多了"));

        open(main, R.id.mine_org_change_password, OrgChangPasswordActivity.class);
    }

    @Test
    public void storeSeesItsCustomersItsStoresRankAndItsCommissionRate() throws Exception {
        MainActivity main = login("store001", true);
        assertEquals("安居房产西湖门店", shown(main, R.id.org_name));
        assertEquals("1", shown(main, R.id.recomment_sucessful));
        assertEquals(View.GONE, main.findViewById(R.id.import_custom_layout).getVisibility());
        assertEquals(0, open(main, R.id.recomment_success_custom_layout, MineCustomActivity.class).getIntExtra("position", -1));

        MyRankActivity rank = start(main, R.id.mine_org_rank, MyRankActivity.class);
        final ListView rows = (ListView) rank.findViewById(R.id.list);
        until(() -> rows.getAdapter() != null && text(tall(rank), "安居房产西湖门店") != null);
        assertEquals(3, rows.getAdapter().getCount());

        MineOrgSeetingsActivity details = start(main, R.id.mine_settings_org_info_layout, MineOrgSeetingsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.mine_commission).getVisibility());
        assertEquals("0.4", right(details, R.id.mine_commission));
    }

    @Test
    public void settingsChangeNicknameAndAvatarAndShowTheLockedCertification() throws Exception {
        MainActivity main = login("13800000001", false);
        MineSeetingsActivity settings = start(main, R.id.mine_personal_info_layout, MineSeetingsActivity.class);
        until(() -> "小王".equals(right(settings, R.id.nickname)));
        assertEquals("王磊", ((TextView) settings.findViewById(R.id.name)).getText().toString());
        assertEquals("已认证", right(settings, R.id.certification));
        assertEquals("独立经纪人", right(settings, R.id.broker_tip));

        click(settings.findViewById(R.id.nickname));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View ok = dialog.getActionButton(DialogAction.POSITIVE);
        dialog.getInputEditText().setText("abcdefghijklmnopq");
        assertFalse(ok.isEnabled());
        dialog.getInputEditText().setText("  ");
        click(ok);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.getInputEditText().setText("大王");
        click(ok);
        until(() -> "大王".equals(right(settings, R.id.nickname)));
        assertFalse(dialog.isShowing());

        final ImageView header = (ImageView) settings.findViewById(R.id.header);
        assertFalse(header.getDrawable() instanceof GlideDrawable);
        pickImage(settings, R.id.mine_settings_personal_info_layout, "avatar.png");
        until(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> header.getDrawable() instanceof GlideDrawable);

        CertificationActivity certification = start(settings, R.id.certification, CertificationActivity.class);
        until(() -> "王磊".equals(((EditText) certification.findViewById(R.id.true_name)).getText().toString()));
        assertFalse(certification.findViewById(R.id.true_name).isEnabled());
        assertFalse(certification.findViewById(R.id.add_identity_card_front).isEnabled());
        assertEquals(View.GONE, certification.findViewById(R.id.right_layout).getVisibility());
    }

    @Test
    public void newBrokerCertifiesFromThePromptAndFindsItStored() throws Exception {
        MainActivity main = login("13800000011", false);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_title_certi_note), prompt.getContentView().getText().toString());
        click(prompt.getActionButton(DialogAction.POSITIVE));
        CertificationActivity form = next(main, CertificationActivity.class);
        settle();

        submit(form, R.string.hint_my_setting_real_name);
        ((EditText) form.findViewById(R.id.true_name)).setText("孙新");
        submit(form, R.string.hint_my_setting_sex_no);
        click(form.findViewById(R.id.sex_layout));
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = find(sex.getWindow().getDecorView(), ListView.class);
        options.performItemClick(null, 1, 1);
        click(sex.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("女", ((TextView) form.findViewById(R.id.sex)).getText().toString());
        submit(form, R.string.hint_my_setting_cadr_no);

        ((EditText) form.findViewById(R.id.identity_card)).setText("330106199202020022");
        ((EditText) form.findViewById(R.id.bank_name)).setText("工商银行");
        ((EditText) form.findViewById(R.id.bank_accout)).setText("6222000011112222");
        pickImage(form, R.id.add_bank_card_front, "bank1.png");
        pickImage(form, R.id.add_bank_card_reverse, "bank2.png");
        pickImage(form, R.id.add_identity_card_front, "id1.png");
        pickImage(form, R.id.add_identity_card_reverse, "id2.png");
        click(form.findViewById(R.id.right_layout));
        until(form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        MineSeetingsActivity settings = start(main, R.id.mine_personal_info_layout, MineSeetingsActivity.class);
        until(() -> "认证审核中".equals(right(settings, R.id.certification)));
        CertificationActivity again = start(settings, R.id.certification, CertificationActivity.class);
        until(() -> "孙新".equals(((EditText) again.findViewById(R.id.true_name)).getText().toString()));
        assertEquals("女", ((TextView) again.findViewById(R.id.sex)).getText().toString());
        assertEquals("330106199202020022", ((EditText) again.findViewById(R.id.identity_card)).getText().toString());
        assertTrue(again.findViewById(R.id.true_name).isEnabled());
        Field stored = CertificationActivity.class.getDeclaredField("image3Path");
        stored.setAccessible(true);
        assertTrue(((String) stored.get(again)).startsWith("upload/"));
    }

    @Test
    public void pointsHistoryShowsTheTotalAndPages() {
        MainActivity main = login("13800000011", false);
        MineScoreActivity score = start(main, R.id.mine_score, MineScoreActivity.class);
        final ListView rows = (ListView) score.findViewById(R.id.list);
        // header, total header, 10 rows, footer
        until(() -> rows.getAdapter().getCount() == 13);
        assertEquals("55", ((TextView) score.findViewById(R.id.txt_score)).getText().toString());
        loadMore(score);
        until(() -> rows.getAdapter().getCount() == 14);
        assertNotNull(text(tall(score), "没有更多了"));
    }

    /** Logs in through the login screen reached from the Mine tab, then shows the Mine tab. */
    private static MainActivity login(String account, boolean agency) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        Shadows.shadowOf(main).getNextStartedActivity();
        bar.selectTab(3);
        LoginActivity login = next(main, LoginActivity.class);
        if (agency) {
            login.findViewById(R.id.rb_agency).performClick();
        }
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        until(LoginManager.getInstance()::isLogin);
        settle();
        bar.selectTab(3);
        settle();
        return main;
    }

    /** Clicks as a user does: ButterKnife lets a click through once the previous one has settled. */
    private static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent open(Activity from, int id, Class<? extends Activity> expected) {
        click(layout(from).findViewById(id));
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <A extends Activity> A start(Activity from, int id, Class<A> expected) {
        click(layout(from).findViewById(id));
        A activity = next(from, expected);
        settle();
        return activity;
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The value a settings row draws at its right. */
    private static String right(Activity activity, int id) throws Exception {
        Field field = SuperTextView.class.getDeclaredField("rightString");
        field.setAccessible(true);
        return (String) field.get(activity.findViewById(id));
    }

    /** Lays the screen out tall enough that a whole page and the list's footer are on it. */
    private static View tall(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return root;
    }

    private static void loadMore(Activity activity) {
        text(find(tall(activity), XListView.class), "查看更多").performClick();
    }

    private static void submit(CertificationActivity form, int message) {
        click(form.findViewById(R.id.right_layout));
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Puts a small real PNG in the device's Pictures folder, picks it and hands the result back. */
    private static void pickImage(Activity screen, int id, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen.findViewById(id));
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        TextView file = text(layout(picker), name);
        ListView images = find(picker.getWindow().getDecorView(), ListView.class);
        images.performItemClick(file, images.getPositionForView(file), 0);
        ShadowActivity picked = Shadows.shadowOf(picker);
        Shadows.shadowOf(screen).receiveResult(request.intent, picked.getResultCode(), picked.getResultIntent());
    }
}
