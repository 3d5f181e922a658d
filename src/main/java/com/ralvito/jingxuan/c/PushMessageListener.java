package com.ralvito.jingxuan.c;

/**
 * Told the body of a push message as it arrives; it may be called off the main thread.
 */
public interface PushMessageListener {
    /**
     * msgBody may be null when the broadcast carries no message extra.
     */
    void onJPushMessageReceived(String msgBody);
}
