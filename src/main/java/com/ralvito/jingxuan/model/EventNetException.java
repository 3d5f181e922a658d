package com.ralvito.jingxuan.model;

/**
 * EventBus event: a response carried one of the service error codes.
 */
public class EventNetException {
    private int code;
    private String msg;

    /**
     * The code and message are stored as given and cannot change afterward.
     */
    public EventNetException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
