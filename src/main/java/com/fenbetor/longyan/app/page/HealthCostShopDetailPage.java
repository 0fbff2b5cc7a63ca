/*
 * Shows the details of a single health service. initData deserializes it from the JSON in the
 * "data" argument, and createView fills the bound text views from it. Tapping the phone row opens
 * the dialer with the number shown on screen. initViews does nothing, because all view setup
 * happens in createView.
 */
package com.fenbetor.longyan.app.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.base.ui.page.BasePage;

public class HealthCostShopDetailPage extends BasePage implements View.OnClickListener{
    @Bind(R.id.tv_title_shop_detail) TextView tvTitleShopDetail;
    @Bind(R.id.tv_contact_shop_detail) TextView tvContactShopDetail;
    @Bind(R.id.tv_tel_shop_detail) TextView tvTelShopDetail;
    @Bind(R.id.iv_tel_shop_detail) ImageView ivTelShopDetail;
    @Bind(R.id.ll_tel_shop_detail)
    LinearLayout llTelShopDetail;
    @Bind(R.id.tv_area_shop_detail) TextView tvAreaShopDetail;
    @Bind(R.id.tv_address_shop_detail) TextView tvAddressShopDetail;
    @Bind(R.id.tv_description_shop_detail) TextView tvDescriptionShopDetail;

    /**
     * Set in initData and read in createView, so initData must run first.
     */
    HealthServiceModel service;

    public HealthCostShopDetailPage(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void initData(Bundle arguments) {
        service = JsonUtils.fromJson2(arguments.getString("data"),HealthServiceModel.class);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.page_shop_detail, null);
        ButterKnife.bind(this, view);
        tvTitleShopDetail.setText(service.getTitle());
        tvDescriptionShopDetail.setText(service.getDescription());
        tvAddressShopDetail.setText(service.getAddress());
        tvContactShopDetail.setText(service.getContact());
        // Android's setOnClickListener makes a view clickable, so the setClickable calls below
        // must come after it, or an empty number would still leave the row tappable.
        llTelShopDetail.setOnClickListener(this);
        if(TextUtils.isEmpty(service.getTel())){
            ivTelShopDetail.setVisibility(View.GONE);
            llTelShopDetail.setClickable(false);
        } else {
            ivTelShopDetail.setVisibility(View.VISIBLE);
            llTelShopDetail.setClickable(true);
        }
        tvTelShopDetail.setText(service.getTel());
        if(!TextUtils.isEmpty(service.getArea())) {
            // The unit is appended to the raw text, so an area "120" is shown as "120平方米"; an
            // empty area is shown as blank.
            tvAreaShopDetail.setText(String.valueOf(service.getArea() + "平方米"));
        } else {
            tvAreaShopDetail.setText("");
        }

        return view;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tel_shop_detail:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                // The number is read back from the text view rather than from the service. For
                // example, the text "12345" yields the URI "tel:12345", which the dialer opens
                // without placing the call.
                intent.setData(Uri.parse("tel:"+tvTelShopDetail.getText().toString()));
                getContext().startActivity(intent);
                break;
        }
    }
}
