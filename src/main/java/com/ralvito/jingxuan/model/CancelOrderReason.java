package com.ralvito.jingxuan.model;

public class CancelOrderReason {
    private String code;
    private String reason;
    /**
     * selected has no setter, so it holds only the parsed value, false by default.
     */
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
