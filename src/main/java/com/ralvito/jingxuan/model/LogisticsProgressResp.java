/*
 * Models a delivery tracking response, where data carries the address, delivery method details and
 * a list of progress steps, each a message with its time. The same DataBean is also written into a
 * title cell, so its field names matter beyond this class even where no getter exists.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class LogisticsProgressResp extends BaseModel<LogisticsProgressResp> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Also serialized into the "item_schedule_title" cell (LogisticsItemTitleView reads the delivery keys).
     */
    public static class DataBean {
        private String address;
        /**
         * Progress steps in the order received; no sorting is done here.
         */
        private List<InfosBean> infos;
        private String distributionMethod;
        private String express;
        private String courierNumber;
        private String pic;
        private String distributorName;
        private String distributorNumber;

        public String getAddress() {
            return address;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        /**
         * One tracking step, with message and time both kept as received strings.
         */
        public static class InfosBean {
            private String processMessage;
            private String processTime;

            public String getProcessMessage() {
                return processMessage;
            }

            public String getProcessTime() {
                return processTime;
            }
        }
    }
}
