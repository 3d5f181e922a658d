/*
 * Plain holder for one storage-center record: id, coordinate, name, area id, address and supplier
 * id. Every field, the coordinate included, is a String. Any conversion to numbers, or matching of
 * ids, is left to callers and done by string comparison.
 */
package com.ralvito.jingxuan.model;

public class StorageCenterBean {
    private String    id ;//序列号,
    /**
     * Stored as one string; this class enforces no format on it.
     */
    private String     storeCoordinate ;//仓库坐标,
    private String     storeName ;//仓库名字,
    private String    storeAreaId ;//仓库区域id
    private String    storePosition ;//仓库地址
    private String    supplierId ;//供应商id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreCoordinate() {
        return storeCoordinate;
    }

    public void setStoreCoordinate(String storeCoordinate) {
        this.storeCoordinate = storeCoordinate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAreaId() {
        return storeAreaId;
    }

    public void setStoreAreaId(String storeAreaId) {
        this.storeAreaId = storeAreaId;
    }

    public String getStorePosition() {
        return storePosition;
    }

    public void setStorePosition(String storePosition) {
        this.storePosition = storePosition;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
