package com.ralvito.jingxuan.model;

/**
 * Response that only reports success.
 */
public class CommonModel extends BaseModel<CommonModel> {
    /**
     * Defaults to false, so a body without this field reads as not successful.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
