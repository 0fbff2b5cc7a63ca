package com.fenbetor.ms.library_framework.base;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

/**
 * Base of the hand-written bindings of layouts without expressions, in the shape the
 * data-binding compiler gives them: the views as fields, the view model variable (BR.viewModel)
 * accepted, a clickListener variable set on the views that the layout binds to it.
 */
public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    /** Ends a binding's constructor, as the generated ones do. */
    protected void bound(View root) {
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The views a clickListener variable is set on; none by default. */
    protected View[] clickViews() {
        return new View[0];
    }

    public void setClickListener(View.OnClickListener listener) {
        for (View view : clickViews()) view.setOnClickListener(listener);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.clickListener && clickViews().length > 0) {
            setClickListener((View.OnClickListener) value);
            return true;
        }
        return variableId == BR.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
