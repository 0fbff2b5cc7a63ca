/*
 * Shows a menu of five query rows plus a back icon. Each row opens WebViewActivity with a relative
 * page path chosen by view id, and the back icon closes the screen.
 */
package com.fenbetor.longyan.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.base.ui.BaseActivity;

/**
 * 公共信息查询
 */
public class PublicQueryActivity extends BaseActivity {
    /**
     * Holds the path chosen by the last row click and is kept between clicks.
     */
    String runUrl;
    @Bind(R.id.rl_special_medicine_query)
    RelativeLayout rlSpecialMedicineQuery;
    @Bind(R.id.rl_special_clinics_query)
    RelativeLayout rlSpecialClinicsQuery;
    @Bind(R.id.rl_designated_medical_institutions_query)
    RelativeLayout rlDesignatedMedicalInstitutionsQuery;
    @Bind(R.id.rl_pharmacy_query)
    RelativeLayout rlPharmacyQuery;
    @Bind(R.id.rl_clinics_query)
    RelativeLayout rlClinicsQuery;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in this
        // content.
        setContentView(R.layout.fragment_public_query);
        ButterKnife.bind(this);
        // initView relies on tvTitle, which is only non-null after bind.
        initView();
    }

    private void initView() {
        // The title text means "Public Query".
        tvTitle.setText("公共查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * These six ids are the ones the generated binder wires to this method. A new row needs its id
     * added both here and in the switch.
     */
    @OnClick({R.id.rl_special_medicine_query, R.id.rl_special_clinics_query, R.id.rl_designated_medical_institutions_query, R.id.rl_pharmacy_query, R.id.rl_clinics_query,R.id.iv_back})
    public void onClick(View view) {
        // The intent is built before the id is known, so the back case creates one that is never
        // used. Every page opens with the right-side flag set to true.
        Intent intent = new Intent(PublicQueryActivity.this, WebViewActivity.class);
        intent.putExtra("isRightVisible", true);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // Returns so the back tap neither writes runUrl nor starts WebViewActivity.
                return;
            case R.id.rl_special_medicine_query:
                runUrl = "phone/html/public/tsbzypml.html?code100=public/tsbzypml";
                break;
            case R.id.rl_special_clinics_query:
                runUrl = "phone/html/public/tsbzzlml.html?code100=public/tsbzzlml";
                break;
            case R.id.rl_designated_medical_institutions_query:
                runUrl = "phone/html/public/qslwddyljghddyd.html?code100=public/qslwddyljghddyd";
                break;
            case R.id.rl_pharmacy_query:
                runUrl = "phone/html/public/ddyljghddyd.html?code100=public/ddyljghddyd";
                break;
            case R.id.rl_clinics_query:
                runUrl = "phone/html/public/zlml.html?code100=public/zlml";
                break;
        }
        // Passes the relative path stored by the matching case under the key "runUrl".
        intent.putExtra("runUrl", runUrl);
        startActivity(intent);
    }
}
