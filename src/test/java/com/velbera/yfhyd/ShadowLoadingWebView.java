/*
 * Makes WebView under Robolectric fetch http and https pages with HttpURLConnection and hand the
 * results to the view's clients, so screens can be tested against a local server. loadUrl records
 * each request through the parent shadow, then posts the fetch to the main looper. load calls
 * onPageStarted, refuses while the device is offline, and sends the given headers and the cookie
 * manager's cookies. It then keeps the body and title and reports any IOException as a host-lookup
 * error, ending each load with progress 100 and onPageFinished. url, title and page hold what the
 * last load left, for getUrl, getTitle and getPage.
 */
package com.velbera.yfhyd;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's system web view under Robolectric, whose own shadow only records what it is asked to
 * load. Like the device's, it fetches each http page (sending the cookie manager's cookies, and
 * failing while the device has no network) and calls the view's clients; it runs no JavaScript.
 */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {
    /**
     * The lazy, DOTALL match takes the first title even across lines: "<title>offer</title>" gives
     * "offer".
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    @RealObject
    private WebView view;
    private String url;
    private String title;
    private String page;

    @Implementation
    protected void loadUrl(String url) {
        loadUrl(url, Collections.emptyMap());
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        // The parent shadow records every URL, so getLastLoadedUrl also sees javascript: URLs,
        // which are never fetched here.
        super.loadUrl(url, headers);
        if (url.startsWith("http")) {
            this.url = url;
            // Posted rather than run, so the fetch and every client callback happen only when the
            // main looper runs, after loadUrl has returned.
            new Handler(Looper.getMainLooper()).post(() -> load(url, headers));
        }
    }

    @Implementation
    protected void reload() {
        super.reload();
        // Reload refetches the last http URL with an empty header map, so headers passed to the
        // first load are not sent again.
        loadUrl(url);
    }

    @Implementation
    protected String getUrl() {
        return url;
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    /** The HTML of the page last loaded, or null when it failed. */
    public String getPage() {
        return page;
    }

    private void load(String url, Map<String, String> headers) {
        // Missing clients are replaced by default instances, so the callbacks below can be called
        // without null checks.
        WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
        WebChromeClient chrome = getWebChromeClient() != null ? getWebChromeClient() : new WebChromeClient();
        client.onPageStarted(view, url, (Bitmap) null);
        try {
            NetworkInfo network = view.getContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            // A missing or unconnected active network becomes an UnknownHostException, which the
            // catch below reports as a failed load.
            if (network == null || !network.isConnected()) {
                throw new UnknownHostException("net::ERR_INTERNET_DISCONNECTED");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            headers.forEach(connection::setRequestProperty);
            // Cookies set for this URL in the cookie manager go out as one Cookie header, after
            // the caller's headers.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }
            int status = connection.getResponseCode();
            // Status 400 and above reads the error stream, so an error page still becomes the page
            // and is not reported through onReceivedError.
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher matcher = TITLE.matcher(page);
            // A page without a title gets its URL as the title.
            title = matcher.find() ? matcher.group(1) : url;
            chrome.onReceivedTitle(view, title);
        } catch (IOException e) {
            page = null;
            // Every IOException, whether offline, refused or failed on read, is reported as
            // ERROR_HOST_LOOKUP with the exception's message.
            client.onReceivedError(view, mainFrame(url), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return WebViewClient.ERROR_HOST_LOOKUP;
                }

                @Override
                public CharSequence getDescription() {
                    return e.getMessage();
                }
            });
        }
        // Reached after success and failure alike, so the view always sees the load finish.
        chrome.onProgressChanged(view, 100);
        client.onPageFinished(view, url);
    }

    /**
     * The failure is described as a main-frame GET with no gesture, redirect or headers.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
