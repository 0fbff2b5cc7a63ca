package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_news (see InfomationBinding). */
public class ActivityNewsBinding extends InfomationBinding {

    public ActivityNewsBinding(DataBindingComponent component, View root) {
        super(component, root);
        bind(root);
    }
}
