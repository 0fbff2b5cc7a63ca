/*
 * Shows the card service page in an embedded web view hosted by the main activity. onCreateView
 * inflates and binds the layout once, registers for account-change events and loads the service
 * address. An account change reloads the page and sets reloadPending, so the next onCreateView
 * rebuilds the view. Loading needs a logged-in user: a stored token goes straight into the
 * address, otherwise a server query fetches the token and QR-code list first. Page progress drives
 * a screen-wide progress bar and the back icon, page-finished toggles the activity's tabs, and
 * both the back icon and handleBackPressed step back through web history.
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
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡应用Fragment
 * 
 */
public class ServiceWebFragment extends Fragment {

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
	private WebSettings webSettings;

	private View rootView;

	private boolean reloadPending;

	private String serviceType;

	public ServiceWebFragment() {
		// Sent as the serviceType query parameter on every load.
		this.serviceType = "cardCenter";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the cached root view across calls, so the loaded page and its history survive. A
		// pending reload forces a fresh inflate and load instead.
		if (rootView == null || reloadPending) {
			rootView = inflater.inflate(R.layout.fragment_card_application_web, container, false);
			ButterKnife.bind(this, rootView);
			// The title bar stays hidden here, though the title text is still updated when a page
			// finishes.
			mRlTitle.setVisibility(View.GONE);
			// 注册EventBus
			if (!EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().register(this);
			// Cleared before loading, so an account event that arrives afterwards marks the view
			// stale again.
			reloadPending = false;
			initWebView();
			loadServiceUrl();
		}

		return rootView;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OnAccountChangeEvent(StringHolder stringHolder) {
		// Reloads in the current web view right away. The flag additionally makes the next
		// onCreateView build a new view.
		reloadPending = true;
		loadServiceUrl();
	}

	private void initWebView() {
		// Keeps the keyboard hidden at first and resizes the window when it appears, so page
		// inputs stay visible.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
		WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 配置WebView
		webSettings = mWebView.getSettings();
		webSettings.l(true);
		webSettings.b(true);
		webSettings.c(true);
		webSettings.i(true);
		webSettings.f(true);
		webSettings.o(true);
		webSettings.q(true);

		// 8388608 bytes is 8 MiB.
		webSettings.setAppCacheMaxSize(8388608L);
		webSettings.d(true);
		// The activity's cache directory is handed to the settings as a storage path.
		String databasePath = getActivity().getCacheDir().getAbsolutePath();
		webSettings.d(databasePath);
		webSettings.p(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress can still be reported after unbind has nulled the fields, so it stops
				// here.
				if (mProgressView == null) {
					return;
				}
				// At 100 the bar hides, and the back icon shows only when the page has history to
				// go back to.
				if (newProgress == 100) {
					mProgressView.setVisibility(View.GONE);
					if (mWebView.canGoBack()) {
						mIvBack.setVisibility(View.VISIBLE);
					} else {
						mIvBack.setVisibility(View.GONE);
					}
				} else {
					mProgressView.setVisibility(View.VISIBLE);
					// The bar width is the screen width scaled by progress, keeping the bar's
					// height; for example, a 1080 px screen at 40 gives 432 px.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth() * newProgress / 100,
							mProgressView.getLayoutParams().height);
					mProgressView.setLayoutParams(params);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// setTitle ignores empty titles, so the previous text remains.
				setTitle(view.getTitle());
				super.onPageFinished(view, url);
				// Tabs show only when the page has no back history; the null check skips this once
				// the fragment is detached.
				if (getActivity() != null)
					((MainActivity) getActivity()).setTabVisiblity(!view.canGoBack());
			}
		});
	}

	private void setTitle(String title) {
		if (mTvTitle != null && !TextUtils.isEmpty(title))
			mTvTitle.setText(title);
	}

	private int getScreenWidth() {
		// 获取屏幕信息
		return ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(); // 屏幕宽度
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering happens before the web view is destroyed and nulled, so no later account
		// event loads into it.
		EventBus.getDefault().unregister(this); // EventBus取消注册
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		// Clears the bound fields, which the progress callback checks for null.
		ButterKnife.unbind(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-checked on each resume, so a logged-out user is switched to the personal-center tab.
		refreshLoginView();
		MobclickAgent.onPageStart("Opt_CardServer_Page");
	}

	private void refreshLoginView() {
		if (CommonUtils.checkLogin(getActivity())) {
			mWebView.setVisibility(View.VISIBLE);
			mLlLogin.setVisibility(View.GONE);
		} else {
			mWebView.setVisibility(View.VISIBLE);
			mLlLogin.setVisibility(View.GONE);
			((MainActivity) getActivity()).setCurrentTabAtPersonalCenter();
		}
	}

	private void loadServiceUrl() {
		// Nothing loads while logged out.
		if (!AppContext.getInstance().isLogin()) {
			return;
		}
		// A stored token skips the server round trip; without one, fetchTokenAndLoad queries it
		// first.
		if (!TextUtils.isEmpty(AppContext.getInstance().getToken())) {
			mWebView.loadUrl("https://card-service.example/LYSIWXDYH/ELY/enter.do?token="
					+ AppContext.getInstance().getToken() + "&serviceType=" + serviceType);
			Log.e("卡应用地址===", "https://card-service.example/LYSIWXDYH/ELY/enter.do?token=***"
					+ "&serviceType=" + serviceType);
		} else {
			fetchTokenAndLoad();
		}
	}

	ProgressDialog progressDialog;

	private void fetchTokenAndLoad() {
		// The dialog is created once and shown again on later fetches.
		if (progressDialog == null)
			progressDialog = DialogUtils.showProgressDialog(getActivity(), null, "请稍候");
		else
			progressDialog.show();
		ServerApi.queryQrCodeList(new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				// Dismisses the waiting dialog once a response arrives.
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			}

			@Override
			public void onBack(JSONObject jsonObject) {
				try {
					// Only resultCode "1" counts as success. The token and QR-code list are stored
					// in the app context before loading, so later loads take the stored-token
					// path.
					if (jsonObject.getString("resultCode").equals("1")) {
						AppContext.getInstance().setToken(jsonObject.getJSONObject("resultBody").getString("token"));
						AppContext.getInstance().setQrCodeList(
								JsonUtils.parseList(jsonObject.getString("data"), QRCodeListModel.class));
						mWebView.loadUrl("https://card-service.example/LYSIWXDYH/ELY/enter.do?token=" + AppContext.getInstance().getToken() + "&serviceType=" + serviceType);
						Log.e("卡应用地址===", "https://card-service.example/LYSIWXDYH/ELY/enter.do?token=***" + "&serviceType=" + serviceType);
					} else {
						// On failure the server message is only logged and no page is loaded.
						Log.e("test", "电子社保卡虚拟卡页面查询接口获取失败：" + jsonObject.getString("resultMsg"));
					}
				} catch (JSONException e) {
					// A missing key or wrong type lands here and leaves the page unloaded.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume under the same name.
		MobclickAgent.onPageEnd("Opt_CardServer_Page");
	}

	@OnClick({ R.id.btn_login, R.id.iv_back })
	public void onViewClicked(View view) {
		// One handler serves both buttons, chosen by view id.
		switch (view.getId()) {
			case R.id.btn_login:
				startActivity(new Intent(getActivity(), LoginActivity.class));
				break;
			case R.id.iv_back:
				// Without history the back icon does nothing.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}
				break;
		}
	}

	/**
	 * Returns true when a web history step was taken. It returns false when there is no history or
	 * the web view was already destroyed.
	 */
	public boolean handleBackPressed() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}
}
