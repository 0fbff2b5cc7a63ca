/*
 * Shows a walking, bus or driving route between two points on an AMap map and lists the route's
 * parts in a bottom sheet. onCreate reads the start and target from the intent extras and sets up
 * the views, map, markers and RouteSearch. It then clicks the walk tab, so a walking search runs
 * at once. Tab clicks and the search button call searchRouteResult, whose asynchronous answer
 * arrives in the callback of the same mode. On success the callback stores the result, draws the
 * first path, rebuilds the list adapter and fills the status bar; on failure it resets the UI or
 * clicks another tab. currentLatlng, targetLatlng, currentType and the stored results are shared
 * between click handlers, callbacks and adapters.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.bean.TransformAddressModel;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.recyclerview.BaseViewHolder;
import com.fenbetor.longyan.base.ui.recyclerview.simpleViewType.BaseAdapter;

/**
 * 路线规划
 */
public class RouteSearchActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener,RouteSearch.OnRouteSearchListener {
    @Bind(R.id.title_text)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView ivBack;
    @Bind(R.id.view_line_walk_route_search)
    View viewLineWalkRouteSearch;
    @Bind(R.id.ll_walk_route_search)
    LinearLayout llWalkRouteSearch;
    @Bind(R.id.view_line_bus_route_search)
    View viewLineBusRouteSearch;
    @Bind(R.id.ll_bus_route_search)
    LinearLayout llBusRouteSearch;
    @Bind(R.id.view_line_car_route_search)
    View viewLineCarRouteSearch;
    @Bind(R.id.ll_car_route_search)
    LinearLayout llCarRouteSearch;
    @Bind(R.id.iv_change_location_route_search)
    ImageView ivChangeLocationRouteSearch;
    @Bind(R.id.et_orignal_location_route_search)
    EditText etOrignalLocationRouteSearch;
    @Bind(R.id.et_target_location_route_search)
    EditText etTargetLocationRouteSearch;
    @Bind(R.id.ll_search_route_search)
    LinearLayout llSearchRouteSearch;
    @Bind(R.id.mapview_route_search)
    MapView mapviewRouteSearch;
    @Bind(R.id.iv_walk_route_search)
    ImageView ivWalkRouteSearch;
    @Bind(R.id.tv_walk_route_search)
    TextView tvWalkRouteSearch;
    @Bind(R.id.iv_bus_route_search)
    ImageView ivBusRouteSearch;
    @Bind(R.id.tv_bus_route_search)
    TextView tvBusRouteSearch;
    @Bind(R.id.iv_car_route_search)
    ImageView ivCarRouteSearch;
    @Bind(R.id.tv_car_route_search)
    TextView tvCarRouteSearch;
    @Bind(R.id.fl_mapview_route_search)
    BottomSheetLayout bottomSheetLayout;
    @Bind(R.id.fab_route_search)
    FloatingActionButton floatingActionButton;
    @Bind(R.id.ll_status_route_search)
    LinearLayout llStatusRouteSearch;
    @Bind(R.id.tv_distance_route_search)
    TextView tvDistanceRouteSearch;
    @Bind(R.id.tv_time_route_search)
    TextView tvTimeRouteSearch;

    /**
     * Parsed from the "data" extra. Its latitude and longitude give the first target point, and
     * its address fills the target text field.
     */
    HealthServiceModel model;
    RouteSearch mRouteSearch;
    String currentCityName;
    /**
     * Set in initVariables only when a last known location exists, otherwise null.
     * searchRouteResult passes the code as the city of every bus query.
     */
    String currentCityCode;
    /**
     * These are the start and end of every query. The swap button exchanges them, and a search
     * from typed text replaces targetLatlng with a geocoded point. After one swap the start is
     * therefore the old target.
     */
    LatLng currentLatlng;
    LatLng targetLatlng;
    AMap aMap;
    /**
     * Created on the first geocode request only, and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    /**
     * routeDetailView is inflated once by crateRouteSearchList and reused afterwards. While it is
     * null the floating button does nothing.
     */
    RecyclerView rvDetailRouteSearch;
    View routeDetailView;

    /**
     * Each adapter is rebuilt on every successful search of its mode and wraps the list taken from
     * the latest stored result.
     */
    BaseAdapter<BusPath> busBaseAdapter;
    BaseAdapter<DriveStep> carBaseAdapter;
    BaseAdapter<WalkStep> walkBaseAdapter;

    /**
     * One dialog is shared by the search button and searchRouteResult. The route callbacks, the
     * geocode failure handler and the invalid-address branch dismiss it.
     */
    ProgressDialog progDialog;
    /**
     * Each field holds the last successful result of its mode. It is read again later by the list
     * adapters and by the bus row click.
     */
    BusRouteResult mBusRouteResult;// 公交模式查询结果
    DriveRouteResult mDriveRouteResult;// 驾车模式查询结果
    WalkRouteResult mWalkRouteResult;// 步行模式查询结果

    /**
     * Mode codes compared in onClick, searchRouteResult, changeTab and crateRouteSearchList.
     * changeTab uses them as switch labels, so they must stay distinct constant values.
     */
    final int BUS=0;
    final int CAR=1;
    final int WALK=2;
    /**
     * Mode of the most recent tab click: BUS, CAR or WALK. The three route callbacks pass the
     * mode of their own result to crateRouteSearchList. The search button searches in this mode,
     * so it must be set before each search starts, as the tab cases in onClick do.
     */
    int currentType;

    /**
     * The order matters. initView reads model and currentLatlng, so initVariables must run first.
     * initData clicks a tab whose handler needs the bound views, the map and the RouteSearch that
     * initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView(savedInstanceState);
        initData();
    }

    private void initData() {
        // performClick runs the walk case of onClick. The screen therefore opens on the walk tab
        // with a walking search already started.
        llWalkRouteSearch.performClick();
    }

    private void initVariables() {
        // Both extras must be present and parse, because model and currentLatlng are dereferenced
        // right after this and in initView.
        model=JsonUtils.fromJson2(getIntent().getStringExtra("data"), HealthServiceModel.class);
        currentLatlng=JsonUtils.fromJson2(getIntent().getStringExtra("currentLatlng"),LatLng.class);
        targetLatlng=new LatLng(model.getLatitude(),model.getLongitude());
        // A location client is created here only to read its cached fix. When there is none, both
        // city fields stay null.
        AMapLocation location = new AMapLocationClient(this).getLastKnownLocation();
        if(location!=null){
            currentCityName=location.getCity();
            currentCityCode=location.getCityCode();
        }
    }

    private void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks the views up in the
        // inflated layout. The map view's onCreate must receive the saved state before initAMap
        // calls getMap.
        setContentView(R.layout.activity_route_search);
        ButterKnife.bind(this);
        mapviewRouteSearch.onCreate(savedInstanceState);
        tvTitle.setText("路线搜索");
        ivBack.setOnClickListener(this);
        llCarRouteSearch.setOnClickListener(this);
        llBusRouteSearch.setOnClickListener(this);
        llWalkRouteSearch.setOnClickListener(this);
        ivChangeLocationRouteSearch.setOnClickListener(this);
        llSearchRouteSearch.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);
        etTargetLocationRouteSearch.setText(model.getAddress());
        // Only the target field gets the touch listener, which makes it focusable when touched.
        // The start field starts out unfocusable.
        etTargetLocationRouteSearch.setOnTouchListener(this);
        etOrignalLocationRouteSearch.setFocusable(false);

        // aMap is null on a fresh create, so initAMap runs here and initMarker below has a map to
        // draw on.
        if(aMap==null)
            initAMap();

        // These markers are removed by aMap.clear in the first route callback. reSetUI adds them
        // again after a failed search.
        initMarker();

        initRouteSearch();

    }

    private void initRouteSearch() {
        mRouteSearch=new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 初始化Marker
     */
    private void initMarker() {
        // Marker positions are read from currentLatlng and targetLatlng at the time of the call.
        // When reSetUI runs after a swap, the icons follow the swapped points.
        aMap.addMarker(new MarkerOptions()
                .position(currentLatlng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_mylocation)));

        aMap.addMarker(new MarkerOptions()
                .position(targetLatlng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_toloation)));
    }



    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        aMap = mapviewRouteSearch.getMap();
        // Centres the camera on the start point at zoom level 24 before any route exists. A
        // successful route later reframes the view through zoomToSpan.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(currentLatlng, 24.0F)));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            // Each tab case stores the mode before searching. The search button and the geocode
            // response later search in currentType.
            case R.id.ll_walk_route_search:
                currentType=WALK;
                changeTab(currentType);
                searchRouteResult(currentType);
                break;
            case R.id.ll_bus_route_search:
                currentType=BUS;
                changeTab(currentType);
                searchRouteResult(currentType);
                break;
            case R.id.ll_car_route_search:
                currentType=CAR;
                changeTab(currentType);
                searchRouteResult(currentType);
                break;

            case R.id.iv_change_location_route_search:
                // Swapping exchanges both the texts and the coordinates. The next search runs from
                // the old target to the old start without geocoding the start text.
                String oriocation=etOrignalLocationRouteSearch.getText().toString();
                String tarocation=etTargetLocationRouteSearch.getText().toString();
                etOrignalLocationRouteSearch.setText(tarocation);
                etTargetLocationRouteSearch.setText(oriocation);
                if(etOrignalLocationRouteSearch.isFocusable()){
                    etOrignalLocationRouteSearch.setFocusable(true);
                    etTargetLocationRouteSearch.setFocusable(false);
                }else {
                    etOrignalLocationRouteSearch.setFocusable(false);
                    etTargetLocationRouteSearch.setFocusable(true);
                }
                LatLng lat=currentLatlng;
                currentLatlng=targetLatlng;
                targetLatlng=lat;
                break;

            case R.id.ll_search_route_search:
                // The search button geocodes the target text unless it is exactly "我的位置". In that
                // case it searches straight away in the current mode with the stored points.
                etTargetLocationRouteSearch.setFocusable(false);
                progDialog = DialogUtils.showProgressDialog(RouteSearchActivity.this,progDialog, "正在搜索");
                if(!etTargetLocationRouteSearch.getText().toString().equals("我的位置")){
                    //获取目标的经纬度
                    String uri = CommonUtils.buildGeocodeUrl(etTargetLocationRouteSearch.getText().toString());

                    if(requestQueue==null)
                        requestQueue=Volley.newRequestQueue(RouteSearchActivity.this);
                    requestQueue.add(new StringRequest(StringRequest.Method.GET,uri,new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            TransformAddressModel transformAddressModel=JsonUtils.fromJson2(s,TransformAddressModel.class);
                            // Only the first geocode is used, and only when its location string is
                            // non-empty. The string is split as "longitude,latitude": for
                            // "116.5,39.9", index 1 gives latitude 39.9 and index 0 gives
                            // longitude 116.5.
                            if (transformAddressModel.getGeocodes().size() > 0 && !TextUtils.isEmpty(transformAddressModel.getGeocodes().get(0).getLocation())) {
                                double lat=Double.valueOf(transformAddressModel.getGeocodes().get(0).getLocation().split(",")[1]);
                                double lon=Double.valueOf(transformAddressModel.getGeocodes().get(0).getLocation().split(",")[0]);
                                targetLatlng=new LatLng(lat,lon);


                                // The dialog shown above is passed to showProgressDialog again
                                // here. The route callback that follows dismisses it.
                                searchRouteResult(currentType);

                            } else {

                                // An empty geocode list or an empty location closes the dialog and
                                // shows a toast. Both points stay as they were and no search
                                // starts.
                                DialogUtils.dismissProgressDialog(progDialog);
                                ToastHelper.showShortToast(RouteSearchActivity.this, "目标地址无效");
                            }
                        }
                    },new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Geocoding failures are logged and close the progress dialog, and no
                            // route search starts.
                            DialogUtils.dismissProgressDialog(progDialog);
                            Log.e("RouteSearchActivity",volleyError.getMessage(),volleyError);
                        }
                    }));

                }else
                    searchRouteResult(currentType);
                break;

            case R.id.fab_route_search:
                // The button toggles the sheet only after a successful search has created
                // routeDetailView. Before that, a tap is ignored.
                if(routeDetailView!=null) {
                    if (bottomSheetLayout.isSheetShowing())
                        bottomSheetLayout.dismissSheet();
                    else
                        bottomSheetLayout.showWithSheetView(routeDetailView);
                }
                break;

        }
    }

    /**
     * 创建路线搜索信息列表
     * @param currentType
     */
    private void crateRouteSearchList(final int currentType) {
        // The sheet view and its RecyclerView are inflated once, with bottomSheetLayout used for
        // layout parameters but not attached. Later calls only replace the adapter.
        if(routeDetailView==null){
            routeDetailView=LayoutInflater.from(RouteSearchActivity.this).inflate(R.layout.recycleview,bottomSheetLayout,false);
            rvDetailRouteSearch =(RecyclerView)routeDetailView.findViewById(R.id.recycleView);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(RouteSearchActivity.this,LinearLayoutManager.VERTICAL,false);
            rvDetailRouteSearch.setLayoutManager(linearLayoutManager);
        }

        // The bus list shows every returned path, one row each, while the car and walk lists show
        // the steps of the first path only. The stored result of the matching mode must be set
        // before this runs, and each callback sets it before calling here.
        if(currentType==BUS){
            busBaseAdapter = new BaseAdapter<BusPath>(this, mBusRouteResult.getPaths(), R.layout.item_bus_detail_route_search) {
                @Override
                protected void convert(BaseViewHolder viewHolder, BusPath item) {
                    convertBusPath(viewHolder,item);
                }

                protected void convertBusPath(BaseViewHolder viewHolder, BusPath item) {
                    viewHolder.setTvText(R.id.tv_title_item_route_search,CommonUtils.getBusPathTitle(item));
                    viewHolder.setTvText(R.id.tv_description_item_route_search,CommonUtils.getBusPathDescription(item));
                }
            };
            busBaseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<BusPath>() {
                @Override
                public void onItemClick(View view, int position, BusPath bean) {
                    // Tapping a bus row clears the map and draws that path instead of the first
                    // one. It then shows that path's distance and duration and hides the sheet.
                    aMap.clear();
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(RouteSearchActivity.this, aMap, bean, mBusRouteResult.getStartPos(),
                            mBusRouteResult.getTargetPos());
                    busRouteOverlay.removeFromMap();
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();
                    // The casts drop any fraction, so a distance of 1234.9 is passed on as 1234.
                    int dis = (int) bean.getDistance();
                    int dur = (int) bean.getDuration();
                    updateStatus(View.VISIBLE,dis, dur);
                    bottomSheetLayout.dismissSheet();
                }
            });
            rvDetailRouteSearch.setAdapter(busBaseAdapter);
        }
        if(currentType==CAR){
            // The rows index into the steps of the first drive path. The drive callback stores a
            // result only when that path has at least one step.
            carBaseAdapter = new BaseAdapter<DriveStep>(this, mDriveRouteResult.getPaths().get(0).getSteps(), R.layout.item_car_detail_route_search) {
                @Override
                protected void convert(BaseViewHolder viewHolder, DriveStep item) {
                    convertCarStep(viewHolder, item);
                }

                protected void convertCarStep(BaseViewHolder viewHolder, DriveStep item) {
                    // indexOf gives the row's position among the first path's steps. With three
                    // steps, index 0 shows the start icon and text, index 2 the end icon and text,
                    // and index 1 its action icon and instruction. A single-step route matches the
                    // first branch only, so it shows just the start row.
                    int i=mDriveRouteResult.getPaths().get(0).getSteps().indexOf(item);
                    if (i == 0) {
                        viewHolder.setImg(R.id.dir_icon, R.mipmap.dir_start);
                        viewHolder.setTvText(R.id.line_name, "出发");
                        viewHolder.retrieveView(R.id.dir_icon_down).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.dir_icon_up).setVisibility(View.INVISIBLE);
                        viewHolder.retrieveView(R.id.split_line).setVisibility(View.INVISIBLE);
                    } else if (i == mDriveRouteResult.getPaths().get(0).getSteps().size() - 1) {
                        viewHolder.setImg(R.id.dir_icon, R.mipmap.dir_end);
                        viewHolder.setTvText(R.id.line_name, "到达终点");
                        viewHolder.retrieveView(R.id.dir_icon_down).setVisibility(View.INVISIBLE);
                        viewHolder.retrieveView(R.id.dir_icon_up).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.split_line).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.retrieveView(R.id.dir_icon_down).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.dir_icon_up).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.split_line).setVisibility(View.VISIBLE);
                        viewHolder.setImg(R.id.dir_icon, CommonUtils.getDriveActionIcon(item.getAction()));
                        viewHolder.setTvText(R.id.line_name, item.getInstruction());
                    }
                }
            };
            rvDetailRouteSearch.setAdapter(carBaseAdapter);
        }
        if(currentType==WALK){
            walkBaseAdapter = new BaseAdapter<WalkStep>(this, mWalkRouteResult.getPaths().get(0).getSteps(), R.layout.item_walk_detail_route_search) {
                @Override
                protected void convert(BaseViewHolder viewHolder, final WalkStep item) {
                    convertWalkStep(viewHolder,item);
                }

                protected void convertWalkStep(BaseViewHolder viewHolder, WalkStep item) {
                    // The same position rules as the drive list, applied to the steps of the first
                    // walk path.
                    int i=mWalkRouteResult.getPaths().get(0).getSteps().indexOf(item);
                    if (i == 0) {
                        viewHolder.setImg(R.id.dir_icon, R.mipmap.dir_start);
                        viewHolder.setTvText(R.id.line_name, "出发");
                        viewHolder.retrieveView(R.id.dir_icon_down).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.dir_icon_up).setVisibility(View.INVISIBLE);
                        viewHolder.retrieveView(R.id.split_line).setVisibility(View.INVISIBLE);
                    } else if (i == mWalkRouteResult.getPaths().get(0).getSteps().size() - 1) {
                        viewHolder.setImg(R.id.dir_icon, R.mipmap.dir_end);
                        viewHolder.setTvText(R.id.line_name, "到达终点");
                        viewHolder.retrieveView(R.id.dir_icon_down).setVisibility(View.INVISIBLE);
                        viewHolder.retrieveView(R.id.dir_icon_up).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.split_line).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.retrieveView(R.id.dir_icon_down).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.dir_icon_up).setVisibility(View.VISIBLE);
                        viewHolder.retrieveView(R.id.split_line).setVisibility(View.VISIBLE);
                        viewHolder.setImg(R.id.dir_icon, CommonUtils.getWalkActionIcon(item.getAction()));
                        viewHolder.setTvText(R.id.line_name, item.getInstruction());
                    }
                }
            };
            rvDetailRouteSearch.setAdapter(walkBaseAdapter);
        }
        // The sheet opens each time a list is built, so a successful search shows its details
        // immediately.
        bottomSheetLayout.showWithSheetView(rvDetailRouteSearch);
    }

    /**
     * 更新下端状态栏信息
     * @param visiable
     * @param distanceM
     * @param timeS
     */
    private void updateStatus(int visiable, int distanceM, int timeS) {
        // visiable is View.VISIBLE after a route and View.GONE from reSetUI. reSetUI passes 0 and
        // 0, so the hidden bar still gets texts formatted from zero.
        llStatusRouteSearch.setVisibility(visiable);
        tvDistanceRouteSearch.setText("距离:"+CommonUtils.formatDistance(distanceM));
        tvTimeRouteSearch.setText("耗时:"+CommonUtils.formatDuration(timeS));

        // After each status update the soft keyboard is hidden. The window mode keeps it from
        // opening on its own, and hideSoftInputFromWindow closes it if a view holds focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (imm.isActive() && focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 更改Tab状态
     * @param currentType
     */
    private void changeTab(final int currentType) {
        // Any open sheet is closed first, because its list belongs to the previous mode. All three
        // tabs are then reset to normal colour and icon. Only the chosen one is highlighted, and
        // the floating button gets that mode's icon. A value outside the three cases leaves every
        // tab normal.
        if(bottomSheetLayout.isSheetShowing())
            bottomSheetLayout.dismissSheet();
        viewLineBusRouteSearch.setVisibility(View.INVISIBLE);
        tvBusRouteSearch.setTextColor(getResources().getColor(R.color.black));
        ivBusRouteSearch.setImageResource(R.mipmap.ic_bus_normal);
        viewLineCarRouteSearch.setVisibility(View.INVISIBLE);
        tvCarRouteSearch.setTextColor(getResources().getColor(R.color.black));
        ivCarRouteSearch.setImageResource(R.mipmap.ic_car_normal);
        viewLineWalkRouteSearch.setVisibility(View.INVISIBLE);
        tvWalkRouteSearch.setTextColor(getResources().getColor(R.color.black));
        ivWalkRouteSearch.setImageResource(R.mipmap.ic_walk_normal);

        switch (currentType) {
            case WALK:
                viewLineWalkRouteSearch.setVisibility(View.VISIBLE);
                tvWalkRouteSearch.setTextColor(getResources().getColor(R.color.orange_back));
                ivWalkRouteSearch.setImageResource(R.mipmap.ic_walk_press);
                floatingActionButton.setImageResource(R.mipmap.ic_walk_fab);
                break;
            case BUS:
                viewLineBusRouteSearch.setVisibility(View.VISIBLE);
                tvBusRouteSearch.setTextColor(getResources().getColor(R.color.orange_back));
                ivBusRouteSearch.setImageResource(R.mipmap.ic_bus_press);
                floatingActionButton.setImageResource(R.mipmap.ic_bus_fab);
                break;
            case CAR:
                viewLineCarRouteSearch.setVisibility(View.VISIBLE);
                tvCarRouteSearch.setTextColor(getResources().getColor(R.color.orange_back));
                ivCarRouteSearch.setImageResource(R.mipmap.ic_car_press);
                floatingActionButton.setImageResource(R.mipmap.ic_car_fab);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The queue exists only if a geocode was requested, so it is stopped only then.
        if(requestQueue!=null)
            requestQueue.stop();
        // The MapView lifecycle calls are forwarded from the matching activity callbacks so the
        // map follows the activity's state.
        mapviewRouteSearch.onDestroy();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapviewRouteSearch.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapviewRouteSearch.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapviewRouteSearch.onSaveInstanceState(outState);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(final int currentType) {
        // Runs asynchronously: it only builds and sends the query, and the callback of the same
        // mode later dismisses the dialog. The floating button stays hidden until a search of any
        // mode succeeds.
        progDialog = DialogUtils.showProgressDialog(RouteSearchActivity.this, progDialog, "正在搜索");
        floatingActionButton.setVisibility(View.GONE);
        // Both points are copied into the query now, so a later swap or geocode does not change a
        // query already sent.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(currentLatlng.latitude, currentLatlng.longitude), new LatLonPoint(
                targetLatlng.latitude, targetLatlng.longitude));
        if (currentType == BUS) 
        {
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, currentCityCode, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (currentType == CAR ) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (currentType == WALK) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        DialogUtils.dismissProgressDialog(progDialog);
        // Clearing removes the previous route together with the start and target markers. The
        // failure branches put the markers back through reSetUI.
        aMap.clear();// 清理地图上的所有覆盖物
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mBusRouteResult = result;
                    BusPath busPath = mBusRouteResult.getPaths().get(0);
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, aMap, busPath,
                            mBusRouteResult.getStartPos(), mBusRouteResult.getTargetPos());
                    busRouteOverlay.removeFromMap();
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();
                    floatingActionButton.setVisibility(View.VISIBLE);
                    crateRouteSearchList(BUS);
                    int dis = (int) busPath.getDistance();
                    int dur = (int) busPath.getDuration();
                    updateStatus(View.VISIBLE,dis, dur);
                } else {
                    ToastHelper.showShortToast(RouteSearchActivity.this,"距离过近,请步行");
                    llWalkRouteSearch.performClick();
                }
            } else {
                ToastHelper.showShortToast(RouteSearchActivity.this,"对不起，没有搜索到相关数据！");
                reSetUI();
            }
        } else {
            // 1201 clicks the car tab, which starts a driving search with the same points; reSetUI
            // still runs after that click. Any other code shows its error text through
            // showErrorCode.
            if(rCode==1201){
                ToastHelper.showShortToast(getApplicationContext(), "起点和终点不在同一城市，建议驾车前往");
                llCarRouteSearch.performClick();
            }
            else
                ToastHelper.showErrorCode(getApplicationContext(), rCode);
            reSetUI();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        DialogUtils.dismissProgressDialog(progDialog);
        aMap.clear();// 清理地图上的所有覆盖物
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // The first path must also have steps, because the car list is built from those
                // steps. A result without them clicks the walk tab and shows no message.
                if (result.getPaths().size() > 0 && result.getPaths().get(0).getSteps().size()>0) {
                    mDriveRouteResult = result;
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos());
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    floatingActionButton.setVisibility(View.VISIBLE);
                    crateRouteSearchList(CAR);
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    updateStatus(View.VISIBLE,dis, dur);

                } else {
                    llWalkRouteSearch.performClick();
                }
            } else {
                ToastHelper.showShortToast(RouteSearchActivity.this,"对不起，没有搜索到相关数据！");
                reSetUI();
            }
        } else {
            ToastHelper.showErrorCode(getApplicationContext(), rCode);
            reSetUI();

        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        DialogUtils.dismissProgressDialog(progDialog);
        aMap.clear();// 清理地图上的所有覆盖物
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    // The order differs from the other two callbacks: here the status bar is
                    // filled before the list is built. Both use the stored walk result.
                    floatingActionButton.setVisibility(View.VISIBLE);
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    updateStatus(View.VISIBLE,dis, dur);
                    crateRouteSearchList(WALK);
                } else {
                    ToastHelper.showShortToast(RouteSearchActivity.this,"对不起，没有搜索到相关数据！");
                    reSetUI();
                }
            } else {
                ToastHelper.showShortToast(RouteSearchActivity.this,"对不起，没有搜索到相关数据！");
                reSetUI();
            }
        } else {
            ToastHelper.showErrorCode(RouteSearchActivity.this, rCode);
            // 3003 also clicks the car tab, starting a driving search. reSetUI runs for every
            // non-1000 code.
            if(rCode==3003)
                llCarRouteSearch.performClick();
            reSetUI();
        }
    }

    /**
     * Hides the status bar with zeroed values and redraws the start and target markers that
     * aMap.clear removed. It also closes any open sheet.
     */
    private void reSetUI() {
        updateStatus(View.GONE,0,0);
        initMarker();
        if(bottomSheetLayout.isSheetShowing())
            bottomSheetLayout.dismissSheet();
    }


    @Override
    public void onBackPressed() {
        // Making the focused target field unfocusable drops its focus. The first back press
        // therefore only leaves the field, and a later one closes the activity.
        if(etTargetLocationRouteSearch.hasFocus()){
            etTargetLocationRouteSearch.setFocusable(false);
        }else
            super.onBackPressed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.et_orignal_location_route_search:
                etOrignalLocationRouteSearch.setFocusable(true);
                etOrignalLocationRouteSearch.setFocusableInTouchMode(true);
                etOrignalLocationRouteSearch.requestFocus();
                break;
            case R.id.et_target_location_route_search:
                etTargetLocationRouteSearch.setFocusable(true);
                etTargetLocationRouteSearch.setFocusableInTouchMode(true);
                etTargetLocationRouteSearch.requestFocus();
                break;
        }
        return false;
    }

}
