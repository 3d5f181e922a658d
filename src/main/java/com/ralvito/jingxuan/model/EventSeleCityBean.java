package com.ralvito.jingxuan.model;

/**
 * EventBus event: a city was selected.
 */
public class EventSeleCityBean {

}
