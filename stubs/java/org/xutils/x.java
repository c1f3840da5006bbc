// Stand-in for xUtils3's org.xutils.x (not served by any registry here). Written from the app's
// call x.http(): the one HTTP manager.
package org.xutils;

public final class x {

    private static HttpManager http;

    private x() {
    }

    public static synchronized HttpManager http() {
        if (http == null) {
            http = new HttpManager();
        }
        return http;
    }
}
