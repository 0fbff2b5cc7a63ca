/*
 * Covers the gym screens: the list with distances from the device, the project detail, and the
 * cart paid on the confirm screen. cartOfOneHundred builds the same cart for both pay tests. They
 * then type a right or a wrong pay password into the pay popup and check the order list. Each
 * screen is started by hand from the intent the previous one recorded, because Robolectric only
 * records started activities and does not launch them.
 */
package com.fenbetor.longyan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.ui.HealthServiceActivity;
import com.fenbetor.longyan.app.ui.HealthServiceComfirmOrderActivity;
import com.fenbetor.longyan.app.ui.HealthServiceDetailActivity;
import com.fenbetor.longyan.app.ui.HealthServiceOrderActivity;
import com.fenbetor.longyan.app.util.JsonUtils;

import org.junit.Test;

public class HealthServiceTest extends ServicesTest {

    private static Intent gym(String id, String title) {
        HealthServiceModel gym = new HealthServiceModel();
        gym.setId(id);
        gym.setTitle(title);
        // The gym travels as JSON under "data", with only its id and title set.
        return new Intent().putExtra("data", JsonUtils.toJson2(gym, HealthServiceModel.class));
    }

    @Test
    public void gymListShowsTheGymsWithTheirDistanceFromTheDevice() {
        HealthServiceActivity screen = start(HealthServiceActivity.class, new Intent());
        waitForText(screen, "龙岩市新罗区九一北路21号");
        View near = row(screen, "中山街全民健身馆");
        TextView distance = near.findViewById(R.id.tv_distance_item_healthservice);
        // Passing the text as the assertion message shows the actual value on failure; a match
        // looks like "350m".
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("\\d+m"));
        near.performClick();
        Intent detail = next(screen);
        assertEquals(HealthServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The recorded detail intent is started for real, and its projects must load.
        waitForText(start(HealthServiceDetailActivity.class, detail), "乒乓球台1小时");
    }

    /** Opens gym G001, puts two swims and one badminton hour in the cart and goes to pay. */
    private HealthServiceComfirmOrderActivity cartOfOneHundred() {
        account();
        loginApp();
        AppContext.getInstance().setPending(true);
        HealthServiceDetailActivity detail = start(HealthServiceDetailActivity.class, gym("G001", "龙岩市体育中心健身馆"));
        View swim = row(detail, "游泳单次票");
        swim.findViewById(R.id.iv_add_item_serviceproject).performClick();
        swim.findViewById(R.id.iv_add_item_serviceproject).performClick();
        row(detail, "羽毛球场1小时").findViewById(R.id.iv_add_item_serviceproject).performClick();
        // The pay row is clicked only once the cart total shows, so all three adds have been
        // counted.
        waitForText(detail, "￥100");
        detail.findViewById(R.id.ll_pay_healthcost).performClick();
        return start(HealthServiceComfirmOrderActivity.class, next(detail));
    }

    @Test
    public void cartIsPaidWithThePayPasswordAndListedInTheOrders() {
        HealthServiceComfirmOrderActivity confirm = cartOfOneHundred();
        // "X2" is the quantity of the doubled swim ticket on the confirm screen.
        waitForText(confirm, "X2");
        confirm.findViewById(R.id.ll_pay_comfirm_order).performClick();
        // Keys are pressed through ServicesTest's keypad mapping; "000000" is the password these
        // tests expect to succeed.
        typePayPassword("000000");
        Intent orders = next(confirm);
        assertEquals(HealthServiceOrderActivity.class.getName(), orders.getComponent().getClassName());
        Activity list = start(HealthServiceOrderActivity.class, orders);
        waitForText(list, "合计：￥100");
        // Three projects means two swims and one badminton hour.
        assertNotNull(text(list.getWindow().getDecorView(), "共3个项目"));
    }

    @Test
    public void aWrongPayPasswordPaysNothing() {
        HealthServiceComfirmOrderActivity confirm = cartOfOneHundred();
        confirm.findViewById(R.id.ll_pay_comfirm_order).performClick();
        // The popup is kept so its tip line can be read after the failed payment.
        PopupWindow popup = typePayPassword("123456");
        TextView tip = popup.getContentView().findViewById(R.id.tv_tip_pay_dialog);
        waitFor(() -> "支付失败:支付密码错误".equals(tip.getText().toString()));
        Activity list = start(HealthServiceOrderActivity.class, new Intent());
        // The progress bar must be gone first; otherwise the null check below would pass before
        // the list had loaded.
        waitFor(() -> list.findViewById(R.id.pb_order_detail_healthservice).getVisibility() == View.GONE);
        assertNull(text(list.getWindow().getDecorView(), "龙岩市体育中心健身馆"));
    }
}
