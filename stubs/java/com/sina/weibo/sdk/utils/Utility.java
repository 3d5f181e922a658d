// Stand-in for the Weibo SDK 4.x Utility (com.sina.weibo.sdk), not served: ids for shared objects.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A new random id, 32 hex digits. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
