/*
 * Finds the profile layout's name and phone labels, its user block and six rows by id, and keeps
 * them final. It calls bound(root) once all are set and returns the user block and the six rows
 * from clickViews().
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/fragment_me (see BaseBinding); clickListener on layout_user, row_card, row_msg, row_security, row_feedback, row_about, row_setting. */
public class FragmentMeBinding extends BaseBinding {
    /**
     * The two labels are TextView so the name and phone can be written; they are not in the click
     * array.
     */
    public final TextView tvName;
    public final TextView tvPhone;
    public final View layoutUser;
    public final View rowCard;
    public final View rowMsg;
    public final View rowSecurity;
    public final View rowFeedback;
    public final View rowAbout;
    public final View rowSetting;

    public FragmentMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tv_name);
        tvPhone = root.findViewById(R.id.tv_phone);
        layoutUser = root.findViewById(R.id.layout_user);
        rowCard = root.findViewById(R.id.row_card);
        rowMsg = root.findViewById(R.id.row_msg);
        rowSecurity = root.findViewById(R.id.row_security);
        rowFeedback = root.findViewById(R.id.row_feedback);
        rowAbout = root.findViewById(R.id.row_about);
        rowSetting = root.findViewById(R.id.row_setting);
        bound(root);
    }

    /**
     * Returns a fresh array of seven views on each call; a missing id puts null in its slot.
     */
    @Override
    protected View[] clickViews() {
        return new View[]{layoutUser, rowCard, rowMsg, rowSecurity, rowFeedback, rowAbout, rowSetting};
    }
}
