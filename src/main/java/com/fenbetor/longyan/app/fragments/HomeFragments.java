/*
 * Builds the home tab: a grid of service sections, a header with a banner and a top insurance
 * grid, and a search box, then sends taps to web pages, other fragments or an electronic social
 * security card session. The root view is inflated once and cached, so only the first onCreateView
 * picks 5 or 4 columns from the screen width and builds the views. For a logged-in user that build
 * waits for a QR code list request; otherwise it runs at once. After the request, after login
 * events and after a section is opened or closed, sections are reloaded from HomeSectionProvider
 * and the adapter is notified. EventBus registration lasts from the first view creation until
 * onDestroy.
 */
package com.fenbetor.longyan.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.HomeSectionProvider;
import com.fenbetor.longyan.app.api.InsuranceMenu;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.adapter.BannerAdapter;
import com.fenbetor.longyan.app.adapter.HomeAdapter;
import com.fenbetor.longyan.app.adapter.HomeTopAdapter;
import com.fenbetor.longyan.app.bean.HomeSectionEntity;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.bean.QRCodeListModel;
import com.fenbetor.longyan.app.event.StringHolder;
import com.fenbetor.longyan.app.listener.ProjectQueryListener;
import com.fenbetor.longyan.app.ui.LoginActivity;
import com.fenbetor.longyan.app.ui.WebViewActivity;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DeviceIdUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.DisplayUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.PermissionUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.ylzessc.EsscSession;
import com.fenbetor.ylzessc.callback.ActivityHandler;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页片段
 */

public class HomeFragments extends Fragment implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Captured once on first view creation and reused for inflation, adapters, toasts and activity
     * starts.
     */
    private Context context;
    private HomeAdapter homeAdapter;

    /**
     * These four fields are filled by the view binder on each bind and set to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.rv_main)
    RecyclerView mRvMain;
    @Bind(R.id.iv_saomiao)
    ImageView mIvSaomiao;
    @Bind(R.id.iv_erweima)
    ImageView mIvErweima;
    @Bind(R.id.et_project_query)
    EditText mEtProjectQuery;

    /**
     * Supplies the top grid's items and column limit; onItemClick reads items by position from the
     * same list.
     */
    private InsuranceMenu mainFragmentProvider;
    private HomeTopAdapter topAdapter;
    /**
     * Both views live in the header that setupTopGrid inflates, not in the root layout, so they
     * are found by hand instead of bound.
     */
    RecyclerView topRecyclerView;
    Banner banner;
    /**
     * Passed as it stands to every electronic card session that startEsscSession builds.
     */
    String regionCode = "350800";

    /**
     * Cleared and refilled on each setupBanner call, so a repeated setup does not add duplicate
     * slides.
     */
    private List<Integer> bannerImages = new ArrayList<>();

    /**
     * Rows for homeAdapter, header entries included; empty until setupSections or a refresh loads
     * it from HomeSectionProvider.
     */
    private List<HomeSectionEntity> sections = new ArrayList<>();

    private ProgressDialog esscDialog;
    private EsscSession esscSession;

    /**
     * Kept when the view is destroyed; once it is set, later onCreateView calls skip all setup and
     * only rebind and show the privacy dialog.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The setup below, including EventBus registration, runs only once per fragment instance,
        // which matches the single unregister in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_homes, container, false);
            ButterKnife.bind(this, rootView);
            context = getContext();
            mainFragmentProvider = new InsuranceMenu(context);
            EventBus.getDefault().register(this);
            // 根据屏幕宽度决定每行显示的菜单数量
            if (DisplayUtils.getScreenWidth(context) >= 700) {
                mainFragmentProvider.setLimit(5);
                HomeSectionProvider.setVisibleLimit(5);
            } else {
                mainFragmentProvider.setLimit(4);
                HomeSectionProvider.setVisibleLimit(4);
            }
            // When logged in, the views are built after the QR request answers (see onBack), or at
            // once if the request cannot be sent.
            // Otherwise they are built at once.
            if (AppContext.getInstance().isLoggedIn()) {
                // The views are built when the request answers in onBack, or at once if
                // phone-state permission is missing.
                loadQrCodeData();
            } else {
                setupViews();
            }
        }
        // Needed on later calls because onDestroyView unbound the fields while rootView was kept.
        ButterKnife.bind(this, rootView);
        // Runs on every view creation, not only the first; whether the dialog appears again is up
        // to DialogHelper.
        DialogHelper.showPrivacyDialog(this.getActivity());
        return rootView;
    }

    /**
     * Created on the first request and shown again on later ones instead of being rebuilt.
     */
    ProgressDialog waitDialog;

    private void loadQrCodeData() {
        // Without phone-state permission no request is sent: the views are built from provider
        // data without a QR list, or the existing sections are reloaded if the adapter already
        // exists.
        if (!DeviceIdUtils.checkPhoneStatePermission(getActivity())){
            if (homeAdapter == null) {
                setupViews();
            } else {
                sections.clear();
                sections = HomeSectionProvider.getSections();
                homeAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (waitDialog == null) {
            waitDialog = DialogUtils.showProgressDialog(getActivity(), null, "请稍候");
        } else {
            waitDialog.show();
        }
        ServerApi.queryQrCodeList(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Only the dialog is handled here; results are handled in onBack.
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void onBack(JSONObject jsonObject) {
                try {
                    // A resultCode of "1" counts as success. The token is read from resultBody,
                    // but the list is parsed from the top-level data string. Any other code only
                    // logs resultMsg, and a missing key throws a JSONException, which is printed.
                    if (jsonObject.getString("resultCode").equals("1")) {
                        AppContext.getInstance().setToken(jsonObject.getJSONObject("resultBody").getString("token"));
                        AppContext.getInstance().setQrCodeList(JsonUtils.parseList(jsonObject.getString("data"), QRCodeListModel.class));
                    } else {
                        Log.e("test", "电子社保卡虚拟卡页面查询接口获取失败：" + jsonObject.getString("resultMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, a failure code or a caught parse error alike, so the
                // screen is still built or refreshed in each of those cases.
                if (homeAdapter != null) {
                    sections.clear();
                    sections = HomeSectionProvider.getSections();
                    homeAdapter.notifyDataSetChanged();
                } else {
                    setupViews();
                }
            }
        });
    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        // Order matters: setupSections creates homeAdapter, which setupTopGrid adds its header to,
        // and setupTopGrid finds the banner that setupBanner then configures. Running them in
        // another order would dereference null.
        mEtProjectQuery.setOnEditorActionListener(new ProjectQueryListener(context, mEtProjectQuery));
        setupSections();
        setupTopGrid();
        setupBanner();
    }

    private void setupSections() {
        // The provider is initialised on every build, but the list is loaded only when empty, so
        // rows already present are kept.
        HomeSectionProvider.init(context);
        if (sections.size() == 0) {
            sections = HomeSectionProvider.getSections();
        }
        homeAdapter = new HomeAdapter(sections);

        // The span count is the visible limit chosen in onCreateView, so each grid row holds 4 or
        // 5 items.
        mRvMain.setLayoutManager(new GridLayoutManager(context, HomeSectionProvider.getVisibleLimit()));
        mRvMain.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(this);
        homeAdapter.setOnItemChildClickListener(this);

    }


    private void setupBanner() {
        bannerImages.clear();
        bannerImages.add(R.mipmap.banner05);
        banner.setAdapter(new BannerAdapter(bannerImages));
        // Slides change every 3000 ms and loop automatically; with one image, only that image is
        // shown.
        banner.setLoopTime(3000);
        banner.isAutoLoop(true);
        banner.start();
    }

    private void setupTopGrid() {
        // The header is built separately from the root layout and holds both the banner and the
        // top menu grid.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_home_top, null);

        banner = (Banner) headerView.findViewById(R.id.banner);

        topRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_top);
        topAdapter = new HomeTopAdapter();
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, mainFragmentProvider.getLimit()));
        topRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(this);

        // The header scrolls with the section grid because it is part of homeAdapter rather than a
        // separate view.
        homeAdapter.addHeaderView(headerView);

        // Filled from the same getInsuranceItems list that onItemClick indexes, so a tapped
        // position maps to the item shown there.
        topAdapter.setNewInstance(mainFragmentProvider.getInsuranceItems());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released; the fragment stays on EventBus until onDestroy, so login
        // events can arrive while no view exists.
        ButterKnife.unbind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //打开电子社保卡
    private void startEsscSession() {
        // Stops when CommonUtils.checkLogin reports no login; otherwise the session is filled with
        // the current user's details from AppContext.
        if(!CommonUtils.checkLogin(getActivity())){
            return;
        }
        esscSession = new EsscSession.EsscSessionBuilder()
                .setIdCard(AppContext.getInstance().getUser().getIdCard())
                .setRealName(AppContext.getInstance().getUser().getRealname())
                .setTelephone(AppContext.getInstance().getUser().getTelephone())
                .setSocialCard(AppContext.getInstance().getUser().getSocialCard())
                .setRegionCode(regionCode)
                .build();
        // The progress dialog is created on the first ready callback, reused after that, and
        // dismissed when the card session closes.
        esscSession.setActivityHandler(new ActivityHandler() {
            @Override
            public void onActivityReady(Activity activity) {
                if (esscDialog == null) {
                    esscDialog = DialogUtils.showProgressDialog(getContext(), esscDialog, "正在加载中..");
                } else {
                    esscDialog.show();
                }
            }

            @Override
            public void onClose() {
                if (esscDialog != null) {
                    esscDialog.dismiss();
                }
            }
        });
        esscSession.start();
    }
    //打开webview链接
    private void openWebView(String runurl, boolean isRightVisible) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("runUrl", runurl);
        intent.putExtra("isRightVisible", isRightVisible);
        startActivity(intent);
    }

    /**
     * Has side effects: when no user is logged in, it shows a toast and opens LoginActivity before
     * returning false, so callers go on only when it returns true.
     */
    public boolean isLoggedIn() {
        if (AppContext.getInstance().isLoggedIn()) {
            return true;
        } else {
            ToastHelper.showShortToast(context, "请登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Top-grid items are matched by display name. Two names replace the realtabcontent
        // container with a fragment and add that step to the back stack, but only after login. Any
        // other item starts its own activity.
        if (adapter == topAdapter) {
            String text = ((MainFragmentModel) mainFragmentProvider.getInsuranceItems().get(position)).getName();
            if (TextUtils.equals(text, "养老保险")){

                if (isLoggedIn()){
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.realtabcontent,new EndowmentInsuranceFragment()).commit();
                }

            }else if (TextUtils.equals(text, "医疗保险")){
                if (isLoggedIn()){
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.realtabcontent,new MedicalInsuranceFragment()).commit();
                }
            } else {
                ((MainFragmentModel) mainFragmentProvider.getInsuranceItems().get(position)).startAty(context);
            }
        }
        else if (adapter == homeAdapter) {
            // Header rows do nothing. Other rows are dispatched by their icon resource id, so for
            // example the essc icon opens the card session and an unknown icon falls through to
            // the entity's own startAty.
            HomeSectionEntity entity = (HomeSectionEntity) adapter.getData().get(position);

            if (entity.isHeader) {
                return;
            }

            switch (entity.t.getResId()) {
                case R.mipmap.ic_home_make_card_window:
                    // 市民办卡窗口
                    openWebView("phone/html/public/yzszkck.html", false);
                    break;
                case R.mipmap.ic_home_make_card_schedule:
                    // 社保卡制卡进度
                    openWebView("phone/html/public/sbkzkjd.html?code100=public/sbkzkjd", false);
                    break;
                // Builds the same intent that openWebView would with isRightVisible true.
                case R.mipmap.ic_home_medical_directory: {
                    // 诊疗目录
                    Intent intent = new Intent(context, WebViewActivity.class).putExtra("isRightVisible", true);
                    intent.putExtra("runUrl", "phone/html/public/zlml.html?code100=public/zlml");

                    startActivity(intent);
                    break;
                }
                case R.mipmap.ic_home_drug_directory:
                    // 药品目录
                    openWebView("phone/html/public/ypml.html?code100=public/ypml", false);
                    break;
                case R.mipmap.ic_home_special_disease: {
                    // 特殊病种目录
                    Intent intent = new Intent(context, WebViewActivity.class).putExtra("isRightVisible", true);
                    intent.putExtra("runUrl", "phone/html/public/tsbzzlml.html?code100=public/tsbzzlml");

                    startActivity(intent);
                    break;
                }
                case R.mipmap.ic_home_essc:
                    // 电子社保卡
                    startEsscSession();
                    break;
                // These menu items each carry their own URL, which opens with a close button and
                // without the right-hand button.
                case R.mipmap.ic_home_zccx:
                case R.mipmap.ic_home_jsz:
                case R.mipmap.ic_home_ksbm:
                case R.mipmap.ic_home_gjc:
                case R.mipmap.ic_home_lnz:
                case R.mipmap.ic_home_cjz:
                case R.mipmap.ic_home_ezc:
                case R.mipmap.ic_home_zxpt:
                case R.mipmap.ic_home_ydgy:
                case R.mipmap.ic_home_dzjq:
                case R.mipmap.ico_xianxue: {
                    // 打开菜单项自带的链接
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("runUrl", ((HomeSectionEntity) homeAdapter.getData().get(position)).t.getUrl());
                    intent.putExtra("isLocal", false);
                    intent.putExtra("isShowClose", true);
                    intent.putExtra("isRightVisible", false);
                    startActivity(intent);
                    break;
                }
                default:
                    ((HomeSectionEntity) homeAdapter.getData().get(position)).t.startAty(context);
                    break;
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter == homeAdapter) {
            // Tapping tv_open flips the section's open state in HomeSectionProvider, then redraws
            // the whole list so the provider decides which rows are shown.
            switch (view.getId()) {
                case R.id.tv_open:
                    HomeSectionEntity entity = (HomeSectionEntity) adapter.getData().get(position);
                    HomeSectionProvider.setSectionOpen(entity.getSection(), !entity.isOpen());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_erweima, R.id.iv_saomiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The scan starts only when checkOrRequestPermission returns true for the camera, and
            // 1101 is passed to startScan as it stands.
            case R.id.iv_saomiao:
                /**
                 * 扫一扫
                 * 如果未获得相机权限，先申请
                 *
                 */
                if (PermissionUtils.checkOrRequestPermission(getActivity(), Manifest.permission.CAMERA, "申请相机权限，用于扫一扫", 0)) {
                    EsscSession.startScan(1101);
                }
                break;
            case R.id.iv_erweima:
                //加载二维码
                if (AppContext.getInstance().isLoggedIn()) {
                    if (!TextUtils.isEmpty(AppContext.getInstance().getEnterUrl())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("runUrl", AppContext.getInstance().getEnterUrl() + "&parts=2");
                        intent.putExtra("isLocal", false);
                        intent.putExtra("isShowClose", true);
                        intent.putExtra("isRightVisible", false);
                        startActivity(intent);
                    } else {
                        ToastHelper.showShortToast(getContext(), "参数有误，请尝试重新登录");
                    }
                } else {
                    ToastHelper.showShortToast(getContext(), "请先登录");
                }
                break;
        }
    }

    /**
     * A value of "-1" clears the stored QR list and reloads the sections if the adapter exists.
     * Any other value, "101" included, sends the QR request again through loadQrCodeData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStyle(StringHolder event) {
        Log.e("test", "onLoginStyle:" + event);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getValue().equals("-1")) {
                    AppContext.getInstance().setQrCodeList(new ArrayList<QRCodeListModel>());
                    if (homeAdapter != null) {
                        sections.clear();
                        sections = HomeSectionProvider.getSections();
                        homeAdapter.notifyDataSetChanged();
                    }
                }else if (event.getValue().equals("101")){
                    loadQrCodeData();
                }
                else {
                    loadQrCodeData();
                }
            }
        });
    }
}
