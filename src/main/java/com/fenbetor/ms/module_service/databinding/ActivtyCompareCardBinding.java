package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_service.R;

/** Hand-written in the shape the data-binding compiler generates for layout/activty_compare_card. */
public class ActivtyCompareCardBinding extends ServiceViewDataBinding {
    public final EditText etIdCard;
    public final TextView tvCompare;

    public ActivtyCompareCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        etIdCard = root.findViewById(R.id.et_id_card);
        tvCompare = root.findViewById(R.id.tv_compare);
        clickViews = new View[] {tvCompare};
    }
}
