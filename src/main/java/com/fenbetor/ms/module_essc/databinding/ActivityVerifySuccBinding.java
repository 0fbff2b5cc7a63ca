/*
 * Holds eight views of a result layout: an icon, a title and a message for the outcome, a
 * countdown block with its text and hint, and two buttons. All eight are found once in the
 * constructor and kept in final fields. Only the two buttons are returned from clickViews.
 */
package com.fenbetor.ms.module_essc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_essc.R;

/** Binding of layout/activity_verify_succ; the clickListener goes to the two buttons. */
public class ActivityVerifySuccBinding extends BaseBinding {
    public final ImageView resultIcon;
    public final TextView resultTitle;
    public final TextView resultMessage;
    public final LinearLayout countdownLayout;
    public final TextView countdownText;
    public final TextView countdownHint;
    public final Button backButton;
    public final Button verifyButton;

    public ActivityVerifySuccBinding(DataBindingComponent component, View root) {
        super(component, root);
        resultIcon = root.findViewById(R.id.result_icon);
        resultTitle = root.findViewById(R.id.result_title);
        resultMessage = root.findViewById(R.id.result_message);
        countdownLayout = root.findViewById(R.id.countdown_layout);
        countdownText = root.findViewById(R.id.countdown_text);
        countdownHint = root.findViewById(R.id.countdown_hint);
        backButton = root.findViewById(R.id.back_button);
        verifyButton = root.findViewById(R.id.verify_button);
        // Called only after all eight lookups, so nothing bound does with this binding meets an
        // unset field.
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Both buttons are listed together, so whatever handles their clicks has to tell them
        // apart by view or id.
        return new View[]{backButton, verifyButton};
    }
}
