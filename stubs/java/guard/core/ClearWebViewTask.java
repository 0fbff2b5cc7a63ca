// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// empties the web page's field that a keyboard types into.
package guard.core;

import cn.dalrelia.DalreLiaKeyBoard;

public class ClearWebViewTask implements Runnable {
    private final DalreLiaKeyBoard keyBoard;

    public ClearWebViewTask(DalreLiaKeyBoard keyBoard) {
        this.keyBoard = keyBoard;
    }

    @Override
    public void run() {
        if (keyBoard.webView != null && keyBoard.strId != null) {
            keyBoard.webView.evaluateJavascript("document.getElementById('" + keyBoard.strId + "').value=''", null);
        }
    }
}
