package com.ralvito.jingxuan.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One group of GroupItemDecoration: the adapter position where the group starts, plus data for its header.
 */
public class GroupItem {
    private int startPosition;
    /**
     * Header values keyed by name; getData returns null for a key never set.
     */
    private Map<String, Object> data = new HashMap<>();

    public GroupItem(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public Object getData(String key) {
        return data.get(key);
    }

    /**
     * Setting a key again replaces its earlier value.
     */
    public void setData(String key, Object value) {
        data.put(key, value);
    }
}
