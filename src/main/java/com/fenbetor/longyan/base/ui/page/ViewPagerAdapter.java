/*
 * Adapts a PageList to a ViewPager. Each page's root view is added on demand, used itself as the
 * item key, and removed on destroy; titles come from the list when it has any.
 */
package com.fenbetor.longyan.base.ui.page;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerAdapter extends PagerAdapter {
    private PageList pageList;

    public ViewPagerAdapter(PageList pageList) {
        this.pageList = pageList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pageList.getPage(position).getView(), 0);
        // The view itself is the key object, which is why isViewFromObject compares by identity.
        return pageList.getPage(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 位置超出当前页数时不做处理
        if (position >= pageList.getCount()) return;
        ((ViewPager) container).removeView(pageList.getPage(position).getView());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (pageList.hasTitles())
            return pageList.getPageTitle(position);
        // Without titles the base PagerAdapter default is used, so a list lacking titles never
        // reaches the throwing path in PageList.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return pageList.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
