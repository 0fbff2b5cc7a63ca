package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_service.R;

/** Hand-written in the shape the data-binding compiler generates for layout/activity_rights_detail. */
public class ActivityRightsDetailBinding extends ServiceViewDataBinding {
    public final ImageView ivCode;
    public final TextView tvCountdown;
    public final TextView tvMore;
    public final RecyclerView rvCoupon;
    public final RecyclerView rvScene;
    public final View layoutSceneTitle;
    public final View layoutScene;

    public ActivityRightsDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivCode = root.findViewById(R.id.iv_code);
        tvCountdown = root.findViewById(R.id.tv_countdown);
        tvMore = root.findViewById(R.id.tv_more);
        rvCoupon = root.findViewById(R.id.rv_coupon);
        rvScene = root.findViewById(R.id.rv_scene);
        layoutSceneTitle = root.findViewById(R.id.layout_scene_title);
        layoutScene = root.findViewById(R.id.layout_scene);
    }
}
