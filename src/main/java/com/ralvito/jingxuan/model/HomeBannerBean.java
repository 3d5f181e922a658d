/*
 * Holds a response carrying a list of home-page banners, each with an image address, a name and a
 * page address, alongside a success flag and a line value. getMock builds a sample by passing the
 * text from mockJson to JsonUtils.fromJson with the runtime class, so the sample goes through the
 * same field layout a real response fills. Each getMock call parses the text again and returns a
 * new object, and nothing is cached on the instance.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.List;

public class HomeBannerBean extends BaseModel<HomeBannerBean> {

    @Override
    public HomeBannerBean getMock() {
        // getClass() gives the runtime class, so a subclass that inherits this method gets an
        // instance of the subclass, not of HomeBannerBean.
        return JsonUtils.fromJson(mockJson(), getClass());
    }

    /**
     * data : [{"bannerImage":"https://testimg.shop.example/pic/10044004500210924000/rBAKoFvNomSAIq6iAALmNTI5dmk204.jpg","bannerName":"双11大狂欢","bannerPageUrl":"https://www.baidu.com/"},{"bannerImage":"https://testimg.shop.example/pic/10084002900170921000/rBAKoFvNoq6AcUKSAAKG--RKC4Y870.jpg","bannerName":"甩卖","bannerPageUrl":"https://www.baidu.com/"}]
     * line : null
     * success : true
     */

    private Object line;
    /**
     * line is typed Object, so it can hold whatever JSON value arrives under that key, including
     * the null sent in the mock.
     */
    private boolean success;
    /**
     * Filled from the data array in array order; the mock text yields two entries.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner entry; its three string fields are read from the keys of the same name in each
     * array element.
     */
    public static class DataBean {
        /**
         * bannerImage : https://testimg.shop.example/pic/10044004500210924000/rBAKoFvNomSAIq6iAALmNTI5dmk204.jpg
         * bannerName : 双11大狂欢
         * bannerPageUrl : https://www.baidu.com/
         */

        private String bannerImage;
        private String bannerName;
        private String bannerPageUrl;

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public String getBannerPageUrl() {
            return bannerPageUrl;
        }

        public void setBannerPageUrl(String bannerPageUrl) {
            this.bannerPageUrl = bannerPageUrl;
        }
    }

    @Override
    public String mockJson() {
        // Sample text that getMock parses; its data, line and success keys match the fields above,
        // while errorCode and message have no field in this class.
        return "{\n" +
                "    \"data\":  [\n" +
                "          {\n" +
                "            \"bannerImage\":\"https://testimg.shop.example/pic/10044004500210924000/rBAKoFvNomSAIq6iAALmNTI5dmk204.jpg\",\n" +
                "            \"bannerName\":\"双11大狂欢\",\n" +
                "            \"bannerPageUrl\":\"https://www.baidu.com/\",\n" +
                "        },\n" +
                "          {\n" +
                "            \"bannerImage\":\"https://testimg.shop.example/pic/10084002900170921000/rBAKoFvNoq6AcUKSAAKG--RKC4Y870.jpg\",\n" +
                "            \"bannerName\":\"甩卖\",\n" +
                "            \"bannerPageUrl\":\"https://www.baidu.com/\",\n" +
                "        }\n" +
                "    ],\n" +
                "    \"errorCode\":0,\n" +
                "    \"line\":null,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"success\":true\n" +
                "}";
    }
}
