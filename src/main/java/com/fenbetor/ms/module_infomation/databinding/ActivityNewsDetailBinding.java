/*
 * Finds a scroll container, a title text, a WebView and a hint text once and keeps them in final
 * fields. Nothing here is offered as a click target, since clickViews is not overridden.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_news_detail. */
public class ActivityNewsDetailBinding extends BaseBinding {
    public final NestedScrollView scrollView;
    public final TextView titleView;
    public final WebView webView;
    public final TextView hintView;

    public ActivityNewsDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        scrollView = root.findViewById(R.id.scrollView);
        titleView = root.findViewById(R.id.titleView);
        webView = root.findViewById(R.id.webView);
        hintView = root.findViewById(R.id.hintView);
        // Runs after all four lookups, so bound sees webView and the other fields assigned.
        bound(root);
    }
}
