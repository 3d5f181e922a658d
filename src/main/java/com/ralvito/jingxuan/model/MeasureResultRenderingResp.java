/*
 * Wraps a response whose data is just a list of strings, returned by reference and null if absent.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class MeasureResultRenderingResp extends BaseModel<MeasureResultRenderingResp> {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
