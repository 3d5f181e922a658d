/*
 * Models a paged list of push messages in a response envelope with a success flag, an untyped line
 * value and a DataBean of paging counters and message items. Through the BaseModel contract it
 * supplies sample data: mockJson returns a fixed response text and getMock parses it with
 * JsonUtils into this class. DataBean and its nested ItemsBean are plain holders whose fields are
 * filled by the JSON mapping through matching key names.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.List;

/**
 * The type argument is this class itself, so getMock can return a PushMessageListBean rather than
 * a base type.
 */
public class PushMessageListBean extends BaseModel<PushMessageListBean>{

    /**
     * success : true
     * errorCode : 0
     * message : 成功
     * line : null
     */

    private boolean success;
    /**
     * Typed as Object so that any JSON value, including the null in the sample, binds without a
     * type mismatch.
     */
    private Object line;
    /**
     * Stays null unless the parsed JSON sets it, so callers reading paging fields need a null
     * check first.
     */
    private DataBean data;

    @Override
    public PushMessageListBean getMock() {
        // Parses the fixed text from mockJson and uses getClass() as the target type, so the
        // runtime class of this object is the type that is built.
        return JsonUtils.fromJson(mockJson(), getClass());
    }
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getLine() {
        return line;
    }

    public void setLine(Object line) {
        this.line = line;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Sample response in the shape the mapper reads: envelope keys at the top level, paging
     * counters under data and four message entries under data.items. The errorCode and message
     * keys have no field declared in this class.
     */
    @Override
    public String mockJson() {
        return "{\n" +
                "    \"success\":true,\n" +
                "    \"errorCode\":0,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"line\":null,\n" +
                "    \"data\":{\n" +
                "        \"pageNum\":1,\n" +
                "        \"pageSize\":5,\n" +
                "        \"totalCount\":2,\n" +
                "        \"isMore\":0,\n" +
                "        \"totalPage\":1,\n" +
                "        \"startIndex\":0,\n" +
                "        \"items\":[\n" +
                "            {\n" +
                "                \"propelId\":3,\n" +
                "                \"propelType\":\"130\",\n" +
                "                \"propelRead\":0,\n" +
                "                \"userId\":1011070251967709184,\n" +
                "                \"propelNumber\":\"q2o59404039184\",\n" +
                "                \"propelTitle\":\"预约服务完成提醒\",\n" +
                "                \"propelRemarks\":\"尊敬的 d'e'm'o 你好，你预约的测量服务，订单号q2o59404039184服务已完成，点击本消息核实服务信息，并支付尾款。\",\n" +
                "                \"propelStatus\":null,\n" +
                "                \"propelUrl\":\"jx://shop.example/messageManager/serviceMessageDetails?propelId=1&propelRead=0&createTime=637383&propelTitle=预约服务完成提醒\",\n" +
                "                \"createTime\":\"2018-07-13\",\n" +
                "                \"isDelete\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"propelId\":2,\n" +
                "                \"propelType\":\"130\",\n" +
                "                \"propelRead\":0,\n" +
                "                \"userId\":1011070251967709184,\n" +
                "                \"propelNumber\":\"q2o59404039184\",\n" +
                "                \"propelTitle\":\"预约服务完成提醒\",\n" +
                "                \"propelRemarks\":\"尊敬的 d'e'm'o 你好，你预约的测量服务，订单号q2o59404039184服务已完成，点击本消息核实服务信息，并支付尾款。\",\n" +
                "                \"propelStatus\":null,\n" +
                "                \"propelUrl\":\"jx://shop.example/messageManager/serviceMessageDetails?propelNumber=7378383s&propelRead=0&createTime=2018-07-31 14:36:02\",\n" +
                "                \"createTime\":\"2018-07-13\",\n" +
                "                \"isDelete\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"propelId\":4,\n" +
                "                \"propelType\":\"130\",\n" +
                "                \"propelRead\":1,\n" +
                "                \"userId\":1011070251967709184,\n" +
                "                \"propelNumber\":\"q2o59404039184\",\n" +
                "                \"propelTitle\":\"预约服务完成提醒\",\n" +
                "                \"propelRemarks\":\"尊敬的 d'e'm'o 你好，你预约的测量服务，订单号q2o59404039184服务已完成，点击本消息核实服务信息，并支付尾款。\",\n" +
                "                \"propelStatus\":null,\n" +
                "                \"propelUrl\":\"\",\n" +
                "                \"createTime\":\"2018-07-13\",\n" +
                "                \"isDelete\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"propelId\":1,\n" +
                "                \"propelType\":\"130\",\n" +
                "                \"propelRead\":1,\n" +
                "                \"userId\":1011070251967709184,\n" +
                "                \"propelNumber\":\"q2o59404039184\",\n" +
                "                \"propelTitle\":\"预约服务完成提醒\",\n" +
                "                \"propelRemarks\":\"尊敬的 d'e'm'o 你好，你预约的测量服务，订单号q2o59404039184服务已完成，点击本消息核实服务信息，并支付尾款。\",\n" +
                "                \"propelStatus\":null,\n" +
                "                \"propelUrl\":\"\",\n" +
                "                \"createTime\":\"2018-07-13\",\n" +
                "                \"isDelete\":0\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";
    }

    /**
     * Paging block of the response. Each counter is a plain int, so one that is never set reads as
     * 0 rather than null.
     */
    public static class DataBean {
        /**
         * pageNum : 1
         * pageSize : 5
         * totalCount : 2
         * isMore : 0
         * totalPage : 1
         * startIndex : 0
         */

        private int pageNum;
        private int pageSize;
        private int totalCount;
        /**
         * Held as an int flag rather than a boolean; the sample sends 0, so callers must compare
         * it as a number.
         */
        private int isMore;
        private int totalPage;
        private int startIndex;
        /**
         * Message entries in the order of the JSON array. The sample lists ids 3, 2, 4, 1, and
         * nothing in this class sorts them.
         */
        private List<ItemsBean> items;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One push message. Its fields bind by name to the item keys, with the status kept as
         * Object and the read and delete flags as ints.
         */
        public static class ItemsBean {
            /**
             * propelId : 3
             * propelType : 130
             * propelRead : 0
             * userId : 1011070251967709184
             * propelNumber : q2o59404039184
             * propelTitle : 预约服务完成提醒
             * propelStatus : null
             * createTime : 2018-07-13
             * isDelete : 0
             */

            private int propelId;
            /**
             * A String even though the sample sends a number-like value in quotes, so it is
             * compared as text.
             */
            private String propelType;
            /**
             * Int flag; the sample uses 0 on two entries and 1 on the other two.
             */
            private int propelRead;
            /**
             * Must be a long: the sample value 1011070251967709184 is far above the int limit of
             * 2147483647 but within the long limit of 9223372036854775807.
             */
            private long userId;
            private String propelNumber;
            private String propelTitle;
            private String propelRemarks;
            /**
             * Object, so a JSON null or a value of any type binds without a mismatch.
             */
            private Object propelStatus;
            /**
             * Can be an empty string, as in two sample entries, so a non-null value is not always
             * a usable link.
             */
            private String propelUrl;
            /**
             * Kept as raw text; nothing in this class parses it as a date.
             */
            private String createTime;
            /**
             * Int flag like propelRead; the sample sends 0 for every entry.
             */
            private int isDelete;

            public int getPropelId() {
                return propelId;
            }

            public void setPropelId(int propelId) {
                this.propelId = propelId;
            }

            public String getPropelType() {
                return propelType;
            }

            public void setPropelType(String propelType) {
                this.propelType = propelType;
            }

            public int getPropelRead() {
                return propelRead;
            }

            public void setPropelRead(int propelRead) {
                this.propelRead = propelRead;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getPropelNumber() {
                return propelNumber;
            }

            public void setPropelNumber(String propelNumber) {
                this.propelNumber = propelNumber;
            }

            public String getPropelTitle() {
                return propelTitle;
            }

            public void setPropelTitle(String propelTitle) {
                this.propelTitle = propelTitle;
            }

            public String getPropelRemarks() {
                return propelRemarks;
            }

            public void setPropelRemarks(String propelRemarks) {
                this.propelRemarks = propelRemarks;
            }

            public Object getPropelStatus() {
                return propelStatus;
            }

            public void setPropelStatus(Object propelStatus) {
                this.propelStatus = propelStatus;
            }

            public String getPropelUrl() {
                return propelUrl;
            }

            public void setPropelUrl(String propelUrl) {
                this.propelUrl = propelUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }
        }
    }
}
