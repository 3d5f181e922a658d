/*
 * Holds an installation service's schedule: appointment time, order number, service content,
 * count, price and type, the worker's name and phone, and a list of progress records, each with
 * pictures, a name, a number and a time. getMock parses the text from mockJson with a new Gson
 * instance into the runtime class, so the sample passes through the same field mapping a real
 * response does. Each call builds a new Gson and a new object, and nothing is kept between calls.
 */
package com.ralvito.jingxuan.model;

import com.google.gson.Gson;

import java.util.List;

public class InstallServiceScheduleResp extends BaseModel<InstallServiceScheduleResp> {

    @Override
    public InstallServiceScheduleResp getMock() {
        // Gson fills fields by matching JSON keys to field names through reflection, so renaming a
        // field without an annotation breaks the match; keys that match no field in the class
        // hierarchy are skipped.
        return new Gson().fromJson(mockJson(), getClass());
    }

    /**
     * data : {"appointmentTime":"20190130 09:0011:00","infos":[{"pics":"mixed","processName":"zhangsan师傅已上传图片","processNo":1,"processTime":"20190130 10:35:33"},{"pics":"mixed","processName":"zhangsan师傅已上传图片","processNo":1,"processTime":"20190130 10:33:34"},{"pics":"mixed","processName":"zhangsan师傅已接单","processNo":1,"processTime":"20190130 10:18:22"}],"orderNum":"1089416868857167812","serviceContent":"床安装","serviceCount":1,"servicePrice":0,"serviceType":"安装服务","workerName":"zhangsan","workerTel":"13800000000"}
     * errorCode : 0
     * line : mixed
     * message : 成功
     * success : true
     */

    private DataBean data;
    /**
     * line is a String here, so the text value in the mock fits; a JSON object under that key
     * would make Gson fail to parse.
     */
    private String line;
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
     * The schedule body; infos holds the progress records in the order the JSON array lists them.
     */
    public static class DataBean {
        /**
         * appointmentTime : 20190130 09:0011:00
         * infos : [{"pics":"mixed","processName":"zhangsan师傅已上传图片","processNo":1,"processTime":"20190130 10:35:33"},{"pics":"mixed","processName":"zhangsan师傅已上传图片","processNo":1,"processTime":"20190130 10:33:34"},{"pics":"mixed","processName":"zhangsan师傅已接单","processNo":1,"processTime":"20190130 10:18:22"}]
         * orderNum : 1089416868857167812
         * serviceContent : 床安装
         * serviceCount : 1
         * servicePrice : 0
         * serviceType : 安装服务
         * workerName : zhangsan
         * workerTel : 13800000000
         */

        private String appointmentTime;
        /**
         * appointmentTime, like the process times below, is kept as the raw text sent, and nothing
         * here parses it into a date.
         */
        private String orderNum;
        private String serviceContent;
        /**
         * serviceCount and servicePrice are Strings while the mock sends the numbers 1 and 0; Gson
         * reads a JSON number into a String field as its text, giving "1" and "0".
         */
        private String serviceCount;
        private String servicePrice;
        private String serviceType;
        private String workerName;
        private String workerTel;
        private List<InfosBean> infos;

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public void setServiceContent(String serviceContent) {
            this.serviceContent = serviceContent;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(String serviceCount) {
            this.serviceCount = serviceCount;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getWorkerTel() {
            return workerTel;
        }

        public void setWorkerTel(String workerTel) {
            this.workerTel = workerTel;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        public void setInfos(List<InfosBean> infos) {
            this.infos = infos;
        }

        /**
         * One progress record; processNo is an int, so a record without that key leaves it 0.
         */
        public static class InfosBean {
            /**
             * pics : mixed
             * processName : zhangsan师傅已上传图片
             * processNo : 1
             * processTime : 20190130 10:35:33
             */

            private String processName;
            private int processNo;
            private String processTime;
            /**
             * pics is a list even for a single picture, matching the one-element arrays in the
             * mock.
             */
            private List<String> pics;

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public String getProcessName() {
                return processName;
            }

            public void setProcessName(String processName) {
                this.processName = processName;
            }

            public int getProcessNo() {
                return processNo;
            }

            public void setProcessNo(int processNo) {
                this.processNo = processNo;
            }

            public String getProcessTime() {
                return processTime;
            }

            public void setProcessTime(String processTime) {
                this.processTime = processTime;
            }
        }
    }

    @Override
    public String mockJson() {
        // The sample has three progress records, all with processNo 1 and times running from
        // latest to earliest; the trailing spaces on each line sit outside the JSON values and are
        // skipped as whitespace.
        return "{\n" +
                "    \"data\":  {                \n" +
                "        \"appointmentTime\":\"20190130 09:0011:00\",                \n" +
                "        \"infos\":  [                \n" +
                "              {                \n" +
                "                \"pics\":[\"mixed\"],                \n" +
                "                \"processName\":\"zhangsan师傅已上传图片\",                \n" +
                "                \"processNo\":1,                \n" +
                "                \"processTime\":\"20190130 10:35:33\"                \n" +
                "            },\n" +
                "              {                \n" +
                "                \"pics\":[\"mixed\"],                \n" +
                "                \"processName\":\"zhangsan师傅已上传图片\",                \n" +
                "                \"processNo\":1,                \n" +
                "                \"processTime\":\"20190130 10:33:34\"                \n" +
                "            },\n" +
                "              {                \n" +
                "                \"pics\":[\"mixed\"],                \n" +
                "                \"processName\":\"zhangsan师傅已接单\",                \n" +
                "                \"processNo\":1,                \n" +
                "                \"processTime\":\"20190130 10:18:22\"                \n" +
                "            }\n" +
                "        ],\n" +
                "        \"orderNum\":\"1089416868857167812\",                \n" +
                "        \"serviceContent\":\"床安装\",                \n" +
                "        \"serviceCount\":1,                \n" +
                "        \"servicePrice\":0,                \n" +
                "        \"serviceType\":\"安装服务\",                \n" +
                "        \"workerName\":\"zhangsan\",                \n" +
                "        \"workerTel\":\"13800000000\"                \n" +
                "    },\n" +
                "    \"errorCode\":0,                \n" +
                "    \"line\":\"mixed\",                \n" +
                "    \"message\":\"成功\",                \n" +
                "    \"success\":true                \n" +
                "}";
    }
}
