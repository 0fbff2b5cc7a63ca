/*
 * Binds insurance entries to item_insurance, setting each row's name text and icon from a
 * MainFragmentModel.
 */
package com.fenbetor.longyan.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.MainFragmentModel;

public class InsuranceAdapter extends BaseQuickAdapter<MainFragmentModel, BaseViewHolder> {

    public InsuranceAdapter() {
        // Items are supplied later through the base adapter, since the constructor takes only the
        // row layout.
        super(R.layout.item_insurance);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentModel item) {
        helper.setText(R.id.tv_name, item.getName())
                .setImageResource(R.id.iv_icon, item.getResId());
    }
}
