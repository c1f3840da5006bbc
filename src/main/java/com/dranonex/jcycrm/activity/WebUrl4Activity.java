/*
 * A plain web page (a questionnaire's answers, from SjjlActivity): loads the "url" extra under an
 * image-button header showing the "title" extra, with a progress bar; links open in the same
 * view, and back closes the screen.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.InitTitleLayout;

public class WebUrl4Activity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the activity_weburl2 layout, and the progress bar and web view are looked up
        // in it below rather than bound.
        setContentView(R.layout.activity_weburl2);
        ButterKnife.bind(this);
        // Both the url and the title come from the intent's extras.
        Bundle bundle = getIntent().getExtras();
        // The header back button finishes at once. Unlike WebUrl3Activity, it does not step
        // through page history, and no back-key handler is set either.
        InitTitleLayout.getInstance().initByActivity(this, bundle.getString("title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        // The bar is final so the chrome client below can update it.
        final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
        WebView webView = (WebView) findViewById(R.id.wb_wb);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown with the current percent at any lower value.
                bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                bar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load in this view and true is returned, so no outside browser opens.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(bundle.getString("url"));
    }
}
