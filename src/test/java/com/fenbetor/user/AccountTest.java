/*
 * Covers two account flows: changing the mobile number, and deleting the account. The number
 * change takes an SMS check on the old number and then one on the new number. Deletion takes an
 * SMS check on the account's number. Each test creates an account, logs it in and reads the sent
 * code from the inbox helper. Outcomes are checked both in the backend store and in what the app
 * keeps in Hawk.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenbetor.backend.Store;
import com.fenbetor.ms.library_framework.bean.UserInfoData;
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileBinding;
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileSecondBinding;
import com.fenbetor.ms.module_user.databinding.ActivityDeleteVerificationBinding;
import com.fenbetor.ms.module_user.ui.activity.AccountDeleteActivity;
import com.fenbetor.ms.module_user.ui.activity.AccountDeleteSecondActivity;
import com.fenbetor.ms.module_user.ui.activity.ChangeMobileActivity;
import com.fenbetor.ms.module_user.ui.activity.ChangeMobileSecondActivity;
import com.fenbetor.ms.module_user.ui.activity.ChangeMobileSuccActivity;
import com.fenbetor.ms.module_user.ui.activity.DeleteVerificationActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

/** The account's mobile number and its deletion. */
public class AccountTest extends UserTestBase {
    private static final String NEW_MOBILE = "13900000002";

    @Test
    public void mobileIsChangedInTwoSteps() {
        Store.User user = account(MOBILE, PASSWORD);
        login(user);
        ActivityChangeMobileBinding first = start(ChangeMobileActivity.class).binding;
        // Only the first three and last four digits of the number are shown.
        assertEquals("138****0001", first.etPhone.getText().toString());
        tap(first.btnGetSms);
        toast("短信发送成功");
        type(first.etCode, inbox(MOBILE));
        tap(first.btnCheckSms);
        toast("验证成功");

        ActivityChangeMobileSecondBinding second = next(ChangeMobileSecondActivity.class).binding;
        type(second.etMobile, NEW_MOBILE);
        tap(second.tvGetCode);
        toast("短信发送成功");
        // The second code is read from the new number's inbox, so the code sent to the old number
        // cannot pass this step.
        type(second.etCode, inbox(NEW_MOBILE));
        tap(second.tvBtn);
        toast("修改成功");
        // The new number must land in three places: the backend user, the user info saved in Hawk
        // and the success screen.
        assertEquals(NEW_MOBILE, user.aac167);
        assertEquals(NEW_MOBILE, Hawk.<UserInfoData>get("USER_INFO").getAac167());
        assertEquals(NEW_MOBILE, next(ChangeMobileSuccActivity.class).binding.tvMobile.getText().toString());
    }

    @Test
    public void accountIsDeletedAfterSmsCheck() {
        Store.User user = account(MOBILE, PASSWORD);
        login(user);
        tap(start(AccountDeleteActivity.class).binding.btnNext);
        ActivityDeleteVerificationBinding check = next(DeleteVerificationActivity.class).binding;
        tap(check.sendCode);
        toast("短信发送成功");
        type(check.etCode, inbox(MOBILE));
        tap(check.next);
        toast("验证成功");
        tap(next(AccountDeleteSecondActivity.class).binding.btnConfirm);
        toast("注销成功");
        // Deletion must empty the backend's users and drop both the token and the password saved
        // under the user's id.
        assertTrue(backend.store.users.isEmpty());
        assertNull(Hawk.get("ACCESS_TOKEN"));
        assertNull(Hawk.get("USER_PWD" + user.userId));
    }
}
