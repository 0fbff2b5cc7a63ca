package com.fenbetor.user;

import static org.junit.Assert.assertEquals;

import com.fenbetor.backend.Store;
import com.fenbetor.ms.library_framework.utils.UserSession2;
import com.fenbetor.ms.module_user.databinding.ActivityIdCardChangeBinding;
import com.fenbetor.ms.module_user.ui.activity.AccountSecurityActivity;
import com.fenbetor.ms.module_user.ui.activity.IdCardChangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The rows of the account and security menu: ID-card number, face photo, pay password. */
public class AccountSecurityTest extends UserTestBase {
    private static final String ID_NUMBER = "350802199002021233";

    private Store.User verifiedUser() {
        Store.User user = account(MOBILE, PASSWORD);
        user.aac002 = ID_NUMBER;
        user.aac003 = "陈二";
        user.authLevel = "1";
        loggedIn(user);
        return user;
    }

    @Test
    public void idNumberIsChangedAndShownOnReturn() {
        Store.User user = verifiedUser();
        ActivityController<AccountSecurityActivity> menu = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        tap(menu.get().binding.rlIdCard);
        ActivityIdCardChangeBinding change = next(IdCardChangeActivity.class).binding;
        assertEquals("3508**********1233", change.tvIdNumber.getText().toString());
        type(change.etIdNumber, "350801198503152418");
        tap(change.btnSubmit);
        toast("请输入正确的身份证号");
        type(change.etIdNumber, "350801198503152417");
        tap(change.btnSubmit);
        toast("修改成功");
        assertEquals("350801198503152417", user.aac002);
        assertEquals("350801198503152417", UserSession2.getIdNumber());
        menu.pause().resume();
        assertEquals("3508**********2417", menu.get().binding.tvIdNumber.getText().toString());
    }
}
