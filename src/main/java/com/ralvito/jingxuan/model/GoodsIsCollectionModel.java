/*
 * Response model holding a collection-status payload and a success flag, with a built-in sample
 * that getMock parses through JsonUtils.fromJson using the runtime class.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

public class GoodsIsCollectionModel extends BaseModel<GoodsIsCollectionModel>{

    private GoodsIsCollection data;
    private boolean success;

    public GoodsIsCollection getData() {
        return data;
    }

    public void setData(GoodsIsCollection data) {
        this.data = data;
    }

    @Override
    public GoodsIsCollectionModel getMock() {
        return JsonUtils.fromJson(mockJson(), this.getClass());
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The sample has no data key, so nothing fills data from it, and success is true.
     */
    @Override
    public String mockJson() {
        return "{\n" +
                "    \"success\":true,\n" +
                "    \"errorCode\":0\n" +
                "}";
    }
}
