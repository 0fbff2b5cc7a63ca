/*
 * Gathers one gym payment as plain fields with no logic. Every amount and count is a String, so
 * nothing here computes the sum or checks it against the Entity rows, and the list is null until
 * it is set.
 */
package com.fenbetor.longyan.app.bean;

import java.util.List;

/**
 * The payment of a gym order (payHealth): card, operator, channel, gym, the encrypted pay
 * password, the sum and the projects paid.
 */
public class PayModel {
    private String socityCardId;
    private String operator;
    private String channel;
    private String gymId;
    /**
     * This is filled only through its setter, and the class does no encryption itself, so the
     * value must already be encrypted when setSocityCardPassword is called.
     */
    private String socityCardPassword;
    /**
     * The sum is text, so an amount with decimals keeps the exact form the caller gave.
     */
    private String sum;
    /**
     * Holds one Entity per project paid, in the order the caller put them in the list.
     */
    private List<Entity> list;

    public String getSocityCardId() {
        return socityCardId;
    }

    public void setSocityCardId(String socityCardId) {
        this.socityCardId = socityCardId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getSocityCardPassword() {
        return socityCardPassword;
    }

    public void setSocityCardPassword(String socityCardPassword) {
        this.socityCardPassword = socityCardPassword;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public List<Entity> getList() {
        return list;
    }

    public void setList(List<Entity> list) {
        this.list = list;
    }

    /** One project paid: count, unit price, name, id and its total. */
    public static class Entity {
        /**
         * The count, unit price and total are separate strings. The total is not derived here from
         * count times price, so the caller must keep the three consistent.
         */
        private String count;
        private String price;
        private String serviceName;
        private String serviceId;
        private String totalPrice;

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

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
