package com.dranonex.jcycrm.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.LodingDialog;
import com.dranonex.jcycrm.widget.RequestDialog;

/**
 * Base for the screens: one cached loading dialog and the connectivity check, as BaseFragment
 * has them. The dialog may be shown or dismissed from any thread.
 */
public class BaseActivity extends AppCompatActivity {

    private RequestDialog mDialog;

    public void showLoadingDialog(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mDialog == null) {
                    mDialog = LodingDialog.createLoadingDialog(BaseActivity.this, content);
                }
                mDialog.show();
            }
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    /** The back key goes first to the shown fragment that handles it (HandleBackInterface). */
    @Override
    public void onBackPressed() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HandleBackInterface && f.isVisible() && f.getUserVisibleHint()
                    && ((HandleBackInterface) f).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isAvailable();
    }
}
