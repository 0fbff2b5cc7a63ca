/*
 * Shows a pending app version with its description and, on the update button, starts a
 * DownloadTask on the url passed in the launching Intent, with its progress number faded in
 * through a TextSwitcher. onCreate reads the extras and binds the views. update checks storage
 * permissions and, if either is missing, asks for them through a confirm dialog.
 * onRequestPermissionsResult re-clicks the update button once every result is granted, so the
 * download starts on that second pass. A finished download closes the screen. A cancelled
 * download, or the delay button, first opens the guide or main screen when isNeed is set, chosen
 * by the stored ISFIRST flag.
 */
package com.fenbetor.longyan.app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.download.DownloadTask;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.PermissionUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.io.File;

public class UpdateActivity extends BaseActivity {

    private static final String LOG_TAG = UpdateActivity.class.getSimpleName();

    /**
     * Intent extra keys the caller uses to pass the version name, download url and description.
     */
    public static final String KEY_VERSION = "com.fenbetor.gxsb.version";

    public static final String KEY_URL = "com.fenbetor.gxsb.url";

    public static final String KEY_DESC = "com.fenbetor.gxsb.description";

    @Bind(R.id.version_info_rl)
    RelativeLayout versionInfo;

    @Bind(R.id.version)
    TextView version;

    @Bind(R.id.desc_label)
    TextView desc;

    @Bind(R.id.update_ll)
    LinearLayout updateViews;

    @Bind(android.R.id.progress)
    ProgressBar mProgressBar;

    @Bind(R.id.progress_text)
    TextSwitcher progressText;

    @Bind(R.id.btn_update)
    Button btnUpdate;

    /**
     * Builds each TextView the progress switcher alternates between, centered horizontally at the
     * top.
     */
    private ViewSwitcher.ViewFactory mFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            TextView textView = new TextView(UpdateActivity.this);
            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            return textView;
        }
    };

    /**
     * Set only when the version, url and desc extras are all present; otherwise it stays null.
     */
    private String url;

    /**
     * Defaults to true when the "isNeed" extra is absent; it decides whether leaving opens the
     * next screen or only finishes.
     */
    boolean isNeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String version = intent.getStringExtra(KEY_VERSION);
        String url = intent.getStringExtra(KEY_URL);
        String desc = intent.getStringExtra(KEY_DESC);
        isNeed = intent.getBooleanExtra("isNeed", true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("应用更新");
        }
        // Runs before the null check, so the label is filled whatever the extras hold.
        this.desc.setText("简介:\n"+desc);
        // A missing extra only shows a toast; the screen stays open with the version text
        // unchanged.
        if (version == null || url == null || desc == null) {
            ToastHelper.showShortToast(this, "无版本信息");
        } else {
            this.url = url;
            this.version.setText(version);
        }

        // The factory has to be set before setCurrentText, because the switcher needs its child
        // views to show any text.
        progressText.setFactory(mFactory);
        Animation in = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out);

        progressText.setInAnimation(in);
        progressText.setOutAnimation(out);
        // setCurrentText switches without animation, so the starting "0" appears without a fade.
        progressText.setCurrentText("0");
    }

    @OnClick(R.id.btn_update)
    public void update(View view){
        // The views swap to the progress area before the permission check, so they stay swapped
        // even when the download waits for a grant.
        versionInfo.setVisibility(View.GONE);
        updateViews.setVisibility(View.VISIBLE);
        // Stays true on systems before runtime permissions, or when both storage permissions are
        // already held.
        boolean ok=true;
        // On runtime-permission systems, ask for storage access before downloading
        if(PermissionUtils.isMarshmallowOrLater()){
            if(!PermissionUtils.hasPermission(UpdateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                ||!PermissionUtils.hasPermission(UpdateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                ok=false;
                DialogHelper.showConfirmCancelDialog(
                        UpdateActivity.this,
                        "申请存储权限，用于更新应用",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.requestPermissions(UpdateActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
                                dialog.dismiss();
                            }
                        },new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        }

        // The download starts only when permissions were held; a grant later re-runs this method
        // through onRequestPermissionsResult.
        if(!ok) return;
        DownloadTask task = new DownloadTask(this,this,mProgressBar){

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                // Closes the screen once the base handling of the downloaded file has run.
                UpdateActivity.this.finish();
            }


            @Override
            protected void onCancelled() {
                super.onCancelled();
                Log.d(LOG_TAG, "onCancelled");
                // Same routing as cancel, so a cancelled download behaves like pressing the delay
                // button.
                if (isNeed) {
                    boolean isfirst = (boolean) Hawk.get("ISFIRST", true);
                    if (isfirst) {
                        Intent intet = new Intent(UpdateActivity.this,
                                GuideActivity.class);
                        UpdateActivity.this.startActivity(intet);
                    } else {
                        Intent intet = new Intent(UpdateActivity.this,
                                MainActivity.class);
                        UpdateActivity.this.startActivity(intet);
                    }
                }
                UpdateActivity.this.finish();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // The first progress value is shown as plain text; for example 42 becomes "42",
                // faded in by the switcher.
                progressText.setText(""+values[0]);
            }
        };
        task.execute(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty grantResults leave this true, so the update button is clicked again.
        boolean isAllGranted=true;
        for(int result:grantResults){
            if(result!= PackageManager.PERMISSION_GRANTED){
                isAllGranted=false;
                Toast.makeText(UpdateActivity.this,"存储权限被拒绝，请到设置中开启权限",Toast.LENGTH_SHORT).show();
                // Stops at the first denial, so the toast shows only once.
                break;
            }
        }
        if(isAllGranted){
            // performClick goes through the bound listener, so update checks the permissions again
            // before downloading.
            btnUpdate.performClick();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.btn_delay)
    public void cancel(View view){
        if (isNeed) {
            // With nothing stored under ISFIRST the default true applies, so the guide screen
            // opens.
            boolean isfirst = (boolean) Hawk.get("ISFIRST", true);
            if (isfirst) {
                Intent intet = new Intent(this, GuideActivity.class);
                startActivity(intet);
            } else {
                Intent intet = new Intent(this, MainActivity.class);
                startActivity(intet);
            }
        }
        // Finishes whether or not isNeed opened another screen.
        finish();
    }
}
