// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// its Base64, which is Android's.
package guard.core;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String text, int flags) {
        return android.util.Base64.decode(text, flags);
    }
}
