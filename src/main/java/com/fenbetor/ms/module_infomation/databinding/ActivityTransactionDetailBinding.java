/*
 * Holds nine display views for one transaction: a type icon, merchant name, amount, status, pay
 * time, bank icon and card name, and coupon title and description. They are found once in the
 * constructor and kept in final fields. With no clickViews override, the class marks none of them
 * as a click target.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_transaction_detail. */
public class ActivityTransactionDetailBinding extends BaseBinding {
    public final ImageView ivType;
    public final TextView tvMerName;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView tvPayTime;
    public final ImageView ivBankIcon;
    public final TextView tvBankCardName;
    public final TextView tvCouponTitle;
    public final TextView tvCouponDesc;

    public ActivityTransactionDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivType = root.findViewById(R.id.ivType);
        tvMerName = root.findViewById(R.id.tvMerName);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvStatus = root.findViewById(R.id.tvStatus);
        tvPayTime = root.findViewById(R.id.tvPayTime);
        ivBankIcon = root.findViewById(R.id.ivBankIcon);
        tvBankCardName = root.findViewById(R.id.tvBankCardName);
        tvCouponTitle = root.findViewById(R.id.tvCouponTitle);
        tvCouponDesc = root.findViewById(R.id.tvCouponDesc);
        // Runs after all nine assignments, so whatever bound does with this binding sees the
        // fields set rather than null.
        bound(root);
    }
}
