/*
 * Base fragment that keeps one reusable loading dialog, checks for a network connection and claims
 * back presses by default. getLoadingDialog creates the RequestDialog once and caches it in
 * mDialog. showLoadingDialog and dismissLoadingDialog both act on that same instance.
 */
package com.dranonex.jcycrm.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.LodingDialog;
import com.dranonex.jcycrm.widget.RequestDialog;

import java.util.Timer;
import java.util.TimerTask;

public class BaseFragment extends Fragment implements HandleBackInterface {

    private boolean isExit = false;
    private boolean hasTask = false;
    private Timer tExit = new Timer();
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false; // 取消退出
            hasTask = true; //标记TimerTask被执行

        }
    };

    private RequestDialog mDialog;


    /*------------------------- 显示加载对话框 -----------------------------*/

    public RequestDialog showLoadingDialog(String content) {
        // Because the dialog is cached, content only takes effect on the first call. Later calls
        // show the existing dialog with its original text.
        RequestDialog dialog = getLoadingDialog(content);
        dialog.show();
        return dialog;
    }

    /*------------------------- 检测网络是否连接 -----------------------------*/
    public boolean isNetworkConnected() {
        // Returns false when the fragment has no activity, since there is then nothing to get the
        // connectivity service from.
        if (getActivity() == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();

        // A null active network means there is no connection at all.
        if (network != null) {
            return network.isAvailable();
        }
        return false;
    }

    /*------------------------- 获取加载对话框 -----------------------------*/
    public RequestDialog getLoadingDialog(String content) {
        if (mDialog == null) {
            mDialog = LodingDialog.createLoadingDialog(getActivity(), content);
        }
        return mDialog;
    }

    /*------------------------- 隐藏加载为对话框 -----------------------------*/
    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Claims every back press without acting on it; subclasses override this to react.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
