/*
 * Drives the app's account flows under Robolectric against the local backend: registration on the
 * login screen's register tab and on the register screen, password logins, SMS consent and
 * role-change logins, organisation logins, password reset and change, and a login that turns the
 * app back into a guest. Each test starts the app in Hangzhou, fills screens by view id, clicks,
 * then settles or polls the main looper until the backend's answer lands. It then checks
 * UserManager and LoginManager state and the bottom bar's tabs. Codes the backend sends are read
 * back from standard output, which is copied into a buffer before each test.
 */
package com.briroza.crll;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.login.ForgotPasswordActivity;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.login.RegActivity;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.mine.CertificationActivity;
import com.briroza.crll.moudle.mine.ChangePasswordActivity;
import com.briroza.crll.moudle.mine.MineOrgSeetingsActivity;
import com.briroza.crll.moudle.mine.MineSeetingsActivity;
import com.briroza.crll.moudle.org.OrgChangPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Accounts, from the app's start against the backend replacement. */
public class AccountsTest extends AppTest {

    /** The backend writes the codes it sends to its log. */
    private final ByteArrayOutputStream backendLog = new ByteArrayOutputStream();
    /**
     * The System.out in place before the test; the copying stream writes through it, so output
     * still reaches the console, and restoreOut puts it back for later tests.
     */
    private PrintStream out;
    /**
     * Set only by the no-argument openLogin; the tab counts and assertLogsOut read it, so each
     * test calls that openLogin before anything uses main.
     */
    private MainActivity main;

    @Before
    public void readBackendLog() {
        out = System.out;
        // Only write(int) is overridden, so every byte goes to both the old stream and backendLog;
        // the backend runs in this JVM, so what it prints lands here.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                backendLog.write(b);
            }
        }, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /**
     * After a successful registration the login screen finishes on its own, which is why the test
     * polls isFinishing instead of settling a fixed time.
     */
    @Test
    public void aNewBrokerRegistersOnTheLoginScreen() {
        LoginActivity login = openLogin();
        fillRegistration(login, "13900000009");
        click(login, R.id.btn_register);
        until(login::isFinishing);

        // Identity 1 is what broker accounts get in these tests, against 2 for a store, 3 for an
        // organisation and 0 for a guest.
        assertEquals(1, UserManager.getInstance().getIdentity());
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals("小新", UserManager.getInstance().getUserInfo().getScreenName());
        assertEquals(4, countTabs(main, "楼盘", "推荐", "资讯", "我的"));
        // The newest dialog after registering is the certification prompt on main; confirming it
        // starts CertificationActivity, which is read from main's queue of started intents.
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_title_certi_note), prompt.getContentView().getText().toString());
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(CertificationActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * fillRegistration leaves every field valid; each step breaks one field, checks its toast,
     * then restores it, so each toast comes from a single rule.
     */
    @Test
    public void registrationChecksStopItWithTheirMessages() {
        LoginActivity login = openLogin();
        fillRegistration(login, "13900000009");
        // The code already typed is kept, so the wrong code typed later always differs from it: if
        // it is 000000 the test types 111111, otherwise 000000.
        String code = shown(login, R.id.code);

        type(login, R.id.nickname, "");
        assertToast(login, R.id.btn_register, login.getString(R.string.error_input));
        type(login, R.id.nickname, "小_新");
        assertToast(login, R.id.btn_register, "昵称不支持特殊符号");
        type(login, R.id.nickname, "小新");
        type(login, R.id.register_repeat_password, "abc124");
        assertToast(login, R.id.btn_register, login.getString(R.string.hint_password_different));
        type(login, R.id.register_repeat_password, "abc123");
        // Fourteen digits, against the eighteen of the valid number typed back two lines down.
        type(login, R.id.register_id, "33010619900101");
        assertToast(login, R.id.btn_register, "请检查身份证格式");
        type(login, R.id.register_id, "330106199001010022");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(false);
        assertToast(login, R.id.btn_register, "请同意《服务条款》");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        type(login, R.id.code, code.equals("000000") ? "111111" : "000000");
        assertToast(login, R.id.btn_register, "验证码错误");
        // After every rejected attempt the screen stays open and the app is still a guest.
        assertFalse(login.isFinishing());
        assertEquals(0, UserManager.getInstance().getIdentity());
    }

    @Test
    public void theRegisterScreenTakesAVoiceCode() {
        // Called only to start main in Hangzhou; the register screen is then built directly
        // instead of from an intent.
        openLogin();
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        settle();
        type(reg, R.id.phone, "13900000008");
        click(reg, R.id.get_auto_code_button);
        // Asking for a code turns the button's label into the countdown.
        assertEquals("60s", shown(reg, R.id.get_auto_code_button));
        // Advances the looper clock past the countdown, after which the voice code button shows.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.get_voice_code_button).getVisibility());
        click(reg, R.id.get_voice_code_button);
        // codeFor keeps the last matching log line, so this is the code of the voice request, not
        // the earlier SMS one; it is expected to be four digits long.
        String code = codeFor("13900000008");
        assertEquals(4, code.length());
        type(reg, R.id.code, code);
        click(reg, R.id.choose_city_layout);
        // Confirms the city picker without choosing a row, keeping the row it starts on.
        submit(-1);
        type(reg, R.id.nickname, "小语");
        type(reg, R.id.login_password, "abc123");
        type(reg, R.id.compassword, "abc123");
        ((CheckBox) reg.findViewById(R.id.cb_check)).setChecked(true);
        // On this screen the button with this id submits the registration.
        click(reg, R.id.rb_login_password_forget);
        until(reg::isFinishing);
        assertEquals(1, UserManager.getInstance().getIdentity());
        assertEquals("独立经纪人", UserManager.getInstance().getUserInfo().getTag());
    }

    @Test
    public void aBrokerLogsInWithTheRightPasswordOnly() {
        LoginActivity login = openLogin();
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "654321");
        // A wrong password gives the toast and leaves the app a guest; the right one then logs in
        // below.
        assertToast(login, R.id.btn_login, "账号或密码错误");
        assertEquals(0, UserManager.getInstance().getIdentity());

        assertLogsIn(login, "13800000001", "123456");
        assertEquals(1, UserManager.getInstance().getIdentity());
        assertEquals("13800000001", UserManager.getInstance().getUserInfo().getMphone());
        // A successful login also stores a token.
        assertFalse(UserManager.getInstance().getToken().isEmpty());
        assertEquals(4, countTabs(main, "楼盘", "推荐", "资讯", "我的"));
    }

    @Test
    public void anInvitedBrokerConsentsWithAnSmsCodeThenLogsIn() {
        // This account first gets a team invitation dialog; agreeing opens an input dialog that
        // takes the SMS code the backend logged for the phone.
        LoginActivity login = openLogin();
        type(login, R.id.login_account, "13800000003");
        type(login, R.id.login_password, "123456");
        click(login, R.id.btn_login);
        MaterialDialog consent = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("安居房产西湖门店邀请您加入其团队，是否同意？", consent.getTitleView().getText().toString());
        consent.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText(codeFor("13800000003"));
        input.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // Joining ends with a toast asking for a new login, which then succeeds with broker type
        // "1".
        assertEquals("已加入安居房产西湖门店，请重新登录", ShadowToast.getTextOfLatestToast());

        assertLogsIn(login, "13800000003", "123456");
        assertEquals("1", UserManager.getInstance().getUserInfo().getBrokerType());
    }

    @Test
    public void aBrokerWhoseRoleChangedAgreesToTheNewRole() {
        LoginActivity login = openLogin();
        type(login, R.id.login_account, "13800000004");
        type(login, R.id.login_password, "123456");
        click(login, R.id.btn_login);
        // For this account the login stops on a role-change dialog; agreeing completes the login
        // and sets broker type "0".
        MaterialDialog change = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("角色发生改变，是否更改角色", change.getTitleView().getText().toString());
        change.getActionButton(DialogAction.POSITIVE).performClick();
        until(login::isFinishing);
        assertEquals(1, UserManager.getInstance().getIdentity());
        assertEquals("0", UserManager.getInstance().getUserInfo().getBrokerType());
    }

    @Test
    public void organisationsLogInWithTheirOwnTabs() {
        LoginActivity login = openLogin();
        // The agency button switches the login screen to organisation and store accounts.
        login.findViewById(R.id.rb_agency).performClick();
        assertLogsIn(login, "org001", "123456");
        assertEquals(3, UserManager.getInstance().getIdentity());
        assertEquals(4, countTabs(main, "门店", "楼盘", "资讯", "我的"));

        // A new login screen is built because the first one finished; main from the first login
        // still shows the bar being counted.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rb_agency).performClick();
        assertLogsIn(login, "store001", "123456");
        assertEquals(2, UserManager.getInstance().getIdentity());
        assertEquals(4, countTabs(main, "团队", "楼盘", "资讯", "我的"));
    }

    @Test
    public void aForgottenPasswordIsReplaced() {
        LoginActivity login = openLogin();
        click(login, R.id.password_forget);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.phone, "13800000001");
        click(forgot, R.id.get_auto_code_button);
        type(forgot, R.id.code, codeFor("13800000001"));
        // The first press checks the code and reveals the new password fields; a later press with
        // matching passwords saves the new password.
        click(forgot, R.id.next_step);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.new_password_layout).getVisibility());
        type(forgot, R.id.login_password, "abc123");
        type(forgot, R.id.com_password, "abc124");
        assertToast(forgot, R.id.next_step, forgot.getString(R.string.hint_password_different));
        type(forgot, R.id.com_password, "abc123");
        click(forgot, R.id.next_step);
        until(forgot::isFinishing);

        // The old password is now refused and the new one logs in.
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "123456");
        assertToast(login, R.id.btn_login, "账号或密码错误");
        assertLogsIn(login, "13800000001", "abc123");
    }

    @Test
    public void aCallAnsweredWith1000TurnsTheAppBackToAGuest() {
        LoginActivity login = openLogin();
        // The login call carries this token; the backend's answer to it sets identity 0 and logs
        // the app out, even though the password is right.
        UserManager.getInstance().setToken("expired");
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login, R.id.btn_login);
        assertEquals(0, UserManager.getInstance().getIdentity());
        assertFalse(LoginManager.getInstance().isLogin());
        // The app then fetches a guest id and a new token, polled because that answer arrives
        // later.
        until(() -> !UserManager.getInstance().getGuestid().isEmpty());
        assertNotEquals("expired", UserManager.getInstance().getToken());
        // Asserts that the login screen was started again from the open one.
        next(login, LoginActivity.class);
    }

    @Test
    public void aBrokerChangesThePasswordAndLogsOut() {
        assertLogsIn(openLogin(), "13800000001", "123456");
        MineSeetingsActivity settings = openFromMine(main, R.id.mine_personal_info_layout, MineSeetingsActivity.class);
        click(settings, R.id.change_password);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        // The hint shows the password rule; the new password abc123 meets it.
        assertEquals("请输入6-16位字母或数字", ((EditText) change.findViewById(R.id.login_password)).getHint().toString());
        type(change, R.id.old_password, "123456");
        type(change, R.id.login_password, "abc123");
        type(change, R.id.com_password, "abc123");
        click(change, R.id.next_step);
        // The change screen closes on success; logging out from settings then ends the session
        // before the new password is tried.
        until(change::isFinishing);

        assertLogsOut(settings);
        assertLogsIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "abc123");
    }

    @Test
    public void anOrganisationChangesThePasswordAndLogsOut() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.rb_agency).performClick();
        assertLogsIn(login, "org001", "123456");
        // Organisations have their own change-password entry on the Mine tab and a button with a
        // different id to confirm.
        OrgChangPasswordActivity change = openFromMine(main, R.id.mine_org_change_password, OrgChangPasswordActivity.class);
        type(change, R.id.old_password, "123456");
        type(change, R.id.login_password, "abc123");
        type(change, R.id.com_password, "abc123");
        click(change, R.id.ok);
        until(change::isFinishing);

        // Organisations log out from their own settings screen, also opened from the Mine tab.
        assertLogsOut(openFromMine(main, R.id.mine_settings_org_info_layout, MineOrgSeetingsActivity.class));
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rb_agency).performClick();
        assertLogsIn(login, "org001", "abc123");
    }

    private LoginActivity openLogin() {
        // startInHangzhou runs the first-run city chooser, so the Mine tab can open the login
        // screen afterwards.
        main = startInHangzhou();
        return openLogin(main);
    }

    private static void assertLogsIn(LoginActivity login, String account, String password) {
        // logIn waits until the login screen finishes, so a failed login ends with the 10 s
        // failure in until, not with this assertion.
        logIn(login, account, password);
        assertTrue(LoginManager.getInstance().isLogin());
    }

    private void assertLogsOut(Activity settings) {
        // The token is read before logging out, so the check below proves a new guest token
        // replaced it.
        String token = UserManager.getInstance().getToken();
        logOut(settings);
        assertEquals(0, UserManager.getInstance().getIdentity());
        assertFalse(LoginManager.getInstance().isLogin());
        assertNotEquals(token, UserManager.getInstance().getToken());
        // The guest gets the broker's four tabs back, whatever account was logged in.
        assertEquals(4, countTabs(main, "楼盘", "推荐", "资讯", "我的"));
    }

    /** The register tab filled in as a new user would, with the code the backend sent. */
    private void fillRegistration(LoginActivity login, String phone) {
        // Each step needs the one before: the code is requested for the typed phone, then read
        // back from the backend's log.
        click(login, R.id.tab_register);
        type(login, R.id.register_phone, phone);
        click(login, R.id.get_auto_code_button);
        assertEquals("60s", shown(login, R.id.get_auto_code_button));
        type(login, R.id.code, codeFor(phone));
        click(login, R.id.choose_city_layout);
        submit(-1);
        click(login, R.id.choose_broker_tag_layout);
        // The third row of the broker tag picker is chosen; that tag makes the ID number field
        // visible, which the next lines check before typing into it.
        submit(2);
        assertEquals("老业主", shown(login, R.id.broker_tag));
        assertEquals(View.VISIBLE, login.findViewById(R.id.view_register_id).getVisibility());
        click(login, R.id.choose_broker_type_layout);
        // The first row of the broker type picker.
        submit(0);
        type(login, R.id.register_id, "330106199001010022");
        type(login, R.id.nickname, "小新");
        type(login, R.id.register_password, "abc123");
        type(login, R.id.register_repeat_password, "abc123");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // settle runs the looper 50 times with 20 ms sleeps, about 1 s, so network answers and
        // ButterKnife's re-armed click listeners are in place before the next click.
        settle();
    }

    /** Picks a row of the picker on top (-1: the row it starts on) and confirms. */
    private String codeFor(String phone) {
        // Searches everything the backend printed in this test for lines of the form "code for
        // <phone> type <digit>: <digits>"; the loop keeps the last match, so with lines ending
        // "type 1: 123456" then "type 2: 4821" it returns 4821, and null if no code was logged for
        // the phone.
        Matcher m = Pattern.compile("code for " + phone + " type \\d: (\\d+)").matcher(backendLog.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
