/*
 * Holds the option data for a goods spec picker. attributes lists each spec tab with the values it
 * offers, and stockGoods lists each sellable combination as one value per tab. Both lists are
 * fixed at construction and returned by reference with no setters, so a caller that edits a
 * returned list changes what every other holder sees. A null list passed in comes back as null
 * from its getter.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

/**
 * Spec tabs and sellable SKUs that ChoosePropertyDialogFragment builds for AttrsRecyclerAdapter.
 */
public class GoodsAttrsBean {
    /**
     * One entry per spec tab, kept in the order the builder supplied.
     */
    private List<AttributesBean> attributes;
    /**
     * Each entry pairs a goods id with its per-tab values, kept in the order the builder supplied.
     */
    private List<StockGoodsBean> stockGoods;

    public GoodsAttrsBean(List<AttributesBean> attributes, List<StockGoodsBean> stockGoods) {
        this.attributes = attributes;
        this.stockGoods = stockGoods;
    }

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public List<StockGoodsBean> getStockGoods() {
        return stockGoods;
    }

    public static class AttributesBean {
        private int tabID;
        private String tabName;
        /**
         * Selectable values shown under this tab's name.
         */
        private List<String> attributesItem;

        public AttributesBean(int tabID, String tabName, List<String> attributesItem) {
            this.tabID = tabID;
            this.tabName = tabName;
            this.attributesItem = attributesItem;
        }

        public String getTabName() {
            return tabName;
        }

        public List<String> getAttributesItem() {
            return attributesItem;
        }
    }

    public static class StockGoodsBean {
        private int goodsID;
        /**
         * One entry per tab, each naming the tab and the value this SKU has for it.
         */
        private List<GoodsInfoBean> goodsInfo;

        public StockGoodsBean(int goodsID, List<GoodsInfoBean> goodsInfo) {
            this.goodsID = goodsID;
            this.goodsInfo = goodsInfo;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public static class GoodsInfoBean {
            private int tabID;
            private String tabName;
            private String tabValue;

            public GoodsInfoBean(int tabID, String tabName, String tabValue) {
                this.tabID = tabID;
                this.tabName = tabName;
                this.tabValue = tabValue;
            }

            public String getTabValue() {
                return tabValue;
            }
        }
    }
}
