/*
 * Shows the home screen: a banner of three bundled images, five fixed shortcut items, and a paged
 * grid of menu entries built from menuModels. The first onCreateView binds the views, wires the
 * shortcuts, registers a receiver for user broadcasts and calls loadMenus. loadMenus fills
 * menuModels from a fixed list, or from the server's dynamic menu when a user is signed in, then
 * calls refreshMenuGrid. refreshMenuGrid lays the entries out eight per page in a ViewPager with
 * dot indicators. onDestroy unregisters the receiver and unbinds the views.
 */
package com.fenbetor.longyan.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.umeng.analytics.MobclickAgent;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.HostWhitelist;
import com.fenbetor.longyan.app.adapter.HomeViewPagerAdapter;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.ui.AuthenticateActivity;
import com.fenbetor.longyan.app.ui.PublicQueryActivity;
import com.fenbetor.longyan.app.ui.WebViewActivity;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.JsonUtil;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.ylzessc.EsscSession;
import com.fenbetor.ylzessc.callback.ActivityHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";

    @Bind(R.id.ll_home)
    LinearLayout llHome;
    @Bind(R.id.ll_vp_bottom)
    LinearLayout llVpBottom;
    // 首页广告轮播
    @Bind(R.id.banner_home)
    BGABanner convenientBanner;
    // 标题栏的返回按钮
    @Bind(R.id.iv_back)
    ImageView ivBack;
    // 标题栏的title
    @Bind(R.id.tv_title)
    TextView tvTitle;
    //静态菜单 item
    @Bind(R.id.ll_item1)
    LinearLayout ll_itrm1;
    @Bind(R.id.ll_item2)
    LinearLayout ll_itrm2;
    @Bind(R.id.ll_item3)
    LinearLayout ll_itrm3;
    @Bind(R.id.ll_item4)
    LinearLayout ll_itrm4;
    @Bind(R.id.ll_item5)
    LinearLayout ll_itrm5;
    //viewpaper组件
    @Bind(R.id.vp)
    ViewPager viewPager;

    /**
     * Ordered menu entries. addSocialCardMenu, addJobMenus and the server callback write them;
     * refreshMenuGrid and the grid click handlers read them by index. addSocialCardMenu clears the
     * list, so every rebuild starts there.
     */
    List<MainFragmentModel> menuModels = new ArrayList<>();
    /**
     * Drawable resource ids for the banner. The banner adapter casts each one back to Integer and
     * loads it into its item view.
     */
    private ArrayList<Integer> bannerImages = new ArrayList<>();

    /**
     * 标记fragment是否初始化
     */
    boolean initialized;
    HomeViewPagerAdapter pagerAdapter;
    /**
     * pageGroups and gridItems are both cleared and refilled by refreshMenuGrid. gridItems is the
     * list that the optional animation runs over.
     */
    List<View> pageGroups;
    List<View> gridItems;
    /**
     * Holds the view inflated by the first onCreateView. Later calls return this same view instead
     * of inflating a new one.
     */
    View rootView;

    /**
     * Passed as the area code when startVerification builds the session.
     */
    String regionCode = "350800";

    /**
     * Created on the first onActivityReady of a verification session and reused after that: later
     * sessions only show it again.
     */
    ProgressDialog loadingDialog;
    private EsscSession verifyTask;

    /**
     * loadMenus recreates this at the start of each pass, and the static and job models built in
     * that pass share it. Models from buildMenuModel and the public query entry get an Intent of
     * their own.
     */
    Intent webIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists, so the lists that onCreateView
        // and refreshMenuGrid use are ready.
        initData();
    }

    /**
     * 公共数据加载
     */
    private void initData() {
        bannerImages.add(R.mipmap.banner_01);
        bannerImages.add(R.mipmap.banner_02);
        bannerImages.add(R.mipmap.banner_03);

        pageGroups = new ArrayList<>();
        initialized = false;
        gridItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated, bound and filled only the first time. Later calls skip all of
        // this, which also keeps initViews from registering the receiver a second time.
        if (!initialized) {
            View view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);

            initViews();
            initialized = true;
            rootView = view;
            // loadMenus ends in refreshMenuGrid, which needs llHome, llVpBottom and viewPager, so
            // it has to come after the bind.
            loadMenus();
        }
        if (convenientBanner != null) {
            convenientBanner.c();
        }
        return rootView;
    }


    /**
     * Stops at once when checkLogin returns false. Otherwise it builds the session from the
     * current user's id card, name, phone and social card plus regionCode. It attaches a handler
     * that ties the progress dialog to the session's screen, then calls start().
     */
    private void startVerification() {

        // 需要先登录
        if (!CommonUtils.checkLogin(getActivity())) {
            return;
        }

        // 初始化认证任务
        verifyTask = new EsscSession.EsscSessionBuilder()
                .idCard(AppContext.getInstance().getUser().getIdCard())
                .name(AppContext.getInstance().getUser().getRealname())
                .phone(AppContext.getInstance().getUser().getTelephone())
                .socialCard(AppContext.getInstance().getUser().getSocialCard())
                .areaCode(regionCode)
                .build();

        // The dialog is created lazily on the first ready callback. onClose only dismisses it, so
        // a later session can show the same instance again.
        verifyTask.setActivityHandler(new ActivityHandler() {
            @Override
            public void onActivityReady(Activity activity) {
                // 页面打开时显示进度条
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils.showProgressDialog(HomeFragment.this.getContext(), loadingDialog, "正在加载中..");
                } else {
                    loadingDialog.show();
                }
            }

            @Override
            public void onClose() {
                // 关闭时隐藏进度条
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        // 启动认证
        verifyTask.start();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so gridItems already holds the items from the
        // first refreshMenuGrid. refreshMenuGrid runs the same animation after each later rebuild.
        if (HostWhitelist.enabled) {
            CommonUtils.animateViews(gridItems);
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // banner初始化
        initBanner();

        // All five shortcuts share one listener, which chooses what to do from the view id.
        ll_itrm1.setOnClickListener(menuClickListener);
        ll_itrm2.setOnClickListener(menuClickListener);
        ll_itrm3.setOnClickListener(menuClickListener);
        ll_itrm4.setOnClickListener(menuClickListener);
        ll_itrm5.setOnClickListener(menuClickListener);

        //注册登录退出广播
        IntentFilter mFilter = new IntentFilter("com.fenbetor.action.LOGOUT");
        mFilter.addAction("com.fenbetor.action.USER_CHANGE");
        // Registered on the activity here and unregistered in onDestroy. Because initViews runs
        // only on the first onCreateView, this happens once per fragment.
        getActivity().registerReceiver(userChangeReceiver, mFilter);

        ivBack.setVisibility(View.GONE);
        tvTitle.setText("龙岩人力资源和社会保障局");
    }

    /**
     * 广播-用户相关的
     */
    private final BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also matches LOGOUT, but only USER_CHANGE reloads the menus. A LOGOUT
            // broadcast arrives and nothing happens.
            if (intent.getAction().equals("com.fenbetor.action.USER_CHANGE")
                    ) {
                loadMenus();
            }
        }
    };

    /**
     * 加载静态和动态菜单
     */
    private void loadMenus() {

        // When signed out, the list is fixed: the social card, five insurance entries whose URLs
        // carry the placeholder id, then the four job entries. That makes ten entries, so
        // refreshMenuGrid builds two pages.
        webIntent = new Intent(getActivity(), WebViewActivity.class);
        // 未登录
        if (!AppContext.getInstance().isLoggedIn()) {
            addSocialCardMenu();
            menuModels.add(new MainFragmentModel("养老保险", "phone/html/JMYangLao/index.html?aac002=_idCardTest&code100=JMYangLao/enter", webIntent, R.mipmap.item2, 1, "Opt_Click_PastureSI"));
            menuModels.add(new MainFragmentModel("工伤保险", "phone/html/GongShang/index.html?aac002=_idCardTest&code100=GongShang/enter", webIntent, R.mipmap.item5, 1, "Opt_Click_InjuryInsurance"));
            menuModels.add(new MainFragmentModel("医疗保险", "phone/html/ZGYiBao/index.html?aac002=_idCardTest&code100=ZGYiBao/enter", webIntent, R.mipmap.item3, 1, "Opt_Click_HealthSI"));
            menuModels.add(new MainFragmentModel("生育保险", "phone/html/ShengYu/index.html?aac002=_idCardTest&code100=ShengYu/enter", webIntent, R.mipmap.item6, 1, "Opt_Click_BearInsurance"));
            menuModels.add(new MainFragmentModel("失业保险", "phone/html/ShiYe/index.html?aac002=_idCardTest&code100=ShiYe/enter", webIntent, R.mipmap.item4, 1, "Opt_Click_UnEmploymentInsurance"));

            addJobMenus();
            refreshMenuGrid();

        } else {
            // Logged in: the social card entry is added now, and the rest is added when the server
            // answers. The grid is refreshed with that entry at once and again on a successful
            // parse. If data is null, a toast is shown. On a JSONException the trace is printed.
            // In both failure cases the grid shows only the social card entry.
            final String idCard = AppContext.getInstance().getUser().getIdCard();

            // 把普通菜单放进去
            addSocialCardMenu();
            refreshMenuGrid();

            // 请求动态菜单
            ServerApi.getDynamicMenu(
                    idCard, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.data != null) {
                                String json = response.data.toString();
                                try {
                                    // 获取服务器返回的数据
                                    JSONObject object = new JSONObject(json);
                                    JSONArray array = object.getJSONArray("list");
                                    // 把得到的菜单的集合解析为List集合
                                    List<Map> list = (List<Map>) (List) JsonUtil.toList(array);
                                    for (Map map : list) {
                                        // Entries whose aae140 is "000" are skipped. Every other
                                        // code is looked up in the three CommonUtils maps to get
                                        // the URL template, the icon and the event id.
                                        if (((String) map.get("aae140")).equals("000")) {
                                            continue;
                                        }
                                        // 构建新的菜单
                                        String menuCode = (String) map.get("aae140");
                                        menuModels.add(buildMenuModel(
                                                (String) map.get("menuname"),
                                                CommonUtils.insurancePageUrls.get(menuCode),
                                                idCard,
                                                CommonUtils.insuranceIcons.get(menuCode),
                                                CommonUtils.insuranceClickEvents.get(menuCode)
                                        ));
                                    }

                                    // Job entries are appended after the dynamic ones, so they end
                                    // the list just as they do when signed out.
                                    addJobMenus();

                                    // refreshMenuGrid inflates and attaches views, so it is posted
                                    // to the UI thread instead of being called inside the
                                    // callback.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshMenuGrid();
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getActivity(),
                                        "服务器连接异常", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }
    }

    /**
     * Clears menuModels first, so it must be the first step of every rebuild. With a user, the
     * card URL carries that user's id card; without one, it carries the same placeholder as the
     * signed-out insurance URLs.
     */
    private void addSocialCardMenu() {
        if (menuModels != null) {
            menuModels.clear();
        }
        if (AppContext.getInstance().getUser() != null) {
            menuModels.add(new MainFragmentModel("我的社保卡", "phone/html/card/index.html?aac002=" + AppContext.getInstance().getUser().getIdCard() + "&code100=card/enter", webIntent, R.mipmap.item1, 1, "Opt_Click_MySocialCard"));
        } else {
            menuModels.add(new MainFragmentModel("我的社保卡", "phone/html/card/index.html?aac002=_idCardTest&code100=card/enter", webIntent, R.mipmap.item1, 1, "Opt_Click_MySocialCard"));
        }
    }

    private void addJobMenus() {

        // 再添加职位相关菜单
        menuModels.add(new MainFragmentModel("热门职位",
                "phone/html/job/hotjob.html?code100=Job/getHotjobMenu",
                webIntent,
                R.mipmap.item9, 0, "Opt_Click_HotJob"));
        menuModels.add(new MainFragmentModel("招聘职位", "phone/html/job/zpzw.html", webIntent, R.mipmap.item7, 0, "Opt_Click_Jobs"));
        menuModels.add(new MainFragmentModel("招聘会", "phone/html/job/zph.html", webIntent, R.mipmap.item8, 0, "Opt_Click_JobFair"));
        menuModels.add(new MainFragmentModel("公共查询", "phone/html/job/zph.html",
                new Intent(getActivity(), PublicQueryActivity.class),
                R.mipmap.item10, 0, "Opt_Click_PublicQuery"));

    }

    /**
     * 构建菜单model
     *
     * @param title       菜单名字
     * @param urlTemplate 模板url
     * @param idCard      身份证号
     * @param iconRes     图片资源ID
     * @param eventId     统计事件ID
     */
    private MainFragmentModel buildMenuModel(String title,
                                             String urlTemplate,
                                             String idCard,
                                             Integer iconRes,
                                             String eventId) {
        // Each model gets a fresh WebViewActivity Intent and the flag 1. Every occurrence of
        // _idCardTest_ in the template is replaced; for example "a?aac002=_idCardTest_&b" with id
        // card 123 becomes "a?aac002=123&b". urlTemplate must not be null, since replace is called
        // on it.
        return new MainFragmentModel(
                title,
                urlTemplate.replace("_idCardTest_", idCard),
                new Intent(getActivity(), WebViewActivity.class),
                iconRes,
                1,
                eventId
        );
    }

    /**
     * 设置广告轮播条目
     */
    private void initBanner() {
        // Banner models are the Integer resource ids from bannerImages. The adapter casts each one
        // back and loads it through GlideUtils, and setData receives null as its second argument.
        convenientBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                GlideUtils.loadResImage((Integer) model, (ImageView) view);
            }
        });

        convenientBanner.setData(bannerImages, null);
    }

    /**
     * 跳转到具体的网页
     */
    private void openWebPage(String url, boolean rightBtnVisible) {
        // Only the first two shortcuts use this, and both pass false, so their pages open without
        // the right button.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("runUrl", url);
        // 是否显示右边的按钮
        intent.putExtra("isRightVisible", rightBtnVisible);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver in initViews. ButterKnife.unbind then nulls the view fields
        // through the ViewBinder.
        getActivity().unregisterReceiver(userChangeReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * 刷新菜单grid
     */
    private void refreshMenuGrid() {
        // Both lists are cleared first, so each call rebuilds every page from the current
        // menuModels.
        pageGroups.clear();
        gridItems.clear();
        final int len = menuModels.size();
        // The page count is size / 8 rounded up. For example, 10 entries give 10 / 8 + 1 = 2
        // pages, 16 entries give 2, and an empty list gives 0.
        int pageCount = (menuModels.size() % 8 == 0) ? (menuModels.size() / 8) : (menuModels.size() / 8 + 1);
        // i is shared across pages, so each page's inner loop resumes where the previous page
        // stopped.
        int i = 0;
        int col;
        // 有多少页
        for (int z = 0; z < pageCount; z++) {

            // The code expects layout_home_page to have the two row LinearLayouts as its first two
            // children.
            ViewGroup pageGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_page, llHome, false);
            LinearLayout firstRow = (LinearLayout) pageGroup.getChildAt(0);
            LinearLayout secondRow = (LinearLayout) pageGroup.getChildAt(1);

            //一页内有多少个菜单
            col = 0;
            // 每一页有多少个item
            for (; i < len; i++) {
                // 增加菜单条目
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_menu_grid, null);
                linearLayout.setBackgroundColor(0);
                ((TextView) linearLayout.findViewById(R.id.menu_text)).setText(menuModels.get(i).getName());
                ((ImageView) linearLayout.findViewById(R.id.menu_icon)).setImageResource(menuModels.get(i).getResId());
                gridItems.add(linearLayout);
                // A width of 0 with a weight of 1 lets up to four items split a row evenly.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1F));

                // index is copied into a final variable so that each listener opens its own entry
                // in menuModels.
                final int index = i;
                // 点击打开对应的菜单页面
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuModels.get(index).startAty(getActivity());
                    }
                });

                // Columns 0 to 3 go in the first row and 4 to 7 in the second. With 10 entries,
                // page one takes indices 0 to 7. At i = 8, col is 8, so that item is built but
                // added to neither row, and the loop breaks without advancing i. Page two then
                // builds index 8 again and takes indices 8 and 9.
                if (col < 4) {
                    firstRow.addView(linearLayout);
                }
                if (4 <= col && col < 8) {
                    secondRow.addView(linearLayout);
                }
                // 第9个条目不放进本页，下一页从它开始
                if (col >= 8) {
                    break;
                }
                col += 1;
            }
            pageGroups.add(pageGroup);
        }
        pagerAdapter = new HomeViewPagerAdapter(pageGroups);
        // With one page or none, the dot bar is hidden. Otherwise it is refilled with one dot per
        // page, and the first dot is marked to match the adapter's starting page.
        if (pageGroups.size() <= 1) {
            llVpBottom.setVisibility(View.GONE);
        } else {
            llVpBottom.setVisibility(View.VISIBLE);
            llVpBottom.removeAllViews();
            for (i = 0; i < pageGroups.size(); i++) {
                ImageView spot = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.homg_spot_padding);
                spot.setLayoutParams(params);
                if (i == 0) {
                    spot.setImageResource(R.mipmap.ic_spot_select);
                } else {
                    spot.setImageResource(R.mipmap.ic_spot_normal);
                }

                llVpBottom.addView(spot);
            }

        }


        // Each time a page is selected, the dot at that position is marked and all the others are
        // reset, so dot order must match page order.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llVpBottom.getChildCount(); i++) {
                    ImageView img = (ImageView) llVpBottom.getChildAt(i);
                    if (i == position) {
                        img.setImageResource(R.mipmap.ic_spot_select);
                    } else {
                        img.setImageResource(R.mipmap.ic_spot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        if (HostWhitelist.enabled) {
            CommonUtils.animateViews(gridItems);
        }
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Items 1 and 2 open their pages without a login check. Item 3 checks login inside
            // startVerification. Items 4 and 5 check it here and log a Umeng event with a type
            // attribute before opening their screen.
            switch (v.getId()) {
                case R.id.ll_item1:
                    openWebPage("phone/html/public/sbkzkjd.html?code100=public/sbkzkjd", false);
                    break;
                case R.id.ll_item2:
                    openWebPage("phone/html/public/yzszkck.html", false);
                    break;
                case R.id.ll_item3:
                    startVerification();
                    break;
                case R.id.ll_item4:
                    if (CommonUtils.checkLogin(getActivity())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "实人认证");
                        MobclickAgent.onEvent(getActivity(),"Opt_Click_VerifyPerson", map);
                        Intent intent = new Intent(getActivity(),
                                AuthenticateActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_item5:
                    // 资格认证
                    if (CommonUtils.checkLogin(getActivity())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "资格认证");
                        MobclickAgent.onEvent(getActivity(),"Opt_Click_LostReport", map);
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("runUrl", "zgrz/html/scrz.html");
                        intent.putExtra("isLocal", true);
                        intent.putExtra("isRightVisible", false);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is tracked from resume to pause.
        MobclickAgent.onPageStart("Opt_Home_Page");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Opt_Home_Page");
    }


}
