/*
 * Binds the deletion verification screen: a real-name field, a code field, a send-code button and
 * a next button. setVariable adds a text watcher so the SafetyVerificationViewModel given as
 * viewModel receives each edit of etCode, and clickViews makes sendCode and next the targets for
 * the listener given to setPresenter.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;
import com.fenbetor.ms.module_user.viewmodel.SafetyVerificationViewModel;
import kotlin.Unit;

/** Hand-written binding of layout/activity_delete_verification (see BaseBinding). */
public class ActivityDeleteVerificationBinding extends BaseBinding {
    public final EditText realName;
    public final EditText etCode;
    public final Button sendCode;
    public final Button next;
    private View.OnClickListener presenter;

    public ActivityDeleteVerificationBinding(DataBindingComponent component, View root) {
        super(component, root);
        realName = root.findViewById(R.id.realName);
        etCode = root.findViewById(R.id.etCode);
        sendCode = root.findViewById(R.id.sendCode);
        next = root.findViewById(R.id.next);
        bound(root);
    }

    /** The view model's vCode follows the field as it is typed (two-way binding). */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the viewModel id gets the watcher; the cast throws ClassCastException if value is
        // not a SafetyVerificationViewModel.
        if (variableId == BR.viewModel) {
            SafetyVerificationViewModel viewModel = (SafetyVerificationViewModel) value;
            // The watcher is added, not swapped, so setting viewModel twice leaves two watchers;
            // realName gets none.
            TextViewKt.doAfterTextChanged(etCode, text -> {
                // String.valueOf turns the Editable into an immutable String, so typing 1234 ends
                // with setVCode("1234").
                viewModel.setVCode(String.valueOf(text));
                return Unit.INSTANCE;
            });
        }
        // Runs for every id, viewModel included, and its result is returned as is.
        return super.setVariable(variableId, value);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{sendCode, next};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
