package com.fenbetor.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenbetor.backend.Store;
import com.fenbetor.longyan.testsupport.BackendTest;
import com.fenbetor.ms.library_framework.utils.UserSession;
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The account screens' tests: accounts as the stand-in keeps them, and driving a screen. */
abstract class UserTestBase extends BackendTest {
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "abc12345";
    static final String ID_NUMBER = "350802199002021233";

    /** An account registered with this password (the stand-in keeps its MD5). */
    Store.User account(String mobile, String password) {
        return createUser(mobile, CryptoUtils.getMD5(password));
    }

    /** An account whose real name is verified (auth level 1). */
    Store.User verifiedUser() {
        Store.User user = account(MOBILE, PASSWORD);
        user.aac002 = ID_NUMBER;
        user.aac003 = "陈二";
        user.authLevel = "1";
        return user;
    }

    /** Logs the account in as the login screen keeps it (the session and the per-user records). */
    void loggedIn(Store.User user) {
        login(user);
        UserSession.saveUser(Hawk.get("USER_INFO"), PASSWORD, "01");
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ShadowToast.reset();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen of this class the app starts (ARouter may start it from another thread), started. */
    static <T extends Activity> T next(Class<T> screen) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            } else if (screen.getName().equals(intent.getComponent().getClassName())) {
                return start(screen, intent);
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    static void type(TextView field, String text) {
        field.setText(text);
    }

    /** A tap, past the click guard's window for the one before. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text, shown since the last tap or start (the first request of a run loads much, so up to 30 s). */
    static void toast(String text) {
        long end = System.currentTimeMillis() + 30_000;
        while (!text.equals(ShadowToast.getTextOfLatestToast())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    String inbox(String mobile) {
        return backend.store.inbox.get(mobile);
    }
}
