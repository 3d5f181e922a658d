/*
 * Holds a response whose data is one special topic: a topic name plus a list of style entries,
 * each with an image address, a page address and a title. Unlike the banner model, data here is a
 * single object, and the list sits one level down in topicParamVo. getMock feeds the text from
 * mockJson through JsonUtils.fromJson with the runtime class and returns a freshly parsed object
 * on each call.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.List;

public class HomeBusinessBean extends BaseModel<HomeBusinessBean> {


    @Override
    public HomeBusinessBean getMock() {
        // Parses on every call, so changes made to one returned sample never show up in the next.
        return JsonUtils.fromJson(mockJson(), getClass());
    }

    /**
     * data : {"specialTopicName":"国庆狂欢","topicParamVo":[{"specialTopicStyleImage":"https://img.shop.example/100wsef","specialTopicStylePageurl":"http://rrrrrrrrr.com"},{"specialTopicStyleImage":"https://img.shop.example/54t56767hg","specialTopicStylePageurl":"http://454ff7445.com"}]}
     * line : null
     * success : true
     */

    private DataBean data;
    /**
     * line is typed Object so it can hold the null sent in the mock or any other JSON value.
     */
    private Object line;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getLine() {
        return line;
    }

    public void setLine(Object line) {
        this.line = line;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The topic body; getData() and getTopicParamVo() are plain getters with no null checks, so a
     * caller walking from the response to the style entries has to guard each step itself.
     */
    public static class DataBean {
        /**
         * specialTopicName : 国庆狂欢
         * topicParamVo : [{"specialTopicStyleImage":"https://img.shop.example/100wsef","specialTopicStylePageurl":"http://rrrrrrrrr.com"},{"specialTopicStyleImage":"https://img.shop.example/54t56767hg","specialTopicStylePageurl":"http://454ff7445.com"}]
         */

        private String specialTopicName;
        /**
         * Entries keep the order of the topicParamVo array; the mock gives two.
         */
        private List<TopicParamVoBean> topicParamVo;

        public String getSpecialTopicName() {
            return specialTopicName;
        }

        public void setSpecialTopicName(String specialTopicName) {
            this.specialTopicName = specialTopicName;
        }

        public List<TopicParamVoBean> getTopicParamVo() {
            return topicParamVo;
        }

        public void setTopicParamVo(List<TopicParamVoBean> topicParamVo) {
            this.topicParamVo = topicParamVo;
        }

        /**
         * One style entry; title is declared here but the mock JSON has no title key, so nothing
         * in the sample parsed by getMock supplies it.
         */
        public static class TopicParamVoBean {
            /**
             * specialTopicStyleImage : https://img.shop.example/100wsef
             * specialTopicStylePageurl : http://rrrrrrrrr.com
             */

            private String specialTopicStyleImage;
            private String specialTopicStylePageurl;
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSpecialTopicStyleImage() {
                return specialTopicStyleImage;
            }

            public void setSpecialTopicStyleImage(String specialTopicStyleImage) {
                this.specialTopicStyleImage = specialTopicStyleImage;
            }

            public String getSpecialTopicStylePageurl() {
                return specialTopicStylePageurl;
            }

            public void setSpecialTopicStylePageurl(String specialTopicStylePageurl) {
                this.specialTopicStylePageurl = specialTopicStylePageurl;
            }
        }
    }

    @Override
    public String mockJson() {
        // The sample nests two style entries under data.topicParamVo; errorCode and message appear
        // in it but have no field in this class.
        return "{\n" +
                "    \"data\":  {\n" +
                "     \"specialTopicName\":\"国庆狂欢\",\n" +
                "        \"topicParamVo\":  [\n" +
                "              {\n" +
                "                \"specialTopicStyleImage\":\"https://img.shop.example/100wsef\",\n" +
                "                \"specialTopicStylePageurl\":\"http://rrrrrrrrr.com\"\n" +
                "            },\n" +
                "              {\n" +
                "                \"specialTopicStyleImage\":\"https://img.shop.example/54t56767hg\",\n" +
                "                \"specialTopicStylePageurl\":\"http://454ff7445.com\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"errorCode\":0,\n" +
                "    \"line\":null,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"success\":true\n" +
                "}";
    }
}
