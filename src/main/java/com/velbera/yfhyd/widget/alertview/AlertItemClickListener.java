package com.velbera.yfhyd.widget.alertview;

/**
 * Told which button of an {@link AlertView} was pressed: -1 for cancel, else the position among
 * the destructive buttons followed by the others.
 */
public interface AlertItemClickListener {
    void onItemClick(Object o, int position);
}
