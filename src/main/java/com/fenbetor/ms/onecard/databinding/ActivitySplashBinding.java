package com.fenbetor.ms.onecard.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_splash (variables clickListener and viewModel, bound to no view). */
public class ActivitySplashBinding extends BaseBinding {
    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
