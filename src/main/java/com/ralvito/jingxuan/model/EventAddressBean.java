package com.ralvito.jingxuan.model;

/**
 * EventBus event: the address list changed.
 */
public class EventAddressBean {

}
