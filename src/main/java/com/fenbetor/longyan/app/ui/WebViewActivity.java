/*
 * Loads a page in the com.tencent.smtt WebView, driven entirely by intent extras. start() supplies
 * runUrl and isLocal, while isShowClose and isRightVisible default to hidden. onCreate resolves
 * the URL and loads it, and its WebViewClient copies the page title into the title bar. The back
 * arrow and the system back key both go through onBackPressed, which steps back through the page
 * history before leaving.
 */
package com.fenbetor.longyan.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page: extra runUrl, absolute or relative (isLocal: to the app's assets, else to the
 * H5 server of the setting longyan_h5_url); isShowClose shows a close button beside back, and
 * isRightVisible a reload button. Back goes back in the page's history first.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private TextView titleText;

    public static void start(Context context, String url, boolean isLocal) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("runUrl", url);
        intent.putExtra("isLocal", isLocal);
        // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // added; starting an activity from such a context without this flag throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longyan_web_view);
        Intent intent = getIntent();
        titleText = (TextView) findViewById(R.id.title_text);
        ImageView close = (ImageView) findViewById(R.id.iv_close);
        ImageView right = (ImageView) findViewById(R.id.iv_right);
        close.setVisibility(intent.getBooleanExtra("isShowClose", false) ? View.VISIBLE : View.GONE);
        right.setVisibility(intent.getBooleanExtra("isRightVisible", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.title_back).setOnClickListener(this);
        close.setOnClickListener(this);
        right.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page without a title keeps whatever text the title bar already shows.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    titleText.setText(view.getTitle());
                }
            }
        });
        webView.loadUrl(resolve(intent.getStringExtra("runUrl"), intent.getBooleanExtra("isLocal", false)));
    }

    private String resolve(String runUrl, boolean isLocal) {
        if (Uri.parse(runUrl).getScheme() != null) {
            return runUrl;
        }
        return (isLocal ? "file:///android_asset/" : getString(R.string.longyan_h5_url)) + runUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_right:
                webView.reload();
                break;
        }
    }

    /**
     * Each press pops one page of history, and the activity closes only when the WebView has no
     * history left.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
