/*
 * Binds a generic change-success screen: an image, a title, a number, content text and one button,
 * each found by id once. Only the button is a click target; setPresenter keeps the listener for
 * getPresenter and passes it to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_change_succ (see BaseBinding). */
public class ActivityChangeSuccBinding extends BaseBinding {
    public final ImageView img;
    public final TextView title;
    public final TextView number;
    public final TextView content;
    public final Button button;
    private View.OnClickListener presenter;

    public ActivityChangeSuccBinding(DataBindingComponent component, View root) {
        super(component, root);
        img = root.findViewById(R.id.img);
        title = root.findViewById(R.id.title);
        number = root.findViewById(R.id.number);
        content = root.findViewById(R.id.content);
        button = root.findViewById(R.id.button);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{button};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    /**
     * A second call replaces the stored listener and passes the new one on, after which
     * getPresenter no longer returns the old one.
     */
    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
