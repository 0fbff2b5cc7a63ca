package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of this module's hand-written bindings, in the shape the data-binding compiler gives a
 * layout without expressions: the views with ids as fields, the listener variables set on the
 * views that call them, the view model variable (BR id 5) accepted.
 */
public abstract class BaseUserBinding extends ViewDataBinding {
    protected BaseUserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    /** Ends a binding's constructor, as the generated ones do. */
    protected void bound(View root) {
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Sets the listener variable on the views that the layout binds to it. */
    protected static void listen(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == 5;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
