/*
 * Drives MainActivity under Robolectric through two first-launch paths, using AppTest helpers to
 * wait, find views and follow started activities. The first path picks a city in the chooser that
 * the launch opens. It then waits for the home lists, banners and notices, loads a second page,
 * and checks that two of the four bottom tabs send a guest to LoginActivity. The second path backs
 * out of the chooser without a city and checks the news tab's empty state. It then logs in and
 * runs a search that a recommend tap closes.
 */
package com.briroza.crll;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.briroza.crll.common.widget.UpdownAdv;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.main.ChooseNewCityActivity;
import com.briroza.crll.moudle.main.ConsultationNewFragment;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.main.SearchActivity;
import com.ixvenor.library.widget.pulltorefresh.XScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first run as a new user meets it, from the application and its launcher. */
public class FirstRunTest extends AppTest {

    @Test
    public void firstRunPicksACityThenShowsItsHousesToAGuest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch itself opened the chooser. Its finishing, plus CityManager reporting the
        // picked name, show that the pick took effect.
        assertTrue(pickCity(main, "杭州").isFinishing());
        assertEquals("杭州", CityManager.getInstance().getNewCurrentCity().getName());

        final ListView buildings = (ListView) main.findViewById(R.id.lv_recommend);
        final UpdownAdv notices = (UpdownAdv) main.findViewById(R.id.updownAdv);
        final ViewPager banners = find(main.findViewById(R.id.banner), ViewPager.class);
        // Ten rows make a full first page; more than one banner page and at least one notice child
        // show that both loads finished for the picked city.
        until(() -> buildings.getAdapter().getCount() == 10 && notices.getChildCount() > 0
                && banners.getAdapter().getCount() > 1);
        // Pull-up: the footer of the scroll view asks for page 2, which holds the rest.
        View root = layout(main);
        text(find(root, XScrollView.class), "查看更多").performClick();
        // Twelve rows are the ten of page one plus the two that page two appends.
        until(() -> buildings.getAdapter().getCount() == 12);

        assertEquals(4, countTabs(main, "楼盘", "推荐", "资讯", "我的"));
        // Tab indexes count from zero in the order checked above. Tabs 1 and 3 are the second and
        // fourth labels, and for a guest each one starts LoginActivity.
        bar(main).selectTab(1);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bar(main).selectTab(3);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheFirstCityChooserWithoutACityKeepsNewsAndSearchWorking() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no city chosen, the next started activity is the chooser; tapping its back view
        // leaves it with the city still unset.
        next(main, ChooseNewCityActivity.class).findViewById(R.id.back).performClick();
        bar(main).selectTab(2);
        final View news = fragment(main, ConsultationNewFragment.class).getView();
        // No city has news, and a search looks through every city.
        until(() -> text(news, "暂无数据") != null);

        bar(main).selectTab(0);
        // The false argument matches the one MineTest's login passes for a broker account rather
        // than an agency one.
        logIn(main, "13800000001", false);
        main.findViewById(R.id.search_layout).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search)).setText("杭州");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView found = (ListView) search.findViewById(R.id.list);
        until(() -> rows(found) == 10);
        // A broker's recommend action on a found building closes the search.
        layout(search).findViewById(R.id.btn_recommend).performClick();
        // The search screen finishing is the sign that the recommend action ran.
        assertTrue(search.isFinishing());
    }
}
