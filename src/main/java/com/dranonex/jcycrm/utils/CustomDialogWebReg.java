/*
 * Builds a dialog for picking a war zone and a set of provinces. Tapping the area field fetches
 * the zones over SOAP on a worker thread, then shows a single-choice list on the main thread.
 * Tapping the provinces field opens a multi-choice list of the resource province names. Both picks
 * are kept in builder fields, and confirm copies them to preferences before calling the positive
 * listener.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.AreaBean;
import com.dranonex.jcycrm.widget.DialogMultiChoice;
import com.dranonex.jcycrm.widget.DialogSingleChoice;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Picks a region manager's scope: one war zone (大区, from GetArea) and its provinces. Confirm
 * writes regsendpar1 (area), regsendpar2 (provinces, comma-joined), regsendpar3 (agency ids; none
 * are picked here) and regsendpar4 (the message, "gl,&lt;tid&gt;") before the positive listener.
 */
public class CustomDialogWebReg extends Dialog {

    public CustomDialogWebReg(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        /**
         * The cancel listener belongs to the image button only. If none is set, a tap on that
         * image just dismisses the dialog.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener, cancelButtonClickListener;
        /**
         * Both picks start as empty strings, so confirming without picking writes "" to
         * regsendpar1 and regsendpar2. As builder fields, they carry over to any later create on
         * the same builder.
         */
        private String area = "";
        private String provinces = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getString(text);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButtonImg(DialogInterface.OnClickListener listener) {
            this.cancelButtonClickListener = listener;
            return this;
        }

        public CustomDialogWebReg create() {
            final CustomDialogWebReg dialog = new CustomDialogWebReg(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_web_reg, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            final TextView tvArea = (TextView) layout.findViewById(R.id.tv_reg_area);
            final TextView tvProvinces = (TextView) layout.findViewById(R.id.tv_reg_provinces);
            // Each tap starts a new network fetch; nothing prevents several fetches running at
            // once if the user taps again.
            tvArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadAreas(tvArea);
                }
            });
            tvProvinces.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String[] names = context.getResources().getStringArray(R.array.manage_provinces);
                    // The current comma-joined selection is passed along with the names; the
                    // returned content is decoded against the same names array.
                    DialogMultiChoice choice = new DialogMultiChoice(context, "选 择 省 份", names, provinces, names);
                    choice.setCallBackListenerMulti(new DialogMultiChoice.CallBackListenerMulti() {
                        @Override
                        public void getContent(String content) {
                            // Position i of the reply maps to names[i]; every mark other than "*"
                            // counts as picked. For example, with names A,B,C and content "1,*,1",
                            // provinces becomes "A,C".
                            String[] marks = content.split(",");
                            StringBuilder picked = new StringBuilder();
                            for (int i = 0; i < marks.length; i++) {
                                if (!marks[i].equals("*")) {
                                    // The comma goes only before the second and later names, so
                                    // the result has no leading or trailing separator.
                                    picked.append(picked.length() == 0 ? "" : ",").append(names[i]);
                                }
                            }
                            provinces = picked.toString();
                            tvProvinces.setText(provinces);
                        }
                    });
                    choice.show();
                }
            });
            TextView positive = (TextView) layout.findViewById(R.id.positiveButton);
            positive.setText(positiveButtonText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The builder fields are copied at click time, so the latest picks are saved
                    // before the listener runs; the listener does not dismiss unless it does so
                    // itself.
                    PrefUtil.putString(context, "regsendpar1", area);
                    PrefUtil.putString(context, "regsendpar2", provinces);
                    PrefUtil.putString(context, "regsendpar3", "");
                    // A missing message is stored as "" so regsendpar4 never keeps a value from an
                    // earlier dialog.
                    PrefUtil.putString(context, "regsendpar4", message == null ? "" : message);
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            layout.findViewById(R.id.cancelButtonImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelButtonClickListener != null) {
                        cancelButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /** GetArea on a worker thread, then the single choice of war zones on the main thread. */
        private void loadAreas(final TextView tvArea) {
            // Bound to the main looper so the toast and the choice dialog are created on the UI
            // thread, even though the fetch runs elsewhere.
            final Handler main = new Handler(Looper.getMainLooper());
            // The blocking SOAP call runs on its own thread because network calls on the main
            // thread are not allowed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String reply = null;
                    try {
                        SoapObject request = new SoapObject("http://tempuri.org/", "GetArea");
                        // A SOAP 1.0 envelope with dotNet set, which makes ksoap2 serialise the
                        // request in the style an ASMX service expects.
                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                        envelope.bodyOut = request;
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(request);
                        new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx").call("http://tempuri.org/GetArea", envelope);
                        // The reply string is taken only when the response body is a SoapObject.
                        // Any other body or an exception leaves reply null, which ends in the
                        // error toast below.
                        if (envelope.bodyIn instanceof SoapObject) {
                            reply = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final AreaBean areaBean = GsonUtil.parseJson(reply, AreaBean.class);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null bean gets the fixed error text; a non-zero code or missing
                            // data shows the server's own msg.
                            if (areaBean == null || areaBean.getCode() != 0 || areaBean.getData() == null) {
                                Toast.makeText(context, areaBean == null ? "服务器发生异常，请重试" : areaBean.getMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            DialogSingleChoice choice = new DialogSingleChoice(context, "选 择 大 区", areaBean.getData());
                            choice.setCallBackListener(new DialogSingleChoice.CallBackListener() {
                                @Override
                                public void getContent(String content, int pos) {
                                    // Runs from the choice callback on the main thread, so area is
                                    // only written where confirm later reads it.
                                    area = content;
                                    tvArea.setText(content);
                                }
                            });
                            choice.show();
                        }
                    });
                }
            }).start();
        }
    }
}
