/*
 * Looks up eight required views by resource id in the given source, casts each to the type of its
 * field, and assigns it to the matching field of the target detail page. Unbind clears all eight
 * fields. If any id is missing from the source, findRequiredView fails and binding stops; the
 * quoted field description is used in its error message. The lookups are independent of each
 * other, so their order does not matter.
 */
package com.fenbetor.longyan.app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class HealthCostShopDetailPage$$ViewBinder<T extends com.fenbetor.longyan.app.page.HealthCostShopDetailPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The phone row, which the page makes clickable only when a number is present.
    target.llTelShopDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tel_shop_detail, "field 'llTelShopDetail'"), R.id.ll_tel_shop_detail, "field 'llTelShopDetail'");
    target.tvTelShopDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tel_shop_detail, "field 'tvTelShopDetail'"), R.id.tv_tel_shop_detail, "field 'tvTelShopDetail'");
    target.tvTitleShopDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_shop_detail, "field 'tvTitleShopDetail'"), R.id.tv_title_shop_detail, "field 'tvTitleShopDetail'");
    target.tvContactShopDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_shop_detail, "field 'tvContactShopDetail'"), R.id.tv_contact_shop_detail, "field 'tvContactShopDetail'");
    target.tvAreaShopDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area_shop_detail, "field 'tvAreaShopDetail'"), R.id.tv_area_shop_detail, "field 'tvAreaShopDetail'");
    target.tvAddressShopDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_shop_detail, "field 'tvAddressShopDetail'"), R.id.tv_address_shop_detail, "field 'tvAddressShopDetail'");
    target.tvDescriptionShopDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description_shop_detail, "field 'tvDescriptionShopDetail'"), R.id.tv_description_shop_detail, "field 'tvDescriptionShopDetail'");
    // The phone icon, which the page hides when there is no phone number.
    target.ivTelShopDetail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tel_shop_detail, "field 'ivTelShopDetail'"), R.id.iv_tel_shop_detail, "field 'ivTelShopDetail'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference means the page no longer holds the views after unbinding.
    target.llTelShopDetail = null;
    target.tvTelShopDetail = null;
    target.tvTitleShopDetail = null;
    target.tvContactShopDetail = null;
    target.tvAreaShopDetail = null;
    target.tvAddressShopDetail = null;
    target.tvDescriptionShopDetail = null;
    target.ivTelShopDetail = null;
  }
}
