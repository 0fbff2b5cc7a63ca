package com.fenbetor.longyan.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenbetor.backend.Api;
import com.fenbetor.backend.Backend;
import com.fenbetor.backend.Store;
import com.fenbetor.ms.library_framework.bean.UserInfoData;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The base of the app's tests: the backend stand-in runs (its state reset before each test), ARouter
 * works for this test's application, and a test can make accounts, log one in as the app stores a
 * login, and wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        backend.reset();
        // ARouter starts once per process and keeps that start's application, which the routes
        // navigated without a context start from: each test's application takes its place.
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        // FileProvider keeps its roots from the first test's storage; each test has its own.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Lets the requests that a test's screens still have in flight be answered and delivered before
     * the next test: a reply delivered later would reach the next test's main looper.
     */
    @After
    public void settleRequests() {
        replied(5_000);
    }

    /**
     * Waits until the stand-in has answered every request it has been sent (none for 200 ms) and
     * the main looper has delivered the replies; fails after 10 s.
     */
    protected void waitForReplies() {
        if (!replied(10_000)) throw new AssertionError("timed out waiting for the replies");
    }

    private boolean replied(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!backend.quietFor(200)) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** A new account with this mobile number as its login name. */
    protected Store.User createUser(String mobile, String password) {
        Store.User user = new Store.User();
        user.username = mobile;
        user.aac167 = mobile;
        user.password = password;
        return backend.store.addUser(user);
    }

    /** Logs the account in on the app's side, as a login stores it; returns the token. */
    protected String login(Store.User user) {
        String token = backend.store.issueToken(user);
        Hawk.put("ACCESS_TOKEN", token);
        Hawk.put("USER_ID", user.userId);
        Hawk.put("USER_INFO", Api.GSON.fromJson(Api.GSON.toJson(Store.userInfo(user)), UserInfoData.class));
        return token;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** A short pause between looks at the main looper. */
    protected static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
