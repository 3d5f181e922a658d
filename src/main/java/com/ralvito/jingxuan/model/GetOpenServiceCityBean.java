/*
 * Models the list of open service regions: each DataBean is a top-level entry with an id, a name
 * and a regionInfoList of child entries of the same id and name shape. The outer object adds a
 * success flag and an untyped line value. getMock parses the built-in mockJson sample into an
 * instance through JsonUtils. Data flows one way, from JSON through the parser into these nested
 * beans, and consumers read it back through the getters; nothing here checks, trims or sorts the
 * values. toString gives a one-line dump for logging, but its detail stops at the elements of the
 * outer list.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.List;

/**
 * 开通城市
 */
public class GetOpenServiceCityBean extends BaseModel<GetOpenServiceCityBean> {

    /**
     * success : true
     * errorCode : 0
     * message : 成功
     * line : null
     * data : [{"regionInfoList":[{"id":110100,"name":"北京市"}],"id":110000,"name":"北京市"},{"regionInfoList":[{"id":120100,"name":"天津市"}],"id":120000,"name":" 天津市"},{"regionInfoList":[{"id":141000,"name":"临汾市"},{"id":141100,"name":"吕梁市"}],"id":140000,"name":"山西省"},{"regionInfoList":[{"id":330100,"name":"杭州市"}],"id":330000,"name":" 浙江省"},{"regionInfoList":[{"id":350100,"name":"福州市"},{"id":350181,"name":"福清市"}],"id":350000,"name":"福建省"},{"regionInfoList":[{"id":510100,"name":"成都市"},{"id":510600,"name":"德阳市"},{"id":510800,"name":"广元市"},{"id":511900,"name":"巴中市"},{"id":513200,"name":"阿坝藏族羌族自治州"}],"id":510000,"name":" 四川省"},{"regionInfoList":[{"id":530500,"name":"保山市"},{"id":532300,"name":"楚雄彝族自治州"}],"id":530000,"name":" 云南省"},{"regionInfoList":[{"id":610300,"name":"宝鸡市"},{"id":610900,"name":"安康市"}],"id":610000,"name":" 陕西省"},{"regionInfoList":[{"id":620400,"name":"白银市"}],"id":620000,"name":" 甘肃省"},{"regionInfoList":[{"id":632600,"name":"果洛藏族自治州"}],"id":630000,"name":" 青海省"},{"regionInfoList":[{"id":640400,"name":"固原市"}],"id":640000,"name":" 宁夏回族自治区"}]
     */
    private boolean success;

    /**
     * Typed as Object so any JSON value fits, including the null the sample sends; callers must
     * check its runtime type before using it as anything specific.
     */
    private Object line;

    /**
     * Top-level entries as the parser or setter supplied them; null until one of them runs, so
     * guard before iterating.
     */
    private List<DataBean> data;

    /**
     * Useful for logging a whole response on one line, with the limit below on how deep it shows.
     */
    @Override
    public String toString() {
        // data prints through the list's own toString, which calls each element's toString.
        // DataBean does not override it, so each entry prints in Object's class-name-and-hash form
        // and the child regions never appear. RegionInfoListBean, by contrast, prints its fields.
        return "GetOpenServiceCityBean{" +
                "success=" + success +
                ", line=" + line +
                ", data=" + data +
                '}';
    }

    /**
     * Gives a sample instance without a network call, built from the string in mockJson.
     */
    @Override
    public GetOpenServiceCityBean getMock() {
        // getClass() makes the runtime class the parse target. A failure inside JsonUtils.fromJson
        // reaches the caller unchanged.
        return JsonUtils.fromJson(mockJson(), getClass());
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the raw value with no conversion; in the sample this is null.
     */
    public Object getLine() {
        return line;
    }

    public void setLine(Object line) {
        this.line = line;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference outright; the previous list is not merged or copied.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Besides success, line and data, the sample also carries errorCode and message, which have no
     * field in this class.
     */
    @Override
    public String mockJson() {
        // Top-level ids in the sample are six digits ending in 0000. Each child id shares its
        // parent's first two digits: 510000 holds 510100 through 513200, and 350000 holds 350181.
        // Several top-level names start with a space, such as the second and fourth entries, so
        // name comparisons may need a trim first. Ids are sent as JSON numbers even though every
        // id field here is a String.
        return "{\n" +
                "    \"success\":true,\n" +
                "    \"errorCode\":0,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"line\":null,\n" +
                "    \"data\":[\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":110100,\n" +
                "                    \"name\":\"北京市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":110000,\n" +
                "            \"name\":\"北京市\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":120100,\n" +
                "                    \"name\":\"天津市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":120000,\n" +
                "            \"name\":\" 天津市\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":141000,\n" +
                "                    \"name\":\"临汾市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":141100,\n" +
                "                    \"name\":\"吕梁市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":140000,\n" +
                "            \"name\":\"山西省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":330100,\n" +
                "                    \"name\":\"杭州市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":330000,\n" +
                "            \"name\":\" 浙江省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":350100,\n" +
                "                    \"name\":\"福州市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":350181,\n" +
                "                    \"name\":\"福清市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":350000,\n" +
                "            \"name\":\"福建省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":510100,\n" +
                "                    \"name\":\"成都市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":510600,\n" +
                "                    \"name\":\"德阳市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":510800,\n" +
                "                    \"name\":\"广元市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":511900,\n" +
                "                    \"name\":\"巴中市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":513200,\n" +
                "                    \"name\":\"阿坝藏族羌族自治州\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":510000,\n" +
                "            \"name\":\" 四川省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":530500,\n" +
                "                    \"name\":\"保山市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":532300,\n" +
                "                    \"name\":\"楚雄彝族自治州\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":530000,\n" +
                "            \"name\":\" 云南省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":610300,\n" +
                "                    \"name\":\"宝鸡市\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\":610900,\n" +
                "                    \"name\":\"安康市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":610000,\n" +
                "            \"name\":\" 陕西省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":620400,\n" +
                "                    \"name\":\"白银市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":620000,\n" +
                "            \"name\":\" 甘肃省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":632600,\n" +
                "                    \"name\":\"果洛藏族自治州\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":630000,\n" +
                "            \"name\":\" 青海省\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"regionInfoList\":[\n" +
                "                {\n" +
                "                    \"id\":640400,\n" +
                "                    \"name\":\"固原市\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"id\":640000,\n" +
                "            \"name\":\" 宁夏回族自治区\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";
    }

    /**
     * Static nested, so it can be created without an outer GetOpenServiceCityBean instance; it
     * relies on the implicit no-argument constructor that Java supplies when none is declared.
     */
    public static class DataBean {
        /**
         * regionInfoList : [{"id":110100,"name":"北京市"}]
         * id : 110000
         * name : 北京市
         */

        private String id;
        /**
         * Kept exactly as received, including any leading space in the sample.
         */
        private String name;
        /**
         * Child regions; in the sample each entry has between one and five of them, and nothing
         * here replaces a missing list with an empty one.
         */
        private List<RegionInfoListBean> regionInfoList;

        /**
         * Returns a String, so compare with equals on strings: "110000" matches only another
         * String with the same characters.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list itself, not a copy, so changes through it reach this bean.
         */
        public List<RegionInfoListBean> getRegionInfoList() {
            return regionInfoList;
        }

        public void setRegionInfoList(List<RegionInfoListBean> regionInfoList) {
            this.regionInfoList = regionInfoList;
        }

        /**
         * Same id and name shape as its parent but with no child list, so the nesting stops at two
         * levels.
         */
        public static class RegionInfoListBean {
            /**
             * Unlike DataBean, this class overrides toString, so child regions print readably when
             * printed on their own.
             */
            @Override
            public String toString() {
                // Wraps id and name in single quotes: an id of 110100 prints as id='110100', and a
                // null field prints as id='null', because string concatenation turns null into
                // that text.
                return "RegionInfoListBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }

            /**
             * id : 110100
             * name : 北京市
             */

            private String id;
            /**
             * Held as received from the parser, without trimming.
             */
            private String name;

            /**
             * Returns the id as a String even though the sample sends a number.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
