/*
 * Binds the three entry texts of the user layout. No clickViews override and no listener field are
 * declared here.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_user (see BaseBinding). */
public class ActivityUserBinding extends BaseBinding {
    public final TextView firstEntry;
    public final TextView secondEntry;
    public final TextView thirdEntry;

    public ActivityUserBinding(DataBindingComponent component, View root) {
        super(component, root);
        firstEntry = root.findViewById(R.id.firstEntry);
        secondEntry = root.findViewById(R.id.secondEntry);
        thirdEntry = root.findViewById(R.id.thirdEntry);
        // Called only after all three lookups have run.
        bound(root);
    }
}
