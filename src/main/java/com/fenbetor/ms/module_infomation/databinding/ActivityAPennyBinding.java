package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_a_penny (see InfomationBinding). */
public class ActivityAPennyBinding extends InfomationBinding {
    public final ImageView ivPoster;
    public final TextView tvRide;

    public ActivityAPennyBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivPoster = root.findViewById(R.id.ivPoster);
        tvRide = root.findViewById(R.id.tvRide);
        bind(root, tvRide);
    }
}
