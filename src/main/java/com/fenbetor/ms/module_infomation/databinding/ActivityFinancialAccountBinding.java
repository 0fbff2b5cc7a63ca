package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_financial_account (see InfomationBinding). */
public class ActivityFinancialAccountBinding extends InfomationBinding {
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
        bind(root, root.findViewById(R.id.txt_lblCouponAll), root.findViewById(R.id.img_my_coupon_all), root.findViewById(R.id.btn_get_more), root.findViewById(R.id.txt_lblRecord), root.findViewById(R.id.img_rightRecord), root.findViewById(R.id.img_ysbjy), root.findViewById(R.id.img_payBusRecord), root.findViewById(R.id.img_busRecord2), root.findViewById(R.id.img_jyjlgly), root.findViewById(R.id.tv_unbind));
    }
}
