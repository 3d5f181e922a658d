/*
 * Carries one boolean fixed in the constructor; without a setter, subscribers can only read it.
 */
package com.ralvito.jingxuan.model;

/**
 * EventBus event: login state changed.
 */
public class EventLoginBean {
    private boolean loginSuccess;

    public EventLoginBean(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }
}
