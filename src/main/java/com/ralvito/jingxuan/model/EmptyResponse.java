package com.ralvito.jingxuan.model;

/**
 * Response without data.
 */
public class EmptyResponse extends BaseModel<EmptyResponse> {

}
