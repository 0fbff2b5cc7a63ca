/*
 * Binds the photo-collection layout: the photo image and the take-photo button. Only the button is
 * returned from clickViews.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_self_service_collect_photo (see BaseBinding). */
public class ActivitySelfServiceCollectPhotoBinding extends BaseBinding {
    public final ImageView ivPhoto;
    public final Button btnTakePhoto;

    public ActivitySelfServiceCollectPhotoBinding(DataBindingComponent component, View root) {
        super(component, root);
        // ivPhoto is not in clickViews, so tapping the image is not among the clicks this binding
        // offers the base class.
        ivPhoto = root.findViewById(R.id.ivPhoto);
        btnTakePhoto = root.findViewById(R.id.btnTakePhoto);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnTakePhoto};
    }
}
