/*
 * Holds the shop name, the amount texts and containers, a comment text, and a SecurityEditText for
 * the payment amount, each found once by id. It also keeps the listener given to setListener and
 * hands it to setClickListener. The pay button is the single click view and has no field.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;
import com.ylz.safemodule.widget.keyboard.SecurityEditText;

/** Hand-written binding of layout/activity_scan_payment. */
public class ActivityScanPaymentBinding extends BaseBinding {
    public final TextView tvShopName;
    public final TextView tvInputAmount;
    public final SecurityEditText etPayment;
    public final LinearLayout llEditAmount;
    public final LinearLayout llInputAmount;
    public final TextView tvComment;
    /**
     * Null until setListener runs; getListener reads it back.
     */
    private View.OnClickListener listener;

    public ActivityScanPaymentBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvShopName = root.findViewById(R.id.tvShopName);
        tvInputAmount = root.findViewById(R.id.tvInputAmount);
        etPayment = root.findViewById(R.id.etPayment);
        llEditAmount = root.findViewById(R.id.llEditAmount);
        llInputAmount = root.findViewById(R.id.llInputAmount);
        tvComment = root.findViewById(R.id.tvComment);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // btn_pay is looked up through getRoot() on each call and is null here if absent.
        return new View[]{getRoot().findViewById(R.id.btn_pay)};
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        // The listener is stored before being forwarded, so a later getListener returns exactly
        // what setClickListener was given, null included.
        setClickListener(listener);
    }
}
