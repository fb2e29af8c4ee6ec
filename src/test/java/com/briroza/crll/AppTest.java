package com.briroza.crll;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briroza.crll.manager.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    /** Starts the activity that this one started last, as Android would. */
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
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
