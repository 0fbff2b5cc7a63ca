// Stand-in for the national e-social-security-card (ESSC) SDK, which no registry serves.
// startSdk opens the SDK's card page (ESSCMainActivity, a plain activity here) for a sign or a
// signed page address; the page hands its results to the callback; closeSDK closes the page.
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.content.Intent;

import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {
    private static final EsscSDK INSTANCE = new EsscSDK();

    private ESSCCallBack callBack;
    private Activity page;

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    /** Opens the card page for the sign (or "address?signature") and reports to the callback. */
    public void startSdk(Activity activity, String sign, ESSCCallBack callBack) {
        this.callBack = callBack;
        activity.startActivity(new Intent(activity, ESSCMainActivity.class).putExtra(ESSCMainActivity.EXTRA_SIGN, sign));
    }

    public void closeSDK() {
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
        page = null;
    }

    /** Called by the SDK's page: it is open, or it sends a result. */
    public void onPageOpened(Activity activity) {
        page = activity;
    }

    public void sendResult(String json) {
        if (callBack != null) {
            callBack.onESSCResult(json);
        }
    }
}
