/*
 * Keeps eleven views for a payment outcome: a status icon, success and fail containers, an amount,
 * a coupon divider, title and description, a merchant name, a bank icon and card name, and a
 * failure message. All are found once in the constructor. The only click view is reached by id and
 * is not held in a field.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_pay_result. */
public class ActivityPayResultBinding extends BaseBinding {
    public final ImageView ivPayStatus;
    public final LinearLayout successLayout;
    public final TextView tvAmount;
    public final View couponDivider;
    public final TextView couponTitle;
    public final TextView tvCouponDesc;
    public final TextView tvMerName;
    public final ImageView ivBankIcon;
    public final TextView tvBankCardName;
    public final LinearLayout failLayout;
    public final TextView tvFailMsg;

    public ActivityPayResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivPayStatus = root.findViewById(R.id.ivPayStatus);
        successLayout = root.findViewById(R.id.successLayout);
        tvAmount = root.findViewById(R.id.tvAmount);
        couponDivider = root.findViewById(R.id.couponDivider);
        couponTitle = root.findViewById(R.id.couponTitle);
        tvCouponDesc = root.findViewById(R.id.tvCouponDesc);
        tvMerName = root.findViewById(R.id.tvMerName);
        ivBankIcon = root.findViewById(R.id.ivBankIcon);
        tvBankCardName = root.findViewById(R.id.tvBankCardName);
        failLayout = root.findViewById(R.id.failLayout);
        tvFailMsg = root.findViewById(R.id.tvFailMsg);
        // Runs after all eleven assignments, so bound sees every field set.
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // tv_back_home has no field, so it is searched from getRoot() on every call. It is null in
        // the array when the layout lacks that id.
        return new View[]{getRoot().findViewById(R.id.tv_back_home)};
    }
}
