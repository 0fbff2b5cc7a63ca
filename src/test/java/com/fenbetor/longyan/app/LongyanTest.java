/*
 * Base for the older generation's tests on top of BackendTest: fixed identity constants, a
 * per-test capture of System.out so SMS codes printed by the backend can be read back, and helpers
 * that create the account, log in through ServerApi and drive screens and dialogs. readBackendLog
 * installs the capture before each test and restoreLog puts the original stream back after it.
 */
package com.fenbetor.longyan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenbetor.backend.Store;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.testsupport.BackendTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The older generation's tests: accounts of the social-security records, screens, SMS codes. */
public abstract class LongyanTest extends BackendTest {
    /**
     * Registration accepts these values and refuses a different name, so they must stay consistent
     * with the backend's records.
     */
    protected static final String ID_CARD = "350802199001011236";
    protected static final String NAME = "张三";
    protected static final String SOCIAL_CARD = "A35080000001";
    protected static final String TELEPHONE = "13800000001";
    protected static final String PASSWORD = "abc12345";

    /**
     * The System.out in place before the test; the capture writes through to it and restoreLog
     * puts it back.
     */
    private PrintStream out;
    /**
     * Every byte written to System.out since the test began; the writer and smsCode both lock it
     * because they may run on different threads.
     */
    private final StringBuilder log = new StringBuilder();

    @Before
    public void readBackendLog() {
        out = System.out;
        // Tees each byte to the original stream and appends it to log; the byte-to-char cast keeps
        // ASCII text as is, which covers the digits the SMS pattern matches.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (log) {
                    log.append((char) b);
                }
            }
        }, true));
    }

    @After
    public void restoreLog() {
        // Guards the case where readBackendLog failed before saving the stream.
        if (out != null) System.setOut(out);
    }

    /** The last SMS code the backend sent to the number. */
    protected String smsCode(String mobile) {
        Matcher m;
        synchronized (log) {
            // Matches lines such as "SMS to 13800000001 (…): 123456"; the loop keeps the last
            // match, so a second code sent to the same number wins, and null means none was sent.
            m = Pattern.compile("SMS to " + mobile + " \\([^)]*\\): (\\d{6})").matcher(log);
        }
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** The account of the first person of the social-security records. */
    protected Store.User account() {
        Store.User user = new Store.User();
        user.username = ID_CARD;
        // Both username and aac002 hold the ID card, which is what the tests search the store by.
        user.aac002 = ID_CARD;
        user.aac003 = NAME;
        user.aaz500 = SOCIAL_CARD;
        user.aac167 = TELEPHONE;
        user.password = PASSWORD;
        return backend.store.addUser(user);
    }

    /** Logs the account in through the app's ServerApi. */
    protected void loginApp() {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        ServerApi.login(ID_CARD, PASSWORD, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                reply.set(response);
            }
        });
        // Waits only for some reply, whatever it says; callers go on as if the login succeeded.
        waitFor(() -> reply.get() != null);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // ready on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick runs the click listener synchronously on the calling thread.
        view.performClick();
    }

    /** The alert dialog showing on top, or null. */
    protected static AlertDialog alert() {
        AlertDialog top = null;
        // Keeps the last showing AlertDialog in the shown list and takes it as the one on top.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) top = (AlertDialog) dialog;
        }
        return top;
    }

    /** Waits for an alert dialog and confirms it (its positive button). */
    protected static void confirm() {
        waitFor(() -> alert() != null);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
