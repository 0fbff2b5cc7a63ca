/*
 * Hosts a WebView that shows either a URL or an HTML string passed in the launching Intent, with a
 * title bar, a progress bar and back and close buttons. start() and ARouter injection supply the
 * extras, onCreate configures the WebView, and then it either loads the page or first requests
 * location permissions. The two client objects handle titles, progress, alerts, geolocation
 * prompts, file choosing and custom URL handling. File choosing spans several calls:
 * onShowFileChooser stores the WebView callback and requests permissions, openImageChooser starts
 * the picker and records the camera file Uri, and onActivityResult delivers the result and clears
 * the callback. Font scaling depends on a flag that start() writes to Hawk and getResources reads.
 */
package com.fenbetor.ms.library_common.webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.ms.library_common.webview.DownloadListenerImpl;
import com.app.ms.library_common.webview.ImageChooserPermissionCallback30;
import com.app.ms.library_common.webview.ImageChooserPermissionCallback33;
import com.app.ms.library_common.webview.ImageChooserPermissionCallbackLegacy;
import com.app.ms.library_common.webview.JsBridge;
import com.app.ms.library_common.webview.LocationPermissionCallback;
import com.app.ms.library_common.webview.WebViewClickClosure;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.dialog.PermissionMapKt;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.fenbetor.ms.library_common.R;
import com.fenbetor.ms.library_framework.AppManager;
import com.fenbetor.ms.library_framework.BaseApplication;
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher;
import com.fenbetor.ms.library_framework.event.LoginEvent;
import com.fenbetor.ms.library_framework.utils.CanvasUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

@Route(path = "/library_common/WebViewActivity")
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = WebViewActivity.class.getSimpleName();

    // Static join point for the woven onClick advice.
    public static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        // Describes onClick, which is public, takes one View and returns void, as a
        // method-execution join point; every click reuses this one static part.
        Factory factory = new Factory("WebViewActivity.java", WebViewActivity.class);
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.library_common.webview.WebViewActivity",
                        "android.view.View", "v", "", "void"), 587);
    }

    public TextView titleView;
    @Autowired
    public String title;
    @Autowired
    public String runUrl;
    public ProgressBar progressBar;
    public WebView webView;
    public TextView warnView;
    @Autowired
    public boolean useWebTitle;

    /**
     * File Uri where the camera is told to save its photo; onActivityResult hands it to the page
     * when the chooser result carries no data Uri.
     */
    public Uri cameraImageUri;

    // 声明一个valueCallback对象
    public ValueCallback<Uri[]> filePathCallback;
    // 自定义请求码
    public int REQUEST_FILE_CHOOSER = 8888;

    /**
     * Exposed to page scripts under the name android in onCreate.
     */
    public JsBridge jsBridge;
    /**
     * Starts the activity only for a non-empty runUrl; otherwise it shows a toast and does nothing
     * else. Before starting, it sets the Hawk flag isWebFontSetting to true, or to false when
     * runUrl contains any path in FONT_OVERRIDE_PATHS. getResources then uses either the stored
     * font scale or 1.0. The flag is persisted, so a launch that skips start() sees whatever value
     * the last start() call left.
     */
    public static void start(Context context, String title, String runUrl, boolean useWebTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("runUrl", runUrl);
        intent.putExtra("useWebTitle", useWebTitle);
        if (!TextUtils.isEmpty(runUrl)) {
            Hawk.put("isWebFontSetting", true);
            for (String path : FONT_OVERRIDE_PATHS) {
                if (runUrl.contains(path)) {
                    Hawk.put("isWebFontSetting", false);
                    break;
                }
            }
            context.startActivity(intent);
        } else {
            CanvasUtils.showToast("访问连接不能为空！");
        }
    }

    /**
     * Pages whose URL contains any of these paths, tested as a plain substring of the whole URL,
     * are shown at font scale 1.0 instead of the user's stored scale.
     */
    public static final  List<String> FONT_OVERRIDE_PATHS = Arrays.asList(
            "/elderly-version/elderly-for-consulting",
            "/elderly-version/advisory-services-age-detail",
            "/elderly-version/small-video-detail"
    );

    /**
     * Applies the stored font size to every Resources lookup by rewriting configuration.fontScale
     * and calling updateConfiguration each time. For example, with FONT_SIZE stored as 1.3 and the
     * flag true, fontScale becomes 1.3. If start() was given a URL containing
     * "/elderly-version/small-video-detail", the flag is false and fontScale is 1.0 even though
     * FONT_SIZE is 1.3. Missing keys default to scale 1 and flag true.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            float fontScale = Hawk.get("FONT_SIZE", 1f);
            Configuration configuration = res.getConfiguration();
            boolean isWebFontSetting = Hawk.get("isWebFontSetting", true);
            if (!isWebFontSetting) {
                configuration.fontScale = 1.0f;
            } else if (configuration.fontScale != fontScale) {
                configuration.fontScale = fontScale;
            }
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ARouter.getInstance().inject(this);
        StatusBarUtil.setTranslucentForImageView(this, 1, findViewById(R.id.view_inflate));
        titleView = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        warnView = findViewById(R.id.tv_warn);

        title = getIntent().getStringExtra("title");
        useWebTitle = getIntent().getBooleanExtra("useWebTitle",false);
        // A missing or empty title shows the fallback text instead of an empty title bar.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("网页");
        } else {
            titleView.setText(title);
        }
        runUrl = getIntent().getStringExtra("runUrl");
        // content is used only when runUrl is empty, and it is rendered as raw HTML through
        // loadData.
        String content = getIntent().getStringExtra("content");

        webView = (WebView) findViewById(R.id.mWebview);
        jsBridge = new JsBridge(this, webView);
        // Page scripts reach JsBridge through the global object named android; it is registered
        // before any load call below so that the first page already sees it.
        webView.addJavascriptInterface(jsBridge, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);    //允许定位
        // The WebView's geolocation data is kept under the app-private directory named database.
        String dir = BaseApplication.Companion.getInstance().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);    //允许使用localStorage
        int num = Build.VERSION.SDK_INT;
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Caching is turned off and the cache is cleared below, so every launch fetches the page
        // again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages can recognise this app by the suffix appended to the default user agent, which has
        // no separator before it.
        settings.setUserAgentString(webView.getSettings().getUserAgentString() + "ExampleApp");
        if (num >= 4.1D) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Raises the default text size from WebView's 16 to 20 for text that the page does not
        // size itself.
        settings.setDefaultFontSize(20);
        webView.clearCache(true);
        webView.clearHistory();
        if (!TextUtils.isEmpty(runUrl)) {
            // For this one page the URL is not loaded in this method. Instead, coarse and fine
            // location are requested through PermissionX with a LocationPermissionCallback, and
            // this branch makes no loadUrl call.
            if (runUrl.contains("https://bus-portal.example/busTest/#indexWrapper")) {
                List<String> permissions = Arrays.asList(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                });
                LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
                LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                // PermissionBuilder takes normal and special permissions as separate sets:
                // anything PermissionX lists as special goes into the second set, and everything
                // else goes into the first.
                for (String permission : permissions) {
                    if (PermissionMapKt.getAllSpecialPermissions().contains(permission)) {
                        specialPermissions.add(permission);
                        continue;
                    }
                    normalPermissions.add(permission);
                }
                // Background location is requested as a normal permission on Android 10 and on 11 below target 30
                if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        && (num == 29 || num == 30 && targetSdkVersion < 30)) {
                    specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                new PermissionBuilder(this, null, normalPermissions, specialPermissions).request(new LocationPermissionCallback(this));
            } else {
                webView.loadUrl(runUrl);
            }
        } else webView.loadData(content, "text/html; charset=UTF-8", null);
        Logger.d("网页标题==" + runUrl);
        webView.setDownloadListener(new DownloadListenerImpl(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            return;
        }
        else if (requestCode == REQUEST_FILE_CHOOSER)
        {
            if (null != filePathCallback){
                Log.e(TAG, "返回调用方法--chooseAbove");
                Uri[] results = null;
                // On success the camera file is first announced to the media scanner. A picked
                // item then returns its data Uri; when the result has no data Uri, as with a
                // camera capture written to EXTRA_OUTPUT, cameraImageUri is returned instead.
                if (Activity.RESULT_OK == resultCode)
                {
                    Intent updateIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    updateIntent.setData(cameraImageUri);
                    this.sendBroadcast(updateIntent);
                    if (data != null){
                        Uri result = data.getData();
                        if (null != result) {
                            results = new Uri[]{
                                    result
                            };
                            for (Uri uri : results) {
                                Log.e(TAG, "系统返回URI：".concat(uri.toString()));
                            }
                            filePathCallback.onReceiveValue(results);
                        }else{
                            filePathCallback.onReceiveValue(new Uri[]{ cameraImageUri });
                        }
                    }else{
                        Log.e(TAG, "自定义结果：".concat(cameraImageUri.toString()));
                        filePathCallback.onReceiveValue(new Uri[]{ cameraImageUri });
                    }
                }else{
                    // A cancelled chooser passes null; WebView expects the callback to be answered
                    // even then before it will open another file chooser.
                    filePathCallback.onReceiveValue(results);
                }
                filePathCallback = null;
            }else{
                // A result that arrives with no stored callback only shows an error toast.
                Toast.makeText(this,"发生错误",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Created as a field, so it exists before onCreate installs it on the WebView.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            Log.i(TAG, "网页标题:" + s);
            // The page title replaces the title bar only when useWebTitle is true; otherwise the
            // title from the Intent stays.
            if (useWebTitle) {
                titleView.setText(s);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 percent, and onPageStarted shows it again, so it reappears on
            // each navigation.
            progressBar.setProgress(newProgress);
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            }
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            WebViewActivity activity = WebViewActivity.this;
            activity.filePathCallback = filePathCallback;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                permissions.add(Manifest.permission.CAMERA);
                LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
                LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
                int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                for (String permission : permissions) {
                    if (PermissionMapKt.getAllSpecialPermissions().contains(permission)) {
                        specialPermissions.add(permission);
                        continue;
                    }
                    normalPermissions.add(permission);
                }
                if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        && (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)) {
                    specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                new PermissionBuilder(activity, null, normalPermissions, specialPermissions).request(new ImageChooserPermissionCallback33(activity));
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                List<String> permissions = Arrays.asList(new String[]{
                        Manifest.permission.CAMERA
                });
                LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
                LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
                int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                for (String permission : permissions) {
                    if (PermissionMapKt.getAllSpecialPermissions().contains(permission)) {
                        specialPermissions.add(permission);
                        continue;
                    }
                    normalPermissions.add(permission);
                }
                if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        && (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)) {
                    specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                new PermissionBuilder(activity, null, normalPermissions, specialPermissions).request(new ImageChooserPermissionCallback30(activity));
            } else {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.CAMERA);
                LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
                LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
                int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                for (String permission : permissions) {
                    if (PermissionMapKt.getAllSpecialPermissions().contains(permission)) {
                        specialPermissions.add(permission);
                        continue;
                    }
                    normalPermissions.add(permission);
                }
                if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        && (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)) {
                    specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                new PermissionBuilder(activity, null, normalPermissions, specialPermissions).request(new ImageChooserPermissionCallbackLegacy(activity));
            }
            return true;
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            final AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext());

            localBuilder
                    .setMessage(s1)
                    .setPositiveButton("确定", null);

            localBuilder.setCancelable(false);
            localBuilder.create().show();
            jsResult.confirm();
            return true;
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(origin + " 请求获取位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setCancelable(false)
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.equals("https://merchant-portal.example/backMerchants.html")) {
                AppManager appManager = AppManager.instance;
                AppManager.finishAllActivities();
                finish();
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            Log.i(TAG, "页面起始url:" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "拦截url:" + url);
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(WebViewActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;
            }
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebViewActivity.this.startActivity(intent);
                return true;
            }
            if (url.equals("https://merchant-portal.example/backMerchants.html")) {
                EventBus.getDefault().post(new LoginEvent(70000));
                finish();
                return true;
            }
            if (url.contains("amapuri://route") || url.contains("amapuri://viewMap")) {
                boolean packageInstalled = false;
                // getPackageInfo throws when the package is absent; the catch leaves
                // packageInstalled false, which leads to the toast branch.
                try {
                    PackageManager packageManager1 = getPackageManager();
                    packageInstalled = packageManager1.getPackageInfo("com.autonavi.minimap", 0) != null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (packageInstalled) {
                    // The intent is bound to that one package, so the URI opens in that app and
                    // not in whatever the system would choose.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.autonavi.minimap");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    CanvasUtils.showToast( "高德地图未安装");
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);

            try {
                Uri.parse(url).getHost();
                warnView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a path in the public Pictures directory named IMG_, then a timestamp in the form
     * yyyyMMdd_hhmmss using the 12-hour hh field, then .jpg. It stores that path as a file Uri in
     * cameraImageUri and starts a chooser for result with REQUEST_FILE_CHOOSER. The chooser's main
     * intent picks any image through GET_CONTENT. The camera is offered as an extra initial intent
     * that writes to the same file through a FileProvider content Uri, with read and write grants
     * so that the camera app can write there.
     */
    public static void openImageChooser(WebViewActivity activity) {
        String outHeadFilePath = Environment.getExternalStorageDirectory() + File.separator;
        outHeadFilePath +=  Environment.DIRECTORY_PICTURES + File.separator;

        StringBuilder stringBuilder = new StringBuilder("IMG_");
        stringBuilder.append(DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)));
        stringBuilder.append(".jpg");
        String timeStamp = stringBuilder.toString();
        String outHeadFileName = outHeadFilePath + timeStamp;
        activity.cameraImageUri = Uri.fromFile(new File(outHeadFileName));

        final Intent captureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        captureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        captureIntent.setType("image/*");
        final Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.fenbetor.longyan.fileprovider", new File(outHeadFileName)));
        camIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(captureIntent, "选择操作");  // 根据以上配置，生成一个Intent的Chooser for 拍照和文件系统。
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camIntent});
        activity.startActivityForResult(chooserIntent, activity.REQUEST_FILE_CHOOSER);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "是否有上一个页面:" + webView.canGoBack());
        if (webView.canGoBack() && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the aspect's around advice.
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
        AspectDispatcher dispatcher = AspectDispatcher.getInstance();
        Object[] state = new Object[]{this, v, joinPoint};
        dispatcher.dispatchOnClick(new WebViewClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
