/*
 * Models the response to a specification lookup: a success flag and a SkuDataBean payload, plus a
 * hand-written JSON sample that getMock parses back into an instance of this class through
 * JsonUtils. The sample pairs an attributes list with a mapping list. In the attributes list, each
 * group has an index and a name and holds indexed values. Each mapping entry carries an id, a key,
 * a picture, a name, a price and a sell flag. getMock parses the string again on each call, so no
 * parsed sample is kept here between calls.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.io.Serializable;

/**
 * Typing BaseModel on this class lets getMock return FindSpecificationBean without a cast. Being
 * Serializable only helps if SkuDataBean is serializable too; otherwise Java serialization of an
 * instance with a non-null data field throws NotSerializableException.
 */
public class FindSpecificationBean extends BaseModel<FindSpecificationBean> implements Serializable {

    /**
     * data : {"attributes":[{"attributes":[{"check":true,"index":1,"value":"黑色"},{"check":true,"index":2,"value":"紫黑色"},{"check":true,"index":3,"value":"白色"}],"index":1,"name":"颜色"},{"attributes":[{"check":true,"index":1,"value":"44cm"},{"check":true,"index":2,"value":"47cm"},{"check":true,"index":3,"value":"50cm"}],"index":2,"name":"长度"}],"mapping":[{"id":"4538592877568368640","key":"1:1,2:1","pic":"http://img2.imgtn.bdimg.com/it/u=1633123177,1244976343&fm=27&gp=0.jpg","price":10.01,"sell":true,"sysName":"沙发伊"},{"id":"4538592877568368641","key":"1:1,2:2","pic":"http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg","price":10.02,"sell":true,"sysName":"沙发而"},{"id":"4538592877568368642","key":"1:2,2:1","pic":"http://img5.imgtn.bdimg.com/it/u=3893751529,2826221516&fm=27&gp=0.jpg","price":10.03,"sell":true,"sysName":"沙发高"},{"id":"4538592877568368641","key":"1:3,2:3","pic":"http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg","price":10.05,"sell":true,"sysName":"沙发而"},{"id":"453859287756836864","key":"1:2,2:2","pic":"http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg","price":10.04,"sell":true,"sysName":"嗷嗷4"}]}
     * errorCode : 0
     * message : 成功
     * success : true
     */
    private SkuDataBean data;
    /**
     * Stays at Java's default of false unless a setter or the JSON parser writes it.
     */
    private boolean success;


    /**
     * Builds a sample instance from mockJson rather than from a live response.
     */
    @Override
    public FindSpecificationBean getMock() {

        // Passing getClass() instead of a class literal makes the parse target the runtime class,
        // so a subclass calling this gets its own type back. Whatever JsonUtils.fromJson does with
        // bad JSON is passed straight through to the caller.
        return JsonUtils.fromJson(mockJson(), getClass());
    }


    /**
     * Returns the stored payload itself, not a copy, and null until it is set or parsed.
     */
    public SkuDataBean getData() {
        return data;
    }

    public void setData(SkuDataBean data) {
        this.data = data;
    }


    /**
     * Reflects the success key only; this class keeps no other status field to cross-check it
     * against.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Besides data and success, the sample carries errorCode and message, and this class itself
     * declares no field for either.
     */
    @Override
    public String mockJson() {
        // Each mapping key is a comma-separated list of colon pairs. The left numbers match the
        // attribute group indexes 1 and 2, and the right numbers fall within each group's value
        // indexes 1 to 3. Only five of the nine possible pairs appear, so a combination such as
        // 1:3,2:1 has no mapping entry. Ids are not unique: 4538592877568368641 is used for both
        // 1:1,2:2 and 1:3,2:3. Prices are JSON numbers with two decimals, running from 10.01 to
        // 10.05.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"mapping\":[\n" +
                "            {\n" +
                "                \"id\":\"4538592877568368640\",\n" +
                "                \"key\":\"1:1,2:1\",\n" +
                "                \"pic\":\"http://img2.imgtn.bdimg.com/it/u=1633123177,1244976343&fm=27&gp=0.jpg\",\n" +
                "                \"sysName\":\"沙发伊\",\n" +
                "                \"price\":10.01,\n" +
                "                \"sell\":true\n" +
                "            },\n" +
                "{\n" +
                "                \"id\":\"4538592877568368641\",\n" +
                "                \"key\":\"1:1,2:2\",\n" +
                "                \"pic\":\"http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg\",\n" +
                "                \"sysName\":\"沙发而\",\n" +
                "                \"price\":10.02,\n" +
                "                \"sell\":true\n" +
                "            },\n" +
                "{\n" +
                "                \"id\":\"4538592877568368642\",\n" +
                "                \"key\":\"1:2,2:1\",\n" +
                "                \"pic\":\"http://img5.imgtn.bdimg.com/it/u=3893751529,2826221516&fm=27&gp=0.jpg\",\n" +
                "                \"sysName\":\"沙发高\",\n" +
                "                \"price\":10.03,\n" +
                "                \"sell\":true\n" +
                "            },\n" +
                "{\n" +
                "                \"id\":\"4538592877568368641\",\n" +
                "                \"key\":\"1:3,2:3\",\n" +
                "                \"pic\":\"http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg\",\n" +
                "                \"sysName\":\"沙发而\",\n" +
                "                \"price\":10.05,\n" +
                "                \"sell\":true\n" +
                "            },\n" +
                "{\n" +
                "                \"id\":\"453859287756836864\",\n" +
                "                \"key\":\"1:2,2:2\",\n" +
                "                \"pic\":\"http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg\",\n" +
                "                \"sysName\":\"嗷嗷4\",\n" +
                "                \"price\":10.04,\n" +
                "                \"sell\":true\n" +
                "            }\n" +
                "        ],\n" +
                "        \"attributes\":[\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"check\":true,\n" +
                "                        \"index\":1,\n" +
                "                        \"value\":\"黑色\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"check\":true,\n" +
                "                        \"index\":2,\n" +
                "                        \"value\":\"紫黑色\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"check\":true,\n" +
                "                        \"index\":3,\n" +
                "                        \"value\":\"白色\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"index\":1,\n" +
                "                \"name\":\"颜色\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"check\":true,\n" +
                "                        \"index\":1,\n" +
                "                        \"value\":\"44cm\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"check\":true,\n" +
                "                        \"index\":2,\n" +
                "                        \"value\":\"47cm\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"check\":true,\n" +
                "                        \"index\":3,\n" +
                "                        \"value\":\"50cm\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"index\":2,\n" +
                "                \"name\":\"长度\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"errorCode\":0,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"success\":true\n" +
                "}";
    }

}
