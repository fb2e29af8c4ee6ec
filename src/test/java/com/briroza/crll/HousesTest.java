/*
 * Exercises the Houses tab and the screens reached from it, mostly starting from start(), which
 * launches MainActivity in Hangzhou and waits for ten recommended buildings. Tests move between
 * screens by clicking views and taking the next started activity. They wait on asynchronous loads
 * with until, then check text, list counts, toasts, dialogs and intents. Paged lists get their
 * second page through more(), which taps the footer's label, and the test waits for the count to
 * grow. The private helpers read rows, confirm MaterialDialogs, refuse the call permission, read a
 * drawable's source resource and fetch the point total through NetHandler.
 */
package com.briroza.crll;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.briroza.crll.common.widget.UpdownAdv;
import com.briroza.crll.entity.MineScoreRes;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.moudle.detail.HouseAdvertisementActivity;
import com.briroza.crll.moudle.detail.HouseNewDetailActivity;
import com.briroza.crll.moudle.detail.ImageBuildingHuActivity;
import com.briroza.crll.moudle.detail.VideoActivity;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.main.BuildingFragment;
import com.briroza.crll.moudle.main.BuildingListActivity;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.main.RecommentNewFragment;
import com.briroza.crll.moudle.main.SearchActivity;
import com.briroza.crll.moudle.mine.MineAdvertisementActivity;
import com.briroza.crll.moudle.mine.MyCollectionActivity;
import com.briroza.crll.moudle.units.MapActivity;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Houses tab's city, search, lists, building detail, collections, sharing, posters and hotline. */
public class HousesTest extends AppTest {

    /**
     * Assigned by start() and used by openDetail and the tests that open screens or log in from
     * the home page; each call to start() replaces it with a new activity.
     */
    private MainActivity main;

    @Test
    public void switchingCityReloadsBannersNoticesAndBuildings() {
        View home = start();
        home.findViewById(R.id.choose_city_layout).performClick();
        pickCity(main, "上海");
        final ListView buildings = (ListView) home.findViewById(R.id.lv_recommend);
        final UpdownAdv notices = (UpdownAdv) home.findViewById(R.id.updownAdv);
        final ViewPager banners = find(home.findViewById(R.id.banner), ViewPager.class);
        // After the switch, the city has two buildings, no notices and a single banner page,
        // unlike the ten buildings of the starting city.
        until(() -> buildings.getAdapter().getCount() == 2 && notices.getChildCount() == 0
                && banners.getAdapter().getCount() == 1);
        assertEquals("上海", shown(home, R.id.city_name));
        // Row 0 is the first data row, because name() adds the header count itself.
        assertEquals("浦江华庭", name(buildings, 0));
    }

    @Test
    public void searchListsTheCitysMatchesPagedAndOpensOne() {
        start().findViewById(R.id.search_layout).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.search);
        keyword.setText("杭州");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = (ListView) search.findViewById(R.id.list);
        // Ten rows are a full first page of matches; the second page adds two more, giving 12.
        until(() -> rows(list) == 10);
        more(list);
        until(() -> rows(list) == 12);
        // Position 2 goes through the list's own click handling; the building it opens is
        // identified by its BUILDID extra.
        list.performItemClick(null, 2, 2);
        assertEquals("102", next(search, HouseNewDetailActivity.class).getIntent().getStringExtra("BUILDID"));
    }

    @Test
    public void allBuildingsArePaged() {
        View home = start();
        layout(main);
        home.findViewById(R.id.btn_all).performClick();
        BuildingListActivity all = next(main, BuildingListActivity.class);
        final ListView list = (ListView) all.findViewById(R.id.lv);
        until(() -> rows(list) == 10);
        more(list);
        until(() -> rows(list) == 12);
        // Index 11 is the twelfth building, the last one page two appended.
        assertEquals("钱塘星座", name(list, 11));
        // ListView positions include header views, while name() takes a data index and adds the
        // headers itself, so position 12 and index 11 can refer to the same building.
        list.performItemClick(null, 12, 12);
        assertEquals("115", next(all, HouseNewDetailActivity.class).getIntent().getStringExtra("BUILDID"));
    }

    @Test
    public void detailShowsTheBuildingItsVideoHouseTypesAndMap() throws Exception {
        HouseNewDetailActivity detail = openDetail(start());
        // These texts come from the first building's detail and check price, company and address
        // formatting.
        assertEquals("32000元/㎡", shown(detail, R.id.price));
        assertEquals("绿城服务", shown(detail, R.id.tv_company));
        assertEquals("楼盘地址:杭州市西湖区文二西路800号", shown(detail, R.id.tv_location));

        // The third picture is the video: its page shows the play button and opens the player.
        ViewPager pictures = find(detail.findViewById(R.id.convenientBanner), ViewPager.class);
        // The picture banner has three pages.
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.setCurrentItem(2);
        // A layout pass after setCurrentItem lets the ViewPager create and attach the page views
        // before its children are searched.
        layout(detail);
        // ViewPager child order need not follow page order, so every attached page is checked and
        // only the one with a visible play button is clicked.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            if (pictures.getChildAt(i).findViewById(R.id.btn_play).getVisibility() == View.VISIBLE) {
                pictures.getChildAt(i).performClick();
            }
        }
        // The player receives the configured image host joined with the video's relative path.
        assertEquals(ConfigManager.getINSTANCE().getImgHost() + "video/b101.mp4",
                next(detail, VideoActivity.class).getIntent().getStringExtra("url"));

        ((ViewGroup) detail.findViewById(R.id.ll_hustyle_pic)).getChildAt(1).performClick();
        // Child 1 is the second house-type card; its photo screen shows that type's title and page
        // 1 of 1.
        ImageBuildingHuActivity photos = next(detail, ImageBuildingHuActivity.class);
        assertEquals("B户型", shown(photos, R.id.tv_title));
        assertEquals("1/1", shown(photos, R.id.txt_page));

        detail.findViewById(R.id.iv_map).performClick();
        MapView map = (MapView) next(detail, MapActivity.class).findViewById(R.id.mapview);
        // The map exposes no marker list, so reflection reads its "markers" field and the first
        // marker's "position". Both coordinates are compared to within 1e-9.
        LatLng marker = (LatLng) field(((List<?>) field(map.getMap(), "markers")).get(0), "position");
        assertEquals(120.0621, marker.longitude, 1e-9);
        assertEquals(30.2745, marker.latitude, 1e-9);
    }

    @Test
    public void badMapCoordinatesToastAndClose() {
        // X is not a number, so MapActivity finishes during setup and toasts the raw X and Y
        // values it was given.
        Intent intent = new Intent().putExtra("X", "abc").putExtra("Y", "30.2").putExtra("buildName", "云栖里");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertTrue(map.isFinishing());
        assertEquals("经纬度有误（abc 30.2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingNeedsLoginThenTogglesAndShowsOnReturn() {
        final HouseNewDetailActivity detail = openDetail(start());
        detail.findViewById(R.id.collon_layout).performClick();
        // For a guest the tap only toasts and starts LoginActivity; logIn then completes that
        // login screen with a password.
        assertEquals(detail.getString(R.string.txt_login_please), ShadowToast.getTextOfLatestToast());
        logIn(next(detail, LoginActivity.class), "13800000001", "123456");

        detail.findViewById(R.id.collon_layout).performClick();
        // icon() compares the resource id the drawable was created from, so the collected and
        // uncollected states can be told apart without comparing pixels.
        until(() -> icon(detail) == R.drawable.icon_collectioned);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A second detail built from the same intent loads the collected state anew, showing it
        // was stored and not only held in the first screen.
        final HouseNewDetailActivity again = Robolectric.buildActivity(HouseNewDetailActivity.class, detail.getIntent()).setup().get();
        until(() -> icon(again) == R.drawable.icon_collectioned);
        again.findViewById(R.id.collon_layout).performClick();
        // Tapping again on the new screen turns the icon back to uncollected.
        until(() -> icon(again) == R.drawable.icon_collection);
        // The login reloaded the first detail: still one card per house type.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_hustyle_pic)).getChildCount());
    }

    @Test
    public void myCollectionIsPagedAndRecommendsABuilding() {
        start();
        logIn(main, "13800000001", false);
        MyCollectionActivity collection = openFromMine(main, R.id.mine_collection, MyCollectionActivity.class);
        final ListView list = (ListView) collection.findViewById(R.id.list);
        until(() -> rows(list) == 10);
        more(list);
        // Page two adds a single row, giving 11.
        until(() -> rows(list) == 11);
        list.performItemClick(null, 11, 11);
        assertEquals("112", next(collection, HouseNewDetailActivity.class).getIntent().getStringExtra("BUILDID"));
        // Scrolling back to the top and laying out creates the first row's view, so its recommend
        // button can be found and clicked.
        list.setSelection(0);
        layout(collection).findViewById(R.id.btn_recommend).performClick();
        assertTrue(collection.isFinishing());
        // After settling, MainActivity shows the recommend fragment with the building filled in as
        // the intention.
        settle();
        Fragment recommend = fragment(main, RecommentNewFragment.class);
        assertTrue(recommend.isVisible());
        assertEquals("钱江府", shown(recommend.getView(), R.id.intention_name));
    }

    @Test
    public void sharingABuildingAwardsPoints() {
        View home = start();
        logIn(main, "13800000001", false);
        HouseNewDetailActivity detail = openDetail(home);
        // Two share targets, grid positions 0 and 1, are each used once.
        for (int target = 0; target < 2; target++) {
            detail.findViewById(R.id.share_layout).performClick();
            GridView targets = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
            targets.performItemClick(null, target, target);
            until(() -> detail.getString(R.string.share_ok).equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast makes the next round's wait see a new success toast, not the
            // previous one.
            ShadowToast.reset();
        }
        // After the two shares, the point total reaches 20.
        until(() -> "20".equals(points()));
    }

    @Test
    public void postersFromTheDetailAndMine() {
        View home = start();
        logIn(main, "13800000001", false);
        HouseNewDetailActivity detail = openDetail(home);
        detail.findViewById(R.id.bu_add).performClick();
        // Confirming the add dialog creates the poster and opens its screen with the success
        // toast.
        confirm();
        HouseAdvertisementActivity poster = next(detail, HouseAdvertisementActivity.class);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王磊", shown(poster, R.id.agentName));
        // Sharing waits for the poster's data.
        until(() -> field(poster, "mposterInfo") != null);
        poster.findViewById(R.id.share_layout).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        // One poster share brings the total to 15.
        until(() -> "15".equals(points()));
        // Once added, the detail offers to open the poster instead.
        detail.findViewById(R.id.bu_add).performClick();
        confirm();
        // Once the poster exists, the same confirm opens the existing poster for building 101.
        assertEquals("101", next(detail, HouseAdvertisementActivity.class).getIntent().getStringExtra("BUILDID"));

        MineAdvertisementActivity mine = openFromMine(main, R.id.mine_poster, MineAdvertisementActivity.class);
        final ListView list = (ListView) mine.findViewById(R.id.list);
        until(() -> rows(list) == 10);
        more(list);
        until(() -> rows(list) == 12);
        list.setSelection(0);
        // Deleting the first of the 12 posters leaves 11.
        layout(mine).findViewById(R.id.delete).performClick();
        until(() -> rows(list) == 11);
        // After the deletion, position 2 opens the poster for building 103.
        list.performItemClick(null, 2, 2);
        assertEquals("103", next(mine, HouseAdvertisementActivity.class).getIntent().getStringExtra("BUILDID"));
    }

    @Test
    public void hotlineAsksThenCallsOnlyWithThePermission() {
        View home = start();
        logIn(main, "13800000001", false);
        HouseNewDetailActivity detail = openDetail(home);
        // Both phone buttons, on the detail and on the home page, request CALL_PHONE after
        // confirmation and toast when it is refused.
        refuseCall(detail, detail.findViewById(R.id.contact));
        layout(main);
        refuseCall(main, home.findViewById(R.id.btn_phone));

        // Granting the permission on the application lets the next confirmation start ACTION_CALL
        // directly, with no request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.contact).performClick();
        confirm();
        Intent call = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000101", call.getDataString());

        layout(main);
        home.findViewById(R.id.btn_phone).performClick();
        confirm();
        // The home page's phone button dials the same hotline as the first building's detail.
        assertEquals("tel:0571-88000101", Shadows.shadowOf(main).getNextStartedActivity().getDataString());

        MyCollectionActivity collection = openFromMine(main, R.id.mine_collection, MyCollectionActivity.class);
        final ListView list = (ListView) collection.findViewById(R.id.list);
        until(() -> rows(list) == 10);
        layout(collection).findViewById(R.id.btn_phone).performClick();
        confirm();
        // The collection's first row dials a different building's hotline, ending in 102.
        assertEquals("tel:0571-88000102", Shadows.shadowOf(collection).getNextStartedActivity().getDataString());
    }

    /** Starts the app as a first run does, in Hangzhou, and returns the Houses tab. */
    private View start() {
        // Kept in the field so that the tests and the helpers below act on this same activity.
        main = startInHangzhou();
        final View home = fragment(main, BuildingFragment.class).getView();
        // The wait for ten rows makes sure the first page is loaded before any test taps a row.
        until(() -> rows((ListView) home.findViewById(R.id.lv_recommend)) == 10);
        return home;
    }

    /** Opens the first building of the Houses tab (西溪云庐, id 101). */
    private HouseNewDetailActivity openDetail(View home) {
        // The home view is laid out before the first row is clicked.
        layout(main);
        ((ListView) home.findViewById(R.id.lv_recommend)).performItemClick(null, 0, 0);
        final HouseNewDetailActivity detail = next(main, HouseNewDetailActivity.class);
        // The detail counts as loaded once its name view shows the building's name.
        until(() -> "西溪云庐".equals(shown(detail, R.id.house_name)));
        return detail;
    }

    private static String name(ListView list, int row) {
        // Builds a fresh row view from the adapter at the data index plus the header count, so
        // rows outside the visible area can also be read.
        return ((TextView) list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.tv_name)).getText().toString();
    }

    /** Taps the "more" label of the list's footer. */
    private static void more(ListView list) {
        // The footer sits at the adapter's last position; a fresh view is built there and its
        // label is clicked.
        text(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "查看更多").performClick();
    }

    /** Taps a phone, confirms and refuses the call permission: the screen asks for it in a toast. */
    private static void refuseCall(Activity screen, View phone) {
        // Cleared first, so the assertion at the end sees only the toast caused by this refusal.
        ShadowToast.reset();
        phone.performClick();
        confirm();
        // Robolectric records the request instead of prompting. Its code and permissions are fed
        // back with DENIED as if the user refused, and the first requested permission must be
        // CALL_PHONE.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意拨打电话权限请求", ShadowToast.getTextOfLatestToast());
    }

    private static void confirm() {
        // Settling before gives the dialog time to show, and settling after lets the work started
        // by the positive button run. A latest dialog that is not a MaterialDialog makes the cast
        // fail.
        settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    private static int icon(HouseNewDetailActivity detail) {
        // Returns the resource id the drawable was inflated from, not a comparison of images.
        return Shadows.shadowOf(((ImageView) detail.findViewById(R.id.icon_collection)).getDrawable()).getCreatedFromResId();
    }

    /** The logged-in broker's point total, as the points history reports it. */
    private static String points() {
        // A one-element array lets the anonymous subscriber pass its result out. Null means no
        // answer yet and the empty string means an error, so the wait below stops on either.
        final String[] total = new String[1];
        NetHandler.getInstace().getAllPoints(new Subscriber<CRLLResponse<MineScoreRes>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                total[0] = "";
            }

            @Override
            public void onNext(CRLLResponse<MineScoreRes> response) {
                // The total is read from the response's object value as text, which is why callers
                // compare it to "20" or "15".
                total[0] = response.getObjValue().getPointsValue();
            }
        }, "201", "1");
        until(() -> total[0] != null);
        return total[0];
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field inherited from a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
