// Stand-in for JPush (cn.jpush.android), not served; a push service, not rebuilt here.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
