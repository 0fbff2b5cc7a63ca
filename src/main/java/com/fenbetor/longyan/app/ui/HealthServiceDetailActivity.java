/*
 * Shows one health service venue from a JSON extra: a header with title and address, an image, a
 * blurred backdrop and two tabbed pages. initVariables parses the "data" extra into model and
 * records this instance in the static activity field. initView needs model, and it builds the page
 * and title lists and binds them to the ViewPager and tab strip. The static reference lets the
 * confirm-order screen finish this screen after payment, and onDestroy clears it only while it
 * still points at this instance.
 */
package com.fenbetor.longyan.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.page.HealthCostShopDetailPage;
import com.fenbetor.longyan.app.page.ServiceProjectPage;
import com.fenbetor.longyan.app.util.DisplayUtils;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.page.BasePage;
import com.fenbetor.longyan.base.ui.page.PageList;
import com.fenbetor.longyan.base.ui.page.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HealthServiceDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.tv_title_healthservice_detail)
    TextView tvTitleHealthcostdetail;
    @Bind(R.id.tv_address_healthservice_detail)
    TextView tvAddressHealthcostdetail;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.blur_mask_container)
    ImageView blurMaskContainer;
    @Bind(R.id.iv_avator_healthservice)
    ImageView ivAvatorHealthService;

    Intent getInent;
    HealthServiceModel model;
    /**
     * Set in initVariables so the confirm-order screen can finish this activity after a successful
     * payment; it holds the most recently created instance until that instance is destroyed.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initDatas();
    }

    private void initVariables() {
        activity=this;
        getInent = getIntent();
        // The "data" extra must hold JSON for a HealthServiceModel, because initView reads its
        // url, title and address.
        model = JsonUtils.fromJson2(getInent.getExtras().getString("data"),HealthServiceModel.class);
    }

    private void initView() {
        DisplayUtils.enableFullscreen(this);
        DisplayUtils.setImmersiveMode(this);
        setContentView(R.layout.activity_detail_healthservice);
        // Binding must follow setContentView so that the views exist in the inflated layout.
        ButterKnife.bind(this);

        GlideUtils.loadImage(model.getUrl(), R.mipmap.ic_demo1, ivAvatorHealthService);
        // The page list and the title list are paired by position, so their order must match. The
        // service project page takes the first title and the detail page takes the second.
        PageList pageList = new PageList(getPageList(), getTitleList());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageList);
        viewpager.setAdapter(viewPagerAdapter);
        tabs.setViewPager(viewpager);

        titleBack.setOnClickListener(this);

        tvTitleHealthcostdetail.setText(model.getTitle());
        tvAddressHealthcostdetail.setText(model.getAddress());
        GlideUtils.loadBlurredImage(model.getUrl(), R.mipmap.ic_blur_default,
                25, blurMaskContainer);
    }

    public List<BasePage> getPageList() {
        List<BasePage> activities = new ArrayList<>();
        // Both pages get this same bundle, which holds the model serialized back to JSON and its
        // id.
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson2(model, HealthServiceModel.class));
        bundle.putString("id", model.getId());
        activities.add(new ServiceProjectPage(this, bundle));
        activities.add(new HealthCostShopDetailPage(this, bundle));
        return activities;
    }

    public List<String> getTitleList() {
        List<String> strings = new ArrayList<>();
        strings.add("服务项目");
        strings.add("详情");
        return strings;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
        }

    }

    private void initDatas() {

    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed after a newer one was created,
        // from clearing the newer instance's reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the last instance set in initVariables, or null if none exists or it was destroyed.
     */
    public static Activity getActivity(){
        return activity;
    }
}
