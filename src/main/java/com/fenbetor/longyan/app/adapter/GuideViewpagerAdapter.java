/*
 * Pages an onboarding-style ViewPager through drawable resources. The constructor builds one
 * cached ImageView per resource id up front. instantiateItem and destroyItem then only attach and
 * detach those same views by position.
 */
package com.fenbetor.longyan.app.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class GuideViewpagerAdapter extends PagerAdapter {

    Context context;
    List<Integer> resIds;
    List<ImageView> imageViews;

    public GuideViewpagerAdapter(Context context, List<Integer> resIds) {
        this.context = context;
        this.resIds = resIds;

        // There is one ImageView per id, in list order, so index i of imageViews always matches
        // resIds.get(i). FIT_XY stretches each image to the page's size.
        imageViews = new ArrayList<>();
        for (int res : resIds) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(res);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }
}
