/*
 * Binds the account security screen's seventeen views: four text views for name, id type, id
 * number and mobile, four outer layouts, and nine clickable rows. Every view is looked up by id in
 * the constructor, and clickViews returns the nine rows in a fixed order, from name down to common
 * device. No presenter setter is declared here.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_account_security (see BaseBinding). */
public class ActivityAccountSecurityBinding extends BaseBinding {
    /**
     * The layoutX fields are outer rows and are not click targets; the rlX fields, where present,
     * are. layoutIdType has no rl counterpart, so the id type row takes no clicks from the array.
     */
    public final LinearLayout layoutName;
    public final LinearLayout rlName;
    public final TextView tvName;
    public final LinearLayout layoutIdType;
    public final TextView tvIdType;
    public final LinearLayout layoutIdNumber;
    public final LinearLayout rlIdCard;
    public final TextView tvIdNumber;
    public final LinearLayout layoutFaceRecognition;
    public final LinearLayout rlFaceRecognition;
    public final TextView tvMobile;
    public final LinearLayout rlBankCard;
    public final LinearLayout rlLoginPassword;
    public final LinearLayout rlTransactionPassword;
    public final LinearLayout rlGesturePassword;
    public final LinearLayout rlBiometricPayments;
    public final LinearLayout rlCommonDevice;

    public ActivityAccountSecurityBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for any id missing from the inflated layout, and because the
        // field is final it then stays null for the binding's life.
        layoutName = root.findViewById(R.id.layoutName);
        rlName = root.findViewById(R.id.rl_name);
        tvName = root.findViewById(R.id.tvName);
        layoutIdType = root.findViewById(R.id.layoutIdType);
        tvIdType = root.findViewById(R.id.tvIdType);
        layoutIdNumber = root.findViewById(R.id.layoutIdNumber);
        rlIdCard = root.findViewById(R.id.rl_id_card);
        tvIdNumber = root.findViewById(R.id.tvIdNumber);
        layoutFaceRecognition = root.findViewById(R.id.layoutFaceRecognition);
        rlFaceRecognition = root.findViewById(R.id.rl_face_recognition);
        tvMobile = root.findViewById(R.id.tvMobile);
        rlBankCard = root.findViewById(R.id.rl_bank_card);
        rlLoginPassword = root.findViewById(R.id.rl_login_password);
        rlTransactionPassword = root.findViewById(R.id.rl_transaction_password);
        rlGesturePassword = root.findViewById(R.id.rl_gesture_password);
        rlBiometricPayments = root.findViewById(R.id.rl_biometric_payments);
        rlCommonDevice = root.findViewById(R.id.rl_common_device);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // tvMobile has no rl row field, so the mobile number gets no entry in this list.
        return new View[]{rlName, rlIdCard, rlFaceRecognition, rlBankCard, rlLoginPassword, rlTransactionPassword, rlGesturePassword, rlBiometricPayments, rlCommonDevice};
    }
}
