/*
 * Holds one page's root view and context for use in a ViewPager. The constructor calls initData,
 * then createView, then initViews if asked, so each step can rely on the ones before it.
 */
package com.fenbetor.longyan.base.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 一个单独的Page容器
 *
 */
public abstract class BasePage {

    protected String simpleName;

    public BasePage(Context context, Bundle savedInstanceState,boolean is_init) {
        simpleName = getClass().getSimpleName();
        // The context is stored before the abstract calls, so getContext works inside them; those
        // calls run before a subclass's own field initializers.
        this.context = context;
        initData(savedInstanceState);
        rootView = createView(LayoutInflater.from(context));
        if(is_init){
            initViews();
        }

    }
    public BasePage(Context context, Bundle savedInstanceState){
        this(context,savedInstanceState,true);
    }

    protected abstract View createView(LayoutInflater inflater);

    protected abstract void initData(Bundle savedInstanceState);

    public abstract void initViews();

    private View rootView;
    private Context context;

    /**
     * 获取主View
     */
    public View getView() {
        return rootView;
    }

    /**
     * 获取Page的容器Activity
     */
    public Context getContext() {
        return context;
    }
}
