/*
 * Shows a map centred on a position passed in the intent, with one marker for each health service
 * in a JSON list that is also passed in, and tracks the user's location with the AMap location
 * client. The map gets its location through this class as its LocationSource. activate builds and
 * starts the client, each fix is passed to the map's listener and stored in selfLatLng, and
 * deactivate tears the client down. Tapping a marker shows its info window, built from the model
 * stored on the marker, together with a bottom bar whose buttons dial the service or open a route
 * search from selfLatLng to it. The order in onCreate matters: views are bound before the map is
 * created, and the map must exist before the location style and markers are set.
 */
package com.fenbetor.longyan.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.PermissionUtils;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, LocationSource {
    @Bind(R.id.mapview_map)
    MapView mapviewMap;
    @Bind(R.id.ll_bottom_map)
    LinearLayout llBottomMap;
    @Bind(R.id.rl_tel_map)
    RelativeLayout rlTelMap;
    @Bind(R.id.rl_tolocation_map)
    RelativeLayout rlTolocationMap;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    /**
     * Handed over by the map in activate and cleared in deactivate; each successful fix is passed
     * to it so the map draws the location dot.
     */
    OnLocationChangedListener onLocationChangedListener;
    /**
     * Null until activate runs, and null again after deactivate; startLocation and the lifecycle
     * methods check for null before using it.
     */
    AMapLocationClient mLocationClient;
    AMapLocationClientOption mLocationOption;
    AMap aMap;
    /**
     * Parsed from the datas extra in intData; each entry becomes one marker.
     */
    List<HealthServiceModel> datas;
    /**
     * Starts as the intent's position and is replaced by each successful fix; it is the start
     * point sent to route search.
     */
    LatLng selfLatLng;
    /**
     * Filled only by marker clicks, which can add the same marker more than once, so that
     * hideMarkerWindowInfo knows which windows to close.
     */
    List<Marker> markerList;
    boolean isLocationed;
    boolean isMarked;
    /**
     * Set on a marker click and read by both bottom-bar buttons; the bar is shown only after a
     * click has set it.
     */
    HealthServiceModel currentModel;
    ProgressDialog progressDialog;
    Marker currentMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // MapView needs its onCreate with the saved state before getMap is used in initVariables.
        mapviewMap.onCreate(savedInstanceState);
        // Runs before initVariables, when no location client exists yet, so startLocation here
        // only logs; locating really starts once activate builds the client.
        judgePermission();

        // initVariables creates the map, which initLocationStyle and initMarker need, and intData
        // must fill datas before initMarker reads it.
        initVariables();
        initLocationStyle();
        intData();
        initMarker();
    }

    //判断权限是否已经授权并请求权限
    private void judgePermission() {

        boolean isHasPermission = true;
        // Before Marshmallow, permissions are granted at install, so only newer systems are
        // checked; all three location permissions must be held.
        if (PermissionUtils.isMarshmallowOrLater()) {
            if (!((PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    && (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
                    && (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS))))
                isHasPermission = false;
        }


        if (!isHasPermission) {
            // Confirming requests all three permissions, and the outcome arrives in
            // onRequestPermissionsResult; cancelling only closes the dialog.
            DialogHelper.showConfirmCancelDialog(this, "\u7533\u8bf7\u5b9a\u4f4d\u6743\u9650\uff0c\u7528\u4e8e\u9009\u62e9\u5730\u5740", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionUtils.requestPermissions(
                            MapActivity.this,
                            new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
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

        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any result other than 0 (granted) shows a toast and stops the loop. If every result was
        // granted, or the array is empty, startLocation runs, which only logs while the client is
        // null.
        boolean flag = true;
        for (int i : grantResults) {
            if (i != 0) {
                Toast.makeText(MapActivity.this, "\u5b9a\u4f4d\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650", Toast.LENGTH_SHORT).show();
                flag = false;
                break;
            }
        }
        if (flag)
            startLocation();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initVariables() {


        markerList = new ArrayList<>();
        isLocationed = false;
        isMarked = false;

        // The position extra is read as "lat,lng", so "25.1,117.0" gives latitude 25.1 and
        // longitude 117.0.
        String position = getIntent().getStringExtra("position");
        double lat = Double.valueOf(position.split(",")[0]);
        double lng = Double.valueOf(position.split(",")[1]);
        selfLatLng = new LatLng(lat, lng);

        // Builds the map at most once for each activity instance.
        if (aMap == null)
            initAMap();
    }

    private void intData() {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type so that Gson builds HealthServiceModel
        // objects.
        datas = gson.fromJson(getIntent().getStringExtra("datas"), new TypeToken<ArrayList<HealthServiceModel>>() {}.getType());
    }

    private void initView() {
        setContentView(R.layout.activity_map);
        // Must come after setContentView so the @Bind fields can be found; the click listeners
        // below depend on them.
        ButterKnife.bind(this);
        rlTelMap.setOnClickListener(this);
        rlTolocationMap.setOnClickListener(this);

        titleBack.setOnClickListener(this);

        titleText.setText("\u5730\u56fe");

    }

    private void initAMap() {
        aMap = mapviewMap.getMap();
        // Registering this class as the location source and enabling my-location lets the map call
        // activate and deactivate.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Zoom level 24 asks for the closest view around the starting position.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(selfLatLng, 24)));
        aMap.setInfoWindowAdapter(this);
        // Tapping empty map hides the bottom bar and every info window that a marker click opened.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener()

        {
            @Override
            public void onMapClick(LatLng latLng) {
                llBottomMap.setVisibility(View.GONE);
                hideMarkerWindowInfo();
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener()

        {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the camera move and the info window are
                // handled here rather than by the map's default handling.
                markerList.add(marker);
                currentMarker = marker;
                currentModel = (HealthServiceModel) marker.getObject();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(marker.getPosition(), 24)));
                marker.showInfoWindow();
                llBottomMap.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    private void hideMarkerWindowInfo() {
        for (Marker marker : markerList) {
            marker.hideInfoWindow();
        }
    }

    private void initLocationStyle() {

        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Replaces the default dot with the app icon; a transparent stroke and a half-transparent
        // red fill draw the accuracy circle.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_mylocation));
        myLocationStyle.strokeColor(Color.TRANSPARENT);

        myLocationStyle.radiusFillColor(getResources().getColor(R.color.half_transparent_red));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void initMarker() {
        // Each marker carries its model through setObject, which getInfoWindow and the marker
        // click read back; every marker gets the same fixed title text.
        for (int i = 0; i < datas.size(); i++) {
            HealthServiceModel model = datas.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng = new LatLng(model.getLatitude(), model.getLongitude());
            //设置标注的经纬度
            markerOptions.position(latLng);
            //设置标注的标题
            markerOptions.title("111");
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_target_location));
            Marker tempMarker = aMap.addMarker(markerOptions);
            tempMarker.setObject(model);
            isMarked = true;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success; the fix goes to the map's listener first, and selfLatLng is
        // then read back from the map's own location.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                onLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                selfLatLng = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Builds the client only when none exists, in high-accuracy mode with this class as its
     * listener, and then starts it; later calls only replace the listener.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);

            startLocation();

        }
    }

    /**
     * Stops, destroys and clears the client, so the next activate builds a new one.
     */
    @Override
    public void deactivate() {
        onLocationChangedListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void onDestroy() {
        // The MapView is told of the destroy, and the location client is destroyed too if it still
        // exists.
        mapviewMap.onDestroy();
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapviewMap.onResume();
        // Restarts locating on each resume; onPause stops it, so locating runs only while the
        // screen is in front.
        startLocation();
    }

    /**
     * isLocationed records that a start was asked for; with no client, only a log entry is
     * written.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            isLocationed = true;
        } else
            Log.e("\u5b9a\u4f4d\u65e0\u6cd5\u5f00\u542f", "mLocationClient\u4e3a\u7a7a");

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapviewMap.onPause();
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView saves its own state into the bundle that onCreate later passes back to it.
        mapviewMap.onSaveInstanceState(outState);
    }


    @Override
    public View getInfoWindow(Marker marker) {

        // Builds the whole window from the marker's model: name, address, and the distance after a
        // label; getInfoContents returns null and takes no part.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker_windows, null);
        HealthServiceModel model = (HealthServiceModel) marker.getObject();
        ((TextView) view.findViewById(R.id.tv_name_marker_windows)).setText(model.getTitle());
        ((TextView) view.findViewById(R.id.tv_address_marker_windows)).setText(model.getAddress());
        ((TextView) view.findViewById(R.id.tv_distance_marker_windows)).setText("\u8ddd\u79bb" + model.getDistance());

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen; the two bottom-bar buttons act on currentModel.
        switch (v.getId()) {
            case R.id.title_back:
                finish();

                break;
            case R.id.rl_tel_map:
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + currentModel.getTel()));
                startActivity(intent);
                break;
            case R.id.rl_tolocation_map:

                // Both the current location and the chosen service are passed to
                // RouteSearchActivity as JSON strings.
                Intent intentToRouteSearch = new Intent(this, RouteSearchActivity.class);
                intentToRouteSearch.putExtra("currentLatlng", JsonUtils.toJson2(selfLatLng, LatLng.class));
                intentToRouteSearch.putExtra("data", JsonUtils.toJson2(currentModel, HealthServiceModel.class));

                startActivity(intentToRouteSearch);

                break;
        }
    }
}
