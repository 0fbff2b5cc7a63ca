/*
 * Finds every view of activity_electronic_card under the given root at construction and keeps each
 * in a public final field, so the owning screen reads them without further lookups. The
 * constructor assigns all nineteen fields before it calls bound(root), so anything reached from
 * there already sees them set. findViewById yields null for an id the layout lacks, and nothing
 * here checks for that.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_electronic_card (see BaseBinding). */
public class ActivityElectronicCardBinding extends BaseBinding {
    public final TextView tvNsfrTitle;
    public final TextView tvPersonTitle;
    public final TextView tvName;
    public final TextView tvCertificateId;
    public final TextView tvCertificateSex;
    public final TextView tvCertificateTime;
    public final TextView tvCertificateTips;
    public final TextView tvCountdown;
    /**
     * Four image views; whatever they show is set by the screen, since this class only finds them.
     */
    public final ImageView ivThumb;
    public final ImageView ivHead;
    public final ImageView ivQrCode;
    public final ImageView ivTips;
    /**
     * These seven fields are plain View references: nsfrBg, bgCertificate and the ll containers
     * expose only View members, for instance visibility, without a cast.
     */
    public final View nsfrBg;
    public final View bgCertificate;
    public final View llSuccess;
    public final View llCertificateTime;
    public final View llCertificateTips;
    public final View llCountdown;
    public final View llFail;

    public ActivityElectronicCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvNsfrTitle = root.findViewById(R.id.tv_nsfr_title);
        tvPersonTitle = root.findViewById(R.id.tv_person_title);
        tvName = root.findViewById(R.id.tv_name);
        tvCertificateId = root.findViewById(R.id.tv_certificate_id);
        tvCertificateSex = root.findViewById(R.id.tv_certificate_sex);
        tvCertificateTime = root.findViewById(R.id.tv_certificate_time);
        tvCertificateTips = root.findViewById(R.id.tv_certificate_tips);
        tvCountdown = root.findViewById(R.id.tv_countdown);
        ivThumb = root.findViewById(R.id.iv_thumb);
        ivHead = root.findViewById(R.id.iv_head);
        ivQrCode = root.findViewById(R.id.iv_qr_code);
        ivTips = root.findViewById(R.id.iv_tips);
        nsfrBg = root.findViewById(R.id.nsfr_bg);
        bgCertificate = root.findViewById(R.id.bg_certificate);
        llSuccess = root.findViewById(R.id.ll_success);
        llCertificateTime = root.findViewById(R.id.ll_certificate_time);
        llCertificateTips = root.findViewById(R.id.ll_certificate_tips);
        llCountdown = root.findViewById(R.id.ll_countdown);
        llFail = root.findViewById(R.id.ll_fail);
        bound(root);
    }
}
