/*
 * Binds activty_compare_card: it finds the id-card input and the compare button under the root,
 * calls bound(root), and overrides clickViews to return tvCompare alone.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activty_compare_card (see BaseBinding). */
public class ActivtyCompareCardBinding extends BaseBinding {
    /**
     * The input is an EditText; its getText() gives an Editable, not a String.
     */
    public final EditText etIdCard;
    public final TextView tvCompare;

    public ActivtyCompareCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        etIdCard = root.findViewById(R.id.et_id_card);
        tvCompare = root.findViewById(R.id.tv_compare);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[] {tvCompare};
    }
}
