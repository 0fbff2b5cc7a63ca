/*
 * When the around advice proceeds, run unpacks the saved state and runs
 * TalentVerifyRecordActivity's click body.
 */
package app.core.module.service.ui.activity;

import android.view.View;

import com.fenbetor.ms.module_service.ui.activity.TalentVerifyRecordActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The around closure ajc makes for TalentVerifyRecordActivity.onClick: it runs the click body, onClick_aroundBody0. */
public class TalentVerifyClickClosure extends AroundClosure {
    public TalentVerifyClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the activity, the clicked view and the join point, in that order; the
        // casts depend on it.
        Object[] state = this.state;
        TalentVerifyRecordActivity.onClick_aroundBody0((TalentVerifyRecordActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
