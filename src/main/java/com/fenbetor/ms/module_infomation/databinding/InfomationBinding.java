package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The common part of this module's binding classes, which are hand-written in the shape the
 * data-binding compiler would generate from the layouts: BR.viewModel (5) takes the view model, and
 * the clickListener variable is set on the views the layout binds it to.
 */
public abstract class InfomationBinding extends ViewDataBinding {
    private View.OnClickListener clickListener;
    private View[] clickViews = new View[0];

    protected InfomationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    /** Ends a binding's constructor: the views the click listener goes to, then the root tag. */
    protected final void bind(View root, View... clickViews) {
        this.clickViews = clickViews;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        requestRebind();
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
        for (View view : clickViews) {
            view.setOnClickListener(clickListener);
        }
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
