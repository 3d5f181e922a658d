/*
 * Models the detail of a goods return as a tree: DataBean holds the return's code, status, timing
 * and amounts, a list of DetailsBean goods lines each with AttrsBean value-unit pairs, and a list
 * of LogsBean progress entries each with IndexListBean spans. Nothing here sets a field; readers
 * walk data, then details or logs, then the inner lists, checking each level for null.
 * RefundDetailModel subclasses DetailsBean and LogsBean, so changing their fields changes both
 * responses.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class RefundGoodsModel extends BaseModel<RefundGoodsModel> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String returnCode;
        private String appReturnStatus;
        private boolean canDelivery;
        /**
         * applyTime is a primitive long and reads 0 when absent, while closeTime is a boxed Long
         * that stays null unless assigned, so unboxing it into a long without a null check throws
         * NullPointerException.
         */
        private long applyTime;
        private Long closeTime;
        private String returnCause;
        private double refundMoney;
        private double realRefundMoney;
        private List<DetailsBean> details;
        private List<LogsBean> logs;

        public String getReturnCode() {
            return returnCode;
        }

        public String getAppReturnStatus() {
            return appReturnStatus;
        }

        public boolean isCanDelivery() {
            return canDelivery;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public Long getCloseTime() {
            return closeTime;
        }

        public String getReturnCause() {
            return returnCause;
        }

        public double getRefundMoney() {
            return refundMoney;
        }

        public double getRealRefundMoney() {
            return realRefundMoney;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        public static class DetailsBean {
            private String showName;
            private String pic;
            /**
             * price and num are Strings, unlike the double and int fields of RefundListModel's
             * goods lines, so a product such as "19.90" times "2" gives 39.8 only after both are
             * parsed.
             */
            private String price;
            private String num;
            private List<AttrsBean> attrs;

            public String getShowName() {
                return showName;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public List<AttrsBean> getAttrs() {
                return attrs;
            }

            public static class AttrsBean {
                private String value;
                private String unit;

                public String getValue() {
                    return value;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }

        public static class LogsBean {
            private int type;
            private long time;
            private String context;
            private List<IndexListBean> indexList;

            public int getType() {
                return type;
            }

            public long getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }

            public List<IndexListBean> getIndexList() {
                return indexList;
            }

            /**
             * Each span pairs a type with startIndex and endIndex; nothing here checks that
             * startIndex does not exceed endIndex or that either lies within any text they are
             * applied to, and with String.substring, start 2 and end 5 on a 4-character string
             * throws StringIndexOutOfBoundsException.
             */
            public static class IndexListBean {
                private int type;
                private int startIndex;
                private int endIndex;

                public int getType() {
                    return type;
                }

                public int getStartIndex() {
                    return startIndex;
                }

                public int getEndIndex() {
                    return endIndex;
                }
            }
        }
    }
}
