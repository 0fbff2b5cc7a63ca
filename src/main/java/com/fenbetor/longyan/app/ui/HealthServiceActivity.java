/*
 * Shows a paged list of fitness venues from the server, each with its distance from the device,
 * plus a banner of three local images and a help popup. onCreate binds the views, sets up state
 * and location, then calls initDatas. initDatas first shows the list cached in Hawk and then
 * requests page pageNum; pull-to-refresh and load-more re-enter it through the XRecyclerView
 * listener. processData parses each received list into datas, which the adapter shares, and each
 * location fix recomputes every item's distance in place. A Hawk marker written in onDestroy tells
 * the next start whether the previous exit was normal, and that decides whether per-venue caches
 * are dropped.
 */
package com.fenbetor.longyan.app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.adapter.HealthCostActivityRvAdapter;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.event.SessionEvent;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.NetworkUtil;
import com.fenbetor.longyan.app.util.PermissionUtils;
import com.fenbetor.longyan.app.util.PopupUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthServiceActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, XRecyclerView.LoadingListener, HealthCostActivityRvAdapter.OnItemClickListener<HealthServiceModel> {


    @Bind(R.id.rv_healthservice)
    XRecyclerView rvHealthCost;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_address_head_healthservice)
    TextView tvAddress;
    @Bind(R.id.banner_healthservice)
    BGABanner banner;
    @Bind(R.id.ll_account_healthservice)
    LinearLayout llAccountHealthservice;
    @Bind(R.id.ll_order_healthservice)
    LinearLayout llOrderHealthservice;
    @Bind(R.id.pb_healthservice)
    ProgressBar pbHealthService;
    @Bind(R.id.ll_address_head_healthservice)
    LinearLayout llAddressHeadHealthservice;
    @Bind(R.id.iv_help_healthservice)
    ImageView ivHelpHealthService;

    LinearLayoutManager linearLayoutManager;
    HealthCostActivityRvAdapter adapter;
    /**
     * Shared with the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged on the UI thread.
     */
    List<HealthServiceModel> datas;
    List<Integer> localImages;
    /**
     * Last successful location fix. It is null until onLocationChanged succeeds, and distances
     * stay empty before then.
     */
    LatLng currentfLatLng;
    // 分页
    int pageSize;
    /**
     * One-based page index. onLoadMore increments it before requesting, and a failed load-more
     * decrements it, so the next attempt asks for the same page again.
     */
    int pageNum;
    // 初始化数据
    boolean isFirst;
    // 帮助弹窗
    PopupWindow helpWindow;
    /**
     * Tracks whether helpWindow is currently shown, so a help click can toggle between dismissing
     * and showing it.
     */
    boolean isWindowVisiable;
    // 上次是否正常退出,启动时读取一次
    boolean isNormalExit;

    /**
     * 定位的mLocationClient
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * AMapLocationClientOption为定位的属性类
     */
    AMapLocationClientOption mLocationOption;

    /**
     * The order matters. Views must be bound before initView uses them, and initVariables must
     * create datas and the adapter before initView attaches them and initDatas fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_healthservice);
        ButterKnife.bind(this);
        pbHealthService.setVisibility(View.VISIBLE);
        initVariables();
        initView();
        initDatas(true);
    }

    private void initVariables() {
        pageSize = 5;
        pageNum = 1;
        isFirst = true;
        // The marker is written by onDestroy, so its presence means the previous run ended
        // normally. It is read only here, so writes to the marker during this run do not change
        // this value.
        isNormalExit = Hawk.contains("ISNORMALEXIT");

        /**帮助弹窗**/
        isWindowVisiable = false;

        /**请求定位权限**/
        judgePermission();

        /**初始化定位**/
        initLocation();

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        datas = new ArrayList<>();
        adapter = new HealthCostActivityRvAdapter(HealthServiceActivity.this, datas);
        adapter.setOnItemClickListener(this);

        localImages = new ArrayList<>();
        localImages.add(R.mipmap.ic_banner_healthservice_01);
        localImages.add(R.mipmap.ic_banner_healthservice_02);
        localImages.add(R.mipmap.ic_banner_healthservice_03);

        // Undone in onDestroy. SessionEvent posts reach onEvent only between the two calls.
        EventBus.getDefault().register(this);
    }

    /**
     * On Android 6.0 or later, shows a confirm dialog when any of the three location permissions
     * is missing. Confirming requests all three at once, and the result arrives in
     * onRequestPermissionsResult. When nothing is missing, location is started here. On creation,
     * though, this runs before initLocation, so the client is still null and the error is logged;
     * initLocation then starts the client right after.
     */
    private void judgePermission() {
        // 6.0以上需要手动申请定位权限
        boolean flag = false;
        if (PermissionUtils.isMarshmallowOrLater()) {
            if (!PermissionUtils.hasPermission(HealthServiceActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || !PermissionUtils.hasPermission(HealthServiceActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || !PermissionUtils.hasPermission(HealthServiceActivity.this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
                DialogHelper.showConfirmCancelDialog(HealthServiceActivity.this, "申请定位权限，用于健康服务", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermissions(HealthServiceActivity.this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS});
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } else
                flag = true;
        } else
            flag = true;

        if (flag) {
            if (mLocationClient != null) {
                // 开启定位
                mLocationClient.startLocation();
            } else
                Log.e("定位无法开启", "mLocationClient为空");
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The client and its options are built only once, and later calls just start it again.
        // Fixes arrive in onLocationChanged every five minutes (5 * 60 * 1000 ms), in high
        // accuracy mode.
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5 * 60 * 1000);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
        // 开启定位
        mLocationClient.startLocation();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        boolean flag = true;

        // Any single denial shows one toast and skips starting location. An empty grantResults
        // array leaves flag true, so location is started.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                Toast.makeText(HealthServiceActivity.this, "定位权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        if (flag) {
            if (mLocationClient != null) {
                // 开启定位
                mLocationClient.startLocation();
            } else
                Log.e("定位无法开启", "mLocationClient为空");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initView() {
        rvHealthCost.setLayoutManager(linearLayoutManager);
        rvHealthCost.setLoadingListener(this);
        // Paired with setSessionReady(false) in onDestroy.
        AppContext.getInstance().setSessionReady(true);
        rvHealthCost.setAdapter(adapter);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        titleText.setText("健身服务");

        llAccountHealthservice.setOnClickListener(this);
        llOrderHealthservice.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the setClickable(false) call must come
        // after it. The header stays unclickable until onLocationChanged gets a fix, which keeps
        // currentfLatLng non-null when onClick opens the map.
        llAddressHeadHealthservice.setOnClickListener(this);

        //　设置不能点击
        llAddressHeadHealthservice.setClickable(false);
        ivHelpHealthService.setOnClickListener(this);

        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Banner items are the drawable resource ids from localImages, hence the int cast.
                GlideUtils.loadResImage((int) model, (ImageView) itemView);
            }
        });
        banner.setData(localImages, null);
    }

    /**
     * 获取所有数据
     */
    private void initDatas(final boolean isRefresh) {

        // The list is cleared before a refresh only when the network is up. Offline, the items
        // already shown stay in place.
        if (NetworkUtil.isNetworkConnected(this) && isRefresh) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        // 初始化缓存
        if (isFirst) {
            // Only on the first call, the list cached under this Hawk key is parsed and shown at
            // once, before the server answers. Its distances are empty unless a fix has already
            // arrived.
            if (Hawk.contains("HEALTH_SERVICE_DATA_LIST_HAWK_KEY")) {
                String jsonData = Hawk.get("HEALTH_SERVICE_DATA_LIST_HAWK_KEY");
                try {
                    JSONArray hawkJsonData = new JSONArray(jsonData);
                    processData(hawkJsonData);
                    initDataFinish(isRefresh);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.showToast(HealthServiceActivity.this, e.getMessage());
                }
            }
            isFirst = false;
        }
        // Requests page pageNum with pageSize items. The callback posts all of its UI work through
        // runOnUiThread rather than touching views directly.
        ServerApi.queryGyms("", pageSize, pageNum, new ResponseCallback() {
            @Override
            public void onResponse(final ApiResponse response) {
                // A null payload or any code other than 1 counts as failure. The indicator
                // matching the mode is stopped. The first page shows the server message, while a
                // later page shows a no-more toast and rolls pageNum back, e.g. from 3 to 2.
                if (response.data == null || response.code != 1) {
                    HealthServiceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh)
                                rvHealthCost.refreshComplete();
                            else
                                rvHealthCost.loadMoreComplete();

                            if (pageNum == 1)
                                ToastHelper.showShortToast(HealthServiceActivity.this, response.message);
                            else {
                                ToastHelper.showToast(HealthServiceActivity.this, "没有更多信息了");
                                pageNum--;
                            }

                            pbHealthService.setVisibility(View.GONE);
                        }
                    });
                    return;
                }

                HealthServiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                try {
                    // Items are read from the list array inside the data object. A missing key
                    // throws JSONException, which the catch below handles.
                    JSONArray dataJsonArray = new JSONObject(response.data.toString()).getJSONArray("list");
                    // Only a non-empty page touches the cache and datas; an empty one just ends
                    // the loading state. After parsing, an abnormal previous exit deletes the
                    // per-venue caches of all loaded items. A normal exit instead removes the
                    // marker, so a crash before the next onDestroy leaves it absent.
                    if (dataJsonArray.length() > 0) {

                        // A successful refresh rewrites the cached JSON only when its text
                        // differs. It then clears datas again, so items shown from the cache are
                        // not duplicated by the fresh page.
                        if (isRefresh) {
                            /**
                             * 刷新成功缓存数据
                             */
                            if (Hawk.contains("HEALTH_SERVICE_DATA_LIST_HAWK_KEY")) {
                                String jsonData = Hawk.get("HEALTH_SERVICE_DATA_LIST_HAWK_KEY");
                                if (!dataJsonArray.toString().equals(jsonData))
                                    Hawk.put("HEALTH_SERVICE_DATA_LIST_HAWK_KEY", dataJsonArray.toString());
                            } else
                                Hawk.put("HEALTH_SERVICE_DATA_LIST_HAWK_KEY", dataJsonArray.toString());
                            datas.clear();
                        }
                        // 解析数据
                        processData(dataJsonArray);

                        // 上次未正常退出时删除各服务项目的缓存,否则清除正常退出标记
                        if (!isNormalExit)
                            for (HealthServiceModel model : datas)
                                Hawk.delete("SERVICE_PROJECT_DATA_LIST_HAWK_KEY_" + model.getId());
                        else
                            Hawk.delete("ISNORMALEXIT");
                    }
                    // 刷新或者加载更多结束
                    initDataFinish(isRefresh);
                } catch (JSONException e) {
                    // A parse failure shows the exception message and still finishes the loading
                    // state, so the indicators do not stay up.
                    e.printStackTrace();
                    ToastHelper.showToast(HealthServiceActivity.this, e.getMessage());
                    initDataFinish(isRefresh);
                }
                    }
                });
            }
        });
    }

    /**
     * 刷新或者加载更多结束
     */
    private void initDataFinish(final boolean isRefresh) {
        // Always posted to the UI thread. It hides the first-load progress bar, redraws the list
        // and stops whichever XRecyclerView indicator matches isRefresh.
        HealthServiceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbHealthService.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

                if (isRefresh)
                    rvHealthCost.refreshComplete();
                else
                    rvHealthCost.loadMoreComplete();
            }
        });
    }

    /**
     * 解析数据
     *
     * @param dataJsonArray
     * @throws JSONException
     */
    private void processData(JSONArray dataJsonArray) throws JSONException {
        // Appends one model per array element to datas without clearing it, so callers decide when
        // to clear. getString throws JSONException when a key is missing; the loop stops, and
        // items already read stay added. An empty coordinate string becomes 0.
        for (int i = 0; i < dataJsonArray.length(); i++) {
            JSONObject dataJsonObject = dataJsonArray.getJSONObject(i);
            HealthServiceModel model = new HealthServiceModel();
            model.setTitle(dataJsonObject.getString("akb021"));
            model.setAddress(dataJsonObject.getString("aae006"));
            model.setDescription(dataJsonObject.getString("aae013"));
            model.setContact(dataJsonObject.getString("aae004"));
            model.setTel(dataJsonObject.getString("aae005"));
            model.setId(dataJsonObject.getString("akb020"));
            model.setArea(dataJsonObject.getString("akf016"));
            model.setLatitude(Double.valueOf(TextUtils.isEmpty(dataJsonObject.getString("akf033")) ? "0" : dataJsonObject.getString("akf033")));
            model.setLongitude(Double.valueOf(TextUtils.isEmpty(dataJsonObject.getString("akf034")) ? "0" : dataJsonObject.getString("akf034")));
            model.setUrl(dataJsonObject.getString("akf040"));
            //　计算距离
            if (currentfLatLng != null)
                calculateDistance(currentfLatLng, model);
            else
                model.setDistance("");
            datas.add(model);
        }
    }

    /**
     * 计算距离
     *
     * @param latLng
     * @param model
     */
    private void calculateDistance(LatLng latLng, HealthServiceModel model) {
        //　计算距离
        int distance = (int) Math.abs(AMapUtils.calculateLineDistance(latLng, new LatLng(model.getLatitude(), model.getLongitude())));
        // The straight-line distance in metres is truncated to an int. Above 1000 it is shown in
        // kilometres with two decimals: 1234 gives 1234/1000*100 = 123.4, rounded to 123, then
        // 1.23km. Exactly 1000 stays 1000m.
        if (distance > 1000)
            model.setDistance((Math.round(distance * 1.0f / 1000 * 100) / 100f) + "km");
        else
            model.setDistance(distance + "m");
    }

    @Override
    public void onItemClick(View view, HealthServiceModel model, int position) {

        // The item at position is serialized to JSON and passed under the key data for the detail
        // screen.
        Intent intent = new Intent(this, HealthServiceDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson2(datas.get(position), HealthServiceModel.class));
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onLocationClick(View view, HealthServiceModel model, int position) {
        // An empty distance means no fix existed when it was computed. So the route screen opens
        // only when currentfLatLng can be sent along with the venue.
        if (!TextUtils.isEmpty(model.getDistance())) {
            Intent intent = new Intent(this, RouteSearchActivity.class);
            intent.putExtra("data", JsonUtils.toJson2(datas.get(position), HealthServiceModel.class));
            intent.putExtra("currentLatlng", JsonUtils.toJson2(currentfLatLng, LatLng.class));
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and restarting location asks for a fresh fix, so distances for the
        // reloaded list get recomputed.
        pageNum = 1;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        initDatas(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and initDatas rolls it back if the server
        // returns no data.
        pageNum++;
        initDatas(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.ll_account_healthservice:
                // The account and order screens open only when CommonUtils.checkLogin passes for
                // this activity.
                if (CommonUtils.checkLogin(HealthServiceActivity.this))
                    startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.ll_order_healthservice:
                if (CommonUtils.checkLogin(HealthServiceActivity.this))
                    startActivity(new Intent(this, HealthServiceOrderActivity.class));
                break;
            case R.id.ll_address_head_healthservice:
                // The whole list is serialized with Gson using the generic ArrayList type. The
                // position is sent as a "latitude,longitude" string, relying on the header being
                // clickable only after a fix.
                Intent intent = new Intent(this, MapActivity.class);

                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<HealthServiceModel>>() {
                }.getType();
                String json = gson.toJson(datas, listType);

                intent.putExtra("position", currentfLatLng.latitude + "," + currentfLatLng.longitude);
                intent.putExtra("datas", json);
                startActivity(intent);
                break;
            // 帮助
            case R.id.iv_help_healthservice:
                // The first click obtains the popup from PopupUtils.showWebPopup with the gym help
                // page and marks it visible. Later clicks alternate between dismissing it and
                // showing it centred over fl_healthservice.
                if (helpWindow == null) {
                    helpWindow = PopupUtils.showWebPopup(HealthServiceActivity.this, findViewById(R.id.fl_healthservice), getString(R.string.longyan_portal_url) + "download/Html/gym.html");
                    isWindowVisiable = true;
                } else if (isWindowVisiable) {
                    helpWindow.dismiss();
                    isWindowVisiable = false;
                } else {
                    helpWindow.showAtLocation((View) findViewById(R.id.fl_healthservice), Gravity.CENTER, 0, 0);
                    isWindowVisiable = true;
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates run only while the activity is in the foreground, and onResume restarts
        // them.
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLocationClient != null)
            mLocationClient.startLocation();
    }

    /**
     * Deleting each listed venue's cache and writing the ISNORMALEXIT marker tells the next start
     * that this run ended normally. If the process dies first, the marker stays absent, and the
     * next successful load clears those caches instead. The location client is then destroyed and
     * nulled, so later null checks skip it.
     */
    @Override
    protected void onDestroy() {
        /**
         * 退出时删除各服务项目的缓存,并标记为正常退出
         */
        for (HealthServiceModel model : datas)
            Hawk.delete("SERVICE_PROJECT_DATA_LIST_HAWK_KEY_" + model.getId());
        Hawk.put("ISNORMALEXIT", "normal");

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        // 数据重新获得
        AppContext.getInstance().setSessionReady(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open help popup and keeps isWindowVisiable in step. Only when no
        // popup is showing does the default back handling run.
        if (helpWindow != null && helpWindow.isShowing()) {
            helpWindow.dismiss();
            isWindowVisiable = false;
        } else
            super.onBackPressed();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success. The header becomes clickable, currentfLatLng is
            // replaced, and every loaded item's distance is recomputed and redrawn. The header
            // also shows the city, district, street and number. Any other code logs and toasts the
            // error text.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                if (!llAddressHeadHealthservice.isClickable())
                    llAddressHeadHealthservice.setClickable(true);
                //获取当前经纬度
                currentfLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                for (HealthServiceModel model : datas)
                    calculateDistance(currentfLatLng, model);
                String address = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
                Log.v("address", address);
                adapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(address))
                    tvAddress.setText(address);
            } else {
                //定位失败时，输出错误码和错误信息
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                ToastHelper.showToast(HealthServiceActivity.this, aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * A SessionEvent on the default EventBus triggers AppContext.refreshSession while this
     * activity is registered.
     */
    @Subscribe
    public void onEvent(SessionEvent event) {
        // 数据重新获得
        AppContext.getInstance().refreshSession();
    }
}
