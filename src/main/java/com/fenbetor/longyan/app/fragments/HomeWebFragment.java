/*
 * Shows a web home page in an embedded WebView, opened with the session token and serviceType in
 * the query string. onCreateView inflates and binds the layout once, registers for account-change
 * events, configures the WebView and calls loadHomePage; later calls reuse rootView unless
 * needsReload was set by an account change. loadHomePage uses the stored token when present;
 * otherwise requestToken fetches one from the server and loads the page in its callback. The
 * chrome and page clients drive a progress bar, the back arrow and the host MainActivity's tab bar
 * from the WebView's back history.
 */
package com.fenbetor.longyan.app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.QRCodeListModel;
import com.fenbetor.longyan.app.event.StringHolder;
import com.fenbetor.longyan.app.ui.LoginActivity;
import com.fenbetor.longyan.app.ui.MainActivity;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWebFragment extends Fragment {

    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.ll_login)
    LinearLayout mLlLogin;
    @Bind(R.id.progress_view)
    View mProgressView;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Created by the first requestToken call and shown again by later ones.
     */
    ProgressDialog progressDialog;
    /**
     * Cached inflated layout, kept across onCreateView calls so the page is not reloaded each time
     * the view is recreated.
     */
    private View rootView;
    private WebSettings webSettings;
    /**
     * Appended as the serviceType query parameter by both page-load paths.
     */
    private String serviceType = "home"; //默认首页传home
    /**
     * Set by an account change; forces the next onCreateView to re-inflate, rebind and reload
     * instead of returning the cached rootView.
     */
    private boolean needsReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null || needsReload) {
            rootView = inflater.inflate(R.layout.fragment_card_application_web, container, false);
            ButterKnife.bind(this, rootView);
            mRlTitle.setVisibility(View.GONE);
            // The guard avoids registering twice, which EventBus rejects for a subscriber that is
            // already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            needsReload = false;
            initWebView();
            loadHomePage();
        }
        return rootView;
    }

    /**
     * Runs on the main thread for each StringHolder event and ignores its content. It reloads the
     * page in the current WebView at once and also marks the view for full re-creation on the next
     * onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAccountChangeEvent(StringHolder event) {
        needsReload = true;
        loadHomePage();
    }

    private void initWebView() {
        // 运行软键盘上移
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // 配置 WebView 设置，缓存目录使用应用缓存目录
        webSettings = mWebView.getSettings();
        webSettings.l(true);
        webSettings.b(true);
        webSettings.c(true);
        webSettings.i(true);
        webSettings.f(true);
        webSettings.o(true);
        webSettings.q(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cache limit.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024L);
        webSettings.d(true);

        String appCachePath = getActivity().getCacheDir().getAbsolutePath();
        webSettings.d(appCachePath);
        webSettings.p(true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Callbacks can still arrive after ButterKnife.unbind in onDestroy has nulled the
                // bound views.
                if (mProgressView == null) {
                    return;
                }
                // At 100 the bar is hidden, and the back arrow is shown only if the WebView has
                // history to go back to.
                if (newProgress == 100) {
                    mProgressView.setVisibility(View.GONE);
                    if (mWebView.canGoBack()) {
                        mIvBack.setVisibility(View.VISIBLE);
                    } else {
                        mIvBack.setVisibility(View.GONE);
                    }
                } else {
                    mProgressView.setVisibility(View.VISIBLE);
                    // The bar width is the screen width scaled by progress. For example, 1080 px
                    // at 40 gives 1080 * 40 / 100 = 432 px; multiplying before dividing keeps
                    // integer precision. The height is taken from the current layout params.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getScreenWidth()
                            * newProgress / 100, mProgressView.getLayoutParams().height);
                    mProgressView.setLayoutParams(lp);
                }
                super.onProgressChanged(webView, newProgress);
            }

        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Defers to the default handling; no URL is intercepted here.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                updateTitle(webView.getTitle());
                super.onPageFinished(webView, url);
                // The host is cast to MainActivity; a detached fragment gets null here and the tab
                // update is skipped.
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                // Bottom tabs are hidden while a sub-page with back history is shown, and shown
                // again at the root page.
                if (webView.canGoBack()) {
                    activity.setTabVisiblity(false);
                } else {
                    activity.setTabVisiblity(true);
                }
            }
        });


        //页面跳转的时候，需要对应于主界面的底部菜单进行响应

    }

    private void updateTitle(String title) {
        // Null or empty titles are ignored, so the previous title stays.
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, used to scale the progress bar.
        return wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放webview的内存
        if (mWebView != null) {
            // Loading is stopped before destroy, and the field is nulled so that goBackIfPossible
            // sees null afterwards.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        ButterKnife.unbind(this);
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; when the user is not logged in, the host MainActivity is switched
        // to its personal-center tab.
        updateLoginState();
        // Page timing starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("Opt_CardServer_Page");
    }

    private void updateLoginState() {
        if (CommonUtils.checkLogin(getActivity())) {
            mWebView.setVisibility(View.VISIBLE);
            mLlLogin.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.VISIBLE);
            mLlLogin.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setCurrentTabAtPersonalCenter();
        }
    }

    private void loadHomePage() {
        // Nothing is loaded while the app reports no logged-in user.
        if (!AppContext.getInstance().isLoggedIn()) {
            return;
        }
        // A stored token loads the page directly; a null or empty one triggers requestToken, which
        // loads the page once a token arrives.
        if (!TextUtils.isEmpty(AppContext.getInstance().getToken())) {

            mWebView.loadUrl("https://portal.example/app/enter.do?token=" + AppContext.getInstance().getToken() + "&serviceType=" + serviceType);
            // The logged address masks the token.
            Log.e("首页地址===", "https://portal.example/app/enter.do?token=***&serviceType=" + serviceType);

        } else {
            requestToken();
        }
    }

    /**
     * 登录与查询卡列表  ----http接口
     */
    private void requestToken() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.showProgressDialog(getActivity(),
                    null, "请稍候");
        } else {
            progressDialog.show();
        }
        //登录与查询卡列表(生成token)
        ServerApi.queryQrCodeList(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // This callback only closes the progress dialog; the response body is handled in
                // onBack.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onBack(JSONObject result) {
                try {
                    String resultCode = result.getString("resultCode");

                    // A resultCode of "1" marks success: the token is read from resultBody.token
                    // and the QR code list from the top-level data field, and both are stored in
                    // AppContext before the page is loaded.
                    if (resultCode.equals("1")) {

                        JSONObject jsonObject = result.getJSONObject("resultBody");
                        AppContext.getInstance().setToken(jsonObject.getString("token"));
                        AppContext.getInstance().setQrCodeList(JsonUtils.parseList(result.getString("data"), QRCodeListModel.class));


                        mWebView.loadUrl("https://portal.example/app/enter.do?token=" + AppContext.getInstance().getToken() + "&serviceType=" + serviceType);

                        Log.e("首页地址===", "https://portal.example/app/enter.do?token=***&serviceType=" + serviceType);
                    } else {
                        // For any other code, only the server's resultMsg is logged and no page is
                        // loaded.
                        Log.e("test", "电子社保卡虚拟卡页面查询接口获取失败：" + result.getString("resultMsg"));
                    }
                } catch (JSONException e) {
                    // A missing or wrongly typed field ends up here and is only printed.
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume.
        MobclickAgent.onPageEnd("Opt_CardServer_Page");
    }

    /**
     * Also wired by the generated binder; the view id selects the action.
     */
    @OnClick({R.id.btn_login, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_back:
                // The back arrow only moves within the WebView history.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
        }
    }

    /**
     * Returns true only when it used up a back step in the WebView, so the caller handles back
     * itself on false. It also returns false once onDestroy has nulled the WebView.
     */
    public boolean goBackIfPossible() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
