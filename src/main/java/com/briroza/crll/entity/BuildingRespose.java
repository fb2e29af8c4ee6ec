/*
 * Thirteen String fields describe one building. Only id and salesname have setters, so only those
 * two can change after the object is built.
 */
package com.briroza.crll.entity;

public class BuildingRespose {
    private String id;
    private String name;
    private String salesname;
    private String source;
    private String listPic;
    /**
     * price and ratio are text too, so sorting by them needs parsing first.
     */
    private String price;
    private String ratio;
    private String discount;
    private String address;
    private String salePoint;
    private String buildingType;
    private String hotline;
    /**
     * isRecommand is held as a String, not a boolean, so checks on it must compare text.
     */
    private String isRecommand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSalesname() {
        return salesname;
    }

    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    public String getSource() {
        return source;
    }

    public String getListPic() {
        return listPic;
    }

    public String getPrice() {
        return price;
    }

    public String getRatio() {
        return ratio;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAddress() {
        return address;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public String getHotline() {
        return hotline;
    }

    public String getIsRecommand() {
        return isRecommand;
    }
}
