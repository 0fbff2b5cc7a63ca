package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/fragment_elder, an elder page of an earlier version that no screen shows now (the mapper lists it). */
public class FragmentElderBinding extends BaseBinding {
    public FragmentElderBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
