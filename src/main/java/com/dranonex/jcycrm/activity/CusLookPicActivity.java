/*
 * Shows a customer's photo thumbnails in a grid and opens the full photo when one is tapped.
 * onCreate reads custid and starts a SOAP call on a worker thread. The reply string is posted to
 * handler0 on the UI thread. handler0 parses it, collects thumbnail URLs into mPictures and calls
 * initData to install the grid adapter. Failures are reported through handlerError, which chooses
 * its toast by connectivity.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.PictureLookAdapter;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetCustomerPhotoBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LargePopUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CusLookPicActivity extends BaseActivity
{


  private PictureLookAdapter mPictureAdapter;
  /**
   * Thumbnail URLs are kept in the same order as the response data, so a grid position also
   * indexes getCustomerPhotoBean.getData().
   */
  private List<String> mPictures;
  private int mCurrentPictureStatus;
  private String custid;
  /**
   * Last parsed response; the grid click listener reads it again to get the full-size photo path.
   */
  private GetCustomerPhotoBean getCustomerPhotoBean;
  private ErrorBean errorBean;
  @BindView(R.id.workjobs_addpicture_gv)
  MyGridView workjobsAddpictureGv;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cus_look_pic);
    ButterKnife.bind(this);
    // The starting intent must carry extras containing custid.
    custid = getIntent().getExtras().getString("custid");
    mPictures = new ArrayList<String>();
    showLoadingDialog(getResources().getString(R.string.loading_data));
    HashMap<String, String> map0 = new HashMap<String, String>();
    map0.put("uid", PrefUtil.getString(this, "uid", ""));
    map0.put("custid",  custid);
    // Method number 0 tells upLoadAsy to deliver the reply to handler0.
    upLoadAsy(map0, "GetCustomerPhoto", 0);
    inithead();
  }

  private void inithead()
  {
    InitTitleLayout2.getInstance().initByActivity(this,getResources().getString(R.string.title_cus_select_pic),new View.OnClickListener(){

      @Override
      public void onClick(View v)
      {
        finish();
      }
    },"",null);
  }

  /**
   * The no-argument Handler is created while the activity is constructed, so it is tied to the
   * main looper. Messages sent from the worker thread are therefore handled on the UI thread.
   */
  private Handler handler0 = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      LogUtil.e("|--获取 照片--|->", msg.obj.toString());
      dismissLoadingDialog();
      if (msg.obj != null && ! (StringUtils.isEmpty(msg.obj.toString())))
      {
        getCustomerPhotoBean = GsonUtil.parseJson(msg.obj.toString(), GetCustomerPhotoBean.class);
        if (getCustomerPhotoBean != null)
        {
          // Code 0 means success. An empty data list still calls initData, which shows an empty
          // grid.
          if (getCustomerPhotoBean.getCode() == 0)
          {
            if (getCustomerPhotoBean.getData() != null)
            {
              if (getCustomerPhotoBean.getData().size() == 0)
              {
                LogUtil.e("--没图--", "none pic");
                initData();
              }
              else
              {
                LogUtil.e("--有图--", "have pic");
                for (int i = 0; i < getCustomerPhotoBean.getData().size(); i++)
                {
                  mPictures.add("http://crm.example:9091/" + getCustomerPhotoBean.getData().get(i).getThumb());
                }
                initData();
              }
            }
          }
          else
          {
            Toast.makeText(CusLookPicActivity.this, getCustomerPhotoBean.getMsg(), Toast.LENGTH_SHORT).show();
          }
        }
        else
        {
          // When the reply does not parse as a photo response, it is read as an ErrorBean, the
          // error toast is shown, and the grid is set up over the still-empty picture list.
          errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
          handlerError.sendEmptyMessage(0);
          initData();
        }
      }
    }
  };

  /**
   * Sends each map entry as a request parameter of the SOAP method, off the main thread. The first
   * property of the reply goes to the handler chosen by num, and failures go to handlerError.
   */
  private void upLoadAsy(final HashMap<String, String> hashMap, final String mothodName, final int num)
  {
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        String serviceURL = "http://tempuri.org/"+mothodName;
        SoapObject request = new SoapObject("http://tempuri.org/",mothodName);
        if (hashMap != null)
        { // 设置动态参数
          Iterator<Map.Entry<String, String>> iterator = hashMap.entrySet().iterator();
          while (iterator.hasNext())
          {
            Map.Entry<String, String> entry = iterator.next();
            request.addProperty(entry.getKey(), entry.getValue());
          }
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.bodyOut = request;
        // 设置与.NET兼容
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx");
// 发起请求
        try
        {
          ht.call(serviceURL, envelope);
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        catch (XmlPullParserException e)
        {
          e.printStackTrace();
        }
// 获取到返回的对象
        SoapObject soapObject1 = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
        if (null == soapObject1)
        {
          dismissLoadingDialog();
          new Thread(new Runnable()
          {
            @Override
            public void run()
            {
              handlerError.sendEmptyMessage(0);
            }
          }).start();

        }
        else
        {
          // The service result is taken as the first property of the response body and is parsed
          // as JSON later.
          String result = soapObject1.getProperty(0).toString();
          if (num == 0)
          {
            Message message = handler0.obtainMessage();
            message.obj = result;
            handler0.sendMessage(message);
          }

        }
      }
    }).start();
  }

  private Handler handlerError = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      if (isNetworkConnected())
      {
        Toast.makeText(CusLookPicActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
      }
      else
      {
        Toast.makeText(CusLookPicActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
      }
    }
  };

  /**
   * Replaces the grid adapter with one over mPictures. The click listener maps a position to the
   * full photo path, not the thumbnail.
   */
  private void initData()
  {
    mPictureAdapter = new PictureLookAdapter(CusLookPicActivity.this, mPictures);
    workjobsAddpictureGv.setAdapter(mPictureAdapter);
    workjobsAddpictureGv.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view,
                              int position, long id) {
        LargePopUtil.showPopupWindow(CusLookPicActivity.this,"http://crm.example:9091/" + getCustomerPhotoBean.getData().get(position).getPhoto());
      }
    });
  }
}
