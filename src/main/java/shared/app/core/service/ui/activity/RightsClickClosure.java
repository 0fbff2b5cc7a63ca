package shared.app.core.service.ui.activity;

import android.view.View;

import com.fenbetor.ms.module_service.ui.activity.RightsDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The around closure ajc makes for RightsDetailActivity.onClick: it runs the click body, onClick_aroundBody0. */
public class RightsClickClosure extends AroundClosure {
    public RightsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RightsDetailActivity.onClick_aroundBody0((RightsDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
