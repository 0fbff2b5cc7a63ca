// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// the holder of the app's keyboard licence. The licence check stays in force and the stand-in
// accepts no licence: every licence is refused.
package guard.core;

public final class LicenseHolder {
    private static final LicenseHolder INSTANCE = new LicenseHolder();
    public String license;

    public static LicenseHolder getInstance() {
        return INSTANCE;
    }

    /** Whether the licence set is valid: never, here. */
    public boolean isValid() {
        return false;
    }
}
