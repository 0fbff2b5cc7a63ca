/*
 * A plain View with no state or drawing of its own, offering both the XML-inflation and the
 * code-only constructors.
 */
package com.velbera.yfhyd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏View
 */
public class StatusBarView extends View {

  public StatusBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StatusBarView(Context context) {
    super(context);
  }
}
