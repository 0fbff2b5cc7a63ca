package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.util.AttributeSet;


import androidx.fragment.app.FragmentTabHost;

/**
 * The main screen's tab host: tabs whose content is a fragment placed in the real content view.
 * Hiding it hides the tab bar only, so that a web page can use the whole screen.
 */
public class MyTabHost extends FragmentTabHost {

    public MyTabHost(Context context) {
        super(context);
    }

    public MyTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        getTabWidget().setVisibility(visibility);
    }
}
