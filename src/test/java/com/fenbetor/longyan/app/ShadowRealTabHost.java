package com.fenbetor.longyan.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost is the platform's own: Robolectric's default shadows keep the tabs in a list
 * and add no indicator to the tab widget, which the main screen's tab bar reads.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    /** The platform's TabSpec, with its indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
