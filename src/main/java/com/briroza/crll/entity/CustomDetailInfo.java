/*
 * Read-only detail of one client: id, name, phone, an isVip flag and a list of building links.
 * Each ClientBuildingRelationsBean describes one link, with status, protectTime and commission
 * texts and its own list of HistorysBean entries. The data therefore nests as client, then link,
 * then history.
 */
package com.briroza.crll.entity;

import java.util.List;

public class CustomDetailInfo {
    private String id;
    private String name;
    private String phone;
    /**
     * isVip is a String, so checks on it compare text, not a boolean.
     */
    private String isVip;
    private List<ClientBuildingRelationsBean> clientBuildingRelations;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsVip() {
        return isVip;
    }

    /**
     * Returns the list object itself, or null if it was never assigned, so check it before
     * looping.
     */
    public List<ClientBuildingRelationsBean> getClientBuildingRelations() {
        return clientBuildingRelations;
    }

    /**
     * Its own id and buildingId are separate fields, so the link and the building each carry their
     * own key.
     */
    public static class ClientBuildingRelationsBean {
        private String id;
        private String buildingId;
        private String buildingName;
        private String clientStatus;
        private String clientStatusName;
        /**
         * isNeedShowingGuest is a String flag, not a boolean.
         */
        private String isNeedShowingGuest;
        private String protectTime;
        private String amount;
        private String recoverBrokerage;
        private List<HistorysBean> historys;

        public String getId() {
            return id;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getClientStatus() {
            return clientStatus;
        }

        public String getClientStatusName() {
            return clientStatusName;
        }

        public String getIsNeedShowingGuest() {
            return isNeedShowingGuest;
        }

        public String getProtectTime() {
            return protectTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getRecoverBrokerage() {
            return recoverBrokerage;
        }

        public List<HistorysBean> getHistorys() {
            return historys;
        }

        /**
         * One history step made of historyStatus, createTime and remark, all text and kept in
         * whatever order the list holds them.
         */
        public static class HistorysBean {
            private String historyStatus;
            private String createTime;
            private String remark;

            public String getHistoryStatus() {
                return historyStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
