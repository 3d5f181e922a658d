/*
 * Models a delivery detail reply: a success flag and one DataBean. The DataBean holds address,
 * area, deliveryName, tracking number nu, a picture link, a status string, work name and phone,
 * and a list of timed messages. getMock parses mockJson through JsonUtils into the runtime class,
 * so the sample passes through the same field mapping as a real reply, including the mapping of
 * the JSON key "status" onto the field state.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 物流信息
 */
public class SendDetailModel extends BaseModel<SendDetailModel> {

    /**
     * errorCode : 0
     * success : true
     */

    private DataBean data;
    private boolean success;


    @Override
    public SendDetailModel getMock() {
        // Uses getClass() so a subclass that overrides mockJson is parsed into its own type.
        return JsonUtils.fromJson(mockJson(),getClass());
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String mockJson() {
        // The errorCode key in this sample has no field here. The status value is the string "3",
        // which fits the String type of state.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"address\":\"石门地铁站\",\n" +
                "        \"area\":\"北京市北京市昌平区\",\n" +
                "        \"deliveryName\":\"中通\",\n" +
                "        \"messages\":[\n" +
                "            {\n" +
                "                \"context\":\"【北京市】 快件已在 【望京二部】 签收,签收人: 收发室, 感谢使用中通快递,期待再次为您服务!\",\n" +
                "                \"time\":\"2018-08-15 16:40:11\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"context\":\"【北京市】 【望京二部】 的张三D13800000001（13800000001） 正在第1次派件, 请保持电话畅通,并耐心等待\",\n" +
                "                \"time\":\"2018-08-15 14:10:10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"context\":\"【北京市】 快件到达 【望京二部】\",\n" +
                "                \"time\":\"2018-08-15 13:58:06\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"context\":\"【北京市】 快件离开 【北京】 发往 【望京二部】\",\n" +
                "                \"time\":\"2018-08-15 10:40:11\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"context\":\"【北京市】 【北京通州】（010-00000001、010-00000002） 的 李四 （13800000002） 已揽收\",\n" +
                "                \"time\":\"2018-08-14 20:01:16\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"nu\":\"260187623876\",\n" +
                "        \"pic\":\"https://img.shop.example/pic/10029001500350837000/CgMBKVt73HuAaeDfAADUWTaldAQ787.png\",\n" +
                "        \"status\":\"3\"\n" +
                "    },\n" +
                "    \"errorCode\":0,\n" +
                "    \"success\":true\n" +
                "}";
    }

    /**
     * Delivery detail payload. Every scalar is a String, so numbers such as nu and status keep
     * their exact text.
     */
    public static class DataBean {
        /**
         * address : 石门地铁站
         * area : 北京市北京市昌平区
         * deliveryName : 中通
         * nu : 260187623876
         * status : 3
         */

        private String address;
        private String area;
        private String deliveryName;
        private String nu;
        private String pic;
        /**
         * The Gson annotation ties the JSON key "status" to this field. Renaming the Java field
         * keeps the mapping, but a reply that uses the key "state" would not fill it.
         */
        @SerializedName("status")
        private String state;
        /**
         * Kept in the order received. In the sample the newest message comes first, and nothing
         * here sorts the list.
         */
        private List<MessagesBean> messages;
        /**
         * workName and workPhone are absent from the sample, so a mock instance leaves them unset.
         */
        private String workName;

        public String getWorkName() {
            return workName;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public String getWorkPhone() {
            return workPhone;
        }

        public void setWorkPhone(String workPhone) {
            this.workPhone = workPhone;
        }

        /**
         * Declared after its accessors; Java allows members in any order within a class.
         */
        private String workPhone;
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public void setMessages(List<MessagesBean> messages) {
            this.messages = messages;
        }

        /**
         * One message with its timestamp as text. In the sample's fixed-width year-month-day
         * hour:minute:second form, comparing the strings as text orders them by time.
         */
        public static class MessagesBean {
            /**
             * context : 【北京市】 快件已在 【望京二部】 签收,签收人: 收发室, 感谢使用中通快递,期待再次为您服务!
             * time : 2018-08-15 16:40:11
             */

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
