/*
 * Logging out from settings, whose logout row shows only while logged in, must clear the token
 * kept in Hawk and end it on the backend too, so the old token no longer finds a user.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.fenbetor.ms.module_user.databinding.ActivitySettingBinding;
import com.fenbetor.ms.module_user.ui.activity.SettingActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

/** The settings screen. */
public class SettingsTest extends UserTestBase {

    @Test
    public void logoutEndsTheSession() {
        String token = login(account(MOBILE, PASSWORD));
        ActivitySettingBinding settings = start(SettingActivity.class).binding;
        assertEquals(View.VISIBLE, settings.logoutView.getVisibility());
        tap(settings.logoutView);
        toast("退出成功");
        assertNull(Hawk.get("ACCESS_TOKEN"));
        assertNull(backend.store.userByToken(token));
    }
}
