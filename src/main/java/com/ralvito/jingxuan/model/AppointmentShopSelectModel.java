package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Server response that lists shops. Each shop has an id, name, city, area, street address and
 * telephone, and every field is a string with only a getter.
 */
public class AppointmentShopSelectModel extends BaseModel<AppointmentShopSelectModel> {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String shopId;
        private String shopName;
        private String shopCity;
        private String shopArea;
        private String shopAddress;
        /**
         * The telephone is a string, which keeps leading zeros and separators exactly as they were
         * sent.
         */
        private String shopTelephone;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopCity() {
            return shopCity;
        }

        public String getShopArea() {
            return shopArea;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopTelephone() {
            return shopTelephone;
        }
    }
}
