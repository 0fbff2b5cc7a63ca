package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenbetor.backend.Store;
import com.fenbetor.ms.library_framework.bean.UserInfoData;
import com.fenbetor.ms.module_user.ui.activity.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

/** Logging in (LoginActivity) against the stand-in's accounts. */
public class LoginTest extends UserTestBase {

    @Test
    public void passwordLoginKeepsTheSession() {
        Store.User user = account(MOBILE, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        type(login.binding.etAccount, MOBILE);
        type(login.binding.etPassword, PASSWORD);
        tap(login.binding.btnLogin);
        toast("登录成功");
        assertEquals(user.userId, Hawk.get("USER_ID"));
        assertEquals(MOBILE, Hawk.<UserInfoData>get("USER_INFO").getAac167());
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
        assertEquals(PASSWORD, Hawk.get("USER_PWD" + user.userId));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        account(MOBILE, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        type(login.binding.etAccount, MOBILE);
        type(login.binding.etPassword, "abc99999");
        tap(login.binding.btnLogin);
        toast("账号或密码错误");
        assertNull(Hawk.get("ACCESS_TOKEN"));
    }
}
