package com.ralvito.jingxuan.model;

/**
 * Server time; data is in milliseconds.
 */
public class ServiceTimeModel extends BaseModel<ServiceTimeModel> {
    /**
     * Primitive long, so an absent value reads as 0, not null.
     */
    private long data;

    public long getData() {
        return data;
    }
}
