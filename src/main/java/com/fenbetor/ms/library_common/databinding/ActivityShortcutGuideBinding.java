/*
 * Binds activity_shortcut_guide with no views: the constructor passes component and root to
 * BaseBinding, then passes root to bound.
 */
package com.fenbetor.ms.library_common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_shortcut_guide (no views bound). */
public class ActivityShortcutGuideBinding extends BaseBinding {
    public ActivityShortcutGuideBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
