/*
 * Server response that groups cities by letter. The data is a list of groups, each holding its
 * letter and the cities under it. Each city carries an id, code, name, parent id, coordinates and
 * level, all as strings.
 */
package com.ralvito.jingxuan.model;

import java.util.ArrayList;
import java.util.List;

public class ChoeseCityBean extends BaseModel<ChoeseCityBean> {
    /**
     * The field is declared as an ArrayList rather than a List, so the getter hands back that
     * concrete type.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String letter;
        private List<CodesBean> codes;

        public String getLetter() {
            return letter;
        }

        public List<CodesBean> getCodes() {
            return codes;
        }

        public static class CodesBean {
            private String cityId;
            private String cityCode;
            private String cityName;
            private String parentId;
            /**
             * Longitude and latitude are strings, so a caller that needs numbers must parse them
             * and handle text that is not a number.
             */
            private String longitude;
            private String latitude;
            private String level;

            public String getCityId() {
                return cityId;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCityName() {
                return cityName;
            }

            public String getParentId() {
                return parentId;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
