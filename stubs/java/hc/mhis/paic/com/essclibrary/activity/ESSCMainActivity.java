// Stand-in for the ESSC SDK's card page (the SDK is served by no registry; its real page shows the
// national platform's H5). It reads the person from the sign it is opened with ("k=v&..." pairs,
// after a page address and "?" when there is one) and offers that page's actions; each one hands
// the SDK's result to EsscSDK's callback as JSON: 001 card issued, 003 card unbound, 009 QR code
// confirmed, 019 face check passed, 111 page left.
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.EsscSDK;

public class ESSCMainActivity extends Activity {
    public static final String EXTRA_SIGN = "sign";

    private Uri person;
    private TextView status;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EsscSDK.getInstance().onPageOpened(this);
        String sign = String.valueOf(getIntent().getStringExtra(EXTRA_SIGN));
        int q = sign.indexOf('?');
        String address = q < 0 ? Biap.getInstance().getMainUrl() : sign.substring(0, q);
        person = Uri.parse("esscsdk://sign?" + (q < 0 ? sign : sign.substring(q + 1)));

        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("电子社保卡");
        layout.addView(title);
        status = new TextView(this);
        layout.addView(status);
        setContentView(layout);

        if (address.equals(Biap.getInstance().getQrCode())) {
            status.setText("扫码授权：" + value("qrCode"));
            addAction("确认授权", "009");
        } else if (address.equals(Biap.getInstance().getPersonValidate())) {
            status.setText("人脸识别：" + value("aac003"));
            addAction("开始人脸识别", "019");
        } else {
            boolean issued = !value("signNo").isEmpty();
            status.setText(value("aac003") + (issued ? "：已领取电子社保卡" : "：未领取电子社保卡"));
            addAction("领取电子社保卡", "001");
            if (issued) {
                addAction("解除关联", "003");
            }
        }
    }

    private void addAction(String text, final String actionType) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(actionType);
            }
        });
        layout.addView(button);
    }

    private String value(String key) {
        String v = person.getQueryParameter(key);
        return v == null ? "" : v;
    }

    /** The result the SDK gives for an action, for the person of the sign. */
    private void send(String actionType) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar now = Calendar.getInstance();
        String signNo = value("signNo");
        if (actionType.equals("001") && signNo.isEmpty()) {
            signNo = value("aab301") + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("actionType", actionType);
            json.put("userID", value("aac002"));
            json.put("userName", value("aac003"));
            json.put("aab301", value("aab301"));
            json.put("channelNo", value("channelNo"));
            json.put("signNo", signNo);
            json.put("signLevel", "1");
            json.put("signSeq", UUID.randomUUID().toString().replace("-", ""));
            json.put("signDate", day.format(now.getTime()));
            now.add(Calendar.YEAR, 10);
            json.put("validDate", day.format(now.getTime()));
            json.put("busiSeq", actionType.equals("009") ? "B" + System.currentTimeMillis() : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (actionType.equals("001")) {
            status.setText(value("aac003") + "：已领取电子社保卡 " + signNo);
        } else if (actionType.equals("003")) {
            status.setText(value("aac003") + "：已解除关联");
        }
        EsscSDK.getInstance().sendResult(json.toString());
    }

    @Override
    public void onBackPressed() {
        send("111");
        super.onBackPressed();
    }
}
