/*
 * Handles a search field's editor action by trimming the typed text and opening the first home
 * item that is not a header and whose name contains that text. HomeSectionProvider is initialized
 * with the context before its sections are read. A short toast is shown when nothing matches.
 */
package com.fenbetor.longyan.app.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetor.longyan.app.api.HomeSectionProvider;
import com.fenbetor.longyan.app.bean.HomeSectionEntity;
import com.fenbetor.longyan.app.util.ToastHelper;

/**
 * The search box of the home menus: the keyboard's search action opens the first home item whose
 * name holds the text typed.
 */
public class ProjectQueryListener implements TextView.OnEditorActionListener {
    private final Context context;
    private final EditText editText;

    public ProjectQueryListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * The search runs for any action id, because neither actionId nor event is checked.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = editText.getText().toString().trim();
        // Blank text returns false so the action is not consumed; every other path returns true.
        if (text.isEmpty()) {
            return false;
        }
        HomeSectionProvider.init(context);
        for (HomeSectionEntity entity : HomeSectionProvider.getSections()) {
            if (!entity.isHeader && entity.t.getName().contains(text)) {
                entity.t.startAty(context);
                return true;
            }
        }
        ToastHelper.showShortToast(context, "未找到相关服务");
        return true;
    }
}
