package com.ralvito.jingxuan.model;

/**
 * EventBus event: switch MainActivity to the tab at index (0 = home).
 */
public class EventGoHome {
    private int index;

    /**
     * With no argument, the index is 0, the home tab.
     */
    public EventGoHome() {
        this(0);
    }

    public EventGoHome(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
