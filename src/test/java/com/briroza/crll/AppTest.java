package com.briroza.crll;

import android.app.Activity;
import android.os.Looper;

import com.briroza.crll.manager.ConfigManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.fail;

/**
 * Base of the tests: the backend replacement runs on this machine and the app's base URL setting
 * points at it before the application starts; each test starts once the server's config is in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        if (System.getProperty("crll.base.url") == null) {
            System.setProperty("crll.base.url", "http://127.0.0.1:" + Backend.start(0) + "/api/");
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

    /** Lets pending network answers arrive. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
