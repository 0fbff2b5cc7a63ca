/*
 * Replaces the system soft keyboard for an EditText with an in-app keyboard (DalreLiaKeyBoard),
 * which is added as a window pinned to the bottom of the screen. Settings made before the keyboard
 * exists go into pendingConfig and are handed to the keyboard's constructor in
 * initDalreLiaKeyBoard, which must run before showing, querying or encrypting. After that, some
 * setters forward to keyBoard.setConfig and the rest are ignored. The keyboard edits this field's
 * visible text through a KeyboardEditCallback, while DalreLiaEncrypt holds the entered value under
 * the keyboard's inputId; the getter methods ask it for ciphertexts, hashes and strength checks.
 * Many methods are exposed to a WebView with @JavascriptInterface.
 */
package cn.dalrelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenbetor.ms.library_framework.aspect.AspectDispatcher;
import cn.dalrelia.DalreLiaKeyBoard.CONFIG_KEY;
import guard.core.Base64;
import guard.core.BitmapCache;
import guard.core.ClearWebViewTask;
import guard.core.KeyboardEditCallback;
import guard.core.LicenseHolder;
import guard.core.OnClickClosure;
import guard.core.PGDebugListener;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("NewApi")
public class DalreLiaEdit extends EditText implements View.OnFocusChangeListener, View.OnClickListener,
		View.OnLongClickListener {
	// 拉键盘的自定义EditText
	public OnFocusChangeListener focusListener = null;
	/**
	 * Strong handle to the keyboard, null until initDalreLiaKeyBoard; the setters test it to
	 * choose between pendingConfig and setConfig, and most methods refresh it from keyBoardRef
	 * first.
	 */
	public DalreLiaKeyBoard keyBoard = null;
	/**
	 * Soft reference to the same keyboard; callers check both the reference and get() before use,
	 * because the referent may be cleared.
	 */
	public SoftReference keyBoardRef;
	/**
	 * The Activity that findActivity resolved in the constructor; it is null if the context chain
	 * has no Activity, yet several methods cast it to Activity or call it directly.
	 */
	public Context context = null;
	/*
	 * 是否一直显示原文控件
	 */
	public boolean alwaysShowText = false;
	/*
	 * 从外部接收来的scrollview
	 */
	public View scrollView = null;
	/*
	 * keyboard还没有实例化时，用来保存外部设置
	 */
	public HashMap<CONFIG_KEY, Object> pendingConfig = null;
	/**
	 * This and m_strid are copied into the keyboard once, in initDalreLiaKeyBoard, so changing
	 * them later does not reach an existing keyboard.
	 */
	public WebView m_webview = null;

	public String m_strid = "";
	/**
	 * Read by both the show and the hide scroll callbacks; changed through needScrollView.
	 */
	public boolean scrollEnabled = true;
	/**
	 * Only stored here, by setOnPGIsDebuging; StartDalreLiaKeyBoard reads its listener from the
	 * PG_DEBUG_LISTENER config entry instead.
	 */
	public PGDebugListener debugListener;

	public static int KEY_NONE_CHAOS = 0;
	public static int KEY_CHAOS_SWITCH_VIEW = 1;
	public static int KEY_CHAOS_PRESS_KEY = 2;
	/**
	 * Algorithm ids for the second argument of DalreLiaEncrypt.getOutput; the AES, SM4, RSA, SM2
	 * and SM3 ids are passed by the getters below.
	 */
	public static int MICRODONE_ALGO_AES = 0x01;
	public static int MICRODONE_ALGO_SM4 = 0x02;
	public static int MICRODONE_ALGO_RSA = 0x03;
	public static int MICRODONE_ALGO_SM2 = 0x04;
	public static int MICRODONE_ALGO_MD5 = 0x05;
	public static int MICRODONE_ALGO_SM3 = 0x06;

	/**
	 * Output encoding ids for the third argument of getOutput: AES and SM4 results use Base64, and
	 * RSA, SM2 and SM3 results use hex.
	 */
	public static int MICRODONE_CODE_BASE64 = 0x01; // BASE64编码
	public static int MICRODONE_CODE_HEX = 0x02; // HEX码

	@JavascriptInterface
	public String getVersion() {
		// Fixed string returned to native callers and to JavaScript alike.
		return "V1.0.0.4_20230109";
	}

	/**
	 * Passes the activity straight to DalreLiaEncrypt.antiScreenShot.
	 */
	public static void antiScreenShot(Activity activity) {
		DalreLiaEncrypt.antiScreenShot(activity);

	}

	/**
	 * Sets up the field so the system IME never edits it: TYPE_NULL is set first, then
	 * setRawInputType reports a text class without replacing the key listener chosen for
	 * TYPE_NULL.
	 */
	public DalreLiaEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = findActivity(context);
		this.pendingConfig = new HashMap<>();
		this.setInputType(InputType.TYPE_NULL);
		this.setRawInputType(InputType.TYPE_CLASS_TEXT);
		// The text is made selectable but the cursor is hidden; the cursor only appears when the
		// custom keyboard starts.
		setHoneycombCursorVisiable(true);
		this.setCursorVisible(false);
		this.setShowSoftInputOnFocus(false);
		this.setLongClickable(false);

		// Every touch event, including down, move and up, runs showKeyboardOnTouch. Returning true
		// consumes the event, so View dispatch skips onTouchEvent while this listener is
		// installed.
		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				showKeyboardOnTouch(DalreLiaEdit.this);
				return true;
			}
		});
	}

	/**
	 * The static form lets the anonymous receiver call back in with the same instance. The
	 * receiver runs on mainHandler and retries only while the field still has focus. The retry is
	 * expected to take the false branch once no system keyboard remains to hide.
	 */
	public static void showKeyboardOnTouch(final DalreLiaEdit instance) {
		InputMethodManager inputMS = instance.getInputMethodManager();
		// retries once the system keyboard is hidden, otherwise shows the guard keyboard right away
		boolean waitForHideKeyboard = inputMS.hideSoftInputFromWindow(instance.getWindowToken(), 0, new ResultReceiver(mainHandler) {
			@Override
			public void onReceiveResult(int resultCode, Bundle resultData) {
				if (instance.hasFocus()) showKeyboardOnTouch(instance);
			}
		});
		// No hide was pending, so focus is requested and the custom keyboard is shown directly.
		if (!waitForHideKeyboard) {
			instance.requestFocus();
			instance.setCursorVisible(true);
			instance.StartDalreLiaKeyBoard();
		}
	}

	private InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Shared handler on the main looper, so ResultReceiver callbacks from the input method arrive
	 * on the UI thread.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	@JavascriptInterface
	public static void setNO_OFF(boolean noOff) {
		DalreLiaKeyBoard.noOff = noOff;
	}

	/**
	 * Process-wide tag with a plain getter and setter; it is not tied to any instance.
	 */
	public static String m_tag;

	public static String getSynKeyboardInput() {
		return m_tag;
	}

	public static void synKeyboardInput(String tag) {
		m_tag = tag;
	}

	@JavascriptInterface
	public static void setLicense(String strLicense) {
		LicenseHolder.getInstance().license = strLicense;

	}

	private void setHoneycombCursorVisiable(boolean visable) {
		DalreLiaEdit.this.setTextIsSelectable(visable);
	}

	@JavascriptInterface
	public void EditTextAlwaysShow(boolean isAlwaysShow) {
		this.alwaysShowText = isAlwaysShow;
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.IS_NEED_TEXTVIEW, isAlwaysShow);
		}
	}

	public static boolean checkActivity(Context context) {
		return AntiKidnappingUtil.checkActivity(context);
	}

	@JavascriptInterface
	public static boolean isDebuging() {
		return android.os.Debug.isDebuggerConnected();
	}

	@JavascriptInterface
	public boolean isretstart() {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return inputMethodManager.isActive();


	}

	/**
	 * The result is cached in the static rootedState: -1 means not checked, 1 means rooted and 0
	 * means not rooted. The first call probes five directories for an su file; for example, an
	 * existing /system/xbin/su sets the cache to 1 and returns true. The cache is shared by all
	 * instances and is never reset.
	 */
	public boolean isRooted() {
		if (DalreLiaEdit.rootedState == 1) return true; else if (DalreLiaEdit.rootedState == 0) return false;
		String[] binPaths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
		for (String path : binPaths) {
			try {
				File suFile = new File(path + "su");
				if (suFile.exists()) {
					DalreLiaEdit.rootedState = 1;
					return true;
				}
			} catch (Exception e) {
				break;
			}
		}
		DalreLiaEdit.rootedState = 0;
		return false;
	}

	public static int rootedState = -1;

	@JavascriptInterface
	public void StartDalreLiaKeyBoard() {
		if (this.keyBoardRef != null && this.keyBoardRef.get() != null) {
			keyBoard = (DalreLiaKeyBoard) this.keyBoardRef.get();
			if ((this.keyBoard != null) && (!keyBoard.isShowing()) && (!((Activity) this.context).isFinishing())) {
				this.setCursorVisible(true);

				// The system IME is asked to hide before the custom keyboard window is added.
				InputMethodManager mInputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				mInputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
				mInputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
				// The debug listener is told the debugger state even when the keyboard ends up not
				// shown.
				boolean isDebuging = DalreLiaEdit.isDebuging();
				if (this.keyBoard.getConfig(CONFIG_KEY.PG_DEBUG_LISTENER) != null) {
					((PGDebugListener) this.keyBoard.getConfig(CONFIG_KEY.PG_DEBUG_LISTENER)).onDebugging(isDebuging);
				}
				// The keyboard is skipped only when IS_USE_Debug is true and a debugger is
				// attached; for example, true and true shows nothing, while false and true still
				// shows it.
				if (!((Boolean) this.keyBoard.getConfig(CONFIG_KEY.IS_USE_Debug) && isDebuging)) {
					this.keyBoard.editCallback.onKeyboardShow();
					// The layout is taken back from its soft reference; if that was cleared, the
					// previous keyboardLayout value is used as is.
					if (keyBoard.layoutRef.get() != null) keyBoard.keyboardLayout = (LinearLayout) keyBoard.layoutRef.get();
					if (keyBoard.keyboardLayout != null) {
						// NO_OFF additionally marks the keyboard window as secure
						int flag = DalreLiaKeyBoard.noOff ? WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SECURE : WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
						// The window fills the width, wraps its height and is an application
						// window. NOT_TOUCH_MODAL lets touches outside it reach the activity, and
						// WATCH_OUTSIDE_TOUCH reports them to the keyboard as outside events.
						final WindowManager.LayoutParams paramslayout = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, flag, PixelFormat.RGBA_8888);
						// The window animation resource comes from DalreLiaAnimation and is
						// unboxed as an Integer.
						paramslayout.windowAnimations = (Integer) DalreLiaAnimation.getAnimParam();
						paramslayout.gravity = Gravity.BOTTOM;

						((WindowManager) this.keyBoard.context.getSystemService(Context.WINDOW_SERVICE)).addView(this.keyBoard.keyboardLayout, paramslayout);

						// Set only after addView succeeds, so isShowing reflects a window that is
						// really attached.
						this.keyBoard.showing = true;
						// Keys are reordered only when bit 0 of IS_REORDER is set: 1 or 3
						// reorders, 2 does not. The keys view must also exist and be on screen.
						if (this.keyBoard.keysView != null && (((Integer) this.keyBoard.getConfig(CONFIG_KEY.IS_REORDER) & 1) != 0) && this.keyBoard.keysView.isShown()) {
							this.keyBoard.reorderKeys();
						}
						// The optional show action runs last, after the window is up.
						if (this.keyBoard.getConfig(CONFIG_KEY.KEYBOARD_SHOW_ACTION) != null) {
							((doAction) this.keyBoard.getConfig(CONFIG_KEY.KEYBOARD_SHOW_ACTION)).doActionFunction();
						}
					}
				}
			}
		}
	}

	@JavascriptInterface
	public void StopDalreLiaKeyBoard() {
		if (this.keyBoardRef != null && this.keyBoardRef.get() != null) {
			keyBoard = (DalreLiaKeyBoard) this.keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.isShowing()) {
					try {
						keyBoard.hideKeyboard();
					} catch (Exception e) {
					}
				}
			}
			this.setFocusable(false);
			this.clearFocus();
		}
	}

	/**
	 * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity. It
	 * returns null when the chain ends in something else, such as an application context.
	 */
	public final Activity findActivity(Context context) {
		if (context == null) {
			return null;
		} else if (context instanceof Activity) {
			return (Activity) context;
		} else if (context instanceof ContextWrapper) {
			return findActivity(((ContextWrapper) context).getBaseContext());
		}
		return null;
	}

	/**
	 * Static join point describing onClick(View v) returning void; it is built once in the static
	 * block and reused for every click.
	 */
	public static final JoinPoint.StaticPart clickJoinPoint;

	static {
		Factory factory = new Factory("DalreLiaEdit.java", DalreLiaEdit.class);
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cn.dalrelia.DalreLiaEdit", "android.view.View", "v", "", "void"), 1400);
	}

	// click handling is routed through the click aspect
	@Override
	public void onClick(View ObjView) {
		// This method does no click work itself: the aspect's aroundClick receives a closure
		// holding this view, the clicked view and the join point, and decides what runs.
		AspectDispatcher aspect = AspectDispatcher.aspectOf();
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, ObjView);
		aspect.aroundClick(new OnClickClosure(new Object[] { this, ObjView, joinPoint }).linkClosureAndJoinPoint(69648));
	}

	@JavascriptInterface
	public void setUseVoice(boolean isUseVoice) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.IS_USE_VOICE, isUseVoice);
		}
	}

	@JavascriptInterface
	public void setEncrypt(boolean isEncrypt) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.IS_ENCRYPT, isEncrypt);
		}
	}

	@JavascriptInterface
	public void setNetAPIkey(String networkApiStr) {

		CONFIG_KEY key = CONFIG_KEY.PUBKEY_API;
		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, networkApiStr);
		} else {
			this.pendingConfig.put(key, networkApiStr);
		}
	}

	@JavascriptInterface
	public void setTime(String time) {
		CONFIG_KEY key = CONFIG_KEY.TIME;
		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, time);
		} else {
			this.pendingConfig.put(key, time);
		}
	}

	@JavascriptInterface
	public void setCorekey(String coreStr) {
		CONFIG_KEY key = CONFIG_KEY.PUBKEY_CORE;
		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, coreStr);
		} else {
			this.pendingConfig.put(key, coreStr);
		}
	}

	@JavascriptInterface
	public void setCipherKey(String cipherKey) {
		CONFIG_KEY key = CONFIG_KEY.CIPHER_KEY;
		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, cipherKey);
		} else {
			this.pendingConfig.put(key, cipherKey);
		}
	}

	@JavascriptInterface
	public void setEccKey(String ecckey) {
		CONFIG_KEY key = CONFIG_KEY.ECC_KEY;

		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, ecckey);
		} else {
			this.pendingConfig.put(key, ecckey);
		}
	}

	@JavascriptInterface
	public void setPublicKey(String publickey) {
		CONFIG_KEY key = CONFIG_KEY.PUBLIC_KEY;
		// keys not already in hex DER form are Base64 decoded (flag 2 = no wrap) and hex encoded
		if (!publickey.startsWith("308")) {
			byte[] pkbyte = Base64.decode(publickey, 2);
			StringBuilder pubhex = new StringBuilder("");
			for (int i = 0; i < pkbyte.length; i++) {
				// The mask stops sign extension: byte -1 would print as "ffffffff" without it and
				// prints as "ff" with it.
				String str = Integer.toHexString(pkbyte[i] & 0xFF);
				// Single-digit values are padded, so 0x0a becomes "0a" and each byte always takes
				// two characters.
				if (str.length() == 1) str = "0" + str;
				pubhex.append(str);
			}
			String pubhexstr = pubhex.toString().trim();
			if (pubhexstr.length() == 324) {
				pubhexstr = pubhexstr.substring(44);
			} else if (pubhexstr.length() == 588) {
				pubhexstr = pubhexstr.substring(48);
			}
			publickey = pubhexstr;
		}
		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, publickey);
		} else {
			this.pendingConfig.put(key, publickey);
		}
	}

	@JavascriptInterface
	public void useNumberPad(boolean isKeyBoardNumPad) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.IS_NUMPAD, isKeyBoardNumPad);
		}
	}

	public void setOnPGIsDebuging(final PGDebugListener listener) {
		debugListener = listener;
	}

	/**
	 * The show action is run at the end of StartDalreLiaKeyBoard after the window is added.
	 */
	public void setKeyBoardShowAction(doAction action) {
		CONFIG_KEY key = CONFIG_KEY.KEYBOARD_SHOW_ACTION;

		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, action);
		} else {
			this.pendingConfig.put(key, action);
		}
	}

	public void setKeyBoardHideAction(doAction action) {
		CONFIG_KEY key = CONFIG_KEY.KEYBOARD_HIDE_ACTION;

		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, action);
		} else {
			this.pendingConfig.put(key, action);
		}
	}

	@JavascriptInterface
	public void setReorder(int reOrderKind) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.IS_REORDER, reOrderKind);
		}
	}

	public void needScrollView(boolean needScroll) {
		this.scrollEnabled = needScroll;
	}

	public void setShowPassword(boolean isShowPass) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.IS_PASSWORD_NEED_SHOW, isShowPass);
		}
	}

	@JavascriptInterface
	public void setInputRegex(String inputRegex) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.INPUT_REGEX, inputRegex);
		}
	}

	@JavascriptInterface
	public void setMatchRegex(String matchRegex) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.MATCH_REGEX, matchRegex);
		}
	}

	@JavascriptInterface
	public void setMaxLength(int maxLength) {
		CONFIG_KEY key = CONFIG_KEY.MAX_LENGTH;
		if ((this.keyBoard == null) && (maxLength > 0)) {
			this.pendingConfig.put(key, maxLength);
		} else if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, maxLength);
		}
	}

	@JavascriptInterface
	public void setClip(boolean isClip) {
		if (this.keyBoard == null) {
			this.pendingConfig.put(CONFIG_KEY.IS_CLIP, isClip);
		}
		if (!isClip) {
			this.setLongClickable(false);
		}
	}

	@JavascriptInterface
	public void setWatchOutside(boolean needResponse) {
		if (this.keyBoard == null) this.pendingConfig.put(CONFIG_KEY.IS_WATCH_OUTSIDE, needResponse);
	}

	@JavascriptInterface
	public void setWebViewSyn(boolean isWebViewSyn) {
		if (this.keyBoard == null) this.pendingConfig.put(CONFIG_KEY.IS_WEBVIEW, isWebViewSyn);
	}

	@JavascriptInterface
	public void setButtonPress(boolean needButtonPress) {
		if (this.keyBoard == null) this.pendingConfig.put(CONFIG_KEY.IS_BUTTON_NEED_PRESS, needButtonPress);
	}


	@JavascriptInterface
	public void isClosePGOnDebug(boolean isClose) {
		if (this.keyBoard == null) this.pendingConfig.put(CONFIG_KEY.IS_USE_Debug, isClose);
	}

	public void setButtonPressAnim(boolean needAnim) {
		if (this.keyBoard == null) this.pendingConfig.put(CONFIG_KEY.IS_BUTTON_NEED_PRESS_ANIM, needAnim);
	}

	/**
	 * 重新设置正则表达式
	 * 
	 * @param regex
	 *            验证输入的正则表达式
	 */
	@JavascriptInterface
	public void resetRegex(String regex) {
		// Works only after initialisation. It updates the keyboard's regex and re-initialises the
		// native input with the same regex as both pattern arguments.
		if (this.keyBoard != null) {
			this.keyBoard.regex = regex;
			DalreLiaEncrypt.initInput(this.keyBoard.inputId, DalreLiaKeyBoard.inputMode, regex, regex);
		}
	}

	public void setSynKeyboardInput(SynKeyboardInput keyboardInput) {
		CONFIG_KEY key = CONFIG_KEY.SYN_KEYBOARD_INPUT;
		if (this.keyBoard != null) {
			this.keyBoard.setConfig(key, keyboardInput);
		} else {
			this.pendingConfig.put(key, keyboardInput);
		}
	}

	/**
	 * Must run once before the keyboard can be shown or queried. It builds the keyboard with the
	 * edit callback and the pending settings, then drops the pending map; after this the setters
	 * test keyBoard instead.
	 */
	public void initDalreLiaKeyBoard() {
		int sdkVersion = Build.VERSION.SDK_INT;
		this.setShowSoftInputOnFocus(false);
		this.keyBoard = new DalreLiaKeyBoard(this.context, this, new KeyboardEditCallback() {

			// scrolls the view up so the keyboard does not cover it
			@Override
			public void onKeyboardShow() {
				DalreLiaEdit edit = DalreLiaEdit.this;
				// Scrolls only when the text view is not always shown, scrolling is enabled and
				// there is a target: the explicit scrollView, otherwise the parent view.
				if (!edit.alwaysShowText && edit.scrollEnabled && (edit.scrollView != null || edit.getParent() instanceof View)) {
					// The offset is computed on the calling thread and stored in the field, so
					// onKeyboardHide can undo the same amount; the scroll itself is posted to the
					// UI thread.
					edit.scrollOffset = computeScrollOffset(edit);
					((Activity) edit.context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							DalreLiaEdit edit = DalreLiaEdit.this;
							// A negative offset means the keyboard already fits below the field,
							// so nothing scrolls.
							if (edit.scrollOffset >= 0) {
								if (edit.scrollView != null) {
									edit.scrollView.scrollBy(0, edit.scrollOffset);
								} else {
									((View) edit.getParent()).scrollBy(0, edit.scrollOffset);
								}
							}
						}
					});
				} else {
					// When scrolling is not used, the keyboard's own text view is shown or hidden
					// to match alwaysShowText.
					edit.keyBoard.setTextViewVisible(edit.alwaysShowText);
				}
			}

			@Override
			public void moveCursorRight() {
				// Moves past the selection end by one and collapses the selection; nothing happens
				// at the end of the text.
				int selectionEnd = DalreLiaEdit.this.getSelectionEnd();
				if (selectionEnd < DalreLiaEdit.this.length()) {
					DalreLiaEdit.this.setSelection(selectionEnd + 1);
				}
			}

			@Override
			public void select(int start, int end) {
				DalreLiaEdit.this.setSelection(start, end);
			}

			@Override
			public void clear() {
				DalreLiaEdit.this.setText("");
			}

			@Override
			public String getContent() {
				return DalreLiaEdit.this.getText().toString();
			}

			// replaces the current selection with the given text
			@Override
			public void insert(String input) {
				// Rebuilds the text around the selection. Example: with "abcd", selection 1 to 3
				// and input "X", the result is "aXd" with the cursor at 2.
				String text = DalreLiaEdit.this.getText().toString();
				if (text != null) {
					if (text.length() > 0) {
						int start = getSelectionMin();
						int end = getSelectionMax();
						DalreLiaEdit.this.setText("");
						DalreLiaEdit.this.append(text.subSequence(0, start) + input + text.subSequence(end, text.length()));
						// The cursor is clamped to the new length, so setSelection never gets an
						// index past the end.
						DalreLiaEdit.this.setSelection(Math.min(start + input.length(), DalreLiaEdit.this.length()));
					} else {
						DalreLiaEdit.this.append(input);
					}
				}
			}

			@Override
			public void moveCursorLeft() {
				// Moves one step left of the selection start and collapses the selection; nothing
				// happens at position 0.
				int selectionStart = DalreLiaEdit.this.getSelectionStart();
				if (selectionStart > 0) {
					DalreLiaEdit.this.setSelection(selectionStart - 1);
				}
			}

			@Override
			public int getSelectionMin() {
				// Returns the lower bound of the selection, since start can exceed end when a
				// selection was made backwards.
				return DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd()
						? DalreLiaEdit.this.getSelectionStart() : DalreLiaEdit.this.getSelectionEnd();
			}

			// scrolls the view back when the keyboard goes away
			@Override
			public void onKeyboardHide() {
				DalreLiaEdit edit = DalreLiaEdit.this;
				// Reverses the show scroll by scrolling the same target by the negated stored
				// offset. It skips negative offsets, which never scrolled.
				if (edit.scrollEnabled && (edit.scrollView != null || edit.getParent() instanceof View)) {
					if (edit.scrollOffset >= 0) {
						((Activity) edit.context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DalreLiaEdit edit = DalreLiaEdit.this;
								if (edit.scrollView != null) {
									edit.scrollView.scrollBy(0, -edit.scrollOffset);
								} else {
									((View) edit.getParent()).scrollBy(0, -edit.scrollOffset);
								}
							}
						});
					}
				}
			}

			// replaces every character with '*', keeping the selection
			@Override
			public void maskText() {
				// The length is read before clearing. Example: "abc" with the cursor at 3 becomes
				// "***" with the cursor still at 3.
				int length = DalreLiaEdit.this.getText().toString().length();
				int selectionStart = DalreLiaEdit.this.getSelectionStart();
				int selectionEnd = DalreLiaEdit.this.getSelectionEnd();
				DalreLiaEdit.this.setText("");
				for (int i = 0; i != length; i++) {
					DalreLiaEdit.this.append("*");
				}
				DalreLiaEdit.this.setSelection(selectionStart, selectionEnd);
			}

			// deletes the selection, or the character before the cursor
			@Override
			public void deleteBackward() {
				// With no selection and the cursor at 0 there is nothing to delete. Example:
				// "abcd" with the cursor at 2 becomes "acd" with the cursor at 1; "abcd" with
				// selection 1 to 3 becomes "ad" with the cursor at 1.
				int selectionStart = getSelectionMin();
				int selectionEnd = getSelectionMax();
				if (selectionStart == 0 && selectionStart == selectionEnd) {
					return;
				}
				String text = DalreLiaEdit.this.getText().toString();
				if (text != null && text.length() > 0) {
					DalreLiaEdit.this.setText("");
					if (selectionStart != selectionEnd) {
						DalreLiaEdit.this.append(text.subSequence(0, selectionStart));
						DalreLiaEdit.this.append(text.subSequence(selectionEnd, text.length()));
						DalreLiaEdit.this.setSelection(selectionStart);
					} else {
						selectionStart--;
						DalreLiaEdit.this.append(text.subSequence(0, selectionStart));
						DalreLiaEdit.this.append(text.subSequence(selectionEnd, text.length()));
						DalreLiaEdit.this.setSelection(selectionStart);
					}
				}
			}

			@Override
			public int getSelectionMax() {
				return DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd()
						? DalreLiaEdit.this.getSelectionEnd() : DalreLiaEdit.this.getSelectionStart();
			}
		}, this.pendingConfig);
		// The new keyboard is wrapped in the soft reference and read straight back, so both
		// handles point to the same object.
		this.keyBoardRef = new SoftReference<>(this.keyBoard);
		this.keyBoard = (DalreLiaKeyBoard) this.keyBoardRef.get();
		this.keyBoard.strId = this.m_strid;
		this.keyBoard.webView = this.m_webview;
		this.pendingConfig = null;
		// Click, long-click and focus handling are registered only now.
		// super.setOnFocusChangeListener is used because this class's override only stores an
		// outside listener.
		this.setOnClickListener(this);
		this.setOnLongClickListener(this);
		super.setOnFocusChangeListener(this);
		this.setLongClickable(false);
		// On API 23 and above the insertion menu is blocked too. The selection callback below
		// returns false from onCreateActionMode, so no copy or paste menu opens.
		if (sdkVersion >= 23) {
			this.setCustomInsertionActionModeCallback(new InsertActionModeCallback());
		}
		this.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}
		});
	}

	@JavascriptInterface
	public boolean isMachReg2() {
		boolean b = false;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					b = DalreLiaEncrypt.isMachReg2(keyBoard.inputId) != 0;
				} else {
					b = true;
				}
			}
		}
		return b;
	}

	@JavascriptInterface
	public boolean isSimple() {
		boolean b = true;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					b = DalreLiaEncrypt.isSimple(keyBoard.inputId) != 0;
				}
			}
		}
		return b;
	}

	@JavascriptInterface
	public int[] getPassLevel() {
		int[] result = { 0 };
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				result = DalreLiaEncrypt.passlevel(keyBoard.inputId);
			}
		}
		return result;
	}

	@JavascriptInterface
	public int getLength() {

		// Counts the displayed characters, which may be mask characters rather than the entered
		// value.
		return this.getText().length();
	}

	@JavascriptInterface
	public boolean checkMatch() {
		boolean b = false;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (((String) keyBoard.getConfig(CONFIG_KEY.MATCH_REGEX)).equals("")) {
					b = true;
				} else if (!((Boolean) keyBoard.getConfig(CONFIG_KEY.IS_ENCRYPT))) {
					b = keyBoard.editCallback.getContent().matches((String) keyBoard.getConfig(CONFIG_KEY.MATCH_REGEX));
				}
			}
		}
		return b;
	}

	@JavascriptInterface
	public void clear() {
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (DalreLiaEncrypt.clear(keyBoard.inputId) == 0) keyBoard.textView.setText("");
				if (((Boolean) keyBoard.getConfig(CONFIG_KEY.IS_WEBVIEW))) {
					((Activity) keyBoard.context).runOnUiThread(new ClearWebViewTask(keyBoard));
				}
				this.setText("");
			}
		}

	}

	@JavascriptInterface
	public boolean isKeyBoardShowing() {
		boolean b = false;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				b = keyBoard.isShowing();
			}
		}
		return b;
	}

	@JavascriptInterface
	public String getCiphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					String pkstr = (String) keyBoard.getConfig(CONFIG_KEY.PUBKEY_API);
					if (pkstr != null) {
						String corekey = (String) keyBoard.getConfig(CONFIG_KEY.PUBKEY_CORE);
						if (corekey != null) {
							String time = (String) keyBoard.getConfig(CONFIG_KEY.TIME);
							if (time != null) result = DalreLiaEncrypt.getCipher(keyBoard.inputId, pkstr, corekey, time);

						}
					}
				}
			}
		}
		return result;
	}

	@JavascriptInterface
	public String getTradeCiphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					String ciphaKey = (String) keyBoard.getConfig(CONFIG_KEY.CIPHER_KEY);
					if (ciphaKey != null) {
						String publicKey = (String) keyBoard.getConfig(CONFIG_KEY.PUBLIC_KEY);
						if (publicKey != null) result = DalreLiaEncrypt.getTradCipherText(keyBoard.inputId, ciphaKey, publicKey);
					}
				}
			}
		}
		return result;

	}

	@JavascriptInterface
	public String getRSACiphertext() {
		String result = null;
		if (keyBoard != null) {
			if (keyBoard.editCallback.getContent().length() != 0) {
				String publicKey = (String) keyBoard.getConfig(CONFIG_KEY.PUBLIC_KEY);
				if (publicKey != null) result = DalreLiaEncrypt.getOutput(keyBoard.inputId, MICRODONE_ALGO_RSA, MICRODONE_CODE_HEX, publicKey);

			}
		}
		return result;
	}

	@JavascriptInterface
	public String getRSAAESCiphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					String ciphaKey = (String) keyBoard.getConfig(CONFIG_KEY.CIPHER_KEY);
					if (ciphaKey != null) {
						String publicKey = (String) keyBoard.getConfig(CONFIG_KEY.PUBLIC_KEY);
						if (publicKey != null) result = DalreLiaEncrypt.getRSAAESOutput(keyBoard.inputId, ciphaKey, publicKey);
					}
				}
			}
		}
		return result;
	}

	@JavascriptInterface
	public String getSM2SM4Ciphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				String hasSM204 = "false";
				if ((Boolean) keyBoard.getConfig(CONFIG_KEY.HASSM204)) {
					hasSM204 = "";
					hasSM204 += (Boolean) keyBoard.getConfig(CONFIG_KEY.HASSM204);
				}
				if (keyBoard.editCallback.getContent().length() != 0) {
					String ciphaKey = (String) keyBoard.getConfig(CONFIG_KEY.CIPHER_KEY);
					if (ciphaKey != null) {
						String eccKey = (String) keyBoard.getConfig(CONFIG_KEY.ECC_KEY);
						if (eccKey != null) result = DalreLiaEncrypt.getSM2SM4Output(keyBoard.inputId, ciphaKey, eccKey, hasSM204);
					}
				}
			}
		}
		return result;
	}

	@JavascriptInterface
	public String getSingleCiphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					String pkstr = (String) keyBoard.getConfig(CONFIG_KEY.PUBKEY_API);
					if (pkstr != null) {
						String time = (String) keyBoard.getConfig(CONFIG_KEY.TIME);
						if (time != null) result = DalreLiaEncrypt.getSingleCipher(keyBoard.inputId, pkstr, time);

					}
				}
			}

		}
		return result;
	}

	@JavascriptInterface
	public String getAESCiphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					String pkstr = (String) keyBoard.getConfig(CONFIG_KEY.CIPHER_KEY);
					if (pkstr != null) result = DalreLiaEncrypt.getOutput(keyBoard.inputId, MICRODONE_ALGO_AES, MICRODONE_CODE_BASE64, pkstr);
				}
			}
		}
		return result;
	}

	@JavascriptInterface
	public String getSM4Ciphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					String pkstr = (String) keyBoard.getConfig(CONFIG_KEY.CIPHER_KEY);
					if (pkstr != null) result = DalreLiaEncrypt.getOutput(keyBoard.inputId, MICRODONE_ALGO_SM4, MICRODONE_CODE_BASE64, pkstr);

				}
			}
		}
		return result;
	}

	@JavascriptInterface
	public String getSM3Ciphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) result = DalreLiaEncrypt.getOutput(keyBoard.inputId, MICRODONE_ALGO_SM3, MICRODONE_CODE_HEX, "");

			}
		}
		return result;
	}

	@JavascriptInterface
	public String getSM2Ciphertext() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) {
					String eccKey = (String) keyBoard.getConfig(CONFIG_KEY.ECC_KEY);
					if (eccKey != null) result = DalreLiaEncrypt.getOutput(keyBoard.inputId, MICRODONE_ALGO_SM2, MICRODONE_CODE_HEX, eccKey);

				}
			}
		}
		return result;
	}

	@JavascriptInterface
	public String getSHA256() {
		String result = null;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				if (keyBoard.editCallback.getContent().length() != 0) result = DalreLiaEncrypt.getSHA256(keyBoard.inputId);

			}
		}
		return result;
	}

	@JavascriptInterface
	public String getMD5() {
		String result = null;
		if (keyBoard != null) {
			if (keyBoard.editCallback.getContent().length() != 0) result = DalreLiaEncrypt.getMd5(keyBoard.inputId);

		}
		return result;
	}

	@JavascriptInterface
	public void destory() {
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();
			if (keyBoard != null) {
				BitmapCache bitmapCache = keyBoard.bitmapCache;
				for (Map.Entry<String, Bitmap> entry : bitmapCache.bitmaps.entrySet()) {
					entry.getValue().recycle();
				}
				bitmapCache.bitmaps.clear();
				System.gc();
				DalreLiaEncrypt.uninitInput(keyBoard.inputId);
			}
		}
	}

	/**
	 * Returns 0 when no keyboard was ever created; otherwise the native result for the given
	 * string.
	 */
	public int isWeakPassword(String weakpasswordstr) {
		int i = 0;
		if (keyBoardRef != null) {
			if (keyBoardRef.get() != null) this.keyBoard = (DalreLiaKeyBoard) keyBoardRef.get();

			i = DalreLiaEncrypt.isWeakPassword(this.keyBoard.inputId, weakpasswordstr);
		}
		return i;
	}

	/**
	 * Requires initDalreLiaKeyBoard first, because it dereferences keyBoard directly.
	 */
	public int getKeyboardHeight() {
		return this.keyBoard.getKeyboardHeight();
	}

	@Override
	public void onDetachedFromWindow() {
		this.StopDalreLiaKeyBoard();
		super.onDetachedFromWindow();
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		// 0, 4 and 8 are VISIBLE, INVISIBLE and GONE. Hiding the view makes it unfocusable;
		// showing it hides the system IME with flag 2 and makes it focusable again.
		if (visibility != 0) {
			if ((visibility == 4) || (visibility == 8)) {
				this.setFocusable(false);
				this.setFocusableInTouchMode(false);
			}
		} else if (this.context != null) {
			InputMethodManager localInputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (localInputMethodManager != null) {
				localInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 2);
			}
			this.setFocusable(true);
			this.setFocusableInTouchMode(true);
		}
		super.onVisibilityChanged(changedView, visibility);
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		// Each time the window becomes visible, the system IME is asked to hide again.
		if (visibility == 0) {
			if (this.context != null) {
				InputMethodManager localInputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (localInputMethodManager != null) {
					localInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 2);
				}
			}
		}
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (this.keyBoardRef != null && this.keyBoardRef.get() != null) {
			this.keyBoard = (DalreLiaKeyBoard) this.keyBoardRef.get();
		}
		if (this.keyBoard != null) {
			this.keyBoard.onEditEvent();
		}
		if (this.focusListener != null) focusListener.onFocusChange(v, hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			if ((this.keyBoard != null) && (this.keyBoard.isShowing())) {
				StopDalreLiaKeyBoard();
				return true;
			}
			return false;
		}

		return true;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		if (keyBoard == null) {
			return super.onSaveInstanceState();
		}
		StopDalreLiaKeyBoard();
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		Bundle keyBoardState = new Bundle();
		keyBoardState.putBoolean("needTextView", keyBoard.needTextView);
		if ((Boolean) keyBoard.getConfig(CONFIG_KEY.IS_ENCRYPT)) {
			keyBoardState.putString("SaveCiphertext", null);
		}
		bundle.putParcelable("keyBoard", keyBoardState);
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Unwraps the bundle from onSaveInstanceState only when a keyboard exists, restoring
		// needTextView and passing the inner state to super.
		if ((state instanceof Bundle) && keyBoard != null) {
			Bundle bundle = (Bundle) state;
			Parcelable keyBoardState = bundle.getParcelable("keyBoard");
			if (keyBoardState instanceof Bundle) {
				Bundle keyBoardBundle = (Bundle) keyBoardState;
				keyBoard.needTextView = keyBoardBundle.getBoolean("needTextView");
				if ((Boolean) keyBoard.getConfig(CONFIG_KEY.IS_ENCRYPT)) {
					String savedCiphertext = keyBoardBundle.getString("SaveCiphertext");
					if (savedCiphertext != null) {
						savedCiphertext.length();
					}
				}
			}
			Parcelable stateParcel = bundle.getParcelable("instanceState");
			super.onRestoreInstanceState(stateParcel);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (this.keyBoardRef != null && this.keyBoardRef.get() != null) {
			this.keyBoard = (DalreLiaKeyBoard) this.keyBoardRef.get();
		}
		if (this.keyBoard != null) {
			this.keyBoard.onEditEvent();
		}
		return false;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		this.focusListener = onFocusChangeListener;
	}

	public void setScrollView(View view) {
		this.scrollView = view;
	}

	/**
	 * The last offset from computeScrollOffset, shared by the show and hide callbacks so the hide
	 * scroll undoes the show scroll.
	 */
	public int scrollOffset = 0;

	public static int computeScrollOffset(DalreLiaEdit editText) {
		return editText.getNeedScrollY();
	}

	/**
	 * Keyboard height minus the space below the field. Example: a 2000 pixel display, field top at
	 * 1500 and height 100 leave 400 pixels; a 600 pixel keyboard gives 200 to scroll up, while a
	 * 300 pixel keyboard gives -100 and no scroll. It returns 0 when there is no keyboard.
	 */
	private int getNeedScrollY() {
		int flag=0;
		int[] location = new int[2];
		Display d;
		if (this.keyBoardRef != null)
		{
			if (this.keyBoardRef.get() != null) {
				keyBoard = (DalreLiaKeyBoard) this.keyBoardRef.get();
			}
		}
		if (keyBoard != null)
			{
			DalreLiaEdit.this.getLocationOnScreen(location);
				d=((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			flag = ((keyBoard.getKeyboardHeight()) - (d.getHeight() - location[1] - DalreLiaEdit.this.getHeight()));
			}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The default handling runs first. A release outside the bounds hides the IME and the
		// cursor, a release inside starts the custom keyboard, and a move only hides the IME.
		boolean result = super.onTouchEvent(event);

		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				float x = event.getX();
				float y = event.getY();
				if ((x > getWidth()) || (x < 0.0F) || (y > getHeight()) || (y < 0.0F)) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(getWindowToken(), 0);
					setCursorVisible(false);
				} else {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(getWindowToken(), 0);

					StartDalreLiaKeyBoard();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		return result;
	}


	/**
	 * Returning false from onCreateActionMode stops the insertion action mode, so no paste menu
	 * appears at the cursor.
	 */
	private class InsertActionModeCallback implements ActionMode.Callback
	{
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

		}
	}
}
