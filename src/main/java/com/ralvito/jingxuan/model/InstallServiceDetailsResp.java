/*
 * Models the detail of one install service order. Beside BaseModel's own content, the outer class
 * adds line and success. data carries status, customer contact, appointment and finish times,
 * service content, count and price, assigned worker, prices and payment record, and the goods as a
 * nested GoodsVoBean. All values are strings and read-only, so formatting, parsing and null
 * handling fall to the caller. A missing data object comes back as null from getData.
 */
package com.ralvito.jingxuan.model;

public class InstallServiceDetailsResp extends BaseModel<InstallServiceDetailsResp> {
    private DataBean data;
    /**
     * Returned as received; no code here interprets it.
     */
    private String line;
    /**
     * Defaults to false when not set.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getLine() {
        return line;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {
        private String serviceNum;
        private String status;
        private String userName;
        private String userTel;
        private String userAddress;
        private String remark;
        /**
         * Its getter repeats this field's spelling exactly, so the two must change together.
         */
        private String appoStringmentTime;
        private String serviceContent;
        private String serviceCount;
        private String servicePrice;
        private String serviceRemark;
        private String finishTime;
        private String workerName;
        private String workerTel;
        /**
         * orderPrice and actrulPrice are separate strings, and no relation between them is
         * enforced here.
         */
        private String orderPrice;
        private String actrulPrice;
        private String payMethod;
        private String createTime;
        private String transactionNum;
        private String payTime;
        private GoodsVoBean goodsVo;

        public String getServiceNum() {
            return serviceNum;
        }

        public String getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getRemark() {
            return remark;
        }

        public String getAppoStringmentTime() {
            return appoStringmentTime;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getServiceRemark() {
            return serviceRemark;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getWorkerTel() {
            return workerTel;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getActrulPrice() {
            return actrulPrice;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTransactionNum() {
            return transactionNum;
        }

        public String getPayTime() {
            return payTime;
        }

        public GoodsVoBean getGoodsVo() {
            return goodsVo;
        }

        /**
         * Slim goods summary holding a single pic string rather than a list, plus price and two
         * attribute strings.
         */
        public static class GoodsVoBean {
            private String showName;
            private String pic;
            private String price;
            private String mainAttr;
            private String secondAttr;

            public String getShowName() {
                return showName;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public String getMainAttr() {
                return mainAttr;
            }

            public String getSecondAttr() {
                return secondAttr;
            }
        }
    }
}
