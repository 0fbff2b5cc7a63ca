// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// told whether a debugger is attached when the keyboard opens.
package guard.core;

public interface PGDebugListener {
    void onDebugging(boolean isDebugging);
}
