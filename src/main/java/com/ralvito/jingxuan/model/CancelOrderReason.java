/*
 * A cancellation reason held as data: a code, the reason text and a selected flag, read through
 * getters only.
 */
package com.ralvito.jingxuan.model;

import java.io.Serializable;

public class CancelOrderReason implements Serializable {
    private String code;
    private String reason;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }
}
