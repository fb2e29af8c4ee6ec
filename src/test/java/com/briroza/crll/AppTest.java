package com.briroza.crll;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.main.ChooseNewCityActivity;
import com.briroza.crll.moudle.main.MainActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Base of the tests: the backend replacement runs on this machine and the app's base URL setting
 * points at it before the application starts; each test starts once the server's config is in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static int port;

    @BeforeClass
    public static void startBackend() {
        if (System.getProperty("crll.base.url") == null) {
            port = Backend.start(0);
            System.setProperty("crll.base.url", "http://127.0.0.1:" + port + "/api/");
        }
    }

    /**
     * The next test meets the data file's state again. The looper runs out first: ButterKnife's
     * click listeners switch clicks back on only through a task posted on it.
     */
    @After
    public void restartBackend() throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Robolectric destroys no screen: a new default bus keeps this test's subscribers out of
        // the next test.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (port != 0) {
            Backend.start(port);
        }
    }

    @Before
    public void waitForConfig() {
        until(() -> ConfigManager.getINSTANCE().getConfig() != null);
    }

    /** Runs the main looper until the condition holds: network answers arrive on it. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 10 s");
    }

    /** The first view of this type below root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible TextView below root that shows this text. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out an activity's window on a phone-sized screen, so list rows exist. */
    public static View layout(Activity activity) {
        return layout(activity.getWindow().getDecorView(), 800);
    }

    /** Lays a window out tall enough that a whole page of a list and the list's footer are on it. */
    public static View tall(Activity activity) {
        return tall(activity.getWindow().getDecorView());
    }

    public static View tall(View view) {
        return layout(view, 4000);
    }

    private static View layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
        return view;
    }

    /** Starts the activity that this one started last, as Android would. */
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the app as a first run does: the user picks Hangzhou in the city chooser it opens. */
    public static MainActivity startInHangzhou() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pickCity(main, "杭州");
        return main;
    }

    /** Picks a city in the city chooser that this screen started last. */
    public static ChooseNewCityActivity pickCity(Activity from, String city) {
        ChooseNewCityActivity chooser = next(from, ChooseNewCityActivity.class);
        final ListView cities = (ListView) chooser.findViewById(R.id.list);
        until(() -> cities.getAdapter().getCount() == 4);
        text(layout(chooser), city).performClick();
        return chooser;
    }

    public static BottomNavigationBar bar(Activity main) {
        return (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
    }

    /** How many of these labels the bottom bar shows. */
    public static int countTabs(Activity main, String... labels) {
        int tabs = 0;
        for (String label : labels) {
            tabs += text(bar(main), label) != null ? 1 : 0;
        }
        return tabs;
    }

    /** The login screen that the Mine tab opens for a guest. */
    public static LoginActivity openLogin(Activity main) {
        bar(main).selectTab(3);
        return next(main, LoginActivity.class);
    }

    /** Logs in on the login screen that the Mine tab opens, on its agency tab if asked; every password is 123456. */
    public static void logIn(Activity main, String account, boolean agency) {
        LoginActivity login = openLogin(main);
        if (agency) {
            login.findViewById(R.id.rb_agency).performClick();
        }
        logIn(login, account, "123456");
    }

    public static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        until(login::isFinishing);
    }

    /** Logs out on a settings screen and confirms, which closes the screen. */
    public static void logOut(Activity settings) {
        click(settings.findViewById(R.id.logout));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        until(settings::isFinishing);
    }

    /** From the Mine tab to the screen that one of its entries opens. */
    public static <A extends Activity> A openFromMine(Activity main, int entry, Class<A> screen) {
        bar(main).selectTab(3);
        settle();
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    /** The first fragment of this type, once the activity's pending transactions have run. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    public static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /** The view of a page of the activity's view pager; null until it is made. */
    public static View page(FragmentActivity activity, int position) {
        return ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(position).getView();
    }

    /** Rows of a list, without its header and footer; none before it has an adapter. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's click debounce. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the button, lets answers arrive and checks the toast shown last. */
    public static void assertToast(Activity activity, int button, String message) {
        activity.findViewById(button).performClick();
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The text that the view of this id shows. */
    public static String shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    public static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Puts a small PNG of this name in the device's Pictures folder, taps the tile, picks the file
     * in the image picker and hands the picker's result back to the screen.
     */
    public static void pickImage(Activity screen, int tile, String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen.findViewById(tile));
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        TextView file = text(layout(picker), name);
        ListView images = find(picker.getWindow().getDecorView(), ListView.class);
        images.performItemClick(file, images.getPositionForView(file), 0);
        ShadowActivity picked = Shadows.shadowOf(picker);
        Shadows.shadowOf(screen).receiveResult(request.intent, picked.getResultCode(), picked.getResultIntent());
    }

    /** Picks a row of the list dialog shown last (none for a negative row) and confirms it. */
    public static void submit(int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (row >= 0) {
            find(dialog.getWindow().getDecorView(), ListView.class).performItemClick(null, row, row);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Lets pending network answers arrive. */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
