/*
 * Holds seventeen views of a payment code layout: bar and QR code images with their big variants,
 * a countdown, a refresh block, bank card details, a coupon text, and the containers for the card
 * and no-card states. It also keeps the PayCodeActivity given to setPage and makes it the click
 * listener. clickViews mixes fields with two views found only by id.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;
import com.fenbetor.ms.module_infomation.ui.activity.PayCodeActivity;

/** Hand-written binding of layout/activity_pay_code. */
public class ActivityPayCodeBinding extends BaseBinding {
    public final View viewHeader;
    public final ImageView ivBarCode;
    public final TextView tvQrNo;
    public final RelativeLayout rlQrCode;
    public final ImageView ivQrCode;
    public final TextView tvCountDown;
    public final LinearLayout llRefresh;
    public final TextView tvRefresh;
    public final ImageView ivRefresh;
    public final ImageView ivBankIcon;
    public final TextView tvBankName;
    public final TextView tvBankCard;
    public final TextView tvCoupon;
    public final LinearLayout llNoCard;
    public final LinearLayout llPayCode;
    public final ImageView ivBigQrCode;
    public final LinearLayout llBigBarCode;
    /**
     * Null until setPage runs. Unlike the view fields it is not final and can be replaced.
     */
    private PayCodeActivity page;

    public ActivityPayCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewHeader = root.findViewById(R.id.viewHeader);
        ivBarCode = root.findViewById(R.id.ivBarCode);
        tvQrNo = root.findViewById(R.id.tvQrNo);
        rlQrCode = root.findViewById(R.id.rl_qr_code);
        ivQrCode = root.findViewById(R.id.ivQrCode);
        tvCountDown = root.findViewById(R.id.tvCountDown);
        llRefresh = root.findViewById(R.id.llRefresh);
        tvRefresh = root.findViewById(R.id.tvRefresh);
        ivRefresh = root.findViewById(R.id.ivRefresh);
        ivBankIcon = root.findViewById(R.id.ivBankIcon);
        tvBankName = root.findViewById(R.id.tvBankName);
        tvBankCard = root.findViewById(R.id.tvBankCard);
        tvCoupon = root.findViewById(R.id.tvCoupon);
        llNoCard = root.findViewById(R.id.llNoCard);
        llPayCode = root.findViewById(R.id.llPayCode);
        ivBigQrCode = root.findViewById(R.id.iv_big_qr_code);
        llBigBarCode = root.findViewById(R.id.ll_big_bar_code);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Six entries: iv_back and tv_scan are looked up through getRoot() on each call, and the
        // rest are fields. The refresh icon is listed, but llRefresh and tvRefresh are not.
        return new View[]{getRoot().findViewById(R.id.iv_back), getRoot().findViewById(R.id.tv_scan), rlQrCode, ivBigQrCode, llBigBarCode, ivRefresh};
    }

    /**
     * Returns the page last passed to setPage, or null before any call.
     */
    public PayCodeActivity getPage() {
        return page;
    }

    /** The page handles the clicks of the views the layout binds to it. */
    public void setPage(PayCodeActivity page) {
        // Each call replaces the stored page and passes the new one to setClickListener. Passing
        // null stores null and forwards it too.
        this.page = page;
        setClickListener(page);
    }
}
