/*
 * Shaped like the standard profile binding but with fewer rows. The name and phone labels, the
 * user block and three rows are looked up by id before bound(root), and the four clickable views
 * come back from clickViews().
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/fragment_me_elder (see BaseBinding); clickListener on layout_user, row_msg, row_about, row_setting. */
public class FragmentMeElderBinding extends BaseBinding {
    public final TextView tvName;
    public final TextView tvPhone;
    public final View layoutUser;
    public final View rowMsg;
    public final View rowAbout;
    public final View rowSetting;

    public FragmentMeElderBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tv_name);
        tvPhone = root.findViewById(R.id.tv_phone);
        layoutUser = root.findViewById(R.id.layout_user);
        rowMsg = root.findViewById(R.id.row_msg);
        rowAbout = root.findViewById(R.id.row_about);
        rowSetting = root.findViewById(R.id.row_setting);
        bound(root);
    }

    /**
     * The card, security and feedback rows have no fields here, so only four views reach the base
     * class.
     */
    @Override
    protected View[] clickViews() {
        return new View[]{layoutUser, rowMsg, rowAbout, rowSetting};
    }
}
