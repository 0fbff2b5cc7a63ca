/*
 * Binds the change-password form: old, new and confirm password fields, each paired with an eye
 * icon, plus submit and cancel buttons. No clickViews override or presenter is declared, so the
 * eye icons and buttons are only exposed as fields.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_change_pwd (see BaseBinding). */
public class ActivityChangePwdBinding extends BaseBinding {
    public final EditText etOldPwd;
    /**
     * Pairs follow declaration order: ivVlook3 follows etOldPwd, ivVlook2 follows etPwdNew and
     * ivVlook1 follows etPwdNewSure, so the digits run opposite to the fields.
     */
    public final ImageView ivVlook3;
    public final EditText etPwdNew;
    public final ImageView ivVlook2;
    public final EditText etPwdNewSure;
    public final ImageView ivVlook1;
    public final Button tvBtn;
    public final Button tvCancel;

    public ActivityChangePwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        etOldPwd = root.findViewById(R.id.etOldPwd);
        ivVlook3 = root.findViewById(R.id.ivVlook3);
        etPwdNew = root.findViewById(R.id.etPwdNew);
        ivVlook2 = root.findViewById(R.id.ivVlook2);
        etPwdNewSure = root.findViewById(R.id.etPwdNewSure);
        ivVlook1 = root.findViewById(R.id.ivVlook1);
        tvBtn = root.findViewById(R.id.tvBtn);
        tvCancel = root.findViewById(R.id.tvCancel);
        bound(root);
    }
}
