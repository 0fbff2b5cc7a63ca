/*
 * Click handlers for the user centre's entries. The settings entry holds its UserActivity and
 * calls its navigateTo. The cards and account-security entries need no state, so each is a single
 * shared INSTANCE that opens its page by ARouter path.
 */
package com.fenbetor.ms.module_user.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

// The entries of the user centre (UserActivity): settings, my cards, account and security.

/** 设置 */
class UserFirstClickClosure implements View.OnClickListener {
    private final UserActivity activity;

    UserFirstClickClosure(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateTo(SettingActivity.class, null);
    }
}

/** 我的卡证 */
class UserSecondClickClosure implements View.OnClickListener {
    /**
     * A single stateless instance serves every click.
     */
    static final UserSecondClickClosure INSTANCE = new UserSecondClickClosure();

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/module_user/MyCardActivity").navigation();
    }
}

/** 账户与安全 */
class UserThirdClickClosure implements View.OnClickListener {
    static final UserThirdClickClosure INSTANCE = new UserThirdClickClosure();

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/module_user/AccountSecurityActivity").navigation();
    }
}
