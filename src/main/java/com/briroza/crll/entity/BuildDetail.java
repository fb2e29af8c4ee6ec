/*
 * Read-only detail of one building, made of 33 String fields and two nested lists: picture entries
 * and house types. Each house type holds its own list of picture entries. Every value is a String,
 * including price, ratios, areas and coordinates, so callers must parse them. Only HousePics
 * implements Serializable, so it is the only class here whose objects can go through Java
 * serialisation.
 */
package com.briroza.crll.entity;

import java.io.Serializable;
import java.util.List;

public class BuildDetail {
    private String id;
    private String salesname;
    private String source;
    private String city;
    private String cityName;
    private String listPic;
    private String price;
    /**
     * ratio, baseRatio and commissionRange are separate texts, and nothing here derives one from
     * another.
     */
    private String ratio;
    private String baseRatio;
    private String commissionRange;
    private String discount;
    /**
     * discountEndTime and saleStartAt stay as text; no date type or parsing appears in this class.
     */
    private String discountEndTime;
    private String saleStartAt;
    private String salePoint;
    private String characteristic;
    private String buildingType;
    private String fitmentLevelName;
    private String coveringArea;
    private String buildingArea;
    private String propertyRightsName;
    private String plotRatio;
    private String greeningRate;
    private String parkInfo;
    private String propertyCompany;
    private String deliveryTime;
    private String hotline;
    private String recommendedNum;
    private String summary;
    private String briefIntroduction;
    private String address;
    private String addressX;
    private String addressY;
    private String trafficCfg;
    private List<PicItem> picItems;
    private List<HouseTypeItems> houseTypeItems;

    public String getId() {
        return id;
    }

    public String getSalesname() {
        return salesname;
    }

    public String getSource() {
        return source;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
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

    public String getBaseRatio() {
        return baseRatio;
    }

    public String getCommissionRange() {
        return commissionRange;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountEndTime() {
        return discountEndTime;
    }

    public String getSaleStartAt() {
        return saleStartAt;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public String getFitmentLevelName() {
        return fitmentLevelName;
    }

    public String getCoveringArea() {
        return coveringArea;
    }

    public String getBuildingArea() {
        return buildingArea;
    }

    public String getPropertyRightsName() {
        return propertyRightsName;
    }

    public String getPlotRatio() {
        return plotRatio;
    }

    public String getGreeningRate() {
        return greeningRate;
    }

    public String getParkInfo() {
        return parkInfo;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getHotline() {
        return hotline;
    }

    public String getRecommendedNum() {
        return recommendedNum;
    }

    public String getSummary() {
        return summary;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressX() {
        return addressX;
    }

    public String getAddressY() {
        return addressY;
    }

    public String getTrafficCfg() {
        return trafficCfg;
    }

    /**
     * Returns the list object itself, not a copy, so a caller's changes show up in this detail. It
     * is null if the field was never assigned.
     */
    public List<PicItem> getPicItems() {
        return picItems;
    }

    /**
     * Like getPicItems, this returns the live list, or null if it was never assigned, so check it
     * before iterating.
     */
    public List<HouseTypeItems> getHouseTypeItems() {
        return houseTypeItems;
    }

    /**
     * One picture of the building: its picUrl plus the sourceType and attachId strings carried
     * with it.
     */
    public static class PicItem {
        private String picUrl;
        private String sourceType;
        private String attachId;

        public String getPicUrl() {
            return picUrl;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getAttachId() {
            return attachId;
        }
    }

    /**
     * One house type: its houseType, housePicType, area and description texts, one main picUrl,
     * and a further list of HousePics with more pictures of the same type.
     */
    public static class HouseTypeItems {
        private String houseType;
        private String housePicType;
        private String houseTypeArea;
        private String houseTypeDesc;
        private String picUrl;
        private List<HousePics> housePics;

        public String getHouseType() {
            return houseType;
        }

        public String getHousePicType() {
            return housePicType;
        }

        public String getHouseTypeArea() {
            return houseTypeArea;
        }

        public String getHouseTypeDesc() {
            return houseTypeDesc;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Also the live list, or null if it was never assigned.
         */
        public List<HousePics> getHousePics() {
            return housePics;
        }
    }

    /**
     * Implements Serializable, unlike its enclosing classes, so each entry can go through Java
     * serialisation on its own; it holds one picture String.
     */
    public static class HousePics implements Serializable {
        private String houseTypePic;

        public String getHouseTypePic() {
            return houseTypePic;
        }
    }
}
