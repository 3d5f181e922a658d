// Stand-in for the Weibo SDK 4.x WebpageObject (com.sina.weibo.sdk), not served: a shared web page.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
}
