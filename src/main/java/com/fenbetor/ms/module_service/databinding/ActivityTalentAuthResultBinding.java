/*
 * Looks up the views of activity_talent_auth_result under the root in the constructor, assigning
 * fifteen public final fields before handing the root to bound. Besides the lookups, it overrides
 * clickViews so that tvSendConfirm is the one click view this binding returns to BaseBinding. A
 * field is null wherever the layout lacks its id.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_talent_auth_result (see BaseBinding). */
public class ActivityTalentAuthResultBinding extends BaseBinding {
    public final View layoutCard;
    public final View layoutWelfare;
    public final View layoutConfirmed;
    public final ImageView ivCardBg;
    public final ImageView ivThumb;
    public final ImageView ivLevel;
    public final ImageView ivPhoto;
    public final TextView tvCardName;
    public final TextView tvName;
    public final TextView tvIdCard;
    public final TextView tvSex;
    public final TextView tvWelfareTip;
    public final TextView tvSendConfirm;
    public final TextView tvConfirmResult;
    /**
     * rvWelfare is only found here; its layout manager and adapter are not set in this class.
     */
    public final RecyclerView rvWelfare;

    public ActivityTalentAuthResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutCard = root.findViewById(R.id.layout_card);
        layoutWelfare = root.findViewById(R.id.layout_welfare);
        layoutConfirmed = root.findViewById(R.id.layout_confirmed);
        ivCardBg = root.findViewById(R.id.iv_card_bg);
        ivThumb = root.findViewById(R.id.iv_thumb);
        ivLevel = root.findViewById(R.id.iv_level);
        ivPhoto = root.findViewById(R.id.iv_photo);
        tvCardName = root.findViewById(R.id.tv_card_name);
        tvName = root.findViewById(R.id.tv_name);
        tvIdCard = root.findViewById(R.id.tv_id_card);
        tvSex = root.findViewById(R.id.tv_sex);
        tvWelfareTip = root.findViewById(R.id.tv_welfare_tip);
        tvSendConfirm = root.findViewById(R.id.tv_send_confirm);
        tvConfirmResult = root.findViewById(R.id.tv_confirm_result);
        rvWelfare = root.findViewById(R.id.rv_welfare);
        bound(root);
    }

    /**
     * Builds a fresh one-element array on each call; if tv_send_confirm is absent from the layout,
     * that element is null.
     */
    @Override
    protected View[] clickViews() {
        return new View[] {tvSendConfirm};
    }
}
