// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// an action run when the keyboard shows or hides.
package cn.dalrelia;

public interface doAction {
    void doActionFunction();
}
