package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/fragment_infomation (see InfomationBinding). */
public class FragmentInfomationBinding extends InfomationBinding {

    public FragmentInfomationBinding(DataBindingComponent component, View root) {
        super(component, root);
        bind(root);
    }
}
