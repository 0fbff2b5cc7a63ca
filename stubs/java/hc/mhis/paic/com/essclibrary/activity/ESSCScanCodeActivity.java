// Stand-in for the ESSC SDK's scan page (the SDK is served by no registry; a JVM has no camera):
// the text a camera would read is typed in, and "确定" returns it as the SDK does, a
// ScanCodeReultBean under the extra "scanresult" with RESULT_OK.
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;

public class ESSCScanCodeActivity extends Activity {
    /** The request code toScanActivity uses; the older app reads its scan results under it. */
    public static final int REQUEST_CODE = 1101;

    public static void toScanActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ESSCScanCodeActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("扫描内容");
        layout.addView(code);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("scanresult", new ScanCodeReultBean(code.getText().toString())));
                finish();
            }
        });
        layout.addView(done);
        setContentView(layout);
    }
}
