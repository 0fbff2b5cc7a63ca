/*
 * Binding for the main layout. The view pager, the CommonTabLayout tab bar and the centre image
 * button are looked up by id under root. Each is stored in a final field before the constructor
 * ends with bound(root). findViewById gives null for any id missing from the layout.
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.flyco.tablayout.CommonTabLayout;

/** The binding of layout/activity_main (see BaseBinding). */
public class ActivityMainBinding extends BaseBinding {
    public final ViewPager viewPager;
    public final CommonTabLayout tabLayout;
    public final ImageView btnCenter;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewPager = root.findViewById(R.id.view_pager);
        tabLayout = root.findViewById(R.id.tab_layout);
        btnCenter = root.findViewById(R.id.btn_center);
        bound(root);
    }
}
