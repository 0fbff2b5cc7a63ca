/*
 * Binds the title and description text views of the server-stopped screen, and routes clicks on
 * its button to the activity's onClick. DebouncingOnClickListener drops repeat clicks that arrive
 * in quick succession, so a double tap runs onClick once. unbind nulls the two text fields but
 * leaves the click listener in place.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbetor.longyan.R;

/**
 * ServerstateActivity 绑定
 */
public class ServerstateActivity$$ViewBinder<T extends ServerstateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvServerTitle'");
        target.mTvServerTitle = finder.castView(view, R.id.tv_title, "field 'mTvServerTitle'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvServerDesc'");
        target.mTvServerDesc = finder.castView(view, R.id.tv_desc, "field 'mTvServerDesc'");
        // The button is looked up only to attach the listener; no field holds it, which is why
        // unbind does not clear it.
        view = finder.findRequiredView(source, R.id.btn_i_konw, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvServerTitle = null;
        target.mTvServerDesc = null;
    }
}
