/*
 * Wraps a DataBean pairing a city id with a province id, both strings; getData returns null if
 * data was never set.
 */
package com.ralvito.jingxuan.model;

public class GetCityIdByAreaIdBean extends BaseModel<GetCityIdByAreaIdBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cityId;
        private String provinceId;

        public String getCityId() {
            return cityId;
        }

        public String getProvinceId() {
            return provinceId;
        }
    }
}
