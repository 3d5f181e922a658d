package com.ralvito.jingxuan.model;

import java.io.Serializable;
import java.util.List;

/**
 * All provinces with their cities and districts.
 */
public class FindAllCityBean extends BaseModel<FindAllCityBean> {
    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean implements Serializable {
        private String name;
        private List<RegionInfoListBeanX> regionInfoList;

        public String getName() {
            return name;
        }

        public List<RegionInfoListBeanX> getRegionInfoList() {
            return regionInfoList;
        }

        public static class RegionInfoListBeanX implements Serializable {
            private String name;
            private List<RegionInfoListBean> regionInfoList;

            public String getName() {
                return name;
            }

            public List<RegionInfoListBean> getRegionInfoList() {
                return regionInfoList;
            }

            public static class RegionInfoListBean implements Serializable {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
