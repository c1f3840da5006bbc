/*
 * Lets the user create or edit a text template (a title and its content) and save it through a
 * SOAP web service. onCreate reads title, name, id and type from the launching Intent, fills both
 * fields, caps their lengths and builds a header whose save button checks both fields and calls
 * upLoadAsy with "SaveWord". upLoadAsy makes the call on a new thread and passes the first
 * response property to handler1, which parses it into ErrorBean and closes the screen on success.
 * If no response body comes back, handlerError shows a toast instead. A type of "0" means adding;
 * any other value means editing, and the id is then sent too.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class BjmbActivity extends BaseActivity {

  @BindView(R.id.tv_head_callBack)
  TextView tvHeadCallBack;
  @BindView(R.id.tv_head_title)
  TextView tvHeadTitle;
  @BindView(R.id.tv_head_rightBtn)
  TextView tvHeadRightBtn;
  @BindView(R.id.tv_model_name)
  EditText tvModelName;
  @BindView(R.id.et_model_msg)
  EditText etModelMsg;
  @BindView(R.id.tv_length)
  TextView tvLength;

  /**
   * Sent as "id" only when mType is not "0".
   */
  private String mId;
  /**
   * Selects add mode ("0") or edit mode, and is read in initHead, in the save click and in
   * handler1; the Intent must supply it, since equals is called on it.
   */
  private String mType;
  private String mbTitle, mbName;
  private MyTextWathcer1 myTextWathcer1;
  /**
   * Holds the most recently parsed save reply.
   */
  private ErrorBean errorBean;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bjmb);
    ButterKnife.bind(this);
    mbTitle = getIntent().getStringExtra("title");
    mbName = getIntent().getStringExtra("name");
    mId = getIntent().getStringExtra("id");

    mType = getIntent().getStringExtra("type");

    tvModelName.setText(mbTitle);
    etModelMsg.setText(mbName);

    // The title is capped at 11 characters and the content at 100; the 100 matches the "/100"
    // counter set in MyTextWathcer1.
    InputFilter[] filters = {new InputFilter.LengthFilter(11)};
    tvModelName.setFilters(filters);
    InputFilter[] filters1 = {new InputFilter.LengthFilter(100)};
    etModelMsg.setFilters(filters1);

    // Only the content field is watched, so only it drives the length counter.
    myTextWathcer1 = new MyTextWathcer1();
    etModelMsg.addTextChangedListener(myTextWathcer1);
    tvLength.setText(etModelMsg.getText().length() + "/100");

    initHead();

  }

  private void initHead() {
    // Both branches build the same header and save action; they differ in the title string
    // resource, and only the add branch shows the loading dialog before the call.
    if (mType.equals("0")) {
      InitTitleLayout2.getInstance()
          .initByActivity(BjmbActivity.this,
              getResources().getString(R.string.title_tjmb), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  BjmbActivity.this.finish();
                }
              }, "保存",
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Content is checked before the title, so when both are empty only the content
                  // message appears.
                  if (StringUtils.isEmpty(etModelMsg.getText().toString())) {
                    Toast.makeText(BjmbActivity.this, "请输入模板内容", Toast.LENGTH_SHORT).show();
                  } else if (StringUtils.isEmpty(tvModelName.getText().toString())) {
                    Toast.makeText(BjmbActivity.this, "请输入模板标题", Toast.LENGTH_SHORT).show();
                  } else {
                    showLoadingDialog(getResources().getString(R.string.loading_data));
                    HashMap<String, String> send = new HashMap<>();
                    // Falls back to an empty uid when none is stored in preferences.
                    send.put("uid", PrefUtil.getString(BjmbActivity.this, "uid", ""));
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("title", tvModelName.getText().toString());
                    param.put("content", etModelMsg.getText().toString());
                    if (!mType.equals("0"))
                      param.put("id", mId);
                    // Title, content and any id are packed by Map2JsonAddUtil.changeToData into a
                    // single "param" value, so the request carries exactly two properties, uid and
                    // param.
                    send.put("param", Map2JsonAddUtil.changeToData(param));
                    LogUtil.e("--模板--send-", "" + send);
                    // msgType 1 routes the reply to handler1.
                    upLoadAsy(send, "SaveWord", 1);
                  }
                }
              });
    } else {
      InitTitleLayout2.getInstance()
          .initByActivity(BjmbActivity.this,
              getResources().getString(R.string.title_bjmb), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  BjmbActivity.this.finish();
                }
              }, "保存",
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (StringUtils.isEmpty(etModelMsg.getText().toString())) {
                    Toast.makeText(BjmbActivity.this, "请输入模板内容", Toast.LENGTH_SHORT).show();
                  } else if (StringUtils.isEmpty(tvModelName.getText().toString())) {
                    Toast.makeText(BjmbActivity.this, "请输入模板标题", Toast.LENGTH_SHORT).show();
                  } else {
                    HashMap<String, String> send = new HashMap<>();
                    send.put("uid", PrefUtil.getString(BjmbActivity.this, "uid", ""));
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("title", tvModelName.getText().toString());
                    param.put("content", etModelMsg.getText().toString());
                    // In this branch mType is not "0", so the template id is sent along with title
                    // and content.
                    if (!mType.equals("0"))
                      param.put("id", mId);
                    send.put("param", Map2JsonAddUtil.changeToData(param));
                    LogUtil.e("--模板--send-", "" + send);
                    upLoadAsy(send, "SaveWord", 1);
                  }
                }
              });
    }
  }

  /**
   * Created without a Looper argument while the activity is built, so its messages are handled on
   * the UI thread, where toasts and finish are allowed.
   */
  private Handler handler1 = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      LogUtil.e("|--编辑模板-提交-|->", msg.obj.toString());
      dismissLoadingDialog();
      if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
        errorBean = GsonUtil.parseJson(msg.obj.toString(),ErrorBean.class);
        if (errorBean != null) {
          // A non-zero code shows the server's msg and leaves the screen open; code 0 closes it
          // only when data is non-null, with a success toast chosen by mode.
          if (errorBean.getCode() != 0) {
            Toast.makeText(BjmbActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
          } else {
            if (errorBean.getData() != null) {
              if (mType.equals("0")){
                Toast.makeText(BjmbActivity.this, "模板添加成功！", Toast.LENGTH_SHORT).show();
                BjmbActivity.this.finish();
              }else {
                Toast.makeText(BjmbActivity.this, "模板编辑成功！", Toast.LENGTH_SHORT).show();
                BjmbActivity.this.finish();
              }

            }
          }
        } else {
          ErrorBean errorBean1 = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
        }
      }
    }
  };

  private void upLoadAsy(final HashMap<String, String> map, final String mothodName,
      final int msgType) {
    new Thread(new Runnable() {
      @Override
      public void run() {

        // The SOAP action is the namespace joined with the method name, and the same namespace and
        // name form the request element.
        String url = "http://tempuri.org/" + mothodName;
        SoapObject request = new SoapObject("http://tempuri.org/", mothodName);

        // Each map entry becomes a SOAP property of the same name, in HashMap iteration order.
        if (map != null) {
          for (Map.Entry<String, String> entry : map.entrySet()) {
            request.addProperty(entry.getKey(), entry.getValue());
          }
        }

        SoapSerializationEnvelope envelope =
            new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.bodyOut = request;
        // dotNet makes ksoap2 encode the request the way ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx");
        try {
          // Network and parse exceptions are only printed; execution continues to the null check
          // on bodyIn below.
          ht.call(url, envelope);
        } catch (IOException e) {
          e.printStackTrace();
        } catch (XmlPullParserException e) {
          e.printStackTrace();
        }

        SoapObject response =
            envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;

        // With no body, the dialog is dismissed and handlerError shows a toast.
        if (response == null) {
          BjmbActivity.this.dismissLoadingDialog();
          new Thread(new Runnable() {
            @Override
            public void run() {
              handlerError.sendEmptyMessage(0);
            }
          }).start(); // 启动线程
        } else {
          // Only the first property of the response is read; its string form is the JSON reply
          // that handler1 parses.
          String loginresult = response.getProperty(0).toString();
          // Only msgType 1 is handled; a reply with any other type is dropped.
          if (msgType == 1) {
            Message message = handler1.obtainMessage();
            message.obj = loginresult;
            handler1.sendMessage(message);
          }
        }
      }
    }).start();
  }

  /**
   * Chooses between a server-error toast and a network-error toast depending on isNetworkConnected
   * at the time the message is handled.
   */
  private Handler handlerError = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (isNetworkConnected()) {
        Toast.makeText(BjmbActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(BjmbActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
      }

    }
  };

  /**
   * Logs the text at each stage of an edit and, after each change, shows the content length
   * against the 100-character cap, e.g. 37 characters gives "37/100".
   */
  private class MyTextWathcer1 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      LogUtil.e("--测试字符串-be-", s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      LogUtil.e("--测试字符串-on-", s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
      LogUtil.e("--测试字符串-af-","|->"+s.toString().toUpperCase()+"<-|");
      tvLength.setText(s.length()+"/100");
    }

  }

}
