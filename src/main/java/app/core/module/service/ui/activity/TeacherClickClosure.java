package app.core.module.service.ui.activity;

import android.view.View;

import com.fenbetor.ms.module_service.ui.activity.TeacherActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The around closure ajc makes for TeacherActivity.onClick: it runs the click body, onClick_aroundBody0. */
public class TeacherClickClosure extends AroundClosure {
    public TeacherClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherActivity.onClick_aroundBody0((TeacherActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
