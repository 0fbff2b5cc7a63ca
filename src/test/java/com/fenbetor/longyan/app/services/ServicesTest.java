package com.fenbetor.longyan.app.services;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapsInitializer;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.LongyanTest;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The older generation's service screens: a located device, views found by their text, the pay popup. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class ServicesTest extends LongyanTest {

    @Before
    public void locatedDevice() {
        MapsInitializer.setNetworkEnable(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    /** ButterKnife's click guard is static, armed again by a post to the looper of the test that clicked last. */
    @Before
    public void clickGuardArmed() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The view under root that shows this text, or null. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView waitForText(Activity screen, String text) {
        waitFor(() -> text(screen.getWindow().getDecorView(), text) != null);
        return text(screen.getWindow().getDecorView(), text);
    }

    /** The list row (a child of the list) that shows this text. */
    protected static View row(Activity screen, String text) {
        View view = waitForText(screen, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The screen started last by this one. */
    protected static Intent next(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Types the pay password into the pay popup on its keypad (keys 1-9 at 0-8, 0 at 10). */
    protected static PopupWindow typePayPassword(String password) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView keys = content.findViewById(R.id.rv_pay_dialog);
        for (char c : password.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }
}
