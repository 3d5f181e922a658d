package com.ralvito.jingxuan.model;

import java.io.Serializable;

/**
 * One accessory row (name and count) of SubsidiaryListDialogFragment.
 */
public class SubsidiaryListBean implements Serializable {
    private String name;
    /**
     * values holds the count as a String, not a number.
     */
    private String values;

    public String getName() {
        return name;
    }

    public String getValues() {
        return values;
    }
}
