/*
 * Keeps five display views in final fields: a bank logo and four texts for name, ID card, card
 * number and bank account. None of these is a click target. Instead, clickViews lists ten other
 * views of the layout, all looked up by id.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_financial_account. */
public class ActivityFinancialAccountBinding extends BaseBinding {
    public final ImageView ivBankLogo;
    public final TextView tvName;
    public final TextView tvIdCard;
    public final TextView tvCardNo;
    public final TextView tvBankAccount;

    public ActivityFinancialAccountBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBankLogo = root.findViewById(R.id.ivBankLogo);
        tvName = root.findViewById(R.id.tvName);
        tvIdCard = root.findViewById(R.id.tvIdCard);
        tvCardNo = root.findViewById(R.id.tvCardNo);
        tvBankAccount = root.findViewById(R.id.tvBankAccount);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Builds a fresh ten-element array on each call by searching from getRoot(). An id missing
        // from the inflated layout leaves a null slot. The handler of these clicks must tell the
        // ten views apart by view or id.
        return new View[]{getRoot().findViewById(R.id.txt_lblCouponAll), getRoot().findViewById(R.id.img_my_coupon_all), getRoot().findViewById(R.id.btn_get_more), getRoot().findViewById(R.id.txt_lblRecord), getRoot().findViewById(R.id.img_rightRecord), getRoot().findViewById(R.id.img_ysbjy), getRoot().findViewById(R.id.img_payBusRecord), getRoot().findViewById(R.id.img_busRecord2), getRoot().findViewById(R.id.img_jyjlgly), getRoot().findViewById(R.id.tv_unbind)};
    }
}
