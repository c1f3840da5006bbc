// Stand-in for the JPush client's cn.jpush.android.api.TagAliasCallback (no registry serves the
// Android client here). Written from the app's use: the answer to an alias request.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
