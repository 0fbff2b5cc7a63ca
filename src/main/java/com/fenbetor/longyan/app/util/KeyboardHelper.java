/*
 * Drives an on-screen KeyboardView for an EditText. showKeyboard binds the keyboard to the field
 * and makes the view visible, each key press then reaches the KeyPressListener along with that
 * field, and hideKeyboard hides the view. The helper writes no text itself; the listener decides
 * what each key does.
 */
package com.fenbetor.longyan.app.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

public class KeyboardHelper {

    public interface KeyPressListener {
        void onKeyInput(int keyCode, int[] keyCodes, EditText editText);
    }

    /**
     * Read on every key press, so setting it before or after binding both work; while it is null,
     * key presses are dropped.
     */
    public KeyPressListener listener;

    public void bindKeyboard(KeyboardView keyboardView, Keyboard keyboard, final EditText editText) {
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        // Only onKey is forwarded; press, release, text and swipe events are ignored.
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int i) {
            }

            @Override
            public void onRelease(int i) {
            }

            @Override
            public void onKey(int i, int[] ints) {
                if (listener != null) {
                    listener.onKeyInput(i, ints, editText);
                }
            }

            @Override
            public void onText(CharSequence charSequence) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void setListener(KeyPressListener listener) {
        this.listener = listener;
    }

    public void showKeyboard(KeyboardView keyboardView, Keyboard keyboard, EditText editText) {
        if (keyboardView == null)
            return;

        // Binding again on each show replaces the view's action listener, so keys go to the latest
        // EditText passed in.
        bindKeyboard(keyboardView, keyboard, editText);
        if (keyboardView.getVisibility() == View.GONE || keyboardView.getVisibility() == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard(KeyboardView keyboardView) {
        if (keyboardView == null)
            return;

        if (keyboardView.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isKeyboardShowing(KeyboardView keyboardView) {
        // The view must be non-null here, unlike in showKeyboard and hideKeyboard.
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
