/*
 * Shows a list of views in a ViewPager, one page per view, reusing the same view objects:
 * destroyItem never removes a page, so instantiateItem detaches a view that is still attached
 * before adding it again.
 */
package com.fenbetor.longyan.app.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PurchaseCommercaillInsurancePagerAdapter extends PagerAdapter{
   List<View>views ;

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, since instantiateItem returns the view it added.
        return view==object;
    }

    /**
     * Leaves the page in the container, so the view may still be attached when its position comes
     * back.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The index wraps with modulo; with 3 views, position 4 would use views.get(1).
        View v = views.get(position%views.size());
       //给ViewPager添加条目之前，先将条目父亲清空
        if (v.getParent()==container) {
            // Adding a view that already has a parent throws, so a view still attached from an
            // earlier visit is removed first.
            container.removeView(v);
        }
        container.addView(v);
        return v;
    }
}
