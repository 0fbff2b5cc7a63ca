/*
 * Shows commercial insurance orders in four tabs (all, unpaid, paid and expired), each backed by
 * an order page with its own type code. onCreate only sets the layout and binds views. Each
 * onResume rebuilds the pages, the adapter and the tab strip, then selects the tab matching
 * currentType, which callers set through setCurrentType. getPageList, getTitleList and
 * getNumFromType must keep the same tab order, because one index picks both the page and its
 * title.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.page.CommericalInsuranceOrderPage;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.page.BasePage;
import com.fenbetor.longyan.base.ui.page.PageList;
import com.fenbetor.longyan.base.ui.page.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommercialInsuranceOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
    /**
     * Type codes given to the pages under the key "type"; ALL is the empty string, which
     * getNumFromType also uses for a null type.
     */
    public static final String ALL = "";
    public static final String UN_PAY = "01";
    public static final String HAS_PAY = "02";
    public static final String HAS_EXPIRED = "03";

    public String currentType;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.vp_commercial_insurance)
    ViewPager vpCommercialInsurance;

    ProgressDialog progressDialog;

    PageList pageFactory;
    ViewPagerAdapter viewPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_commercial_insurance);
        ButterKnife.bind(this);
    }

    /**
     * The page and title lists must be equally long; onResume runs this before initView, which
     * hands the new adapter to the pager.
     */
    private void initVariables() {
        pageFactory = new PageList(getPageList(), getTitleList());
        viewPagerAdapter = new ViewPagerAdapter(pageFactory);
    }

    public void setCurrentType(String type){
        this.currentType = type;
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单信息");
        vpCommercialInsurance.setAdapter(viewPagerAdapter);
        tabs.setViewPager(vpCommercialInsurance);
        tabs.setOnPageChangeListener(this);
        vpCommercialInsurance.setCurrentItem(getNumFromType(currentType));
    }

    /**
     * Maps a type code to its tab index: null and "" give 0, and "01" to "03" give 1 to 3, so "02"
     * selects the paid tab. Any other code falls back to 0.
     */
    private int getNumFromType(String type){
        if(type==null){
            type = "";
        }
        Log.v("currentType",type);
        switch (type){
            case "":
                return 0;
            case "01":
                return 1;
            case "02":
                return 2;
            case "03":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private List<BasePage> getPageList() {
        List<BasePage> pageList = new ArrayList<>();

        // One Bundle is passed to all four pages, with its "type" overwritten before each page is
        // made; only the first page gets true as its third argument.
        Bundle bundle = new Bundle();
        bundle.putString("type", ALL);
        pageList.add( new CommericalInsuranceOrderPage(this,bundle,true));

        bundle.putString("type", UN_PAY);
        pageList.add( new CommericalInsuranceOrderPage(this,bundle,false));

        bundle.putString("type", HAS_PAY);
        pageList.add( new CommericalInsuranceOrderPage(this,bundle,false));

        bundle.putString("type", HAS_EXPIRED);
        pageList.add( new CommericalInsuranceOrderPage(this,bundle,false));
        return pageList;
    }

    private List<String> getTitleList() {
        List<String> pageList = new ArrayList<>();
        pageList.add("全部");
        pageList.add("未支付");
        pageList.add("已支付");
        pageList.add("已过期");
        return pageList;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public ProgressDialog getProgressDialog(){
        return progressDialog;
    }

    /**
     * Shows the loading dialog, creating it on first use, then has the selected page set up its
     * views and resets the lists of the pages on either side when they exist. With four pages,
     * selecting 0 resets only page 1, and selecting 3 resets only page 2. The casts hold because
     * getPageList builds only order pages.
     */
    @Override
    public void onPageSelected(int position) {
        //选项卡切换，刷新数据
        if (progressDialog == null) {
            progressDialog = DialogUtils.showProgressDialog(this, null, "数据加载中..");
        } else {
            progressDialog.show();
        }

        pageFactory.getPage(position).initViews();

        int previous = position-1;
        if(previous>=0){
            ((CommericalInsuranceOrderPage)pageFactory.getPage(previous)).resetList();
        }
        int next = position+1;
        if(next<pageFactory.getCount()){
            ((CommericalInsuranceOrderPage)pageFactory.getPage(next)).resetList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("onResume","onResume");
        initVariables();
        initView();
    }
}
