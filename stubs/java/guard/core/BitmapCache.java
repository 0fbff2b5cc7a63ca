// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// the key pictures the keyboard has drawn.
package guard.core;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    public final Map<String, Bitmap> bitmaps = new HashMap<>();
}
