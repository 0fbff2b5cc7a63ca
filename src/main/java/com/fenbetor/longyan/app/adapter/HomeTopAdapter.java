/*
 * Binds top-of-home entries to item_home_top, setting each row's name text and icon from a
 * MainFragmentModel.
 */
package com.fenbetor.longyan.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.MainFragmentModel;

public class HomeTopAdapter extends BaseQuickAdapter<MainFragmentModel, BaseViewHolder> {

    public HomeTopAdapter() {
        // Items are supplied later through the base adapter, since no list is passed here.
        super(R.layout.item_home_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentModel item) {
        helper.setText(R.id.tv_name, item.getName())
                .setImageResource(R.id.iv_icon, item.getResId());
    }
}
