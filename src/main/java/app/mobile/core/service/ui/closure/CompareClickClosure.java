package app.mobile.core.service.ui.closure;

import android.view.View;

import com.fenbetor.ms.module_service.ui.activity.CompareActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The around closure ajc makes for CompareActivity.onClick: it runs the click body, onClick_aroundBody0. */
public class CompareClickClosure extends AroundClosure {
    public CompareClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CompareActivity.onClick_aroundBody0((CompareActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
