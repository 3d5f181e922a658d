/*
 * Models the home page payload, where data holds first-level classifications and a list of SKUs.
 * Both nested beans are later serialized into home cells, so their field names serve as the keys
 * those views read. Only skuImageUrl can be changed after loading.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class HomeClassificationAndSku extends BaseModel<HomeClassificationAndSku> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OneClassificationListBean> oneClassificationList;
        private List<SkuDataListBean> skuDataList;

        public List<OneClassificationListBean> getOneClassificationList() {
            return oneClassificationList;
        }

        public List<SkuDataListBean> getSkuDataList() {
            return skuDataList;
        }

        /**
         * Serialized into the home classification cell (HomeClassificationView reads id, name, picUrl).
         */
        public static class OneClassificationListBean {
            /**
             * These fields have no accessors and reach the cell only through serialization, so
             * renaming one changes a key HomeClassificationView looks up.
             */
            private String id;
            private String name;
            private String picUrl;
        }

        /**
         * Serialized into the home SKU cell (HomeSkuView reads id, showName, price, skuImageUrl).
         */
        public static class SkuDataListBean {
            private String id;
            private String showName;
            private String price;
            private String skuImageUrl;
            private List<PicsBean> pics;

            public String getSkuImageUrl() {
                return skuImageUrl;
            }

            /**
             * The only mutable SKU field, so the image shown in the cell can be set after the
             * response is parsed.
             */
            public void setSkuImageUrl(String skuImageUrl) {
                this.skuImageUrl = skuImageUrl;
            }

            public List<PicsBean> getPics() {
                return pics;
            }

            /**
             * One picture entry of the SKU, wrapping a single pic string.
             */
            public static class PicsBean {
                private String pic;

                public String getPic() {
                    return pic;
                }
            }
        }
    }
}
