/*
 * Binds activity_talent_card: the constructor finds twenty views under the root, among them a
 * ConstraintLayout Group, the module's own BarcodeView and a Banner, and calls bound(root) once
 * all are set. Each field is typed as its widget class, so the screen can make widget-specific
 * calls, such as setting the code on barcodeView, without casting.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_service.R;
import com.fenbetor.ms.module_service.widget.BarcodeView;
import com.youth.banner.Banner;

/** Binding of layout/activity_talent_card (see BaseBinding). */
public class ActivityTalentCardBinding extends BaseBinding {
    public final ImageView cardBackground;
    public final ImageView ivThumb;
    public final ImageView ivLevel;
    public final ImageView ivHead;
    public final ImageView ivCodeRefresh;
    public final TextView tvTitle;
    public final TextView tvName;
    public final TextView tvPersonalId;
    public final TextView tvSex;
    public final TextView tvDate;
    public final TextView tvCountTime;
    public final TextView tvTip;
    public final TextView tvGuideTitle;
    public final TextView tvGetWelfare;
    public final View llLevel;
    public final View llCode;
    public final View flDash;
    /**
     * group is a ConstraintLayout Group, which applies its visibility to every view it references
     * in the layout.
     */
    public final Group group;
    /**
     * Its code setter renders a 600 by 160 barcode from the value and setType sets the frame
     * colour; neither is called here.
     */
    public final BarcodeView barcodeView;
    /**
     * vpBanner is the Banner widget, found like the rest; nothing is attached to it here.
     */
    public final Banner vpBanner;

    public ActivityTalentCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardBackground = root.findViewById(R.id.card_background);
        ivThumb = root.findViewById(R.id.iv_thumb);
        ivLevel = root.findViewById(R.id.iv_level);
        ivHead = root.findViewById(R.id.iv_head);
        ivCodeRefresh = root.findViewById(R.id.iv_code_refresh);
        tvTitle = root.findViewById(R.id.tv_title);
        tvName = root.findViewById(R.id.tv_name);
        tvPersonalId = root.findViewById(R.id.tv_personal_id);
        tvSex = root.findViewById(R.id.tv_sex);
        tvDate = root.findViewById(R.id.tv_date);
        tvCountTime = root.findViewById(R.id.tv_count_time);
        tvTip = root.findViewById(R.id.tv_tip);
        tvGuideTitle = root.findViewById(R.id.tv_guide_title);
        tvGetWelfare = root.findViewById(R.id.tv_get_welfare);
        llLevel = root.findViewById(R.id.ll_level);
        llCode = root.findViewById(R.id.ll_code);
        flDash = root.findViewById(R.id.fl_dash);
        group = root.findViewById(R.id.group);
        barcodeView = root.findViewById(R.id.barcode_view);
        vpBanner = root.findViewById(R.id.vp_banner);
        bound(root);
    }
}
