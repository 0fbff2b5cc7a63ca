/*
 * Wraps either a MainFragmentModel item or a header string for a sectioned list adapter, tagging
 * each with a section index and an open flag that setOpen can change later.
 */
package com.fenbetor.longyan.app.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class HomeSectionEntity extends JSectionEntity {
    // what the section entity of BaseRecyclerViewAdapterHelper 2 held
    public boolean isHeader;
    public MainFragmentModel t;
    public String header;
    private boolean isDefaultOpen=true;
    private int section;
    private boolean isOpen;
    /**
     * Item entries are never headers and always start open, because isDefaultOpen is never changed
     * from true.
     */
    public HomeSectionEntity(MainFragmentModel t,int section) {
        this.t = t;
        this.section=section;
        isHeader=false;
        this.isOpen=isDefaultOpen;
    }

    /**
     * Leaves t null, so a header entry carries only its title text, section and open state.
     */
    public HomeSectionEntity(boolean isHeader, String header,int section,boolean isOpen) {
        this.header = header;
        this.section=section;
        this.isOpen=isOpen;
        this.isHeader=isHeader;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public int getSection() {
        return section;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
