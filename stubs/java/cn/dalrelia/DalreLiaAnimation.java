// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// the keyboard window's animation.
package cn.dalrelia;

public final class DalreLiaAnimation {
    private DalreLiaAnimation() {
    }

    /** The window animation style of the keyboard. */
    public static Object getAnimParam() {
        return android.R.style.Animation_InputMethod;
    }
}
