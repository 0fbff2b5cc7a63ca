/*
 * Covers paying medical contributions for another person and buying commercial insurance. The
 * first test ticks a due for one person and then queries a second person, checking the tick is
 * dropped. It pays for the second person with the pay password, then checks the history record and
 * that the paid due leaves the screen. The second test creates an unpaid order by buying. It then
 * posts to the pay page the buy click recorded and checks that the order list shows the order
 * paid.
 */
package com.fenbetor.longyan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenbetor.backend.Api;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.CommercialInsuranceModel;
import com.fenbetor.longyan.app.ui.CommercaillInsuranceDetailActivity;
import com.fenbetor.longyan.app.ui.CommercialInsuranceOrderActivity;
import com.fenbetor.longyan.app.ui.MedicarePayActivity;
import com.fenbetor.longyan.app.ui.MedicarePayHistoryRecordActivity;
import com.fenbetor.longyan.app.util.JsonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

public class MedicareInsuranceTest extends ServicesTest {

    @Test
    public void contributionPaidForAnotherPersonIsRecordedInTheHistory() {
        account();
        loginApp();
        MedicarePayActivity screen = start(MedicarePayActivity.class, new Intent());
        // a due ticked for one person is dropped when another person is queried
        type(screen, R.id.et_id_card_item_info_medicare, "35082119780615789X");
        type(screen, R.id.et_name_item_info_medicare, "王五");
        click(screen, R.id.btn_query_item_info_medicare);
        // Ticks the 2025-01 due for the first person only.
        row(screen, "2025-01").findViewById(R.id.ll_content_item_need_pay_medicare_pay).performClick();
        type(screen, R.id.et_id_card_item_info_medicare, "350802198512314568");
        type(screen, R.id.et_name_item_info_medicare, "李四");
        click(screen, R.id.btn_query_item_info_medicare);
        // Waits for the query's loading dialog to close before acting on the new list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.btn_pay_medicare_pay);
        // This toast proves the first person's tick did not carry over.
        assertEquals("没有选择任何代缴信息", ShadowToast.getTextOfLatestToast());
        row(screen, "2025-01").findViewById(R.id.ll_content_item_need_pay_medicare_pay).performClick();
        click(screen, R.id.btn_pay_medicare_pay);
        typePayPassword("000000");
        Intent history = next(screen);
        assertEquals(MedicarePayHistoryRecordActivity.class.getName(), history.getComponent().getClassName());
        Activity records = start(MedicarePayHistoryRecordActivity.class, history);
        View record = row(records, "李四");
        // The record for the paid person shows ￥400.
        assertEquals("￥400", ((TextView) record.findViewById(R.id.tv_price_medicare_pay_history_record)).getText().toString());
        // The paid due must leave the pay screen.
        waitFor(() -> text(screen.getWindow().getDecorView(), "2025-01") == null);
        click(screen, R.id.btn_pay_medicare_pay);
        // With the due gone, nothing is ticked again.
        assertEquals("没有选择任何代缴信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insuranceOrderIsListedByItsStatus() throws Exception {
        account();
        loginApp();
        CommercialInsuranceModel product = new CommercialInsuranceModel();
        product.setId("I001");
        product.setName("平安e生保");
        CommercaillInsuranceDetailActivity detail = start(CommercaillInsuranceDetailActivity.class,
                new Intent().putExtra("data", JsonUtils.toJson2(product, CommercialInsuranceModel.class)));
        click(detail, R.id.btn_buy_commercaill_insurance_detail);
        // The buy click starts an intent whose data is the payment page URL.
        String payPage = next(detail).getDataString();

        CommercialInsuranceOrderActivity orders = start(CommercialInsuranceOrderActivity.class, new Intent());
        View order = row(orders, "平安e生保");
        assertEquals("未支付", ((TextView) order.findViewById(R.id.tv_status_order_commercial_insurance)).getText().toString());
        // An unpaid order still shows its action button.
        assertEquals(View.VISIBLE, order.findViewById(R.id.btn_item_order_commerical_insurance).getVisibility());


        // Posting an empty body to the payment page marks the order paid, as a finished payment
        // would. The 200 check and the read make sure the request completed.
        HttpURLConnection pay = (HttpURLConnection) new URL(payPage).openConnection();
        pay.setRequestMethod("POST");
        pay.setDoOutput(true);
        pay.getOutputStream().close();
        assertEquals(200, pay.getResponseCode());
        Api.readAll(pay.getInputStream());

        CommercialInsuranceOrderActivity again = start(CommercialInsuranceOrderActivity.class, new Intent());
        order = row(again, "平安e生保");
        assertEquals("已支付", ((TextView) order.findViewById(R.id.tv_status_order_commercial_insurance)).getText().toString());
        // Once paid, the order's button is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.btn_item_order_commerical_insurance).getVisibility());
        ViewPager tabs = again.findViewById(R.id.vp_commercial_insurance);
        // text() matches only shown views, so no visible page of the pager may still show an
        // unpaid order.
        assertNull(text(tabs, "未支付"));
    }
}
