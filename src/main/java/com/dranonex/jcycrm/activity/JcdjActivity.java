/*
 * Delivery registration (交车登记), opened by the "TakeCar" action of WebCommonJdActivity with the
 * order's custid and orderno: delivery time, VIN (typed, or scanned with ScanActivity), the two
 * switches and the follow-up time. 保存不提交 saves it as a draft, 提交 submits it (SOAP TakeCar);
 * on success the jcdj flag asks the dashboards to reload their page.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.OwnTimePickerDialog;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the delivery form's values in its bound views until save reads them. custid and orderno
 * come from the intent and are sent unchanged, and state remembers which button sent the last
 * request so the reply handler can word its message.
 */
public class JcdjActivity extends BaseActivity {

    @BindView(R.id.tv_jcss)
    TextView tvJcss;
    @BindView(R.id.et_jcsj)
    TextView etJcsj;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.iv_vin)
    ImageView ivVin;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.sw_dnmbx)
    Switch swDnmbx;
    @BindView(R.id.sw_fqgm)
    Switch swFqgm;
    @BindView(R.id.tv_khhfsj)
    TextView tvKhhfsj;
    @BindView(R.id.btn_submit_bcbtj)
    TextView btnSubmitBcbtj;
    @BindView(R.id.btn_submit_tj)
    TextView btnSubmitTj;
    @BindView(R.id.lay_jcsj)
    RelativeLayout layJcsj;
    @BindView(R.id.lay_khhfsj)
    RelativeLayout layKhhfsj;

    /**
     * Request code that ties the ScanActivity result back to the VIN field in onActivityResult.
     */
    private static final int REQUEST_SCAN_VIN = 1;
    private String custid;
    private String orderno;
    /**
     * Set to "0" or "1" just before each request and read by handler1 once the reply arrives.
     */
    private String state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jcdj);
        ButterKnife.bind(this);
        custid = getIntent().getStringExtra("custid");
        orderno = getIntent().getStringExtra("orderno");
        InitTitleLayout.getInstance().initByActivity(this, getResources().getString(R.string.title_jcdj), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        tvJcss.setText("订单编号：" + orderno);
    }

    /**
     * Routes clicks by view id. The two time rows open the date picker for their own text view,
     * the scan icon starts ScanActivity for a result, and the two buttons call save with state "0"
     * (save only) or "1" (submit); other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_jcsj:
                pickDate(etJcsj);
                break;
            case R.id.lay_khhfsj:
                pickDate(tvKhhfsj);
                break;
            case R.id.iv_vin:
                startActivityForResult(new Intent(this, ScanActivity.class), REQUEST_SCAN_VIN);
                break;
            case R.id.btn_submit_bcbtj:
                save("0");
                break;
            case R.id.btn_submit_tj:
                save("1");
                break;
            default:
                break;
        }
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
        // The picker opens on today's date, passing Calendar's month, which counts from 0.
        OwnTimePickerDialog dialog = new OwnTimePickerDialog(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        dialog.setOnDateTimeSetListener(new OwnTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(int year, int month, int day) {
                // The listener adds 1 to the month and pads to two digits, so month 2 and day 5
                // are written after the year as 03 and 05.
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data replaces the VIN text; a cancelled scan keeps
        // what was typed. save checks a scanned VIN just as it checks a typed one.
        if (requestCode == REQUEST_SCAN_VIN && resultCode == RESULT_OK && data != null) {
            etVin.setText(data.getStringExtra("result"));
        }
    }

    private void save(String submitState) {
        // Trimmed and uppercased first, so a lowercase entry with surrounding spaces can still
        // pass the checks below.
        String vin = etVin.getText().toString().trim().toUpperCase(Locale.ROOT);
        // The checks run in order and stop at the first failure. The delivery time must be set,
        // then the VIN must be exactly 17 digits or capital letters and also pass
        // StringUtils.checkVIN; a 16-character VIN fails the pattern, so checkVIN is not called.
        // The follow-up time is not checked and may be sent empty.
        if (StringUtils.isEmpty(etJcsj.getText().toString())) {
            Toast.makeText(this, "请选择交车时间", Toast.LENGTH_SHORT).show();
        } else if (!vin.matches("[0-9A-Z]{17}") || !StringUtils.checkVIN(vin)) {
            Toast.makeText(this, "请输入正确的VIN码", Toast.LENGTH_SHORT).show();
        } else {
            // Stored before the request so handler1 can tell a submit from a draft save.
            state = submitState;
            showLoadingDialog(getResources().getString(R.string.loading_data));
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", PrefUtil.getString(this, "uid", ""));
            map.put("custid", custid);
            map.put("orderno", orderno);
            map.put("deliverydate", etJcsj.getText().toString());
            map.put("vin", vin);
            map.put("dnmbx", swDnmbx.isChecked() ? "1" : "0");
            map.put("fqgm", swFqgm.isChecked() ? "1" : "0");
            map.put("visitdate", tvKhhfsj.getText().toString());
            // The two buttons send the same fields and differ only in this state value.
            map.put("state", submitState);
            upLoadAsy(map, "TakeCar");
        }
    }

    /**
     * Created as a field on the UI thread, so it runs on the main looper and can show toasts and
     * finish the screen. It receives the reply text, closes the loading dialog, and then picks one
     * of three cases: an unparsable reply is a server error, a nonzero code is a failure whose msg
     * is shown, and code 0 is success, after which the screen closes.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            ErrorBean errorBean = GsonUtil.parseJson(String.valueOf(msg.obj), ErrorBean.class);
            if (errorBean == null) {
                Toast.makeText(JcdjActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else if (errorBean.getCode() != 0) {
                Toast.makeText(JcdjActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(JcdjActivity.this, state.equals("1") ? "交车登记已提交" : "交车登记已保存", Toast.LENGTH_SHORT).show();
                PrefUtil.putString(JcdjActivity.this, "jcdj", "1,home");
                finish();
            }
        }
    };

    /**
     * Reached when the call produced no SOAP object, after the worker thread has already closed
     * the dialog. The message blames the server when a network is connected and the network
     * otherwise.
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(JcdjActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(JcdjActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Runs the call on a new thread so the blocking transport stays off the UI thread, and reports
     * back only through the two handlers. Each map entry becomes a request property named by its
     * key; HashMap gives these properties no fixed order.
     */
    private void upLoadAsy(final HashMap<String, String> map, final String methodName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The SOAP action used below is this namespace followed by methodName, so
                // TakeCar's action ends in TakeCar.
                SoapObject request = new SoapObject("http://tempuri.org/", methodName);
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    request.addProperty(entry.getKey(), entry.getValue());
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                try {
                    // Failures are only printed here; the check on bodyIn below decides the
                    // outcome instead.
                    new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx").call("http://tempuri.org/" + methodName, envelope);
                } catch (IOException | XmlPullParserException e) {
                    e.printStackTrace();
                }
                // bodyIn is null when the call threw before any reply arrived, and a fault reply
                // is not a SoapObject, so both cases take the error path.
                SoapObject result = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (result == null) {
                    // Closed here because handlerError does not close it; dismissLoadingDialog
                    // posts its work to the UI thread, so it may be called from this worker.
                    dismissLoadingDialog();
                    handlerError.sendEmptyMessage(0);
                } else {
                    // The first property of the reply body carries the JSON text that handler1
                    // parses into ErrorBean.
                    handler1.obtainMessage(1, result.getProperty(0).toString()).sendToTarget();
                }
            }
        }).start();
    }
}
