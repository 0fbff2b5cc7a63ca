/*
 * Web activity that reuses the base web view screen and, each time it resumes, asks the page to
 * refresh itself when the current URL is an offer or orders page. The URL tests are
 * case-insensitive suffix checks on getCurrentUrl.
 */
package com.velbera.yfhyd.activity;

import android.content.Context;
import android.content.Intent;

import com.velbera.yfhyd.base.BaseWebViewActivity;
import com.velbera.yfhyd.base.ParcelMap;

public class YfHydActivity extends BaseWebViewActivity {

    public static Intent createIntent(Context context, String url, String receiverTitle, ParcelMap params, ParcelMap cookies) {
        // Builds the same extras as the base factory and only swaps the target class, so
        // initFromIntent in the base reads them unchanged.
        return BaseWebViewActivity.createIntent(context, url, receiverTitle, params, cookies).setClass(context, YfHydActivity.class);
    }

    protected final boolean isOfferPage() {
        String upperUrl = getCurrentUrl().toUpperCase();
        // The URL is upper-cased first, so ".../offer" and ".../Offer" both end with "OFFER" and
        // count as the offer page.
        return upperUrl.endsWith("OFFER");
    }

    protected final boolean isOrdersPage() {
        String upperUrl = getCurrentUrl().toUpperCase();
        return upperUrl.endsWith("ORDERS");
    }

    protected final void refreshOfferPage() {
        if (isOfferPage()) {
            // The script checks window.Offer first and evaluates to false when the page has not
            // defined it, so no script error is raised.
            appView.loadUrl("javascript:window&&window.Offer?window.Offer.refreshOffer():false");
        }
    }

    protected final void refreshOrdersPage() {
        if (isOrdersPage()) {
            appView.loadUrl("javascript:window&&window.Orders?window.Orders.refreshOrders():false");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run after super.onResume, which has already sent the page's window.onResume hook,
        // so the refreshes follow that hook.
        refreshOfferPage();
        refreshOrdersPage();
    }

}
