/*
 * Models a response whose data is a single String, returned as is by getData.
 */
package com.ralvito.jingxuan.model;

public class StringDataModel extends BaseModel<StringDataModel> {
    private String data;

    public String getData() {
        return data;
    }
}
