/*
 * Holds one order for display and, through startShopAty, opens the gym the order was paid at. The
 * totals and the trade time are display strings, and the projects are a list of nested
 * OrderItemModel rows. Nothing here sums the items or checks them against totalPrice or
 * totalCount.
 */
package com.fenbetor.longyan.app.bean;

import android.content.Context;
import android.content.Intent;

import com.fenbetor.longyan.app.ui.HealthServiceDetailActivity;
import com.fenbetor.longyan.app.util.JsonUtils;

import java.util.List;

/**
 * A paid gym order (queryPayLists), its texts ready to show, and its projects.
 */
public class OrderModel {
    private String title;
    private String totalPrice;
    private String totalCount;
    private String orderNum;
    private String tradeTime;
    private String gymId;
    /**
     * The project list is null until setItemList is called, so callers that iterate it should
     * check for null first.
     */
    private List<OrderItemModel> itemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public List<OrderItemModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderItemModel> itemList) {
        this.itemList = itemList;
    }

    /** Opens the gym of the order. */
    public void startShopAty(Context context) {
        // Builds a partial gym that holds only this order's id and title. The address, picture and
        // distance stay null and both coordinates stay 0.0, so only these two values reach the
        // detail page.
        HealthServiceModel gym = new HealthServiceModel();
        gym.setId(gymId);
        gym.setTitle(title);
        // The gym travels as JSON text in the "data" extra, produced by JsonUtils.toJson2; a null
        // gymId is passed along unchecked.
        context.startActivity(new Intent(context, HealthServiceDetailActivity.class)
                .putExtra("data", JsonUtils.toJson2(gym, HealthServiceModel.class)));
    }

    /** One project of the order: name, count and price as shown. */
    public static class OrderItemModel {
        private String name;
        private String count;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
