package com.fenbetor.longyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenbetor.longyan.app.ShadowRealTabHost;
import com.fenbetor.longyan.testsupport.BackendTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher would, under Robolectric (the host) with the backend stand-in:
 * the launcher activity of the manifest (or the activity named by -Dstart.activity), then each next
 * activity it starts, a few steps, printing each screen's title and texts (and those of a dialog it
 * shows). On a dialog that asks for consent, it agrees, and on a screen that waits, it takes the
 * step a first-time user does (userStep). Run it with
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@Config(shadows = {ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class})
public class StartApp extends BackendTest {
    private static final int STEPS = 6;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String first = System.getProperty("start.activity", "");
        Intent intent = first.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, first);
        for (int step = 1; step <= STEPS && intent != null; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            print(step, activity);
            intent = waitForNextScreen(app, activity);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Lets the screen's timers run, agreeing to a consent dialog, until it starts another screen (at most 10 s). */
    private static Intent waitForNextScreen(Application app, Activity activity) {
        for (int second = 0; second < 10; second++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView agree = find(dialog.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    System.out.println("  [tap] " + agree.getText());
                    agree.performClick();
                }
            } else if (second >= 3) {
                userStep(activity.getWindow().getDecorView());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * What a new user does on a screen that waits for them: puts off an update (以后再说), or pages
     * a guide to its end and starts (立即体验).
     */
    private static void userStep(View root) {
        for (String text : new String[]{"以后再说", "立即体验"}) {
            TextView button = find(root, text);
            if (button != null && button.isShown()) {
                System.out.println("  [tap] " + text);
                button.performClick();
                return;
            }
        }
        ViewPager pager = pager(root);
        if (pager != null && pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            System.out.println("  [swipe to the last page]");
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            pager.beginFakeDrag();
            pager.endFakeDrag();
        }
    }

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = pager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(int step, Activity activity) {
        System.out.println("== screen " + step + ": " + activity.getClass().getName()
                + (activity.getTitle() == null ? "" : " (" + activity.getTitle() + ")"));
        for (String text : texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            for (String text : texts(dialog.getWindow().getDecorView())) System.out.println("    " + text);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
