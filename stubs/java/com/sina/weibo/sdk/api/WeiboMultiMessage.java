// Stand-in for the Weibo SDK 4.x WeiboMultiMessage (com.sina.weibo.sdk), not served: the parts of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
    public TextObject textObject;
    public ImageObject imageObject;
}
