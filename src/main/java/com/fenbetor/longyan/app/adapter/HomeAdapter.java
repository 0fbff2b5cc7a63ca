/*
 * Renders the home page as grouped sections of icon-and-name entries under coloured headers. A
 * header shows an expand/collapse toggle only when HomeSectionProvider reports its section as over
 * the limit. The header's open flag also sets the toggle label and is written back to
 * HomeSectionProvider. Each body row is shown or hidden according to its own open flag.
 */
package com.fenbetor.longyan.app.adapter;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.HomeSectionProvider;
import com.fenbetor.longyan.app.bean.HomeSectionEntity;

import java.util.List;

public class HomeAdapter extends BaseSectionQuickAdapter<HomeSectionEntity, BaseViewHolder> {
    public HomeAdapter(List<HomeSectionEntity> data) {
        super(R.layout.item_home_type_head, R.layout.item_home_type_body, data);
        // Registering tv_open as a child click view sends toggle taps to the adapter's child click
        // listener.
        addChildClickViewIds(R.id.tv_open);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, HomeSectionEntity item) {
        // The toggle is visible only for sections that HomeSectionProvider reports as over the
        // limit.
        helper.setText(R.id.tv_title, item.header)
                .setVisible(R.id.tv_open, HomeSectionProvider.isSectionOverLimit(item.getSection()));

        // Section 0 gets 15 px of top padding and every later section gets 35 px. This gap
        // separates consecutive groups, and setPadding takes raw pixels.
        if (item.getSection() == 0) {
            helper.getView(R.id.ll_head).setPadding(0, 15, 0, 15);
        } else {
            helper.getView(R.id.ll_head).setPadding(0, 35, 0, 15);
        }

        int color;
        // The colour comes from the section index; for example, section 2 gives home_purple to the
        // title, the toggle text and the underline. Sections beyond 3 fall back to black_333333.
        switch (item.getSection()) {
            case 0:
                color = R.color.home_blue;
                break;
            case 1:
                color = R.color.home_green;
                break;
            case 2:
                color = R.color.home_purple;
                break;
            case 3:
                color = R.color.home_orange;
                break;
            default:
                color = R.color.black_333333;
                break;
        }

        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(helper.itemView.getContext(), color))
                .setTextColor(R.id.tv_open, ContextCompat.getColor(helper.itemView.getContext(), color))
                .setBackgroundColor(R.id.view_line, ContextCompat.getColor(helper.itemView.getContext(), color));

        // A header row with empty text hides its head frame; a recycled row shows it again.
        helper.setGone(R.id.fl_head, TextUtils.isEmpty(item.header));

        // For sections within the limit, the method stops here, so it neither changes the toggle
        // label nor writes the open state to the provider.
        if (!HomeSectionProvider.isSectionOverLimit(item.getSection())) return;

        // The header's open flag picks the label, "收起" when open and "展开" when closed. That same
        // state is mirrored into HomeSectionProvider for the section.
        if (item.isOpen()) {
            helper.setText(R.id.tv_open, "收起");
            HomeSectionProvider.setSectionOpen(item.getSection(), true);
        } else {
            helper.setText(R.id.tv_open, "展开");
            HomeSectionProvider.setSectionOpen(item.getSection(), false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSectionEntity item) {
        helper.setText(R.id.tv_name, item.t.getName())
                .setImageResource(R.id.iv_icon, item.t.getResId());

        // A collapsed body row is made GONE and also given 0×0 layout params, so it takes no space
        // in the list. An open row is made visible again with wrap-content height and match-parent
        // width.
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_body).getLayoutParams();
        if (item.isOpen()) {
            helper.getView(R.id.ll_body).setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            helper.getView(R.id.ll_body).setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        helper.getView(R.id.ll_body).setLayoutParams(layoutParams);
    }
}
