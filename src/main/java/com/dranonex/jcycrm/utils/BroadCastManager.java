/*
 * Routes the app's in-process broadcasts through the support library's LocalBroadcastManager
 * behind one shared instance, so screens can register and unregister receivers for actions such as
 * Broad.
 */
package com.dranonex.jcycrm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/** The app's in-process broadcasts; Broad asks the dashboards to reload their page. */
public class BroadCastManager {

    public static final String Broad = "com.dranonex.jcycrm.REFRESH_WEB";

    /**
     * Created eagerly at class load and holding no state of its own; each call looks up the
     * LocalBroadcastManager for the context it is given.
     */
    private static final BroadCastManager INSTANCE = new BroadCastManager();

    public static BroadCastManager getInstance() {
        return INSTANCE;
    }

    /**
     * A receiver registered here stays registered until the same receiver object is passed to
     * unregisterReceiver.
     */
    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
