/*
 * Holds a nested, read-only structure: DataBean groups a PriceBean, a list of ProductsBean and a
 * UserAddressBean, and each ProductsBean carries its own list of AttrsBean. None of these classes
 * has setters or value-taking constructors, so each field keeps its Java default (null, 0 or 0.0)
 * unless set from outside them. Callers walk getData, then the section getters, down to leaf
 * values.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class GoToOrderBean extends BaseModel<GoToOrderBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PriceBean price;
        /**
         * The getter returns this list reference itself, so changes a caller makes show up in this
         * bean; it may also be null.
         */
        private List<ProductsBean> products;
        private UserAddressBean userAddress;

        public PriceBean getPrice() {
            return price;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public UserAddressBean getUserAddress() {
            return userAddress;
        }

        /**
         * Two money amounts kept as double; nothing here combines them, so any sum or difference
         * is left to callers.
         */
        public static class PriceBean {
            private double goodPayment;
            private double couponMoney;

            public double getGoodPayment() {
                return goodPayment;
            }

            public double getCouponMoney() {
                return couponMoney;
            }
        }

        /**
         * One entry per SKU; counts are int and amounts double, with no checks on sign or range.
         */
        public static class ProductsBean {
            private String skuId;
            private String showName;
            private String pic;
            private String unit;
            private double currentPrice;
            private int skuNumber;
            /**
             * Kept as an int rather than a boolean, so callers must know which values occur; none
             * are checked here.
             */
            private int installFlag;
            private int installNumber;
            private double installMoney;
            private int supplyPeriodDay;
            /**
             * Shared like products: the list is returned as stored, not copied.
             */
            private List<AttrsBean> attrs;

            public String getSkuId() {
                return skuId;
            }

            public String getShowName() {
                return showName;
            }

            public String getPic() {
                return pic;
            }

            public String getUnit() {
                return unit;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getSkuNumber() {
                return skuNumber;
            }

            public int getInstallFlag() {
                return installFlag;
            }

            public int getInstallNumber() {
                return installNumber;
            }

            public double getInstallMoney() {
                return installMoney;
            }

            public int getSupplyPeriodDay() {
                return supplyPeriodDay;
            }

            public List<AttrsBean> getAttrs() {
                return attrs;
            }

            /**
             * A value string paired with its own unit, separate from the product's unit field.
             */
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

        /**
         * Every field, ids and code included, is a string, so no numeric format is enforced.
         */
        public static class UserAddressBean {
            private String addressId;
            private String consigneeName;
            private String consigneePhone;
            private String area;
            private String address;
            private String cityCode;

            public String getAddressId() {
                return addressId;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getCityCode() {
                return cityCode;
            }
        }
    }
}
