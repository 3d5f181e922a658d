/*
 * Holds a measuring service's schedule: appointment time, goods type and type name, measuring
 * price, moid, service number, the worker's name and phone, and a list of progress records with
 * time, info, status and pictures. getMock parses the text from mockJson with a new Gson into the
 * runtime class. Each call parses again and returns a new object.
 */
package com.ralvito.jingxuan.model;

import com.google.gson.Gson;

import java.util.List;

public class MeasureServiceScheduleResp extends BaseModel<MeasureServiceScheduleResp> {

    @Override
    public MeasureServiceScheduleResp getMock() {
        // Gson matches JSON keys to field names, including those of the nested DataBean and
        // MeasureRecordDetailsBean types, so renaming a field needs the same change in the sample
        // text.
        return new Gson().fromJson(mockJson(), getClass());
    }

    /**
     * data : {"appointmentTime":"mock","goodsType":"mock","goodsTypeName":"mock","measurePrice":"mock","measureRecordDetails":[{"progressTime":"mock","progressInfo":"mock","status":"3","pics":["http://i1.sinaimg.cn/dy/o/2009-03-28/bf1385616b8ed6de1830c0aa193ba66c.jpg","http://y3.ifengimg.com/89c4640860f72aef/2013/0523/rdn_519d88274948e.jpg"]}],"moid":"mock","serviceNum":"mock","userWorkerName":"mock","userWorkerTel":"mock"}
     * errorCode : 0
     * line : mock
     * message : mock
     * success : true
     */

    private DataBean data;
    private String line;
    /**
     * success is a boolean while the sample sends the quoted text "true"; Gson's boolean reading
     * accepts a quoted true and yields true.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Every field here is a String, measurePrice included, so a price arrives as text and any sum
     * needs parsing by the caller.
     */
    public static class DataBean {
        /**
         * appointmentTime : mock
         * goodsType : mock
         * goodsTypeName : mock
         * measurePrice : mock
         * measureRecordDetails : [{"progressTime":"mock","progressInfo":"mock","status":"3","pics":["http://i1.sinaimg.cn/dy/o/2009-03-28/bf1385616b8ed6de1830c0aa193ba66c.jpg","http://y3.ifengimg.com/89c4640860f72aef/2013/0523/rdn_519d88274948e.jpg"]}]
         * moid : mock
         * serviceNum : mock
         * userWorkerName : mock
         * userWorkerTel : mock
         */

        private String appointmentTime;
        private String goodsType;
        private String goodsTypeName;
        private String measurePrice;
        private String moid;
        private String serviceNum;
        private String userWorkerName;
        private String userWorkerTel;
        private List<MeasureRecordDetailsBean> measureRecordDetails;

        public String getUserWorkerName() {
            return userWorkerName;
        }

        public void setUserWorkerName(String userWorkerName) {
            this.userWorkerName = userWorkerName;
        }

        public String getUserWorkerTel() {
            return userWorkerTel;
        }

        public void setUserWorkerTel(String userWorkerTel) {
            this.userWorkerTel = userWorkerTel;
        }

        public String getMoid() {
            return moid;
        }

        public void setMoid(String moid) {
            this.moid = moid;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public String getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(String serviceNum) {
            this.serviceNum = serviceNum;
        }

        public String getMeasurePrice() {
            return measurePrice;
        }

        public void setMeasurePrice(String measurePrice) {
            this.measurePrice = measurePrice;
        }

        public List<MeasureRecordDetailsBean> getMeasureRecordDetails() {
            return measureRecordDetails;
        }

        public void setMeasureRecordDetails(List<MeasureRecordDetailsBean> measureRecordDetails) {
            this.measureRecordDetails = measureRecordDetails;
        }

        /**
         * One progress step; status is a String such as "3" in the sample, and nothing here maps
         * it to a meaning, so callers checking it compare text, not numbers.
         */
        public static class MeasureRecordDetailsBean {
            /**
             * progressTime : mock
             * progressInfo : mock
             * status : 3
             * pics : ["http://i1.sinaimg.cn/dy/o/2009-03-28/bf1385616b8ed6de1830c0aa193ba66c.jpg","http://y3.ifengimg.com/89c4640860f72aef/2013/0523/rdn_519d88274948e.jpg"]
             */

            private String progressTime;
            private String progressInfo;
            private String status;
            /**
             * Picture addresses in array order; when the key is absent Gson leaves the list null
             * rather than empty.
             */
            private List<String> pics;

            public String getProgressTime() {
                return progressTime;
            }

            public void setProgressTime(String progressTime) {
                this.progressTime = progressTime;
            }

            public String getProgressInfo() {
                return progressInfo;
            }

            public void setProgressInfo(String progressInfo) {
                this.progressInfo = progressInfo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }
        }
    }

    @Override
    public String mockJson() {
        // Key order in the sample differs from the field order, which does not matter because Gson
        // matches keys by name; errorCode is sent as text here.
        return "{\n" +
                "    \"data\":  {                \n" +
                "        \"userWorkerName\":\"mock\",                \n" +
                "        \"userWorkerTel\":\"mock\",                \n" +
                "        \"moid\":\"mock\",                \n" +
                "        \"appointmentTime\":\"mock\",                \n" +
                "        \"goodsType\":\"mock\",                \n" +
                "        \"goodsTypeName\":\"mock\",                \n" +
                "        \"serviceNum\":\"mock\",                \n" +
                "        \"measurePrice\":\"mock\",                \n" +
                "        \"measureRecordDetails\":  [                \n" +
                "              {                \n" +
                "                \"progressTime\":\"mock\",                \n" +
                "                \"progressInfo\":\"mock\",                \n" +
                "                \"status\":\"3\",                \n" +
                "                \"pics\":  [                \n" +
                "                    \"http://i1.sinaimg.cn/dy/o/2009-03-28/bf1385616b8ed6de1830c0aa193ba66c.jpg\",                \n" +
                "                    \"http://y3.ifengimg.com/89c4640860f72aef/2013/0523/rdn_519d88274948e.jpg\",                \n" +
                "                ]\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"errorCode\":\"0\",                \n" +
                "    \"line\":\"mock\",                \n" +
                "    \"message\":\"mock\",                \n" +
                "    \"success\":\"true\"                \n" +
                "}";
    }
}
