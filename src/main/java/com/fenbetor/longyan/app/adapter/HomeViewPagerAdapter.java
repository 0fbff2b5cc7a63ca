/*
 * Pages through a caller-supplied list of ready-made views. It adds the view at each position on
 * instantiation and uses the view itself as the page key.
 */
package com.fenbetor.longyan.app.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {
    List<View> views;

    public HomeViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are removed from the container only when the list holds more than one view. With a
        // single view, that page stays attached.
        if (views.size() > 1) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
