// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// the keyboard of a DalreLiaEdit. It keeps the field's settings and, for each key typed
// (pressKey), hands the character to DalreLiaEncrypt and a mask (or the character) to the field.
// Its key panel is built only under a valid licence; the licence stand-in (LicenseHolder) refuses
// every licence, so there is no panel (keyboardLayout stays null) and DalreLiaEdit's own code
// shows nothing when asked to open the keyboard.
package cn.dalrelia;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import guard.core.BitmapCache;
import guard.core.KeyboardEditCallback;
import guard.core.LicenseHolder;

import java.lang.ref.SoftReference;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class DalreLiaKeyBoard {
    public enum CONFIG_KEY {
        IS_NEED_TEXTVIEW, PG_DEBUG_LISTENER, IS_USE_Debug, IS_REORDER, KEYBOARD_SHOW_ACTION, KEYBOARD_HIDE_ACTION,
        IS_USE_VOICE, IS_ENCRYPT, PUBKEY_API, TIME, PUBKEY_CORE, CIPHER_KEY, ECC_KEY, PUBLIC_KEY, IS_NUMPAD,
        IS_PASSWORD_NEED_SHOW, INPUT_REGEX, MATCH_REGEX, MAX_LENGTH, IS_CLIP, IS_WATCH_OUTSIDE, IS_WEBVIEW,
        IS_BUTTON_NEED_PRESS, IS_BUTTON_NEED_PRESS_ANIM, SYN_KEYBOARD_INPUT, HASSM204
    }

    public static boolean noOff;
    public static int inputMode;
    private static int lastInputId;

    public final Context context;
    public final KeyboardEditCallback editCallback;
    public final int inputId;
    public final BitmapCache bitmapCache = new BitmapCache();
    public final TextView textView;
    public SoftReference<LinearLayout> layoutRef;
    public LinearLayout keyboardLayout;
    public View keysView;
    public boolean showing;
    public boolean needTextView;
    public String regex;
    public String strId;
    public WebView webView;
    private final DalreLiaEdit edit;
    private final Map<CONFIG_KEY, Object> config = new EnumMap<>(CONFIG_KEY.class);

    public DalreLiaKeyBoard(Context context, DalreLiaEdit edit, KeyboardEditCallback editCallback, HashMap<CONFIG_KEY, Object> pendingConfig) {
        this.context = context;
        this.editCallback = editCallback;
        for (CONFIG_KEY key : new CONFIG_KEY[]{CONFIG_KEY.IS_NEED_TEXTVIEW, CONFIG_KEY.IS_USE_Debug, CONFIG_KEY.IS_ENCRYPT,
                CONFIG_KEY.IS_WEBVIEW, CONFIG_KEY.HASSM204, CONFIG_KEY.IS_NUMPAD}) {
            config.put(key, false);
        }
        config.put(CONFIG_KEY.IS_REORDER, 0);
        config.put(CONFIG_KEY.INPUT_REGEX, "");
        config.put(CONFIG_KEY.MATCH_REGEX, "");
        config.put(CONFIG_KEY.MAX_LENGTH, Integer.MAX_VALUE);
        if (pendingConfig != null) config.putAll(pendingConfig);
        needTextView = (Boolean) config.get(CONFIG_KEY.IS_NEED_TEXTVIEW);
        textView = new TextView(context);
        regex = (String) config.get(CONFIG_KEY.INPUT_REGEX);
        inputId = ++lastInputId;
        DalreLiaEncrypt.initInput(inputId, inputMode, regex, (String) config.get(CONFIG_KEY.MATCH_REGEX));
        this.edit = edit;
        // the key panel, under a valid licence only (the licence stand-in refuses every licence)
        keyboardLayout = LicenseHolder.getInstance().isValid() ? new LinearLayout(context) : null;
        layoutRef = new SoftReference<>(keyboardLayout);
    }

    public Object getConfig(CONFIG_KEY key) {
        return config.get(key);
    }

    public void setConfig(CONFIG_KEY key, Object value) {
        config.put(key, value);
    }

    public boolean isShowing() {
        return showing;
    }

    /** A key of the keyboard: enters its character, up to the field's maximum length and within its input pattern. */
    public void pressKey(String key) {
        if (DalreLiaEncrypt.length(inputId) >= (Integer) config.get(CONFIG_KEY.MAX_LENGTH)) return;
        if (!regex.isEmpty() && !key.matches(regex)) return;
        DalreLiaEncrypt.append(inputId, key);
        editCallback.insert((Boolean) config.get(CONFIG_KEY.IS_ENCRYPT) ? "*" : key);
    }

    public void hideKeyboard() {
        if (!showing) return;
        showing = false;
        if (keyboardLayout != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(keyboardLayout);
        }
        editCallback.onKeyboardHide();
        Object hideAction = config.get(CONFIG_KEY.KEYBOARD_HIDE_ACTION);
        if (hideAction != null) ((doAction) hideAction).doActionFunction();
    }

    /** Shuffles the keys (there are none to shuffle without a panel). */
    public void reorderKeys() {
    }

    public void setTextViewVisible(boolean visible) {
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The field was touched or changed focus: the keyboard closes when it loses focus. */
    public void onEditEvent() {
        if (showing && !edit.hasFocus()) hideKeyboard();
    }

    public int getKeyboardHeight() {
        return keyboardLayout == null ? 0 : keyboardLayout.getHeight();
    }
}
