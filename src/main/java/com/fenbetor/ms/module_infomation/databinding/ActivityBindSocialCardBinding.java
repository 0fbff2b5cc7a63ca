/*
 * Keeps eight views of its layout in final fields, each found once by id: a phone input, a next
 * button, two containers, and four texts for card number, ID number, name and agreement. Only the
 * next button is offered from clickViews, so the agreement text and its container are not click
 * targets from this class.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_bind_social_card. */
public class ActivityBindSocialCardBinding extends BaseBinding {
    public final Button btnNext;
    public final EditText etPhone;
    public final LinearLayout llAgreement;
    public final LinearLayout llCardInfo;
    public final TextView tvAgreement;
    public final TextView tvCardNo;
    public final TextView tvIdNumber;
    public final TextView tvName;

    public ActivityBindSocialCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnNext = root.findViewById(R.id.btnNext);
        etPhone = root.findViewById(R.id.etPhone);
        llAgreement = root.findViewById(R.id.llAgreement);
        llCardInfo = root.findViewById(R.id.llCardInfo);
        tvAgreement = root.findViewById(R.id.tvAgreement);
        tvCardNo = root.findViewById(R.id.tvCardNo);
        tvIdNumber = root.findViewById(R.id.tvIdNumber);
        tvName = root.findViewById(R.id.tvName);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Returns a new array on each call, and btnNext is null in it if the layout has no such
        // id.
        return new View[]{btnNext};
    }
}
