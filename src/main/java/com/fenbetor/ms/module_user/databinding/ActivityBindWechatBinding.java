/*
 * Binds the screen for linking a WeChat login to a phone: a CommonTabLayout tab strip, phone and
 * code fields, an eye icon, an SMS button, two check images with protocol text, and login and
 * register buttons. Five of the ten views are click targets; the two check marks are ImageViews,
 * not CheckBoxes, and are among them.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;
import com.flyco.tablayout.CommonTabLayout;

/** Hand-written binding of layout/activity_bind_wechat (see BaseBinding). */
public class ActivityBindWechatBinding extends BaseBinding {
    public final CommonTabLayout tabLayout;
    public final EditText etPhone;
    public final EditText etCode;
    public final ImageView ivEye;
    public final Button btnGetSms;
    public final ImageView checkBoxProtocol;
    public final TextView tvProtocol;
    public final ImageView checkBoxWechal;
    public final Button btnLogin;
    public final TextView btnReg;

    public ActivityBindWechatBinding(DataBindingComponent component, View root) {
        super(component, root);
        tabLayout = root.findViewById(R.id.tabLayout);
        etPhone = root.findViewById(R.id.etPhone);
        etCode = root.findViewById(R.id.etCode);
        ivEye = root.findViewById(R.id.ivEye);
        btnGetSms = root.findViewById(R.id.btn_get_sms);
        checkBoxProtocol = root.findViewById(R.id.checkbox_protocol);
        tvProtocol = root.findViewById(R.id.tvProtocol);
        // The field is spelled checkBoxWechal while the layout id is checkbox_wechat; callers must
        // use the field name as written.
        checkBoxWechal = root.findViewById(R.id.checkbox_wechat);
        btnLogin = root.findViewById(R.id.btn_login);
        btnReg = root.findViewById(R.id.btn_reg);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // ivEye and tvProtocol are not in this array; the order is login, SMS, register, then the
        // two check images.
        return new View[]{btnLogin, btnGetSms, btnReg, checkBoxProtocol, checkBoxWechal};
    }
}
