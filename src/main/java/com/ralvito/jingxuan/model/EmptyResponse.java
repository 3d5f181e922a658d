/*
 * success is a primitive boolean, so it reads false until it is assigned.
 */
package com.ralvito.jingxuan.model;

/**
 * Response without data.
 */
public class EmptyResponse extends BaseModel<EmptyResponse> {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
