package com.ralvito.jingxuan.model;

/**
 * EventBus event: the shopping cart must be reloaded.
 */
public class EventRefreshShopCart {

}
