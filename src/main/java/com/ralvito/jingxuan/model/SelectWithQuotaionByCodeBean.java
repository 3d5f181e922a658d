/*
 * Models a quotation looked up by code, reached as getData().getQuotation(), which holds two row
 * lists: DataBean rows with a name and two values, and DesignPriceBean rows with a name and one
 * value. Only the two row classes implement Serializable, so the row lists can be handed on
 * through Java serialization while DataBeanX and QuotationBean themselves cannot.
 */
package com.ralvito.jingxuan.model;

import java.io.Serializable;
import java.util.List;

public class SelectWithQuotaionByCodeBean extends BaseModel<SelectWithQuotaionByCodeBean> {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private QuotationBean quotation;

        public QuotationBean getQuotation() {
            return quotation;
        }

        public static class QuotationBean {
            private List<DataBean> data;
            private List<DesignPriceBean> designPrice;

            public List<DataBean> getData() {
                return data;
            }

            public List<DesignPriceBean> getDesignPrice() {
                return designPrice;
            }

            /**
             * This DataBean is nested inside QuotationBean and is a distinct class from every
             * other DataBean in the package; import it by its full nested name to avoid clashes.
             */
            public static class DataBean implements Serializable {
                private String name;
                private String valueOne;
                private String valueTwo;

                public String getName() {
                    return name;
                }

                public String getValueOne() {
                    return valueOne;
                }

                public String getValueTwo() {
                    return valueTwo;
                }
            }

            /**
             * Shares name and valueTwo with the row type above but has no valueOne; holding only
             * Strings, it serializes with no extra work.
             */
            public static class DesignPriceBean implements Serializable {
                private String name;
                private String valueTwo;

                public String getName() {
                    return name;
                }

                public String getValueTwo() {
                    return valueTwo;
                }
            }
        }
    }
}
