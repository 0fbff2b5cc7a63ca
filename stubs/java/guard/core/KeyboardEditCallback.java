// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// what the keyboard asks of the field it types into.
package guard.core;

public interface KeyboardEditCallback {
    void onKeyboardShow();

    void onKeyboardHide();

    void moveCursorLeft();

    void moveCursorRight();

    void select(int start, int end);

    int getSelectionMin();

    int getSelectionMax();

    void clear();

    String getContent();

    void insert(String input);

    void deleteBackward();

    void maskText();
}
