/*
 * A plain holder with getters and setters and no logic. Its fields stay null, and its two flags
 * stay false, until they are set, and no field is tied to another.
 */
package com.fenbetor.longyan.app.bean;

/**
 * An insurance product of the shop (queryInsuranceProducts), or the row that says nothing was
 * found (isNotFound).
 */
public class CommercialInsuranceModel {
    private String id;
    private String name;
    /**
     * The price is kept as text, exactly as received; no number is parsed here.
     */
    private String price;
    private String url;
    private String description;
    private String age;
    private String companyName;
    private String companyCode;
    private String sex;
    /**
     * Its accessors are named getIsAnimation and setIsAnimation rather than isAnimation, so a
     * bean-style reader sees the property under the name isAnimation.
     */
    private boolean isAnimation;
    /**
     * Marks the placeholder row for an empty result. Such a row need not carry any of the other
     * fields, so check this flag before reading them.
     */
    private boolean notFound;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean getIsAnimation() {
        return isAnimation;
    }

    public void setIsAnimation(boolean isAnimation) {
        this.isAnimation = isAnimation;
    }

    public boolean isNotFound() {
        return notFound;
    }

    public void setNotFound(boolean notFound) {
        this.notFound = notFound;
    }
}
