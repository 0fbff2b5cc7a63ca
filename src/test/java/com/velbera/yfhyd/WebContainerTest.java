/*
 * Tests the pharmacy web container and its image preview against pages served by the local
 * backend, with ShadowLoadingWebView doing the real page fetches. Each test builds the activity
 * from YfHydActivity.createIntent, then reads the shadow of the system WebView inside the
 * X5WebView, or views found by ResourceIds, to check the cookies the page received, titles, the
 * loading and error views, and the intents started for tel: links, network settings and the back
 * button. Network state is set through ShadowConnectivityManager before the activity starts,
 * because the shadow checks it on each load.
 */
package com.velbera.yfhyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenbetor.backend.Backend;
import com.fenbetor.longyan.testsupport.BackendTest;
import com.velbera.yfhyd.activity.ImgPreviewActivity;
import com.velbera.yfhyd.activity.YfHydActivity;
import com.velbera.yfhyd.base.ParcelMap;
import com.velbera.yfhyd.widget.YfTitleBarView;

import org.apache.cordova.x5engine.X5WebView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Installs the loading shadow for every WebView in this class, so pages are really fetched.
 */
@Config(shadows = ShadowLoadingWebView.class)
public class WebContainerTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String page(String name) {
        // Pages come from the backend's local server on whatever port it took for this run.
        return "http://127.0.0.1:" + Backend.port() + "/web/pharmacy/" + name;
    }

    private static WebView webView(YfHydActivity activity) {
        // The activity's X5WebView wraps a system WebView, and getView returns it, so the shadow
        // can be extracted from it.
        return (WebView) ((X5WebView) activity.findViewById(ResourceIds.Ids.wv_x5)).getView();
    }

    private static String title(YfHydActivity activity) {
        return ((YfTitleBarView) activity.findViewById(ResourceIds.Ids.tbv_webview)).getTitleText().getText().toString();
    }

    @Test
    public void pharmacyPageOpensWithItsCookiesTitleAndTelLinks() {
        // as MainFragmentModel.startAty opens it with launch flag 6
        Intent intent = YfHydActivity.createIntent(app, page("offer"), null, null, new ParcelMap().put("Authorization", "token-6"));
        assertEquals(YfHydActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<YfHydActivity> controller = Robolectric.buildActivity(YfHydActivity.class, intent).setup();
        YfHydActivity activity = controller.get();
        ShadowLoadingWebView web = Shadow.extract(webView(activity));

        // The ParcelMap entry reaches the server as a cookie, and the served page lists what it
        // received, so this line must appear. The page text is the failure message.
        assertTrue(web.getPage(), web.getPage().contains("<li>Authorization=token-6</li>"));
        // The bar shows the page's own title, "offer", and the loading view is hidden after the
        // page finished.
        assertEquals("offer", title(activity));
        assertEquals(View.GONE, activity.findViewById(ResourceIds.Ids.llyt_webview_loading).getVisibility());

        // Resuming makes the activity load a javascript: URL that calls the page's refreshOffer.
        // The shadow records it but does not run it.
        controller.pause().resume();
        assertEquals("javascript:window&&window.Offer?window.Offer.refreshOffer():false", web.getLastLoadedUrl());

        // The client claims tel: links (true) and starts a dial intent for the same number
        // instead.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView(activity), "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // The bar's left button finishes the activity.
        activity.findViewById(R.id.iv_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPageShowsTheErrorViewAndRefreshReloadsIt() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo none = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED);
        // No active network, and both mobile and Wi-Fi disconnected, so the shadow's load fails
        // and the error view shows. The bar keeps the title from the intent, "药房".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, none);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, none);
        YfHydActivity activity = Robolectric.buildActivity(YfHydActivity.class,
                YfHydActivity.createIntent(app, page("orders"), "药房", null, null)).setup().get();
        View error = activity.findViewById(ResourceIds.Ids.rlyt_connect_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("药房", title(activity));
        activity.findViewById(ResourceIds.Ids.llyt_check_network).performClick();
        // Check network opens the Wi-Fi settings.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // After connecting, the refresh button reloads, and idling the looper runs the posted
        // fetch. The error view then hides and the page title, "orders", replaces the given one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.findViewById(ResourceIds.Ids.llyt_refresh_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, error.getVisibility());
        assertEquals("orders", title(activity));
    }

    @Test
    public void checkNetworkWorksOnADeviceWithoutMobileData() {
        // a Wi-Fi-only device has no mobile network at all
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        YfHydActivity activity = Robolectric.buildActivity(YfHydActivity.class,
                YfHydActivity.createIntent(app, page("orders"), "药房", null, null)).setup().get();
        activity.findViewById(ResourceIds.Ids.llyt_check_network).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void previewShowsALocalImageAndClosesOnTap() throws Exception {
        File file = new File(app.getCacheDir(), "preview.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 8 by 8 PNG to the cache, so the preview has a local image to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImgPreviewActivity activity = Robolectric.buildActivity(ImgPreviewActivity.class,
                new Intent().putExtra("path", "file://" + file.getPath())).setup().get();
        ImageView image = activity.findViewById(ResourceIds.Ids.img_show);
        waitFor(() -> image.getDrawable() != null);

        // A single ACTION_DOWN at (10, 10) is enough to finish the preview.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.isFinishing());
    }
}
