/*
 * Drives the app through Robolectric from MainActivity's start to check the news tab and its
 * articles, the notice ticker, messages and their unread dots, H5 pages and push broadcasts. Every
 * test first calls start(), which builds MainActivity through the controller kept in the fields
 * and picks a city; closeApp later takes that same controller down. The helpers tab, open, page
 * and openNotices each trigger a screen, take the activity that was started next and call settle
 * before returning it, so tests read a screen only after that step. assertPage and h5 check the
 * WebView's last loaded address against the configured H5 base, the current token and a share
 * code.
 */
package com.briroza.crll;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.common.widget.ShareDialog;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.detail.InfoDetailActivity;
import com.briroza.crll.moudle.detail.PrivateMessageActivity;
import com.briroza.crll.moudle.detail.VideoActivity;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.main.BuildingFragment;
import com.briroza.crll.moudle.main.ConsultationNewFragment;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.main.MessageActivity;
import com.briroza.crll.moudle.main.MineNewFragment;
import com.briroza.crll.moudle.main.NoticeActivity;
import com.briroza.crll.moudle.main.RecommentNewFragment;
import com.briroza.crll.moudle.units.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** News, notices, messages, web pages and push messages, from the app's start. */
public class NewsTest extends AppTest {

    /**
     * Set by start(). It stays null if start() never ran or threw, which is why closeApp checks it
     * before tearing down.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Its fragments leave the event bus, so later tests' events don't reach this app's views. */
    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void newsTabListsEachTypePagedAndOpensArticlesFromRowsAndBanners() {
        start();
        View news = tab(2, ConsultationNewFragment.class);
        final ListView list = (ListView) news.findViewById(R.id.list);
        final ViewPager banners = find(list, ViewPager.class);
        // Rows and banners come from the backend replacement, so the test waits for both counts
        // instead of reading them right after the tab switch.
        until(() -> rows(list) == 10 && banners.getAdapter().getCount() == 2);

        // An article shows its text and a video tile that plays the video.
        InfoDetailActivity article = open(list, "西溪云庐开放样板间");
        assertEquals("西溪云庐开放样板间", shown(article, R.id.txt_info_title));
        LinearLayout blocks = (LinearLayout) article.findViewById(R.id.ll_content_container);
        // One text block and, at index 1, the video tile that is clicked below.
        assertEquals(2, blocks.getChildCount());
        assertTrue(text(blocks, "西溪云庐样板间本周末开放，欢迎带客看房。") != null);
        blocks.getChildAt(1).performClick();
        assertTrue(next(article, VideoActivity.class).getIntent().getStringExtra("url").endsWith("/files/video/n402.mp4"));

        // Selecting the second-to-last position scrolls the list to its end, so the footer with
        // the load-more text gets laid out and can be found.
        list.setSelection(list.getAdapter().getCount() - 2);
        text(layout(main), "查看更多").performClick();
        // The first page gave 10 rows, so a count of 11 means the next page held one more item: 10
        // + 1 = 11.
        until(() -> rows(list) == 11);

        // The second sub-tab has its own news and banners; a banner opens its article.
        news.findViewById(R.id.lin_tab2).performClick();
        // The second sub-tab replaces both the rows and the banners rather than adding to them, so
        // both counts drop to one.
        until(() -> rows(list) == 1 && banners.getAdapter().getCount() == 1);
        // The pager's first page is read only after this layout pass, so getChildAt(0) returns a
        // view to click.
        layout(main);
        banners.getChildAt(0).performClick();
        article = next(main, InfoDetailActivity.class);
        settle();
        assertEquals("经纪人带看有礼", shown(article, R.id.txt_info_title));
    }

    @Test
    public void newsFollowTheCityAndArticlesShowTitledTextAndImageBlocks() {
        start();
        ListView list = (ListView) tab(2, ConsultationNewFragment.class).findViewById(R.id.list);
        until(() -> rows(list) == 10);
        LinearLayout blocks = (LinearLayout) open(list, "杭州楼市三月成交回暖").findViewById(R.id.ll_content_container);
        assertEquals(3, blocks.getChildCount());
        assertTrue(text(blocks, "成交回暖") != null);
        assertTrue(find(blocks.getChildAt(2), ImageView.class) != null);

        // The city picker is reached from the houses tab, and the news tab is expected to reload
        // for the new city with one row and one banner.
        tab(0, BuildingFragment.class).findViewById(R.id.choose_city_layout).performClick();
        pickCity(main, "上海");
        // The banner pager is looked up again because tab() returns the view of the fragment that
        // is shown after this switch.
        final ViewPager banners = find(tab(2, ConsultationNewFragment.class), ViewPager.class);
        until(() -> rows(list) == 1 && banners.getAdapter().getCount() == 1);
        assertTrue(text(layout(main), "上海滨江新盘入市") != null);
    }

    @Test
    public void tickerOpensTheUsersNoticesAndOnlyAPrivateOneOpensInFull() {
        start();
        NoticeActivity notices = openNotices(tab(0, BuildingFragment.class));
        View row = text(layout(notices), "注册成为经纪人即可推荐客户赚取佣金。");
        click((ListView) notices.findViewById(R.id.list), row);
        // For a guest, tapping a public notice starts no activity.
        assertNull(Shadows.shadowOf(notices).getNextStartedActivity());

        logIn("org001", true);
        // For an organisation account the houses fragment is found at tab position 1, not 0 as for
        // a guest.
        notices = openNotices(tab(1, BuildingFragment.class));
        click((ListView) notices.findViewById(R.id.list), text(layout(notices), "机构结佣说明"));
        PrivateMessageActivity message = next(notices, PrivateMessageActivity.class);
        assertEquals("机构佣金由门店申请后统一发放，请及时确认收款。", shown(message, R.id.txt_info_message));
    }

    @Test
    public void aBrokerReadsHisMessagesAndTheUnreadDotsGo() {
        start();
        logIn("13800000001", false);
        View mine = tab(3, MineNewFragment.class);
        // Both unread dots, on the mine tab and the houses tab, must be visible before the
        // messages are read.
        until(() -> mine.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
        View houses = tab(0, BuildingFragment.class);
        until(() -> houses.findViewById(R.id.notice).getVisibility() == View.VISIBLE);

        houses.findViewById(R.id.message_layout).performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        settle();
        assertTrue(text(layout(messages), "刘芳 - 浦江华庭 的佣金已发放，请确认收款。") != null);
        // Pausing and resuming MainActivity is what lets the houses tab check its unread state
        // again after the messages screen was shown.
        controller.pause().resume();
        until(() -> houses.findViewById(R.id.notice).getVisibility() == View.GONE);
        // The mine dot is checked only after its tab is shown again.
        tab(3, MineNewFragment.class);
        until(() -> mine.findViewById(R.id.notice).getVisibility() == View.GONE);
    }

    @Test
    public void aGuestWhoTapsMessagesIsSentToLogIn() {
        start();
        tab(0, BuildingFragment.class).findViewById(R.id.message_layout).performClick();
        settle();
        assertEquals("登录后才可以查看我的消息～～", ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);
    }

    @Test
    public void mineAndBookingPagesLoadAtTheH5AddressWithTokenAndShareCode() {
        start();
        logIn("13800000001", false);
        View mine = tab(3, MineNewFragment.class);
        settle();
        // Each entry opens a WebViewActivity at the H5 base plus a page name. A201 is the share
        // code expected for this broker, and the last argument is the literal query tail after it.
        assertPage(page(mine, R.id.rank), "rank.html", "A201", "");
        assertPage(page(mine, R.id.mine_platform), "guest.html", "A201", "");
        assertPage(page(mine, R.id.mine_plat_know), "pingtai.html", "A201", "&type=4");
        // The feedback page carries the broker's name and phone as query parameters.
        assertPage(page(mine, R.id.mine_feedback), "add.html", "A201", "&brokername=王磊&brokerphone=13800000001");
        assertPage(page(mine, R.id.mine_adout_me), "about.html", "A201", "");
        assertPage(page(tab(1, RecommentNewFragment.class), R.id.btn_instruction), "xieyi.html", "A201", "");
    }

    @Test
    public void theInvitePageOpensTheInviteCodePageWhichShares() {
        start();
        logIn("13800000001", false);
        WebViewActivity invite = page(tab(3, MineNewFragment.class), R.id.code);
        assertPage(invite, "invite.html", "A201", "&clientId=201");
        assertEquals("邀请注册", shown(invite, R.id.right));
        invite.findViewById(R.id.right_layout).performClick();
        // The code page is started from the invite activity, not from main, so next() is asked
        // about the invite screen.
        WebViewActivity qcode = next(invite, WebViewActivity.class);
        settle();
        assertPage(qcode, "qcode.html", "A201", "");

        qcode.findViewById(R.id.right_layout).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        // The share dialog's grid holds the share targets, and position 0 is tapped.
        GridView targets = find(dialog.getWindow().getDecorView(), GridView.class);
        targets.performItemClick(null, 0, 0);
        settle();
        assertEquals(qcode.getString(R.string.share_ok), ShadowToast.getTextOfLatestToast());
        // The shared address is the code page with auto=1 and the share code at the start of its
        // query.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains(h5() + "qcode.html?auto=1&code=A201"));
    }

    @Test
    public void termsPageFromLoginFollowsLinksAndBackGoesBackInItsHistory() {
        start();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.service_provision).performClick();
        WebViewActivity terms = next(login, WebViewActivity.class);
        settle();
        // Without a login there is no share code, so the address must end right after "&code=".
        assertPage(terms, "xieyi.html", "", "");

        WebView web = (WebView) terms.findViewById(R.id.webview);
        ShadowWebView shadow = Shadows.shadowOf(web);
        // History entries are pushed by hand so that the activity's back handling finds a page to
        // go back to.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        // The client is expected to load the link in the same WebView, so it becomes the last
        // loaded address.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, link(h5() + "about.html"));
        assertEquals(h5() + "about.html", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(h5() + "about.html");
        // With two entries in history, the first back calls goBack once and keeps the screen open.
        // The second back finishes it.
        terms.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(terms.isFinishing());
        terms.onBackPressed();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void aPushMessageBroadcastShowsItsExtrasInADialog() {
        start();
        // The extras travel as a raw JSON string, and the dialog must show that string unchanged.
        main.sendBroadcast(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION).putExtra(MainActivity.KEY_EXTRAS, "{\"id\":\"1201\"}"));
        settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("{\"id\":\"1201\"}", dialog.getContentView().getText().toString());
    }

    private void start() {
        // setup() takes the activity through create, start, resume and visible before the test
        // reads its views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Every test begins in the same city, so the list counts the tests expect stay fixed.
        pickCity(main, "杭州");
        settle();
    }

    private void logIn(String account, boolean organisation) {
        logIn(main, account, organisation);
        settle();
    }

    /** Selects a tab and returns the view of the shown fragment of that type. */
    private View tab(int position, Class<? extends Fragment> type) {
        bar(main).selectTab(position);
        settle();
        // More than one fragment of a type can exist after tab switches, so only an instance that
        // is not hidden counts. Throwing keeps a wrong tab index from passing as a null view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private NoticeActivity openNotices(View houses) {
        layout(main);
        ((ViewGroup) houses.findViewById(R.id.updownAdv)).getChildAt(0).performClick();
        NoticeActivity notices = next(main, NoticeActivity.class);
        settle();
        return notices;
    }

    private WebViewActivity page(View screen, int entry) {
        screen.findViewById(entry).performClick();
        // The page is always taken from main, so the helper only works for entries whose screen
        // MainActivity starts.
        WebViewActivity page = next(main, WebViewActivity.class);
        settle();
        return page;
    }

    private InfoDetailActivity open(ListView list, String title) {
        click(list, text(layout(main), title));
        InfoDetailActivity article = next(main, InfoDetailActivity.class);
        settle();
        return article;
    }

    /** Taps the list row that holds this view. */
    private static void click(ListView list, View inRow) {
        // getPositionForView accepts any view inside a row, so a text view from the row is enough.
        // The id comes from the adapter at that position, so the listener gets the same arguments
        // a real tap would give.
        int position = list.getPositionForView(inRow);
        list.performItemClick(inRow, position, list.getItemIdAtPosition(position));
    }

    private static String h5() {
        // Read from the config singleton at each call, so it matches the base the app uses for its
        // pages.
        return ConfigManager.getINSTANCE().getConfig().getHtml5URL();
    }

    private static void assertPage(WebViewActivity page, String name, String code, String path) {
        String loaded = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // For example, with token T the loaded address
        // "…invite.html?token=T&height=1280&code=A201&clientId=201" starts with the prefix, and
        // the rest "1280&code=A201&clientId=201" matches the pattern below.
        String start = h5() + name + "?token=" + UserManager.getInstance().getToken() + "&height=";
        // Any digits are accepted for height. \Q…\E makes the ampersands and equals signs in the
        // tail literal. The loaded address is the failure message.
        assertTrue(loaded, loaded.startsWith(start) && loaded.substring(start.length()).matches("\\d+&code=" + code + "\\Q" + path + "\\E"));
    }

    private static WebResourceRequest link(final String url) {
        // A minimal request whose only real data is the URL: main frame, no redirect, with a
        // gesture, GET, and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }
}
