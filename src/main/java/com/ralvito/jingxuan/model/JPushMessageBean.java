/*
 * Holds the title and text of a custom push message; both are read-only and stay null if the
 * message lacks them.
 */
package com.ralvito.jingxuan.model;

/**
 * Custom JPush message body.
 */
public class JPushMessageBean {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
