/*
 * Hosts the app's four-tab main screen. initView builds a custom tab host whose tabs each carry a
 * fragment class, an icon and a title, and the card application tab also gets a badge. Back
 * presses go first to the web fragment of the current tab; if it doesn't use them, a second press
 * within one second is needed to leave. Scan and permission results are sorted by request code and
 * sent on to a web screen, a scan handler, an EventBus event or the me tab's fragment. An EventBus
 * subscription lets other code switch to tab 1; it is registered in onCreate and dropped in
 * onDestroy.
 */
package com.fenbetor.longyan.app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ylz.safemodule.check.SafeModuleChecker;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.event.StringHolder;
import com.fenbetor.longyan.app.fragments.HomeWebFragment;
import com.fenbetor.longyan.app.fragments.ServiceWebFragment;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.Holder;
import com.fenbetor.longyan.app.util.IdCardUtil;
import com.fenbetor.longyan.app.util.DeviceIdUtils;
import com.fenbetor.longyan.app.util.MyTabHost;
import com.fenbetor.longyan.app.util.PrefsUtils2;
import com.fenbetor.longyan.app.util.ScanResultHandler;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.widget.BadgeView;

import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnTouchListener, TabHost.OnTabChangeListener {
    private static final String TAG = MainActivity.class.getName();
    /**
     * Set up in initView; all tab switching, lookups by index and back handling go through it.
     */
    private MyTabHost mTabHost;
    /**
     * Only created when the card application tab is added, and only selecting that tab clears it.
     */
    private BadgeView mBvNotice;
    //记录双击退出的点击事件时间
    long lastClickTime;
    /**
     * Handles results for request code 1101 in onActivityResult.
     */
    private ScanResultHandler sweepCodeUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main);

        sweepCodeUtils = new ScanResultHandler(this);
        // Undone in onDestroy; until then selectTable receives Holder events on the main thread.
        EventBus.getDefault().register(this);
        // The layout's tab host must use the framework id tabhost and be a MyTabHost, or this cast
        // fails.
        mTabHost = (MyTabHost) findViewById(android.R.id.tabhost);

        // The tabs are built before the privacy dialog is shown, so the dialog appears over a
        // ready main screen.
        initView();
        DialogHelper.showPrivacyDialog(this);

        if (!DeviceIdUtils.checkPhoneStatePermission(this)) {
            return;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        Log.d(TAG, "onResumeFragments");
    }

    /**
     * Index 3 is the me tab, because initTabs adds the tabs in the order home, card application,
     * news, me.
     */
    public void setCurrentTabAtPersonalCenter() {
        mTabHost.setCurrentTab(3);
    }

    private void initView() {
        // setup must run before any tab is added; R.id.realtabcontent is the container passed for
        // tab content.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // setShowDividers exists from API 11, which is the first level above GINGERBREAD_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }
        initTabs();
        // Tab 0 is chosen before the change listener is set, so onTabChanged doesn't run for this
        // first selection.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(this);

        SafeModuleChecker.checkSafeMode(this);
        String packageName = this.getPackageName();
        SafeModuleChecker.checkSafeMode(this, packageName);
    }

    /**
     * 初始化Tab
     */
    private void initTabs() {
        // The index passed to each initTab must match the order in which tabs are added, because
        // initTab reads the indicator back with getChildAt(index).
        initTab(0, MainTab.HOME);
        initTab(1, MainTab.CARDAPPLICATION);
        initTab(2, MainTab.NEWS);
        // Marks the message flag as shown each time the tabs are built, before the me tab is
        // added.
        PrefsUtils2.putBooleanPref(MainActivity.this, "is_msgs_showed", true);
        initTab(3, MainTab.ME);

    }

    private void initTab(int index, MainTab tab) {
        // The tab's tag is its title string; onTabChanged and onRequestPermissionsResult find tabs
        // and fragments by that same string.
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getResName()));
        View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator_main, null);
        TextView title = (TextView) indicator.findViewById(R.id.tab_title);
        Drawable drawable = ContextCompat.getDrawable(this, tab.getResIcon());
        title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        title.setText(getString(tab.getResName()));
        tabSpec.setIndicator(indicator);
        // The factory only returns an empty View; the tab's real content is the fragment class
        // handed to addTab below.
        tabSpec.setContent(new TabHost.TabContentFactory() {

            @Override
            public View createTabContent(String tag) {
                return new View(MainActivity.this);
            }
        });
        mTabHost.addTab(tabSpec, tab.getClz(), null);
        // The badge is anchored to the tab_mes view inside this tab's indicator, at position 2
        // with 10sp text.
        if (tab.equals(MainTab.CARDAPPLICATION)) {
            View mesView = indicator.findViewById(R.id.tab_mes);
            mBvNotice = new BadgeView(this, mesView);
            mBvNotice.setBadgePosition(2);
            mBvNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mBvNotice.setBackgroundResource(R.drawable.notification_bg);
            mBvNotice.setGravity(Gravity.CENTER);
        }
        // Must come after addTab, since the indicator at this index exists only once the tab has
        // been added.
        mTabHost.getTabWidget().getChildAt(index).setOnTouchListener(this);
    }

    /**
     * Shows or hides the whole tab host; a call made before onCreate has set mTabHost does
     * nothing.
     */
    public void setTabVisiblity(boolean isVisibility) {
        if (mTabHost != null) {
            mTabHost.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Marks only the current tab's indicator as selected so its selector drawables switch, and
        // clears all the others.
        int size = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < size; i++) {
            View v = mTabHost.getTabWidget().getChildAt(i);
            if (i == mTabHost.getCurrentTab()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
        // Opening the card application tab clears and hides its badge.
        if (tabId.equals(getString(MainTab.CARDAPPLICATION.getResName()))) {
            mBvNotice.setText("");
            mBvNotice.hide();
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the tab's normal click handling, so tab switching
        // still works.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Tabs 0 and 1 hold web fragments, found by their tag strings; if the fragment can go back
        // in its own page history it takes the press and the exit check is skipped.
        if (mTabHost.getCurrentTab() == 0) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(this.getString(R.string.main_tab_name_home));
            if (((HomeWebFragment) currentFragment).goBackIfPossible()) return;
        }else if (mTabHost.getCurrentTab() == 1) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(this.getString(R.string.main_tab_name_cardapplication));
            if (((ServiceWebFragment) currentFragment).handleBackPressed()) return;
       }
        // Double-press exit: a press more than 1000 ms after the last one shows a toast and
        // records its time. For example, presses at 5000 and 5600 ms exit on the second press,
        // while a press at 6200 ms after one at 5000 ms only shows the toast again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 1000) {
            Toast.makeText(this, "\u518d\u70b9\u4e00\u6b21\u9000\u51fa\u5e94\u7528", Toast.LENGTH_SHORT).show();
            lastClickTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Request 1 returns the scanned text in the scanresult extra, and its double quotes are
        // removed, so "abc" becomes abc. A URL opens in WebViewActivity with the close button
        // shown and the right button hidden; any other text is shown in a toast.
        if (reqCode == 1) {
            if (data != null) {
                String result = data.getStringExtra("scanresult");
                String url=result.replace("\"","");
                if (IdCardUtil.isUrl(url)){
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("runUrl", url);
                    intent.putExtra("isLocal", false);
                    intent.putExtra("isShowClose", true);
                    intent.putExtra("isRightVisible", false);
                    startActivity(intent);
                }else {
                    ToastHelper.showShortToast(this, "\u626b\u63cf\u7ed3\u679c\uff1a"+url);
                }
                Log.e("test", "scanresult:" + result);
            }
        }
        // Results for request 1101, with data passed even when null, go to ScanResultHandler.
        if (reqCode == 1101) {
            sweepCodeUtils.handleScanResult(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 opens the scan screen when the first requested permission is CAMERA and granted. Code 101
        // posts StringHolder("101") for subscribers waiting on the phone state request. Code 9 (the
        // storage permission the me tab asks for) goes on to that tab's fragment.
        if (requestCode == 0) {
            // Both arrays are checked for length before they are indexed, because a cancelled
            // request can return them empty.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.CAMERA)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ESSCScanCodeActivity.toScanActivity(this);
            }
        } else if (requestCode == 101) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {

                EventBus.getDefault().post(new StringHolder("101"));
            }
        } else if (requestCode == 9) {
            getSupportFragmentManager().findFragmentByTag(getString(MainTab.ME.getResName())).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Runs on the main thread because it changes the tab; a Holder whose value is "1" switches to
     * the card application tab, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTable(Holder holder) {
        Log.e("test", "selectTable");
        if (holder.getValue().equals("1")) {
            mTabHost.setCurrentTab(1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds on to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
