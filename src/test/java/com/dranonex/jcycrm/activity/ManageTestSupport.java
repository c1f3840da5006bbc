package com.dranonex.jcycrm.activity;

import android.content.Context;

import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Management tests start from a fresh server, logged in. */
final class ManageTestSupport {

    private ManageTestSupport() {
    }

    static StubServer loggedIn(String username) {
        StubServer server = TestSupport.server();
        Context app = RuntimeEnvironment.getApplication();
        PrefUtil.putString(app, "uid", "1");
        PrefUtil.putString(app, "agencyid", "1001");
        PrefUtil.putString(app, "storeid", "1");
        PrefUtil.putString(app, "act", "系统管理员");
        return server;
    }
}
