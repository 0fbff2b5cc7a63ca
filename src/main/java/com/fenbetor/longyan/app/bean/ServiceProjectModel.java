/*
 * Holds one project a gym offers, plus the count the user has picked, with no logic of its own.
 */
package com.fenbetor.longyan.app.bean;

/**
 * A service project of a gym (queryGymCatalog): price in whole yuan, and the count chosen.
 */
public class ServiceProjectModel {
    private String id;
    private String title;
    private String description;
    private String url;
    /**
     * The price is text in whole yuan, so a cost such as 3 times "50" needs parsing before it can
     * be multiplied to 150.
     */
    private String price;
    /**
     * The count is a primitive int that starts at 0, so a project not yet picked reads as zero;
     * nothing here bounds it.
     */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
