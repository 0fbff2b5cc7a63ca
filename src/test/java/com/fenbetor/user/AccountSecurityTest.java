/*
 * Drives the account and security menu's ID-card, face-photo and pay-password rows through
 * Robolectric. Each test starts a row's screen from the menu and then checks what that screen
 * writes back. Each test logs a user in first. The menu stays open under the screens it opens, so
 * the tests return to it to check a refreshed row or that it was not finished. Three private
 * helpers cover the pay-password flow, the on-screen digit keyboard and reading the photo shown.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.fenbetor.backend.Store;
import com.fenbetor.ms.library_common.widget.PayPasswordView;
import com.fenbetor.ms.library_framework.utils.UserSession;
import com.fenbetor.ms.module_infomation.databinding.ActivityChangePayPasswordForBankVerifyBinding;
import com.fenbetor.ms.module_infomation.ui.activity.BankVerifyActivity;
import com.fenbetor.ms.module_infomation.ui.activity.ChangePayPwdActivity;
import com.fenbetor.ms.module_infomation.ui.activity.SetPayPwdActivity;
import com.fenbetor.ms.module_user.databinding.ActivityIdCardChangeBinding;
import com.fenbetor.ms.module_user.ui.activity.AccountSecurityActivity;
import com.fenbetor.ms.module_user.ui.activity.IdCardChangeActivity;
import com.fenbetor.ms.module_user.ui.activity.SelfServiceCollectPhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rows of the account and security menu: ID-card number, face photo, pay password. */
public class AccountSecurityTest extends UserTestBase {
    @Test
    public void idNumberIsChangedAndShownOnReturn() {
        Store.User user = verifiedUser();
        loggedIn(user);
        // The controller is kept, not just the activity, so the test can pause and resume the menu
        // later.
        ActivityController<AccountSecurityActivity> menu = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        tap(menu.get().binding.rlIdCard);
        ActivityIdCardChangeBinding change = next(IdCardChangeActivity.class).binding;
        // Only the first four and last four of the 18 characters are shown, with ten stars
        // between.
        assertEquals("3508**********1233", change.tvIdNumber.getText().toString());
        // This number and the accepted one differ only in the final digit, so the refusal turns on
        // that digit alone.
        type(change.etIdNumber, "350801198503152418");
        tap(change.btnSubmit);
        toast("请输入正确的身份证号");
        type(change.etIdNumber, "350801198503152417");
        tap(change.btnSubmit);
        toast("修改成功");
        assertEquals("350801198503152417", user.aac002);
        assertEquals("350801198503152417", UserSession.getIdNumber());
        // The row is checked only after a pause and resume, so the assertion covers the menu
        // showing the new number when it comes back to the front.
        menu.pause().resume();
        assertEquals("3508**********2417", menu.get().binding.tvIdNumber.getText().toString());
    }

    @Test
    public void facePhotoIsTakenKeptAndShownWhenReopened() {
        loggedIn(verifiedUser());
        AccountSecurityActivity menu = start(AccountSecurityActivity.class);
        tap(menu.binding.rlFaceRecognition);
        SelfServiceCollectPhotoActivity photo = next(SelfServiceCollectPhotoActivity.class);
        // The screen shows a dialog while it loads; the empty-image check is only meaningful once
        // that dialog is gone.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shown(photo));
        tap(photo.binding.btnTakePhoto);
        // Tapping the button must start the camera for a result; this intent is passed back below
        // so the reply matches that request.
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The reply carries a 60 by 80 bitmap in the "data" extra, the form in which an
        // image-capture intent returns its thumbnail.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The screen is finished and opened again from the menu, so the photo must come back
        // without the first screen's view.
        photo.finish();

        tap(menu.binding.rlFaceRecognition);
        SelfServiceCollectPhotoActivity reopened = next(SelfServiceCollectPhotoActivity.class);
        waitFor(() -> shown(reopened) != null);
    }

    @Test
    public void payPasswordRowSetsItThenChangesItAndTheResetKeepsTheApp() {
        loggedIn(verifiedUser());
        AccountSecurityActivity menu = start(AccountSecurityActivity.class);
        tap(menu.binding.rlTransactionPassword);
        setPayPassword(next(SetPayPwdActivity.class), "123456");
        // The set-password flow must return to the menu without closing it.
        assertFalse(menu.isFinishing());

        // With a pay password now set, the same row opens the change screen instead of the set
        // screen.
        tap(menu.binding.rlTransactionPassword);
        ChangePayPwdActivity change = next(ChangePayPwdActivity.class);
        tap(change.findViewById(com.fenbetor.ms.module_infomation.R.id.tv_forget_pwd));
        ActivityChangePayPasswordForBankVerifyBinding verify = next(BankVerifyActivity.class).binding;
        tap(verify.tvGetCode);
        toast("短信发送成功");
        type(verify.etCode, inbox(MOBILE));
        tap(verify.btnNext);
        setPayPassword(next(SetPayPwdActivity.class), "222222");
        assertFalse(menu.isFinishing());
    }

    /**
     * The same digits go in twice, first as the password and then as its confirmation, before
     * confirming.
     */
    private static void setPayPassword(SetPayPwdActivity set, String digits) {
        type(set.binding.payPasswordView, digits);
        type(set.binding.payPasswordView, digits);
        tap(set.binding.btnConfirm);
        toast("支付密码设置成功");
    }

    private static void type(PayPasswordView view, String digits) {
        // Each character is a separate key press on the view's own keyboard, so "123456" makes six
        // presses.
        for (char digit : digits.toCharArray()) view.passwordEdit.keyBoard.pressKey(String.valueOf(digit));
    }

    /**
     * Returns null while the image view has no drawable; a drawable that is not a BitmapDrawable
     * would fail the cast.
     */
    private static Bitmap shown(SelfServiceCollectPhotoActivity screen) {
        BitmapDrawable drawable = (BitmapDrawable) screen.binding.ivPhoto.getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }
}
