// Stand-in for JPush (cn.jpush.android), not served; a push service, not rebuilt here: it keeps the alias and tags and answers success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    /** A custom message reaches the app as this broadcast (to its package), its body in EXTRA_MESSAGE. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String alias;
    private static Set<String> tags;

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        alias = newAlias;
        tags = newTags;
        if (callback != null) callback.gotResult(0, alias, tags);
    }
}
