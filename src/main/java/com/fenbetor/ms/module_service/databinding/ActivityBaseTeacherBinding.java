/*
 * Finds the views of the activity_base_teacher layout by id in the constructor. It holds nine text
 * views, five image views and seven plain View fields for the containers and the error and failure
 * areas. Every field is final and set once, and bound(root) runs after all twenty-one are in
 * place.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_base_teacher (see BaseBinding). */
public class ActivityBaseTeacherBinding extends BaseBinding {
    public final TextView tvTitle;
    public final TextView tvCardName;
    public final TextView tvCardTitle;
    public final TextView tvName;
    public final TextView tvIdCard;
    public final TextView tvSex;
    public final TextView tvGender;
    public final TextView tvExpiration;
    public final TextView tvCountdown;
    public final ImageView ivThumb;
    public final ImageView ivQuestion;
    public final ImageView ivHead;
    public final ImageView ivCode;
    public final ImageView ivTips;
    /**
     * These are typed as View, so the lookups accept any view class the layout uses for these ids
     * and expose only View methods such as setVisibility.
     */
    public final View layoutRoot;
    public final View layoutBackground;
    public final View layoutCard;
    public final View layoutInfo;
    public final View layoutCode;
    public final View layoutError;
    public final View layoutFailure;

    public ActivityBaseTeacherBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The fields use camel case while the ids keep underscores, so tv_id_card maps to
        // tvIdCard. Renaming an id in the layout breaks the build here, because the R.id constant
        // disappears.
        tvTitle = root.findViewById(R.id.tv_title);
        tvCardName = root.findViewById(R.id.tv_card_name);
        tvCardTitle = root.findViewById(R.id.tv_card_title);
        tvName = root.findViewById(R.id.tv_name);
        tvIdCard = root.findViewById(R.id.tv_id_card);
        tvSex = root.findViewById(R.id.tv_sex);
        tvGender = root.findViewById(R.id.tv_gender);
        tvExpiration = root.findViewById(R.id.tv_expiration);
        tvCountdown = root.findViewById(R.id.tv_countdown);
        ivThumb = root.findViewById(R.id.iv_thumb);
        ivQuestion = root.findViewById(R.id.iv_question);
        ivHead = root.findViewById(R.id.iv_head);
        ivCode = root.findViewById(R.id.iv_code);
        ivTips = root.findViewById(R.id.iv_tips);
        layoutRoot = root.findViewById(R.id.layout_root);
        layoutBackground = root.findViewById(R.id.layout_background);
        layoutCard = root.findViewById(R.id.layout_card);
        layoutInfo = root.findViewById(R.id.layout_info);
        layoutCode = root.findViewById(R.id.layout_code);
        layoutError = root.findViewById(R.id.layout_error);
        layoutFailure = root.findViewById(R.id.layout_failure);
        bound(root);
    }
}
