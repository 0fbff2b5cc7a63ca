package com.fenbetor.longyan.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeSectionEntity extends SectionEntity<MainFragmentModel> {
    private boolean isDefaultOpen=true;
    private int section;
    private boolean isOpen;
    /**
     * Item constructor: items always start open, because isDefaultOpen is true and nothing
     * reassigns it.
     */
    public HomeSectionEntity(MainFragmentModel t,int section) {
        super(t);
        this.section=section;
        isHeader=false;
        this.isOpen=isDefaultOpen;
    }

    /**
     * Header constructor: the caller decides whether the section starts open.
     */
    public HomeSectionEntity(boolean isHeader, String header,int section,boolean isOpen) {
        super(isHeader, header);
        this.section=section;
        this.isOpen=isOpen;
        this.isHeader=isHeader;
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
