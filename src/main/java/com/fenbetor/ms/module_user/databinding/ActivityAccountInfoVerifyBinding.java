package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_account_info_verify (see BaseUserBinding). */
public class ActivityAccountInfoVerifyBinding extends BaseUserBinding {
    public final TextView tvMobile;
    public final EditText etCode;
    public final ImageView toggleView;
    public final Button btnGetCode;
    public final Button tvSubmit;
    private View.OnClickListener clickListener;

    public ActivityAccountInfoVerifyBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMobile = root.findViewById(R.id.tvMobile);
        etCode = root.findViewById(R.id.etCode);
        toggleView = root.findViewById(R.id.toggleView);
        btnGetCode = root.findViewById(R.id.btn_get_code);
        tvSubmit = root.findViewById(R.id.tv_submit);
        bound(root);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        listen(clickListener, btnGetCode, tvSubmit);
    }
}
