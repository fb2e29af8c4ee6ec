package com.briroza.crll;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.briroza.crll.common.widget.UpdownAdv;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.main.MainActivity;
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
        assertTrue(pickCity(main, "杭州").isFinishing());
        assertEquals("杭州", CityManager.getInstance().getNewCurrentCity().getName());

        final ListView buildings = (ListView) main.findViewById(R.id.lv_recommend);
        final UpdownAdv notices = (UpdownAdv) main.findViewById(R.id.updownAdv);
        final ViewPager banners = find(main.findViewById(R.id.banner), ViewPager.class);
        until(() -> buildings.getAdapter().getCount() == 10 && notices.getChildCount() > 0
                && banners.getAdapter().getCount() > 1);
        // Pull-up: the footer of the scroll view asks for page 2, which holds the rest.
        View root = layout(main);
        text(find(root, XScrollView.class), "查看更多").performClick();
        until(() -> buildings.getAdapter().getCount() == 12);

        assertEquals(4, countTabs(main, "楼盘", "推荐", "资讯", "我的"));
        bar(main).selectTab(1);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bar(main).selectTab(3);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
