/*
 * Binds the real-name layout: name, ID-card and captcha inputs, the captcha image and the submit
 * button. clickViews returns the captcha image and the submit button, so the image is offered for
 * clicks as well as the button. No listener field is kept here.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_real_name (see BaseBinding). */
public class ActivityRealNameBinding extends BaseBinding {
    public final EditText etName;
    public final EditText etIdCard;
    public final EditText etCaptcha;
    public final ImageView ivCaptcha;
    public final Button btnSubmit;

    public ActivityRealNameBinding(DataBindingComponent component, View root) {
        super(component, root);
        etName = root.findViewById(R.id.etName);
        etIdCard = root.findViewById(R.id.etIdCard);
        etCaptcha = root.findViewById(R.id.etCaptcha);
        ivCaptcha = root.findViewById(R.id.ivCaptcha);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        // Called last, once all five fields hold their looked-up views.
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{ivCaptcha, btnSubmit};
    }
}
