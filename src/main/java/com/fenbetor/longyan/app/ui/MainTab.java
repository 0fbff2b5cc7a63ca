/*
 * Each tab pairs a string resource for its label, a drawable for its icon and the fragment class
 * it shows, and the order of the constants is the order of the tabs. The getters hand these values
 * to whatever builds the tab bar.
 */
package com.fenbetor.longyan.app.ui;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.fragments.HomeWebFragment;
import com.fenbetor.longyan.app.fragments.MeFragment;
import com.fenbetor.longyan.app.fragments.MsgFragment;
import com.fenbetor.longyan.app.fragments.ServiceWebFragment;

/**
 * The main screen's tabs, in order: name, icon and fragment of each.
 */
public enum MainTab {
    HOME(R.string.main_tab_name_home, R.drawable.tab_icon_home, HomeWebFragment.class),
    CARDAPPLICATION(R.string.main_tab_name_cardapplication, R.drawable.tab_icon_cardapplication, ServiceWebFragment.class),
    NEWS(R.string.main_tab_name_news, R.drawable.tab_icon_news, MsgFragment.class),
    ME(R.string.main_tab_name_me, R.drawable.tab_icon_me, MeFragment.class);

    private final int resName;
    private final int resIcon;
    /**
     * The field is typed Class<?> so that one field can hold each tab's different fragment type.
     */
    private final Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
