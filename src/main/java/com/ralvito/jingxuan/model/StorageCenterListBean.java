/*
 * Wraps the list of storage-center records held under data, using BaseModel typed on itself.
 * getData() hands back the stored ArrayList itself, or null when none was set.
 */
package com.ralvito.jingxuan.model;

import java.util.ArrayList;

public class StorageCenterListBean extends BaseModel<StorageCenterListBean> {

    private ArrayList<StorageCenterBean> data;

    public ArrayList<StorageCenterBean> getData() {
        return data;
    }

    public void setData(ArrayList<StorageCenterBean> data) {
        this.data = data;
    }

    @Override
    public String mockJson() {
        return null;
    }

    @Override
    public StorageCenterListBean getMock() {
        return null;
    }
}
