/*
 * Gathers the views of activity_rights_detail by id under the root, then calls bound(root) once
 * every field is set. Both RecyclerView fields are only looked up; no layout manager or adapter is
 * set on them here.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_rights_detail (see BaseBinding). */
public class ActivityRightsDetailBinding extends BaseBinding {
    public final ImageView ivCode;
    public final TextView tvCountdown;
    public final TextView tvMore;
    public final RecyclerView rvCoupon;
    public final RecyclerView rvScene;
    /**
     * layoutSceneTitle and layoutScene are kept as plain View, enough for View-level calls.
     */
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
        bound(root);
    }
}
