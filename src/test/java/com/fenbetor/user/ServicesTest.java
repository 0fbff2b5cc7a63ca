/*
 * Exercises the user centre and the screens it leads to, each test starting a screen, tapping
 * views and checking toasts, Hawk values or the next started activity. Tests that need an account
 * first create one in the backend store and log it in, and some then change that stored user to
 * shape what the backend answers. Dialogs are reached through ShadowDialog's latest dialog. The
 * update test also registers the download service's binder with Robolectric before tapping, so the
 * app's bind finds a service.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbetor.backend.Store;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.event.LoginEvent;
import com.fenbetor.ms.module_service.ui.activity.ElectronicCardActivity;
import com.fenbetor.ms.module_user.databinding.ActivityFeedbackBinding;
import com.fenbetor.ms.module_user.databinding.ActivitySettingBinding;
import com.fenbetor.ms.module_user.ui.activity.AboutActivity;
import com.fenbetor.ms.module_user.ui.activity.FeedBackActivity;
import com.fenbetor.ms.module_user.ui.activity.LoginManageActivity;
import com.fenbetor.ms.module_user.ui.activity.MyCardActivity;
import com.fenbetor.ms.module_user.ui.activity.SettingActivity;
import com.fenbetor.ms.module_user.ui.activity.UserActivity;
import com.orhanobut.hawk.Hawk;
import com.vector.update_app.service.DownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The user centre, settings, about, feedback, certificates and login management. */
public class ServicesTest extends UserTestBase {

    @Test
    public void userCentreOpensSettings() {
        // The first entry of the user centre must start SettingActivity, and next fails after 10
        // seconds otherwise.
        tap(start(UserActivity.class).binding.firstEntry);
        next(SettingActivity.class);
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws IOException {
        // A 3 KB file under the cache directory (3 * 1024 zero bytes) should be reported as "3KB",
        // and as "0B" once cleared.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        ActivitySettingBinding settings = start(SettingActivity.class).binding;
        assertEquals("3KB", settings.tvCacheSize.getText().toString());
        // No one is logged in here, so the logout row stays hidden.
        assertEquals(View.GONE, settings.logoutView.getVisibility());
        tap(settings.rlClearCache);
        toast("清除成功");
        assertEquals("0B", settings.tvCacheSize.getText().toString());
    }

    @Test
    public void fontSizeIsChosenInTheDialog() {
        ActivitySettingBinding settings = start(SettingActivity.class).binding;
        assertEquals("标准", settings.tvFontSize.getText().toString());
        tap(settings.rlFontSize);
        // Choosing the big size and then confirming stores 1.2 as FONT_SIZE. A missing value is
        // read as 1f, so the assertion fails if nothing was saved.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_big));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(1.2f, Hawk.get("FONT_SIZE", 1f), 0f);
    }

    @Test
    public void elderModeSwitchReopensTheHome() {
        SettingActivity screen = start(SettingActivity.class);
        assertEquals("开启长辈版", screen.binding.tvElderSwitch.getText().toString());
        // One tap stores IS_ELDER as true and finishes the settings screen.
        tap(screen.binding.rlElderSwitch);
        assertTrue(Hawk.get("IS_ELDER", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareDialogCopiesTheDownloadLink() {
        tap(start(SettingActivity.class).binding.rlShare);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        toast("链接已复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only part of the link is checked: the copied text must hold a download path for the app.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/download/longyan-"));
    }

    @Test
    public void versionCheckOffersTheUpdate() throws IOException {
        AboutActivity about = start(AboutActivity.class);
        tap(about.binding.checkVersion);
        // The version check answers asynchronously, so the test waits for a dialog that already
        // has its content view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_content) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        TextView content = update.findViewById(R.id.tv_update_content);
        assertTrue(content.getText().toString().contains("新增长辈版"));

        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, DownloadService.class);
        // Robolectric does not start services on bind, so the binder of a set-up DownloadService
        // is registered for this intent, and the app's bindService call receives it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(DownloadService.class).onBind(service));
        tap(update.findViewById(R.id.btn_update));
        waitFor(() -> !update.isShowing());
        // When the download ends, the dialog closes and an install intent is started: APK MIME
        // type and a content URI from the app's file provider.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.fenbetor.longyan.fileprovider", install.getData().getAuthority());
        // The downloaded file is read back through the content resolver, and its text must begin
        // with "longyan ".
        byte[] apk = app.getContentResolver().openInputStream(install.getData()).readAllBytes();
        assertTrue(new String(apk, StandardCharsets.UTF_8).startsWith("longyan "));
    }

    @Test
    public void feedbackIsSent() {
        loggedIn(account(MOBILE, PASSWORD));
        FeedBackActivity screen = start(FeedBackActivity.class);
        ActivityFeedbackBinding form = screen.binding;
        tap(form.commitFeedBack);
        toast("请输入您的意见反馈");
        type(form.feedbackContent, "希望增加夜间模式");
        // The typed text is 8 characters, so the counter shows 8 of the 250 allowed.
        assertEquals("8/250", form.textCount.getText().toString());
        tap(form.commitFeedBack);
        toast("提交成功");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void certificatesTheAccountHoldsAreListedAndNoneHidesThePanel() {
        Store.User user = account(MOBILE, PASSWORD);
        // The ID number and name are set on the stored user before logging in, so the backend's
        // answers carry them.
        user.aac002 = "350802198505052345";
        user.aac003 = "李四";
        loggedIn(user);
        tap(start(UserActivity.class).binding.secondEntry);
        MyCardActivity cards = next(MyCardActivity.class);
        // This ID number yields two certificates, and the name is shown with its first character
        // masked.
        waitFor(() -> cards.binding.recyclerView.getChildCount() == 2);
        assertEquals("*四", cards.binding.tvName.getText().toString());
        TextView first = cards.binding.recyclerView.getChildAt(0).findViewById(R.id.item_tv_title);
        assertEquals("残疾人证", first.getText().toString());
        tap(cards.binding.recyclerView.getChildAt(0));
        // Tapping the first card, the disability certificate, opens the electronic card with
        // certificate type "2".
        assertEquals("2", next(ElectronicCardActivity.class).certificateType);

        // a number that holds none: no card panel
        user.aac002 = "350802200001010018";
        MyCardActivity none = start(MyCardActivity.class);
        waitFor(() -> none.binding.slidingView.getVisibility() == View.GONE);
    }

    @Test
    public void weChatIsBoundAndUnbound() {
        loggedIn(account(MOBILE, PASSWORD));
        LoginManageActivity manage = start(LoginManageActivity.class);
        waitFor(() -> "未绑定".equals(manage.binding.tvBindStatus.getText().toString()));
        // A LoginEvent with code 40000 and a WeChat id, posted on the default bus, is what the
        // screen takes as a WeChat authorisation to bind.
        EventBus.getDefault().post(new LoginEvent(40000, "wx-li.1"));
        toast("绑定微信成功");
        assertEquals("已绑定", manage.binding.tvBindStatus.getText().toString());
        // While bound, tapping the WeChat row unbinds it.
        tap(manage.binding.rlWechat);
        toast("解绑微信成功");
        assertEquals("未绑定", manage.binding.tvBindStatus.getText().toString());
    }
}
