/*
 * Looks up the views of activity_blood_card once, in the constructor, and keeps each in a public
 * final field for the screen that owns this binding. Every lookup is a findViewById on the given
 * root, so a field is null when the inflated layout has no view with that id. Only after all
 * twelve fields are set does the constructor hand the root to bound.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_blood_card (see BaseBinding). */
public class ActivityBloodCardBinding extends BaseBinding {
    public final TextView tvTitle;
    public final TextView tvCardName;
    public final TextView tvName;
    public final TextView tvIdNumber;
    public final TextView tvGender;
    public final TextView tvExpiration;
    public final TextView tvCountdown;
    public final ImageView ivPhoto;
    public final ImageView ivCode;
    /**
     * The three layout fields are typed as plain View, so only View members, such as visibility,
     * are reachable without a cast.
     */
    public final View layoutCard;
    public final View layoutCode;
    public final View layoutEmpty;

    public ActivityBloodCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvCardName = root.findViewById(R.id.tv_card_name);
        tvName = root.findViewById(R.id.tv_name);
        tvIdNumber = root.findViewById(R.id.tv_id_number);
        tvGender = root.findViewById(R.id.tv_gender);
        tvExpiration = root.findViewById(R.id.tv_expiration);
        tvCountdown = root.findViewById(R.id.tv_countdown);
        ivPhoto = root.findViewById(R.id.iv_photo);
        ivCode = root.findViewById(R.id.iv_code);
        layoutCard = root.findViewById(R.id.layout_card);
        layoutCode = root.findViewById(R.id.layout_code);
        layoutEmpty = root.findViewById(R.id.layout_empty);
        bound(root);
    }
}
