package com.velbera.yfhyd.activity;

import com.velbera.yfhyd.base.BaseWebViewActivity;

public class YfHydActivity extends BaseWebViewActivity {

    protected final boolean isOfferPage() {
        String upperUrl = getCurrentUrl().toUpperCase();
        return upperUrl.endsWith("OFFER");
    }

    protected final boolean isOrdersPage() {
        String upperUrl = getCurrentUrl().toUpperCase();
        return upperUrl.endsWith("ORDERS");
    }

    protected final void refreshOfferPage() {
        if (isOfferPage()) {
            b.a("javascript:window&&window.Offer?window.Offer.refreshOffer():false");
        }
    }

    protected final void refreshOrdersPage() {
        if (isOrdersPage()) {
            b.a("javascript:window&&window.Orders?window.Orders.refreshOrders():false");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOfferPage();
        refreshOrdersPage();
    }

}
