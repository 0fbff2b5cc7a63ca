package com.fenbetor.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenbetor.backend.Store;
import com.fenbetor.longyan.testsupport.BackendTest;
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The account screens' tests: accounts as the stand-in keeps them, and driving a screen. */
abstract class UserTestBase extends BackendTest {
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "abc12345";

    /** An account registered with this password (the stand-in keeps its MD5). */
    Store.User account(String mobile, String password) {
        return createUser(mobile, CryptoUtils.getMD5(password));
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app started last, started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("not started: " + screen.getSimpleName());
        return start(screen, intent);
    }

    static void type(TextView field, String text) {
        field.setText(text);
    }

    /** A tap, past the click guard's window for the one before. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text (the first request of a run loads much, so up to 30 s). */
    static void toast(String text) {
        long end = System.currentTimeMillis() + 30_000;
        while (!text.equals(ShadowToast.getTextOfLatestToast())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    String inbox(String mobile) {
        return backend.store.inbox.get(mobile);
    }
}
