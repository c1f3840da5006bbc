/*
 * Builds a dialog for changing an employee account and collects the choices made in it into
 * preferences. create() inflates the layout and uses type (and, for some types, title2) to choose
 * between a password field, an adviser picker and a role picker. Picking a role clears earlier
 * scope choices and, for some roles, starts a background SOAP call in upLoadAsy whose reply is
 * routed by a numeric code to a static handler, which parses the JSON and opens a further choice
 * dialog that saves the pick. The confirm button writes the collected values to preferences before
 * calling the caller's listener; the static context, store and tid come from the most recently
 * constructed Builder.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.AreaBean;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetStoreBean;
import com.dranonex.jcycrm.widget.DialogMultiChoice;
import com.dranonex.jcycrm.widget.DialogSingleChoice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Dialog subclass produced by Builder.create(), which always uses the theme constructor with
 * R.style.Dialog.
 */
public class CustomDialogYg extends Dialog {
    public CustomDialogYg(Context context) {
        super(context);
    }

    public CustomDialogYg(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters only store values, so they can be chained in any order, but type must be set before
     * create(), which calls type.equals, and title2 must be set for types "0", "1" and "4".
     * setEnabled, textIsEmpty and modifyButtonEnabled use positiveButton, so they work only after
     * create() has run with a positive button text.
     */
    public static class Builder {

        private View contentView;
        private String type;
        private String title, title2;
        /**
         * Static so the static handlers can read them. Every Builder shares one copy, and a later
         * setStore or setTid overwrites it for all. store is the preselection handed to the
         * multi-choice store dialog, and tid is appended to the message of the regional-scope
         * dialog.
         */
        private static String store, tid;
        /**
         * Written by every Builder constructor and read by create(), the click listeners and the
         * static handlers, so all of them use the context of the last Builder made.
         */
        private static Context context;
        /**
         * Holds the last store list parsed by handler11 or handler8, so the multi-choice callback
         * can turn selected positions back into store ids and names.
         */
        private static GetStoreBean getStoreBean;
        /**
         * Holds the last area list parsed by handler12.
         */
        private static AreaBean areaBean;
        /**
         * 确定按钮
         */
        private String positiveButtonText;

        /**
         * Called by the confirm button only after the values for the current type have been
         * written to preferences, so the listener can read them there.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;

        /**
         * Gets an empty message with what 0 when a SOAP reply has no SoapObject body; it does
         * nothing, so a failed request opens no dialog.
         */
        private static Handler handlerError = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        //发送的文本内容
        private String send = "";
        /**
         * send holds the role chosen in the role picker and send2 the adviser chosen in an adviser
         * picker; the confirm button copies them to "person_send" and "person_send2" for types
         * "0", "1" and "4".
         */
        private String send2 = "";
        /**
         * Store ids picked in the sales-manager multi-choice; cleared and refilled on every
         * confirmation of that dialog.
         */
        private static ArrayList<String> sendTel = new ArrayList<>();
        /**
         * Store names matching sendTel entry by entry.
         */
        private static ArrayList<String> sendTel2 = new ArrayList<>();
        //销售经理 选管辖门店
        private static Handler handler11 = new Handler() {
            // Handles the GetStore reply for request code 11, sent when the role 销售经理 is picked:
            // it lists every store for multiple selection and saves the chosen ids.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtil.e("|--门店---|->", msg.obj.toString());
                if (msg.obj != null) {
                    if (!StringUtils.isEmpty(msg.obj.toString())) {
                        //（1）Gson方式
                        getStoreBean = GsonUtil.parseJson(msg.obj.toString(), GetStoreBean.class);
                        if (getStoreBean != null) {
                            // A code of 0 means success and leads to the picker; any other code
                            // shows the server's msg in a toast.
                            if (getStoreBean.getCode() == 0) {   //请求成功
                                if (getStoreBean.getData() != null) {
                                    List<String> mdListName = new ArrayList<>();
                                    List<String> mdListId = new ArrayList<>();
                                    for (int i = 0; i < getStoreBean.getData().size(); i++) {
                                        // Labels read "storeid storename", and mdListId keeps the
                                        // id at the same index, so label i and id i always
                                        // describe the same store.
                                        mdListName.add(getStoreBean.getData().get(i).getStoreid() + " " + getStoreBean.getData().get(i).getStorename());
                                        mdListId.add(getStoreBean.getData().get(i).getStoreid());
                                    }
                                    String[] mdListName2 = mdListName.toArray(new String[0]);
                                    String[] mdListId2 = mdListId.toArray(new String[0]);
                                    LogUtil.e("---带。。--", store + "--");

                                    // Passes labels, ids and the static store string, which the
                                    // dialog receives as the current selection.
                                    DialogMultiChoice dia = new DialogMultiChoice(context, "变更后需重新选择管辖范围", mdListName2, store, mdListId2);
                                    dia.show();
                                    dia.setCallBackListenerMulti(new DialogMultiChoice.CallBackListenerMulti() {
                                        @Override
                                        public void getContent(String content) {
                                            LogUtil.e("--混合--", content);
                                            LogUtil.e("--混合ID--", content);
                                            // content is comma-joined with a trailing comma, so
                                            // the last character is cut before splitting. For
                                            // example "S01,*,S03," becomes ["S01","*","S03"].
                                            String[] contents = content.substring(0, content.length() - 1).split(","); //获取拼接的内容 切割 进行存储 店铺号、many
                                            sendTel.clear();
                                            sendTel2.clear();
                                            for (int i = 0; i < contents.length; i++) {
                                                // Any position whose entry is "*" is skipped; in the
                                                // example, positions 0 and 2 are kept.
                                                if (!contents[i].equals("*")) {
                                                    // The id and name come from getStoreBean at the same
                                                    // index rather than from the content text, so
                                                    // content positions must follow the order of the
                                                    // store list.
                                                    sendTel.add(getStoreBean.getData().get(i).getStoreid().toString());
                                                    sendTel2.add(getStoreBean.getData().get(i).getStorename().toString());
                                                }
                                            }
                                            // These are locals: the static handler cannot reach
                                            // the builder's send and send2 fields.
                                            String send2 = "";
                                            String send = "";
                                            // Joining adds a comma after every entry, and the
                                            // substring calls below drop the last one;
                                            // ["S01","S03"] gives "S01,S03," and then "S01,S03".
                                            for (int m = 0; m < sendTel.size(); m++) {
                                                send += sendTel.get(m).toString() + ",";
                                                send2 += sendTel2.get(m).toString() + ",";
                                            }
                                            LogUtil.e("---send-", send.substring(0, send.length() - 1) + "");
                                            LogUtil.e("---send-", send2.substring(0, send2.length() - 1) + "");
                                            // Only the id list is saved, as the sales-manager
                                            // scope under "ygzhglchange_jl"; the names are only
                                            // logged.
                                            PrefUtil.putString(context, "ygzhglchange_jl", send.substring(0, send.length() - 1));
                                        }
                                    });
                                }
                            } else { //请求失败
                                Toast.makeText(context, getStoreBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                        }
                    }
                }
            }
        };

        /**
         * set the dialog title
         */
        public Builder setTitle2(String title) {
            this.title2 = title;
            return this;
        }

        /**
         * Writes the shared static field, so it affects every Builder and the next handler11
         * dialog.
         */
        public Builder setStore(String store) {
            Builder.store = store;
            return this;
        }

        /**
         * Writes the shared static field read when the regional-scope dialog is built.
         */
        public Builder setTid(String tid) {
            Builder.tid = tid;
            return this;
        }

        /**
         * Replaces the static context for every Builder, including the handlers still waiting for
         * replies.
         */
        public Builder(Context context) {
            Builder.context = context;
        }

        /**
         * set content
         */
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // Resolves the resource text through the static context, so a Builder must have been
            // constructed first.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }


        /**
         * Set a custom content view for the Dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Stored but not read by create().
         */
        private View messageView;

        public Builder setMessageView(View v) {
            this.messageView = v;
            return this;
        }

        /**
         * Per-item flags that modifyButtonEnabled adds together.
         */
        private int[] statuses;

        public Builder setStatuses(int[] statuses) {
            this.statuses = statuses;
            return this;
        }

        //创建按钮
        private String negativeButtonText;
        /**
         * Assigned in create() only when a positive button text was set.
         */
        private TextView positiveButton;

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;

        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;

        }

        /**
         * Enabled gets the btn_cancel_selector background and disabled gets
         * dialog_positivebutton_bg, so the look follows the state.
         */
        public void setEnabled(boolean enabled) {
            if (enabled) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton
                        .setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(enabled);
        }

        /**
         * The opposite of setEnabled: true, meaning the text is empty, disables the button, and
         * false enables it.
         */
        public Builder textIsEmpty(boolean isEmpty) {
            if (!isEmpty) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton
                        .setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(!isEmpty);

            return this;
        }

        /**
         * Sums statuses and enables the button when the sum is non-zero. For example {0,1,0} sums
         * to 1 and enables it, while an empty array or all zeros disables it. Values are added,
         * not counted, so {1,-1} sums to 0 and disables it.
         */
        public Builder modifyButtonEnabled() {
            int count = 0;
            for (int i = 0; i < statuses.length; i++) {
                count += statuses[i];
            }

            if (count == 0) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }

            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialogYg create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialogYg dialog = new CustomDialogYg(context,
                    R.style.Dialog);
            // Inflated without a parent, then added with full width and wrapped height.
            final View layout = inflater.inflate(
                    R.layout.dialog_update_yg, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);    //标题

            // The password field, shown only for type "2" and read when that type is confirmed.
            final EditText et = (EditText) layout.findViewById(R.id.et_psd);
            // Sets what each type shows: "0" and "4" hide the password and show tv_djh_xzyg as an
            // adviser picker only when title2 contains 顾问; "1" shows tv_djh_xzyg as the role
            // picker and adds tv_djh_gw when title2 contains 顾问; "2" shows only the password
            // field; "3" shows neither.
            if (type.equals("0")) {                      //具体的值  设置哪些显示 哪些隐藏
                layout.findViewById(R.id.et_psd).setVisibility(View.GONE);
                if (title2.contains("顾问")) {
                    layout.findViewById(R.id.tv_djh_xzyg).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.tv_djh_xzyg)).setText("请选择交接销售顾问");
                } else {
                    layout.findViewById(R.id.tv_djh_xzyg).setVisibility(View.GONE);
                }

            } else if (type.equals("1")) {
                layout.findViewById(R.id.et_psd).setVisibility(View.GONE);
                layout.findViewById(R.id.tv_djh_xzyg).setVisibility(View.VISIBLE);
                if (title2.contains("顾问")) {
                    layout.findViewById(R.id.tv_djh_gw).setVisibility(View.VISIBLE);
                } else {
                    layout.findViewById(R.id.tv_djh_gw).setVisibility(View.GONE);
                }

            } else if (type.equals("2")) {
                layout.findViewById(R.id.et_psd).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.tv_djh_xzyg).setVisibility(View.GONE);

            } else if (type.equals("3")) {
                layout.findViewById(R.id.et_psd).setVisibility(View.GONE);
                layout.findViewById(R.id.tv_djh_xzyg).setVisibility(View.GONE);

            } else if (type.equals("4")) {//员工未删除的
                layout.findViewById(R.id.et_psd).setVisibility(View.GONE);
                layout.findViewById(R.id.et_psd).setVisibility(View.GONE);
                if (title2.contains("顾问")) {
                    // An adviser who moves hands his customers to an adviser picked here.
                    layout.findViewById(R.id.tv_djh_xzyg).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.tv_djh_xzyg)).setText("请选择交接销售顾问");
                } else {
                    layout.findViewById(R.id.tv_djh_xzyg).setVisibility(View.GONE);
                }
            }
            // Acts only for type "1", where tv_djh_gw is the adviser picker shown next to the role
            // picker.
            layout.findViewById(R.id.tv_djh_gw).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("1")) {//顾问 顾问list！！！
                        LogUtil.e("----顾问变更 选顾问---", "------------");
                        int dynamicDishongData = 0;
                        // "gw_send" holds adviser labels joined by commas; "A,B" gives ["A","B"].
                        // An empty preference still gives one empty entry, because "".split(",")
                        // returns [""].
                        String roles = PrefUtil.getString(context, "gw_send", "");
                        dynamicDishongData =roles.split(",").length;
                        List<String> stringList = new ArrayList<>();
                        for (int i = 0; i < dynamicDishongData; i++) {
                            stringList.add(roles.split(",")[i]);
                        }
                        DialogSingleChoice dia = new DialogSingleChoice(context, "选 择 顾 问", stringList);
                        dia.setCallBackListener(new DialogSingleChoice.CallBackListener() {
                            @Override
                            public void getContent(String item, int position) {
                                LogUtil.e("Pop-", position + "<->" + item);
                                LogUtil.e("---dia-Dia-show-", item + "");
                                TextView tv = (TextView) layout
                                        .findViewById(R.id.tv_djh_gw);
                                // Keeps the adviser for the confirm button, which saves it as
                                // "person_send2".
                                send2 = item;
                                tv.setText(item);
                            }
                        });
                        dia.setCanceledOnTouchOutside(true);
                        dia.show();
                    }
                }
            });
            layout.findViewById(R.id.tv_djh_xzyg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types "0" and "4" use tv_djh_xzyg to choose the adviser who takes over.
                    // Every other type uses it to choose a role from the comma-joined "role_send"
                    // preference.
                    if (type.equals("0") || type.equals("4")) {
                        LogUtil.e("----离职 迁店 选顾问---", "------------");
                        int dynamicDishongData = 0;
                        String roles = PrefUtil.getString(context, "gw_send", "");
                        dynamicDishongData =roles.split(",").length;
                        List<String> stringList = new ArrayList<>();
                        for (int i = 0; i < dynamicDishongData; i++) {
                            stringList.add(roles.split(",")[i]);
                        }
                        DialogSingleChoice dia = new DialogSingleChoice(context, "选 择 顾 问", stringList);
                        dia.setCallBackListener(new DialogSingleChoice.CallBackListener() {
                            @Override
                            public void getContent(String item, int position) {
                                LogUtil.e("Pop-", position + "<->" + item);
                                LogUtil.e("---dia-Dia-show-", item + "");
                                TextView tv = (TextView) layout
                                        .findViewById(R.id.tv_djh_xzyg);
                                // Same target field as the type "1" adviser picker, because only
                                // one of the two is shown for a given type.
                                send2 = item;
                                tv.setText(item);
                            }
                        });
                        dia.setCanceledOnTouchOutside(true);
                        dia.show();
                    } else {
                        int dynamicDishongData = 0;
                        String roles = PrefUtil.getString(context, "role_send", "");
                        dynamicDishongData =roles.split(",").length;
                        List<String> stringList = new ArrayList<>();
                        for (int i = 0; i < dynamicDishongData; i++) {
                            stringList.add(roles.split(",")[i]);
                        }
                        DialogSingleChoice dia = new DialogSingleChoice(context, "选 择 角 色", stringList);
                        dia.setCallBackListener(new DialogSingleChoice.CallBackListener() {
                            @Override
                            public void getContent(String item, int position) {
                                LogUtil.e("Pop-", position + "<->" + item);
                                LogUtil.e("---dia-Dia-show-", item + "");
                                TextView tv = (TextView) layout
                                        .findViewById(R.id.tv_djh_xzyg);
                                // Keeps the role for the confirm button, which saves it as
                                // "person_send".
                                send = item;
                                tv.setText(item);
                                // Clears the scope keys from any earlier role pick, so only the
                                // scope chosen for the new role remains.
                                PrefUtil.putString(context, "ygzhglchange_gw", "");
                                PrefUtil.putString(context, "ygzhglchange_jl", "");
                                PrefUtil.putString(context, "ygzhglchange_zq", "");
                                PrefUtil.putString(context, "regsendpar1", "");   //清空WebReg选择的值
                                PrefUtil.putString(context, "regsendpar2", "");
                                PrefUtil.putString(context, "regsendpar3", "");
                                // Each role leads to its own scope choice. 销售经理 asks GetStore with
                                // code 11 (multi-choice, saved to "ygzhglchange_jl"). 销售顾问 asks
                                // GetStore with code 8 (single store, saved to "ygzhglchange_gw").
                                // 总经理 clears "ygzhglchange_zjl". 区域经理 opens the web scope dialog.
                                // 战区经理 asks GetArea with code 12 (saved to "ygzhglchange_zq"). Any
                                // other label containing 管理 clears "ygzhglchange_xtgly". The
                                // contains test comes last, so exact labels are matched first.
                                if (item.equals("销售经理")) {//此处网络请求
                                    HashMap<String, String> map = new HashMap<>();
                                    // The store list is requested for the agency stored under
                                    // "agencyid".
                                    map.put("agencyid", PrefUtil.getString(context, "agencyid", ""));
                                    upLoadAsy(map, "GetStore", 11);//解析
                                } else if (item.equals("销售顾问")) {//此处网络请求
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("agencyid", PrefUtil.getString(context, "agencyid", ""));
                                    upLoadAsy(map, "GetStore", 8);//解析
                                }else if (item.equals("总经理")){
                                    LogUtil.e("----","---准备空给--");
                                    PrefUtil.putString(context, "ygzhglchange_zjl", "");
                                }else if (item.equals("区域经理")){ //弹出来 管理范围
                                    // The message "gl," + tid is what this scope dialog receives;
                                    // its confirm only dismisses and logs the regsendpar
                                    // preferences.
                                    new CustomDialogWebReg.Builder(context).setTitle("选择管辖范围")
                                            .setMessage("gl," + tid)
                                            .setPositiveButton(R.string.confirm,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog,
                                                                            int which) {
                                                            dialog.dismiss();
                                                            LogUtil.e("--send-par1-", PrefUtil.getString(context, "regsendpar1", ""));
                                                            LogUtil.e("--send-par2-", PrefUtil.getString(context, "regsendpar2", ""));
                                                            LogUtil.e("--send-par3-", PrefUtil.getString(context, "regsendpar3", ""));
                                                            LogUtil.e("--send-par4-", PrefUtil.getString(context, "regsendpar4", ""));
                                                        }
                                                    })
                                            .setCancelButtonImg(
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).create().show();
                                }else if (item.equals("战区经理")){
                                    HashMap<String, String> map = new HashMap<>();
                                    // GetArea is sent with no parameters.
                                    upLoadAsy(map, "GetArea", 12);//解析
                                }else if (item.contains("管理")){
                                    LogUtil.e("----","---准备空给--");
                                    PrefUtil.putString(context, "ygzhglchange_xtgly", "");
                                }
                            }
                        });
                        dia.setCanceledOnTouchOutside(true);
                        dia.show();
                    }
                }
            });

            // Applied whether or not the password field is visible.
            StringUtils.setEditTextInhibitInputSpace(et);   //输入框过滤
            // set the confirm button
            if (positiveButtonText != null) {
                // Assigned here so the enable helpers can change the button after create().
                positiveButton = (TextView) layout.findViewById(R.id.btn_ljgx);
                positiveButton.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.btn_ljgx))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Each branch saves its values to preferences before calling
                                    // the listener. The dialog is not dismissed here, so the
                                    // listener must close it.
                                    if (type.equals("0")) {
                                        PrefUtil.putString(context, "person_send", send);
                                        PrefUtil.putString(context, "person_send2", send2);
                                        positiveButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    } else if (type.equals("1")) {
                                        PrefUtil.putString(context, "person_send", send);
                                        PrefUtil.putString(context, "person_send2", send2);
                                        positiveButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    } else if (type.equals("2")) {
                                        // When StringUtils.isMatchUsername rejects the text, a
                                        // toast asks for a 6–16 character password of digits and
                                        // letters and the listener is not called, so the dialog
                                        // stays open.
                                        if (!StringUtils.isMatchUsername(et.getText().toString())) {
                                            Toast.makeText(context, "请输入6-16位数字和字母密码", Toast.LENGTH_SHORT).show();
                                        } else {
                                            PrefUtil.putString(context, "person_send", et.getText().toString());
                                            positiveButtonClickListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                        }
                                    } else if (type.equals("3")) {
                                        // Type "3" has no input, so an empty value is saved.
                                        PrefUtil.putString(context, "person_send", "");
                                        positiveButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    } else if (type.equals("4")) {
                                        PrefUtil.putString(context, "person_send", send);
                                        PrefUtil.putString(context, "person_send2", send2);
                                        positiveButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    }

                                }
                            });
                }
            } else {
                // Without a positive text the confirm button is hidden, and positiveButton stays
                // unassigned.
                layout.findViewById(R.id.btn_ljgx).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.btn_yhzs))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.btn_yhzs))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // Without a negative text the cancel button is hidden.
                layout.findViewById(R.id.btn_yhzs).setVisibility(View.GONE);
            }

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_update_msg)).setText(message);
            }
            // Sets the same inflated layout as the dialog's content, after all its views have been
            // configured.
            dialog.setContentView(layout);
            return dialog;
        }

        //网络请求
        private static void upLoadAsy(final HashMap<String, String> map, final String mothodName, final int i) {
            // Each call runs on a new thread, so the blocking network call stays off the calling
            // thread; the result goes back through a Handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The SOAP action is the namespace followed by the method name, and the same
                    // namespace is used for the request object.
                    String url = "http://tempuri.org/" + mothodName;//方法名
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", mothodName);//命名空间  方法名
                    // Each map entry becomes one request property; the order follows HashMap
                    // iteration.
                    if (map != null) {
                        Set<Map.Entry<String, String>> entrySet = map.entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            soapObject.addProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    // A SOAP 1.0 envelope with dotNet set to true, the encoding used by the .asmx
                    // service called below.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10); //soap的封包协议
                    envelope.bodyOut = soapObject;
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);
                    // One fixed endpoint serves every method name.
                    HttpTransportSE httpTransportSE = new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx");
                    // Transport and parse errors are only printed; the code then falls through to
                    // the bodyIn check, which sends the error path when no SoapObject came back.
                    try {
                        httpTransportSE.call(url, envelope);    //服务器
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                    SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;    //结果
                    if (object == null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handlerError.sendEmptyMessage(0);
                            }
                        }).start();
                    } else {
                        // The service's first return property is taken as the JSON text that the
                        // handlers parse.
                        String result = object.getProperty(0).toString(); //结果
                        // The request code picks the handler: 11 goes to handler11, 8 to handler8
                        // and 12 to handler12. A reply with any other code is not delivered.
                        if (i == 11) {
                            Message msg = handler11.obtainMessage();
                            msg.obj = result;
                            handler11.sendMessage(msg);
                        } else if (i == 8) {
                            Message msg = handler8.obtainMessage();
                            msg.obj = result;
                            handler8.sendMessage(msg);
                        } else if (i == 12) {
                            Message msg = handler12.obtainMessage();
                            msg.obj = result;
                            handler12.sendMessage(msg);
                        }
                    }
                }
            }).start();
        }

        //员工列表-管理角色-选门店 销售顾问
        private static Handler handler8 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Handles the GetStore reply for code 8, sent when the role 销售顾问 is picked: it
                // lists every store except the user's own for a single choice.
                LogUtil.e("|--员工管理-获取门店-|->", msg.obj.toString());
                if (msg.obj != null) {
                    if (!StringUtils.isEmpty(msg.obj.toString())) {
                        //（1）Gson方式
                        getStoreBean = GsonUtil.parseJson(msg.obj.toString(), GetStoreBean.class);
                        if (getStoreBean != null) {
                            if (getStoreBean.getCode() == 0) {   //请求成功
                                if (getStoreBean.getData() != null) {
                                    List<String> mdListName = new ArrayList<>();
                                    for (int i = 0; i < getStoreBean.getData().size(); i++) {  //(不存在自己的门店号)
                                        // Both loops skip the same store, the one in the "storeid"
                                        // preference, so names and ids stay aligned. For example,
                                        // data S01, S02, S03 with own store S02 gives ids [S01,
                                        // S03], and picking position 1 gives S03.
                                        if (!getStoreBean.getData().get(i).getStoreid().equals(PrefUtil.getString(context, "storeid", ""))) {
                                            mdListName.add(getStoreBean.getData().get(i).getStoreid() + " " + getStoreBean.getData().get(i).getStorename());
                                        }
                                    }
                                    List<String> mdListId = new ArrayList<>();
                                    for (int i = 0; i < getStoreBean.getData().size(); i++) {  //(不存在自己的门店号)
                                        if (!getStoreBean.getData().get(i).getStoreid().equals(PrefUtil.getString(context, "storeid", ""))) {
                                            mdListId.add(getStoreBean.getData().get(i).getStoreid());
                                        }
                                    }
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("uid", PrefUtil.getString(context, "uid", ""));
                                    map.put("agencyid", PrefUtil.getString(context, "agencyid", ""));
                                    map.put("storeid", PrefUtil.getString(context, "storeid", ""));
                                    // Sends GetServer with the user's uid, agencyid and storeid
                                    // under code 10, a code upLoadAsy routes to no handler.
                                    upLoadAsy(map, "GetServer", 10);//解析
                                    DialogSingleChoice dia = new DialogSingleChoice(context, "变更后需重新选择所属门店", mdListName);
                                    dia.setCallBackListener(new DialogSingleChoice.CallBackListener() {
                                        @Override
                                        public void getContent(String item, int position) {
                                            LogUtil.e("Pop-", position + "<->" + item);
                                            // The name is the second word after splitting the
                                            // label on spaces, so only the first word of a name
                                            // with spaces is logged.
                                            LogUtil.e("-0-变更 顾问 门店 -0-", mdListName.get(position).split(" ")[1] + "--" + mdListId.get(position));
                                            // Saves the chosen store id as the adviser's store
                                            // under "ygzhglchange_gw".
                                            PrefUtil.putString(context, "ygzhglchange_gw", mdListId.get(position));
                                        }
                                    });
                                    dia.show();
                                    dia.setCanceledOnTouchOutside(true);
                                    dia.setCancelable(true);
                                    dia.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            } else { //请求失败
                                // A non-zero code shows the server's msg in a toast.
                                Toast.makeText(context, getStoreBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                        }
                    }
                }
            }
        };

        //战区经理 获取战区
        private static Handler handler12 = new Handler() {
            // Handles the GetArea reply for code 12, sent when the role 战区经理 is picked. A
            // successful list goes straight to a single-choice dialog, and the picked label is
            // saved as "ygzhglchange_zq". A non-zero code shows nothing.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtil.e("|--注册-战区--|->", msg.obj.toString());
                if (msg.obj != null) {
                    if (!StringUtils.isEmpty(msg.obj.toString())) {
                        //（1）Gson方式
                        areaBean = GsonUtil.parseJson(msg.obj.toString(), AreaBean.class);
                        if (areaBean != null) {
                            if (areaBean.getCode() == 0) {   //请求成功
                                if (areaBean.getData() != null) {
                                    // The area data are passed to the dialog as they are, so the
                                    // saved value is the label itself and not a separate id.
                                    DialogSingleChoice dia = new DialogSingleChoice(context, "变更后需选择战区", areaBean.getData());
                                    dia.setCallBackListener(new DialogSingleChoice.CallBackListener() {
                                        @Override
                                        public void getContent(String item, int position) {
                                            LogUtil.e("Pop send -", position + "<->" + item);
                                            PrefUtil.putString(context,"ygzhglchange_zq",item);
                                        }
                                    });
                                    dia.setCanceledOnTouchOutside(true);
                                    dia.show();
                                }
                            }
                        } else {
                            ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                        }
                    }
                }
            }
        };
    }
}
