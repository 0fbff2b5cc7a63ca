/*
 * Holds eight views for a ride code: no-card and QR containers, the QR image, a refresh container
 * with its tip text, and a bank icon, name and card number. All are found once in the constructor.
 * The one click view, tvRefresh, has no field and is found by id instead.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_ride_code. */
public class ActivityRideCodeBinding extends BaseBinding {
    public final LinearLayout llNoCard;
    public final LinearLayout llQrCode;
    public final ImageView ivQrCode;
    public final LinearLayout llRefresh;
    public final TextView tvRefreshTip;
    public final ImageView ivBankIcon;
    public final TextView tvBankName;
    public final TextView tvBankCard;

    public ActivityRideCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
        llNoCard = root.findViewById(R.id.llNoCard);
        llQrCode = root.findViewById(R.id.llQrCode);
        ivQrCode = root.findViewById(R.id.ivQrCode);
        llRefresh = root.findViewById(R.id.llRefresh);
        tvRefreshTip = root.findViewById(R.id.tvRefreshTip);
        ivBankIcon = root.findViewById(R.id.ivBankIcon);
        tvBankName = root.findViewById(R.id.tvBankName);
        tvBankCard = root.findViewById(R.id.tvBankCard);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Only tvRefresh is listed; neither llRefresh nor tvRefreshTip is. The lookup runs through
        // getRoot() on every call and gives null if the layout lacks the id.
        return new View[]{getRoot().findViewById(R.id.tvRefresh)};
    }
}
