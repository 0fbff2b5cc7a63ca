/*
 * Runs a swipeable introduction of five guide images in a ViewPager, with one dot indicator per
 * image. onCreate fills the image list and adapter, then inflates the layout, binds the views and
 * builds the dots. Scroll callbacks fade and resize the dots, record the selected page, and swap
 * the dots for a button once the last page settles. The button opens MainActivity and finishes
 * this screen.
 */
package com.fenbetor.longyan.app.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.adapter.GuideViewpagerAdapter;
import com.fenbetor.longyan.app.util.DisplayUtils;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.btn_guide)
    Button btnGuide;
    @Bind(R.id.ll_indicate_guide)
    LinearLayout llIndicateGuide;
    List<Integer> resIds;
    GuideViewpagerAdapter adapter;
    /**
     * Holds the last page reported by onPageSelected; onPageScrollStateChanged compares it with
     * the final index.
     */
    int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads resIds for the adapter and the dot count.
        initVariables();
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_guide);
        DisplayUtils.enableFullscreen(this);
        // Binding comes after setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        vpGuide.setAdapter(adapter);
        vpGuide.addOnPageChangeListener(this);
        btnGuide.setOnClickListener(this);
        for (int i = 0; i < resIds.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.white_spot);
            iv.setAlpha(.4f);
            // Dots start at 5dp with alpha 0.4, which matches changeIndicate's inactive state
            // (size 0.5 of the 10dp base).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this, 5f), DisplayUtils.dpToPx(this, 5f));
            params.setMargins(DisplayUtils.dpToPx(this, 3f), 0, DisplayUtils.dpToPx(this, 3f), 0);
            params.gravity = Gravity.CENTER;
            iv.setLayoutParams(params);
            llIndicateGuide.addView(iv);
        }
        changeIndicate(0, 1f, 1f);
    }

    private void initVariables() {
        resIds = new ArrayList<>();
        currentPosition = 0;
        resIds.add(R.mipmap.ic_guide_01);
        resIds.add(R.mipmap.ic_guide_02);
        resIds.add(R.mipmap.ic_guide_03);
        resIds.add(R.mipmap.ic_guide_04);
        resIds.add(R.mipmap.ic_guide_05);
        adapter = new GuideViewpagerAdapter(this, resIds);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Zero offset means the pager is resting on a page, so the dots are left as they are.
        if (positionOffset > 0 && positionOffsetPixels != 0) {
            // At offset 0.5 both dots get alpha 0.7 and size 0.75, so they cross at the midpoint;
            // at offset 1 they have swapped between 0.4/0.5 and 1/1.
            float back = (float) (1 - .6 * positionOffset);
            float front = (float) (1 - .5 * positionOffset);
            changeIndicate(position, back, front);
            if (position + 1 < resIds.size()) {
                changeIndicate(position + 1, (float) (.4 + .6 * positionOffset), (float) (.5 + .5 * positionOffset));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The button appears only after a scroll comes to rest on the last page; any other state
        // change hides it again and brings back the dots.
        if (currentPosition == resIds.size() - 1 && state == ViewPager.SCROLL_STATE_IDLE) {
            btnGuide.setVisibility(View.VISIBLE);
            llIndicateGuide.setVisibility(View.GONE);
        } else {
            if (btnGuide.getVisibility() == View.VISIBLE) {
                btnGuide.setVisibility(View.GONE);
                llIndicateGuide.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                finish();
                break;
        }
    }

    /**
     * Sets one dot's alpha and scales a 10dp base square by size; position must index an existing
     * child of the indicator row.
     */
    public void changeIndicate(int position, float alpha, float size) {
        ImageView iv = (ImageView) llIndicateGuide.getChildAt(position);
        iv.setAlpha(alpha);
        int height = DisplayUtils.dpToPx(this, 10f);
        int width = DisplayUtils.dpToPx(this, 10f);
        int toHeight = (int) (height * size);
        int toWidth = (int) (width * size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(toWidth, toHeight);
        params.setMargins(DisplayUtils.dpToPx(this, 3f), 0, DisplayUtils.dpToPx(this, 3f), 0);
        params.gravity = Gravity.CENTER;
        iv.setLayoutParams(params);
    }
}
