/*
 * Shows a PDF inside a PDFView under a header whose title comes from the "title" extra and whose
 * back button finishes the activity. onCreate reads the intent extras, builds the header, then
 * passes the "url" extra and a fixed file name to the PDFView, which calls back into this activity
 * through the page-change, load-complete and draw listener interfaces it implements; all three
 * callbacks are left empty.
 */
package com.dranonex.jcycrm.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

/**
 * The activity registers itself as all three PDFView listeners in displayFromFile.
 */
public class WebPDFUrlActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;

    private String trueUrl = "";
    private String title = "";
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.pdfViewNet)
    PDFView pdfViewNet;

    private void initHead() {
        // The title field must be filled before this runs, so onCreate reads the extras first and
        // calls initHead afterwards.
        InitTitleLayout2.getInstance().initByActivity(WebPDFUrlActivity.this, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_pdf_url);
        ButterKnife.bind(this);
        // getExtras is used without a null check, so callers must start this activity with extras
        // that include "url" and "title".
        Bundle bundle = getIntent().getExtras();
        trueUrl = bundle.getString("url");
        title = bundle.getString("title");
        initHead();
        String pdfPath = "http://crm.example/API/WorkApp/%E9%A3%8E%E8%BF%B7%E5%8A%A9%E6%89%8B%E8%BD%AF%E4%BB%B6%E7%A7%BB%E5%8A%A8%E7%AB%AF.pdf";
        String pdfName = "ygczrz.pdf";
        // The PDF shown is the one the "url" extra names, saved under pdfName.
        displayFromFile(trueUrl, pdfName);
    }

    private void displayFromFile(String pdfPath, String pdfName) {
        // The activity is passed three times, once for each listener role that
        // fileFromLocalStorage takes.
        pdfViewNet.fileFromLocalStorage(this, this, this, pdfPath, pdfName);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }
}
