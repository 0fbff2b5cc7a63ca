/*
 * Binds the face-verification screen for trusting a device: realName and idNumber are TextViews
 * for display, and startFaceRecognition and cancel are the two click targets. setPresenter stores
 * the listener for getPresenter and hands it to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_device_verify_by_face (see BaseBinding). */
public class ActivityDeviceVerifyByFaceBinding extends BaseBinding {
    /**
     * Unlike the deletion screen, realName here is a TextView, so it shows the name rather than
     * taking input.
     */
    public final TextView realName;
    public final TextView idNumber;
    public final Button startFaceRecognition;
    public final Button cancel;
    private View.OnClickListener presenter;

    public ActivityDeviceVerifyByFaceBinding(DataBindingComponent component, View root) {
        super(component, root);
        realName = root.findViewById(R.id.realName);
        idNumber = root.findViewById(R.id.idNumber);
        startFaceRecognition = root.findViewById(R.id.startFaceRecognition);
        cancel = root.findViewById(R.id.cancel);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{startFaceRecognition, cancel};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
