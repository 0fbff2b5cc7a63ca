/*
 * Tests the older card wrapper: an EsscSession built from a person's details starts the card SDK
 * page, and whatever is issued or unbound there changes the sign number the backend holds. click
 * presses a button by its text, signNo polls the backend until the number is or is not issued, and
 * openCardPage starts the session and builds the SDK page from the intent it fires.
 */
package com.fenbetor.essc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenbetor.longyan.testsupport.BackendTest;
import com.fenbetor.ylzessc.EsscSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;

/** The older card wrapper (ylzessc): a session opens the card SDK with a sign and binds what it issues. */
public class YlzEsscTest extends BackendTest {

    /**
     * Only the direct children of the first view under the content root are searched. The first
     * Button with exactly this text is clicked, and if there is none an AssertionError is thrown.
     */
    static void click(Activity page, String text) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Asks the backend for the session's sign number until it is what the test waits for. */
    private static String signNo(EsscSession session, boolean issued) {
        AtomicReference<String> signNo = new AtomicReference<>();
        session.querySignNo(signNo::set);
        waitFor(() -> {
            if (signNo.get() == null) return false;
            // Done when emptiness matches the wait: issued true needs a non-empty number, and
            // false needs "". Otherwise the answer is cleared and the backend is asked again.
            if (signNo.get().isEmpty() != issued) return true;
            signNo.set(null);
            session.querySignNo(signNo::set);
            return false;
        });
        return signNo.get();
    }

    private static Activity openCardPage(EsscSession session) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        session.start();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            // The intent is taken once and kept, because getNextStartedActivity removes it from
            // the queue.
            if (next.get() == null) next.set(shadowOf(home).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(ESSCMainActivity.class.getName(), next.get().getComponent().getClassName());
        return Robolectric.buildActivity(ESSCMainActivity.class, next.get()).setup().get();
    }

    @Test
    public void cardIssuedOnTheSdkPageIsBoundAndUnbound() {
        EsscSession session = new EsscSession.EsscSessionBuilder()
                .idCard("350802199001011234").name("林一").phone("13800000001").socialCard("L001").areaCode("350800")
                .build();
        // A new session has no card yet, so the backend answers with an empty sign number.
        assertEquals("", signNo(session, false));

        click(openCardPage(session), "领取电子社保卡");
        String issued = signNo(session, true);
        // The issued number begins with the session's area code.
        assertTrue(issued, issued.startsWith("350800"));

        // the page opened again knows the card; unbinding it on the page unbinds it on the backend
        click(openCardPage(session), "解除关联");
        assertEquals("", signNo(session, false));
    }

    @Test
    public void refusedSignIsShownAndOpensNoPage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // no name: the backend gives no sign
        new EsscSession.EsscSessionBuilder().setIdCard("350802199001015678").setRegionCode("350800").build().start();
        // The refusal reaches the user as a toast that carries the backend's message, and the home
        // activity starts nothing.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("aac003不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).getNextStartedActivity() != null);
    }
}
