// Stand-in for JPush (cn.jpush.android), not served; a push service, not rebuilt here: it keeps the alias and tags and answers success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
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
