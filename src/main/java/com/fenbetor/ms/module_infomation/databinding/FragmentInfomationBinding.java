/*
 * Binds the information fragment's layout without view fields: the constructor only passes the
 * root to the base class and then calls bound(root).
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/fragment_infomation. */
public class FragmentInfomationBinding extends BaseBinding {

    public FragmentInfomationBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
