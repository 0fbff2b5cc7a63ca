/*
 * Pairs a list of pages with an optional list of titles at the same positions, and serves both by
 * index to ViewPagerAdapter.
 */
package com.fenbetor.longyan.base.ui.page;

import java.util.List;

/**
 * 一个ViewPager里的所有Pager
 *
 */
public class PageList {
    public PageList(List<BasePage> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    private List<BasePage> pages;
    private List<String> titles;

    public BasePage getPage(int pos) {
        return pages.get(pos);
    }

    public int getCount() {
        return pages.size();
    }

    public CharSequence getPageTitle(int pos) {
        // A null or empty title list raises NullPointerException, so callers check hasTitles
        // first.
        if (!hasTitles())
            throw new NullPointerException("TitleList Is Null");
        return titles.get(pos);
    }

    public boolean hasTitles() {
        return !(titles == null || titles.size() == 0);
    }
}
