package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * What the hand-written bindings of this module share: they bind views only (no expressions), so
 * nothing is observed or rebound; a clickListener variable is set on its views. setVariable accepts the view model's id (BR.viewModel = 5).
 */
abstract class ServiceViewDataBinding extends ServiceViewDataBinding {

    ServiceViewDataBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
