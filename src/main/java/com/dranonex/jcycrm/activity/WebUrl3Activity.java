/*
 * A titled web page: loads the "url" extra under a text-button header showing the "title" extra,
 * with a progress bar. Links open in the same view; JS alert and confirm show as CustomDialog2.
 * Back (header or key) walks the page history first and closes the screen when there is none; a
 * tap on the title reloads the page. Callers may pass "tid" and "uid" (the complaint and its user),
 * which the page's own address already carries, so they are only logged.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;

/**
 * The bound fields below are filled by ButterKnife.bind in onCreate, so they are null until that
 * call.
 */
public class WebUrl3Activity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.wb_wb)
    WebView wbWb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content. Without it, bind fails on the first required view it cannot find.
        setContentView(R.layout.activity_weburl3);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        LogUtil.e("--WebUrl3--", url + " tid=" + getIntent().getStringExtra("tid") + " uid=" + getIntent().getStringExtra("uid"));
        // The header's back listener calls goBack, so the header button and the back key share one
        // history walk.
        InitTitleLayout2.getInstance().initByActivity(this, getIntent().getStringExtra("title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }, "", null);

        // JavaScript is enabled so the page's alert and confirm calls reach the chrome client
        // below. Wide viewport with overview mode fits the page to the screen width, and zoom is
        // off.
        WebSettings settings = wbWb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        wbWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true means this client handles the alert itself. The JsResult must
                // then be confirmed, or the page's script stays blocked waiting for the dialog.
                new CustomDialog2.Builder(WebUrl3Activity.this).setTitle(R.string.title_ts).setMessage(message)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                result.confirm();
                            }
                        }).create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Cancel makes the page's confirm() return false and the positive button makes it
                // return true. Each button dismisses the dialog before resolving the result.
                new CustomDialog2.Builder(WebUrl3Activity.this).setTitle(R.string.title_ts).setMessage(message)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                result.cancel();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                result.confirm();
                            }
                        }).create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible below 100 and hides at 100. For example, 40 shows it 40%
                // full and 100 hides it.
                myProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                myProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        wbWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded here and true is returned, so no outside browser opens.
                // Every followed link adds a history entry that goBack can step back through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // When each page finishes, this calls the base screen's dismissLoadingDialog.
                dismissLoadingDialog();
                super.onPageFinished(view, url);
            }
        });
        wbWb.loadUrl(url);
    }

    /** A tap on the title loads the page again. */
    @OnClick(R.id.tv_head_title)
    public void onViewClicked() {
        wbWb.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true) so the default handling never finishes the screen
        // directly. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The screen closes only once the page history is empty, so back from the third page visited
     * takes two presses to reach the first page and a third to close.
     */
    private void goBack() {
        if (wbWb.canGoBack()) {
            wbWb.goBack();
        } else {
            finish();
        }
    }
}
