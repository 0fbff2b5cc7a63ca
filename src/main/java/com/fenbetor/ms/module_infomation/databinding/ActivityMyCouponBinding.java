/*
 * Finds a SlidingTabLayout and a ViewPager once, in the constructor, and exposes both as final
 * fields. With no clickViews override, click targets are left to BaseBinding.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;
import com.flyco.tablayout.SlidingTabLayout;

/** Hand-written binding of layout/activity_my_coupon. */
public class ActivityMyCouponBinding extends BaseBinding {
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    public ActivityMyCouponBinding(DataBindingComponent component, View root) {
        super(component, root);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        bound(root);
    }
}
