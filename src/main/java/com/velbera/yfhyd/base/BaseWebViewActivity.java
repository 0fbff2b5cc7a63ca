/*
 * Cordova activity that hosts an X5 web view under a title bar, with loading and error overlays.
 * onCreate sets the layout and then calls init, which builds appView through makeWebView; that
 * call also fills the webView field used by the clients attached afterwards. initFromIntent then
 * applies the title, params and cookies from the createIntent extras and loads the URL. The web
 * client keeps failedUrl and loadFailed, which the retry button and the title handler read. Back
 * and the title bar's left button ask for confirmation only for URLs listed in confirmMessages.
 */
package com.velbera.yfhyd.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.velbera.yfhyd.ResourceIds;
import com.velbera.yfhyd.utils.NetworkUtils;
import com.velbera.yfhyd.utils.StatusBarUtil;
import com.velbera.yfhyd.utils.StringUtils;
import com.velbera.yfhyd.widget.YfTitleBarView;
import com.velbera.yfhyd.widget.alertview.AlertItemClickListener;
import com.velbera.yfhyd.widget.alertview.AlertView;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.x5engine.X5WebChromeClient;
import org.apache.cordova.x5engine.X5WebView;
import org.apache.cordova.x5engine.X5WebViewClient;
import org.apache.cordova.x5engine.X5WebViewEngine;

public class BaseWebViewActivity extends CordovaActivity {

    private YfTitleBarView titleBar;

    private AlertView confirmDialog;

    /**
     * Appended to the user agent in makeWebView so pages can tell they run inside this app.
     */
    private final String userAgentTag = "YFCordova";

    /**
     * Replaced by the map from the PARAMS extra in initFromIntent when that extra is present.
     */
    private HashMap<String, String> params = new HashMap<>();

    private X5WebView webView;
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private LinearLayout checkNetworkLayout;
    private LinearLayout refreshLayout;

    /**
     * Set by the error callbacks and read by the retry button; an empty value makes retry call
     * reload instead.
     */
    private String failedUrl = "";
    /**
     * True from a main-frame load error until the next onPageStarted; while it is set,
     * onPageFinished blanks the page and onReceivedTitle leaves the title alone.
     */
    private boolean loadFailed = false;

    /**
     * Keyed by the exact current URL; a matching entry makes back or close show its text in
     * confirmDialog before leaving.
     */
    private Map<String, String> confirmMessages;

    public BaseWebViewActivity() {
        confirmMessages = new HashMap<>();
    }

    /**
     * Each extra is added only when its argument is non-null, and initFromIntent checks each key
     * with hasExtra, so every argument is optional.
     */
    public static Intent createIntent(Context context, String url, String receiverTitle, ParcelMap params, ParcelMap cookies) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);

        if (url != null) {
            intent.putExtra("act.data.URL", url);
        }
        if (receiverTitle != null) {
            intent.putExtra("act.data.TITLE", receiverTitle);
        }
        if (params != null) {
            intent.putExtra("act.data.PARAMS", params);
        }
        if (cookies != null) {
            intent.putExtra("act.data.COOKIES", cookies);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init calls makeWebView, which looks up the
        // X5 view in this layout and sets webView; the clients below would fail on a null webView
        // otherwise.
        this.setContentView(ResourceIds.Layouts.activity_webview_x5);
        super.init();

        titleBar = (YfTitleBarView) findViewById(ResourceIds.Ids.tbv_webview);
        StatusBarUtil.mode = 0;
        StatusBarUtil.setColor(this, titleBar.getBackgroudColor());

        // One dialog is built here and reused; its message and click listener are replaced before
        // each show.
        confirmDialog = new AlertView("提示", "确定关闭当前页面", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, null)
                .setCancelable(false);

        titleBar.getLeftBtnImgView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentUrl = getCurrentUrl();
                if (confirmMessages.containsKey(currentUrl)) {
                    confirmDialog.setMessage(confirmMessages.get(currentUrl));
                    confirmDialog.setOnItemClickListener(new AlertItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // A position of -1 leaves the activity open; any other button position
                            // finishes it.
                            if (position == -1) {
                                return;
                            }
                            finish();
                        }
                    });
                    confirmDialog.show();
                } else {
                    finish();
                }
            }
        });

        loadingLayout = (RelativeLayout) findViewById(ResourceIds.Ids.llyt_webview_loading);
        errorLayout = (RelativeLayout) findViewById(ResourceIds.Ids.rlyt_connect_error);
        checkNetworkLayout = (LinearLayout) findViewById(ResourceIds.Ids.llyt_check_network);
        refreshLayout = (LinearLayout) findViewById(ResourceIds.Ids.llyt_refresh_url);
        checkNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkUtils.openNetworkSettings(getApplication());
            }
        });

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the recorded failing URL through appView when there is one, otherwise
                // reloads, and hides the error overlay at once.
                if (!StringUtils.isEmpty(failedUrl)) {
                    appView.loadUrl(failedUrl);
                } else {
                    webView.reload();
                }
                errorLayout.setVisibility(View.GONE);
            }
        });

        webView.setWebChromeClient(new X5WebChromeClient((X5WebViewEngine) appView.getEngine()) {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The first title received marks the page as loaded, so the loading overlay is
                // hidden here and not in onPageFinished.
                loadingLayout.setVisibility(View.GONE);
                if (StringUtils.isEmpty(titleBar.getTitleText().getText().toString()) || (!title.equals(titleBar.getTitleText().getText().toString()))) {
                    // After a failure, onPageFinished loads empty data whose title is
                    // "data:text/html,", and this check keeps that text out of the title bar.
                    if (!loadFailed && !title.equals("data:text/html,")) {
                        titleBar.setTitleText(title);
                    }
                }
            }
        });

        webView.setWebViewClient(new X5WebViewClient((X5WebViewEngine) appView.getEngine()) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // On API 23 and above this overload does nothing; the request-based overload below
                // records the failure, and only for main-frame requests, so failing images or
                // scripts do not show the error overlay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }

                errorLayout.setVisibility(View.VISIBLE);
                BaseWebViewActivity.this.failedUrl = failingUrl;
                loadFailed = true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    errorLayout.setVisibility(View.VISIBLE);
                    // The failing request's URL is not used here; the web view's current URL
                    // becomes the retry target instead.
                    BaseWebViewActivity.this.failedUrl = webView.getUrl();
                    loadFailed = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingLayout.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                // Clearing the flag here lets a fresh navigation, including a retry, set the title
                // and show content again.
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadFailed) {
                    // Replaces the failed page's content with an empty document while the error
                    // overlay stays visible on top.
                    webView.loadData("", "text/html", "UTF-8");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer and are consumed; every other URL is loaded into the
                // same view.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    view.loadUrl(url);
                    return false;
                }
            }
        });

        initFromIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cookie syncing stops while paused and restarts in onResume, and the page's own
        // window.onPause and window.onResume hooks are called only when defined.
        CookieSyncManager.getInstance().stopSync();
        appView.loadUrl("javascript:window&&window.onPause?window.onPause():false");
    }

    @Override
    protected void onResume() {

        super.onResume();
        CookieSyncManager.getInstance().startSync();
        appView.loadUrl("javascript:window&&window.onResume?window.onResume():false");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the soft keyboard if a focused view still holds it; any exception here is
            // swallowed so destruction continues.
            if (inputMethodManager != null && inputMethodManager.isActive() &&
                    getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Extras are applied in order: URL, title, params, cookie setup, then the load. The cookies
     * are written and flushed before appView.loadUrl, so the first request already carries them.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        String url = null;

        if (intent.hasExtra("act.data.URL")) {
            url = intent.getStringExtra("act.data.URL");
        }
        if (intent.hasExtra("act.data.TITLE")) {
            String title = intent.getStringExtra("act.data.TITLE");
            titleBar.setTitleText(title);
        }
        if (intent.hasExtra("act.data.PARAMS")) {
            ParcelMap parcelMap = (ParcelMap) intent.getParcelableExtra("act.data.PARAMS");
            params = parcelMap.values;
        }

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (intent.hasExtra("act.data.COOKIES")) {
            ParcelMap parcelMap = (ParcelMap) intent.getParcelableExtra("act.data.COOKIES");

            CookieManager cookieManager = CookieManager.getInstance();

            // The expiry is 30 days from now. The calendar's zone does not change the instant, and
            // the formatter prints it in GMT as cookie expiry dates require.
            TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 30);
            SimpleDateFormat expiresFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            expiresFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            Set<String> keys = parcelMap.values.keySet();

            for (String k : keys) {
                String cookie = String.format("%s=%s", k, parcelMap.get(k)) +
                        String.format(";domain=%s", extractHost(url)) +
                        String.format(";path=%s", "/") +
                        String.format(";expires=%s", expiresFormat.format(calendar.getTime()));
                cookieManager.setCookie(url, cookie);
            }
            // Older APIs push cookies to storage through CookieSyncManager; Lollipop and later use
            // CookieManager.flush.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }

        if (url != null) {
            appView.loadUrl(url);
        }
    }

    private static String extractHost(String url) {
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return "";
        }
        String host = uri.getHost();

        return host.startsWith("www.") ? (host.substring("www.".length())) : host;
    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = (X5WebView) findViewById(ResourceIds.Ids.wv_x5);

        WebSettings webSettings = webView.getSettings();

        webSettings.d(true);
        webSettings.e(true);
        webSettings.n(true);
        webSettings.m(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.c(false);
        webSettings.i(true);
        webSettings.b(false);
        webSettings.j(false);
        webSettings.f(true);
        webSettings.o(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.p(true);
        webSettings.q(true);
        webSettings.l(true);
        webSettings.s(true);
        webSettings.r(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.k(true);
        webSettings.u(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.a(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // tag the user agent once so pages can detect the app
        String agentUserString = webSettings.getUserAgentString();
        // The tag is appended only when missing, so calling this more than once does not repeat it
        // in the user agent.
        if (!webSettings.getUserAgentString().contains(userAgentTag)) {
            webSettings.setUserAgentString(agentUserString + " " + userAgentTag + " Version/1");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is enabled only when the app is built debuggable
            // and the API is KitKat or later.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                X5WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        return new CordovaWebViewImpl(new X5WebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        appView.getView().setBackgroundColor(Color.WHITE);
        appView.getView().requestFocusFromTouch();
    }

    @Override
    public void onReceivedError(int errorCode, String description, final String errorUrl) {
        final String url = preferences.getString("errorUrl", null);
        if (url != null && !errorUrl.equals(url)) {
            if (appView != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The arguments keep the page in this view and clear its history, so back
                        // cannot return to the failed page.
                        appView.showWebPage(url, false, true, null);
                    }
                });
            }
        }
    }

    public String getCurrentUrl() {
        return appView.getUrl();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String currentUrl = getCurrentUrl();
            if (confirmMessages.containsKey(currentUrl)) {
                confirmDialog.setMessage(confirmMessages.get(currentUrl));
                confirmDialog.setOnItemClickListener(new AlertItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == -1) {
                            return;
                        }
                        if (appView.canGoBack()) {
                            appView.getEngine().goBack();
                        } else {
                            finish();
                        }
                    }
                });
                confirmDialog.show();
                return true;
            } else if (appView.canGoBack()) {
                appView.getEngine().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
