/*
 * Shows a pull-to-refresh list of learning items fetched from the server for the class and user
 * ids passed in the fragment arguments, and lets each row open a detail page or toggle a like.
 * setListView loads the list and installs a new BgptLvAdapter, which reports row taps back through
 * the BgptClickObserver methods with the row position. Like taps run setHitZan, then hitZan, then
 * setZanLayEnabled: the row's like button is disabled while the request runs, and the list is
 * reloaded on success. bgLvClassBean is shared state, and every click handler indexes into it by
 * position, so it must match the adapter currently shown.
 */
package com.dranonex.jcycrm.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.BgptActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.adapter.BgptLvAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.BaseBean;
import com.dranonex.jcycrm.model.BgLvClassBean;
import com.dranonex.jcycrm.observer.BgptClickObserver;
import com.dranonex.jcycrm.utils.DownLoadUtils;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;

import okhttp3.Call;

public class LearnDataFragment extends BaseFragment implements BgptClickObserver {

    Unbinder unbinder;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    private String classid, classid2;
    private String userId = "";
    private String toId = "";
    private BgptLvAdapter bgptLvAdapter;
    private BgLvClassBean bgLvClassBean;
    private File mFile;
    /**
     * Created with the default constructor, so it delivers messages on the looper of the thread
     * that builds the fragment. It opens mFile in an external viewer, so mFile must be set before
     * a message is sent.
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String packageName = getActivity().getPackageName() + ".provider";
                Uri uri = FileProvider.getUriForFile(getActivity(), packageName, mFile);
                intent.setDataAndType(uri, BgptActivity.getMIMEType(mFile));
            } else {
                intent.setDataAndType(Uri.fromFile(mFile), BgptActivity.getMIMEType(mFile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            LogUtil.e("--han--", "" + mFile.getAbsolutePath());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);//打开文件
            getActivity().startActivity(intent);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Mode.BOTH enables pulling from both ends; the proxy with (true, false) labels the header
        // and the one with (false, true) labels the footer.
        View view = inflater.inflate(R.layout.fragment_learn_data, null);
        unbinder = ButterKnife.bind(this, view);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabel = lv
                .getLoadingLayoutProxy(true, false);
        startLabel.setPullLabel("下拉刷新");
        startLabel.setReleaseLabel("松开刷新");
        ILoadingLayout endLabels = lv.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");
        endLabels.setReleaseLabel("松开刷新");
        // The arguments bundle must carry "classid", "classid2", "u" and "t"; they are used
        // directly as the query parameters in setListView.
        Bundle bundle = getArguments();
        classid = bundle.getString("classid");
        classid2 = bundle.getString("classid2");
        userId = bundle.getString("u");
        toId = bundle.getString("t");
        lv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
        setListView(0, 0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each successful response replaces the adapter outright instead of updating the old one, so
     * every reload rebuilds all rows from a fresh bean. On error the old list stays as it was.
     */
    private void setListView(final int flag, final int pos) {
        String url = Constant.BGCONSOLEGETNEWLIST
                + "toid=" + toId
                + "&userid=" + userId
                + "&classid=" + classid
                + "&classid2=" + classid2;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("--StringCallErr--", "" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------二级Lv", "" + response);
                        // The server returns a bare JSON array, so it is wrapped as {"data":
                        // [...]} to parse into BgLvClassBean, whose getData() list is what the
                        // click handlers index.
                        String lvResponse = "{\"data\":" + response + "}";
                        bgLvClassBean = GsonUtil.parseJson(lvResponse, BgLvClassBean.class);
                        // The response can arrive after onDestroyView has unbound the views, which
                        // sets lv to null; the bean is still stored, but no adapter is installed.
                        if (lv == null) {
                            return;
                        }
                        bgptLvAdapter = new BgptLvAdapter(getActivity(), bgLvClassBean, LearnDataFragment.this);
                        lv.setAdapter(bgptLvAdapter);
                    }
                });

    }

    /**
     * Position 4 with one header view gives list position 5; if rows 3 to 8 are visible, child 5 -
     * 3 = 2 is passed to getView for rebinding.
     */
    public void notifyDataSetChanged(PullToRefreshListView listView, int position) {
        int firstVisiblePosition = listView.getRefreshableView().getFirstVisiblePosition();
        int lastVisiblePosition = listView.getRefreshableView().getLastVisiblePosition();
        int listPosition = position + listView.getRefreshableView().getHeaderViewsCount();
        if (listPosition >= firstVisiblePosition && listPosition <= lastVisiblePosition) {
            View view = listView.getRefreshableView().getChildAt(listPosition - firstVisiblePosition);
            // rebind only the visible row at this position
            bgptLvAdapter.getView(position, view, listView.getRefreshableView());
        }
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Replace Fragment-------不可GoBack ---------");
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Text, video and file row taps all open the same web page, built from the row's getNewUrl()
     * value.
     */
    private void setToWebAct(int pos) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebUrl3Activity.class);
        intent.putExtra("url", bgLvClassBean.getData().get(pos).getNewUrl());
        intent.putExtra("title", "详情");
        startActivity(intent);
    }

    @Override
    public void itemTextClick(View view, int v) {
        LogUtil.e("--------text-Lay -Hit", "----pos-" + v);
        setToWebAct(v);
    }

    @Override
    public void itemVideoClick(View view, int v) {
        LogUtil.e("--------video-Lay -Hit", "----pos-" + v);
        setToWebAct(v);
    }

    @Override
    public void itemFileClick(View view, int v) {
        LogUtil.e("--------file-Lay -Hit", "----pos-" + v);
        setToWebAct(v);
    }

    @Override
    public void itemTextZanClick(View view, int v) {
        LogUtil.e("--------text-zan -Hit", "----pos-" + v);
        setHitZan("text", v);
    }

    @Override
    public void itemVideoZanClick(View view, int v) {
        LogUtil.e("--------video-zan -Hit", "----pos-" + v);
        setHitZan("video", v);
    }

    @Override
    public void itemFileZanClick(View view, int v) {
        LogUtil.e("--------file-zan -Hit", "----pos-" + v);
        setHitZan("file", v);
    }

    /**
     * Only logs; no download is started from here.
     */
    @Override
    public void itemFileDownClick(View view, int v) {
        LogUtil.e("--------file-down -Hit", "----pos-" + v);
    }

    /**
     * The like button for the row is disabled until the request succeeds, which blocks double
     * taps. The "+ 1" skips the header child the pull-to-refresh list adds; getChildAt counts
     * visible children, so the first visible position is taken off.
     */
    private void setHitZan(String kind, int pos) {
        // For pos 3 with first visible position 2, the child index is 3 + 1 - 2 = 2. A row
        // scrolled off screen gives an out-of-range index, so getChildAt returns null and the
        // request is still sent without disabling anything.
        View row = lv.getRefreshableView().getChildAt(pos + 1 - lv.getRefreshableView().getFirstVisiblePosition());
        if (row != null && kind.equals("text")) {
            LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.lay_text_zan);
            linearLayout.setClickable(false);
            linearLayout.setEnabled(false);
        } else if (row != null && kind.equals("video")) {
            LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.lay_video_zan);
            linearLayout.setClickable(false);
            linearLayout.setEnabled(false);
        } else if (row != null && kind.equals("file")) {
            LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.lay_file_zan);
            linearLayout.setClickable(false);
            linearLayout.setEnabled(false);
        }
        String type;
        // The row's current like state picks the request type: mydz "0" sends type "0", which the
        // success handler treats as a new like; any other value sends "1".
        if (("" + bgLvClassBean.getData().get(pos).getMydz()).equals("0")) {
            type = "0";
        } else {
            type = "1";
        }
        hitZan(bgLvClassBean.getData().get(pos).getTid() + "", type, pos, kind);
    }

    /**
     * Unlike setListView, the ids here come from saved preferences ("agencyid", "loginname"), not
     * from the fragment arguments.
     */
    private void hitZan(String tid, final String type, final int pos, final String kind) {
        String url = Constant.BGCONSOLETHUMBSUP
                + "toid=" + PrefUtil.getString(getActivity(), "agencyid", "")
                + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                + "&tid=" + tid
                + "&type=" + type;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("--StringCallErr--", "" + e);
                        // A failed request re-enables the button so the user can try again.
                        setZanLayEnabled(kind, pos);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------赞", response);
                        BaseBean baseBean = GsonUtil.parseJson(response, BaseBean.class);
                        // A non-"0" errcode leaves the button disabled until the list is reloaded.
                        if (baseBean.getErrcode().equals("0")) {
                            if (type.equals("0")) {
                                ToastUtil.show("已点赞");
                            }
                            // The list is reloaded to pick up the new like state, and the button
                            // is re-enabled straight away. Its row lookup uses the current list,
                            // which the reload has not yet replaced.
                            setListView(1, pos);
                            setZanLayEnabled(kind, pos);
                        } else {
                            ToastUtil.show(baseBean.getErrmsg());
                        }

                    }
                });
    }

    private void setZanLayEnabled(String kind, int pos) {
        // lv is checked here because this runs from a network callback that can arrive after the
        // views are unbound.
        View row = lv == null ? null : lv.getRefreshableView().getChildAt(pos + 1 - lv.getRefreshableView().getFirstVisiblePosition());
        if (row != null && kind.equals("text")) {
            LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.lay_text_zan);
            linearLayout.setClickable(true);
            linearLayout.setEnabled(true);
        } else if (row != null && kind.equals("video")) {
            LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.lay_video_zan);
            linearLayout.setClickable(true);
            linearLayout.setEnabled(true);
        } else if (row != null && kind.equals("file")) {
            LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.lay_file_zan);
            linearLayout.setClickable(true);
            linearLayout.setEnabled(true);
        }
    }

    /**
     * Also runs when a pager changes visibility, possibly before onCreateView. Then the response
     * arrives with lv still null and only the bean is stored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("---------------------vis", "" + isVisibleToUser);
        Bundle bundle = getArguments();
        classid = bundle.getString("classid");
        classid2 = bundle.getString("classid2");
        userId = bundle.getString("u");
        toId = bundle.getString("t");
        setListView(0, 0);
    }

    /**
     * Does no background work. It only moves onRefreshComplete to a later main-thread turn, after
     * the refresh callback has returned, so pulling only ends the refresh indicator and does not
     * reload data.
     */
    private class ListViewOnFinish extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            // Call onRefreshComplete when the list has been refreshed.
            if (lv != null) lv.onRefreshComplete();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtil.e("-------------下拉", "-下拉");
            new ListViewOnFinish().execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtil.e("-------------上滑", "-上滑");
            new ListViewOnFinish().execute();
        }
    }

    /**
     * Downloads the row's getFileurl() into the app base directory and then opens it through
     * handlerError. Both listener outcomes dismiss the loading dialog.
     */
    private void downLoadFile(int pos) {
        final String fileUrl = bgLvClassBean.getData().get(pos).getFileurl();
        DownLoadUtils.get().download(fileUrl, FileUtils.getBaseDirPath(getActivity()), new DownLoadUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                dismissLoadingDialog();
                mFile = file;
                LogUtil.e("--OK--", "" + mFile.getAbsolutePath());
                // The message is sent from a new thread, but handleMessage still runs on
                // handlerError's own looper. mFile is assigned first so the handler sees the
                // downloaded file.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handlerError.sendEmptyMessage(0);
                    }
                }).start();
            }

            @Override
            public void onDownloading(final int progress) {

            }

            @Override
            public void onDownloadFailed() {
                dismissLoadingDialog();
            }
        });
    }
}
