// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// the around-closure of DalreLiaEdit.onClick, woven as ajc does: its body, run through the click
// aspect, opens the keyboard. state = {edit, view, joinPoint}.
package guard.core;

import cn.dalrelia.DalreLiaEdit;

import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((DalreLiaEdit) state[0]).StartDalreLiaKeyBoard();
        return null;
    }
}
