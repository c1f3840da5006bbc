/*
 * Test-drive registration, first step (opened by the "TestDrive" action of WebCommonJdActivity).
 * The form page in wb_home hands its fields over as a console JSON message with the names
 * SjdjPicActivity reads; btn_id takes the witness photo; the agreement cb must be ticked; 完成
 * (btn_wc / tv_wc) opens SjdjPicActivity, the paper-form step that sends TestDrive.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class WebSjdjActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, which has to run before wbHome is configured.
     */
    @BindView(R.id.wb_home)
    WebView wbHome;
    @BindView(R.id.btn_wc)
    ImageView btnWc;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_wc)
    TextView tvWc;
    @BindView(R.id.btn_id)
    ImageView btnId;

    /**
     * Used both as the camera request code and as the permission request code in takePhoto.
     */
    private static final int REQUEST_TO_PICTURE = 1;
    /**
     * Keys copied from page messages into form, and later passed on as intent extras under the
     * same names.
     */
    private static final String[] FORM_FIELDS = {"etSjcx", "etSjcxi", "etSjh", "etYzm", "sendName", "sendNum"};

    /**
     * Kept so the same URL, carrying this user's uid and act, can be forwarded to SjdjPicActivity
     * as "sendurl".
     */
    private String sendUrl;
    /**
     * Collects fields across messages: a later message overwrites the keys it carries and leaves
     * the others as they were.
     */
    private final Bundle form = new Bundle();
    private File mTempFile;
    /**
     * Stays null until a camera result comes back with the file present, and the 完成 check treats
     * null as no photo yet.
     */
    private String mFilePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_sjdj);
        ButterKnife.bind(this);
        InitTitleLayout.getInstance().initByActivity(this, getResources().getString(R.string.title_sjdj), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        // uid and act come from saved prefs and are "" when never stored.
        sendUrl = "http://api.example:9091/h5/V1.8.0/views/testDrive/testDrive.html?uid="
                + PrefUtil.getString(this, "uid", "") + "&ACT=" + PrefUtil.getString(this, "act", "");
        // JavaScript and DOM storage are on so the page's scripts run. The page reports its fields
        // only through console messages, which are caught below.
        wbHome.getSettings().setJavaScriptEnabled(true);
        wbHome.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps page loads inside wbHome instead of handing them to a
        // browser.
        wbHome.setWebViewClient(new WebViewClient());
        wbHome.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console line goes through readForm, and the super call's return value is
                // passed back unchanged.
                readForm(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        wbHome.loadUrl(sendUrl);
    }

    /** Keeps the form fields a page message carries; other messages are only logged. */
    private void readForm(String message) {
        LogUtil.e("--sjdj-page--", "" + message);
        try {
            // A message that isn't a JSON object throws JSONException and changes nothing.
            // Example: {"etSjh":"1","x":2} stores only etSjh. getString turns a number value into
            // its text.
            JSONObject json = new JSONObject(message);
            for (String field : FORM_FIELDS) {
                if (json.has(field)) {
                    form.putString(field, json.getString(field));
                }
            }
        } catch (JSONException e) {
            LogUtil.e("--sjdj-page--", "not a form message");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_id:
                takePhoto();
                break;
            case R.id.btn_wc:
            case R.id.tv_wc:
                // The checks run in order, so only the first problem is shown: page fields, then
                // photo, then the agreement box. Only etSjh and sendName are required, and the
                // other four keys may be missing from the extras.
                if (StringUtils.isEmpty(form.getString("etSjh")) || StringUtils.isEmpty(form.getString("sendName"))) {
                    Toast.makeText(this, "请先填写试驾信息", Toast.LENGTH_SHORT).show();
                } else if (mFilePath == null) {
                    Toast.makeText(this, "请拍摄见证登记照片", Toast.LENGTH_SHORT).show();
                } else if (!cb.isChecked()) {
                    Toast.makeText(this, "请阅读并同意试乘试驾协议", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, SjdjPicActivity.class);
                    // form's keys go in as extras under their page names, next to sendurl and
                    // mFilePath, and this screen then finishes.
                    intent.putExtras(form);
                    intent.putExtra("sendurl", sendUrl);
                    intent.putExtra("mFilePath", mFilePath);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void takePhoto() {
        // Without camera permission this only asks for it and returns. The photo starts on the
        // next tap after the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_TO_PICTURE);
            return;
        }
        // The file name is reused, so a new photo replaces the earlier one.
        mTempFile = new File(FileUtils.getBaseDirPath(this) + "/sjdj_witness.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Always a FileProvider URI under the package name plus ".provider", whatever the Android
        // version.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", mTempFile));
        startActivityForResult(intent, REQUEST_TO_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mTempFile can be null here if the activity was recreated while the camera ran, since
        // fields don't survive that. Rebuilding the same path finds the photo again.
        if (mTempFile == null) {
            mTempFile = new File(FileUtils.getBaseDirPath(this) + "/sjdj_witness.jpg");
        }
        // A cancelled capture or a missing file leaves mFilePath as it was, so an earlier photo
        // still counts.
        if (requestCode == REQUEST_TO_PICTURE && resultCode == RESULT_OK && mTempFile.exists()) {
            mFilePath = mTempFile.getAbsolutePath();
            // Decoded at full size, with no sampling.
            btnId.setImageBitmap(BitmapFactory.decodeFile(mFilePath));
        }
    }
}
