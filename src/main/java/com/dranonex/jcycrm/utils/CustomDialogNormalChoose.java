/*
 * Builds a filter dialog anchored to the bottom of the screen. The type string picks which section
 * is shown: "救援处理", "投诉处理", "投诉审核" or "预约处理". The Builder gathers the title, buttons, listeners
 * and previously chosen values through fluent setters. create then inflates the layout, fills grid
 * adapters with fixed or preference-loaded option names, preselects the saved values and wires the
 * date pickers. On the positive button, checkInput or checkInput2 turns the adapters' static
 * selection maps into comma-joined names, writes them to preferences and checks the date order; if
 * that passes, it fires the click listener and hands the stored values to the DialogListener.
 * setEnabled, textIsEmpty and modifyButtonEnabled act on the positive button, so they need create
 * to have run first with positive text set.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.DialogChoiceMultiAdapter0;
import com.dranonex.jcycrm.adapter.DialogChoiceMultiAdapter2;
import com.dranonex.jcycrm.adapter.DialogChoiceMultiAdapter3;
import com.dranonex.jcycrm.adapter.DialogChoiceMultiAdapter4;
import com.dranonex.jcycrm.model.H5Bean;
import com.dranonex.jcycrm.model.SelectShTypeBean;
import com.dranonex.jcycrm.model.SelectShTypeFromBean;
import com.dranonex.jcycrm.observer.DialogListener;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.OwnTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Plain Dialog subclass with no behaviour of its own; all building logic is in the nested Builder,
 * which constructs it with the R.style.Dialog theme.
 */
public class CustomDialogNormalChoose extends Dialog {

    /**
     * Theme constructor used by Builder.create; the theme resource id goes straight to Dialog.
     */
    public CustomDialogNormalChoose(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialogNormalChoose(Context context) {
        super(context);
    }


    /**
     * Holds the configuration and, after create, the views (lay, positiveButton) that later calls
     * and the date callbacks reach back into. One Builder is therefore meant to serve one created
     * dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView; //内容
        private View messageView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener cancelButtonClickListener; //取消的点击事件
        private Button positiveButton;
        private ImageView cancelButtonImg;//取消
        private WebView web;
        private H5Bean h5Bean;

        private SpeechRecognizer mIat;
        private View lay;
        /**
         * Created inside create for the visible section only. The check methods read their
         * selection maps through the adapter classes rather than through these fields.
         */
        private DialogChoiceMultiAdapter2 multiAdapter2;
        private DialogChoiceMultiAdapter3 multiAdapter3;
        private DialogChoiceMultiAdapter4 multiAdapter4;
        private DialogChoiceMultiAdapter0 multiAdapter0;

        private String username;
        private String toid;

        /**
         * Summed by modifyButtonEnabled, whose loop reads its length directly, so setStatuses must
         * come before that call.
         */
        private int[] statuses; //状态

        /**
         * Compared with equals in create, in the button handler, in both check methods and in both
         * date callbacks, so it must be non-null. A value other than the four section names shows
         * no section and leaves the date callbacks without a target view.
         */
        private String type;//调用的模块
        private String mtype;//状态的值

        private String t1;
        private String t2;

        private String chooseType;

        private String status;

        private String JY_xm;
        private String complain_type;//投诉类型
        private String complain_sh;
        private String Ftype;
        private String YY_type;//预约的类型


        private String damagepart;//投诉部位
        private String order_num;//投诉编号
        private String biaoji;//投诉标记


        /**
         * Filled in create by copying the option arrays, then handed to the adapters via setList.
         * create only appends to them, so a second create on the same Builder would list every
         * option twice.
         */
        private List<String> mJyclList = new ArrayList<>();
        private List<String> mTsclList = new ArrayList<>();
        private List<String> mTsclList2 = new ArrayList<>();
        private List<String> mTsclList3 = new ArrayList<>();
        private List<String> mTsshList = new ArrayList<>();
        private List<String> mTsshList2 = new ArrayList<>();
        private List<String> mTsshList3 = new ArrayList<>();
        private List<String> mTsshList4 = new ArrayList<>();
        private List<String> mYyclList = new ArrayList<>();
        /**
         * Set by both date callbacks to the picked day; it starts as the current time from the
         * constructor.
         */
        private Calendar calendar;

        /**
         * Both button handlers call this without a null check, so setDialogListener must be called
         * before either button can be pressed.
         */
        private DialogListener dialogListener=null;
        private String sendValue="";

        public Builder(Context context) {
            this.context = context;
            calendar = Calendar.getInstance();
        }

        //接口回调
        public Builder setDialogListener(DialogListener ll) {
            // Receives getAllInputData with ten strings from the positive handler (saved
            // selections) and from the negative handler (all empty).
            this.dialogListener = ll;
            return this;
        }

        /**
         * 设置取消图标的点击监听
         *
         * @param listener
         * @return
         */
        public Builder setCancelButtonImg(DialogInterface.OnClickListener listener) {
            // Without this listener, create leaves the close icon with no click handler at all.
            this.cancelButtonClickListener = listener;
            return this;
        }

        /**
         * 设置提示内容
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            // A non-null message takes precedence over any contentView in create and is written
            // into the message text view.
            this.message = message;
            return this;
        }


        /**
         * 设置提示内容
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // context.getText returns a CharSequence, so the cast to String assumes a resource
            // string without styling spans.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(String type) {
            // Must be one of the four section names used throughout create; any other value shows
            // no section.
            this.type = type;
            return this;
        }

        //设置选择类型
        public Builder setChooseType(String id, String name, String type, String list, String list5, String list6, String list7, String list8, String b, String list9, String list10, String list11, String num, String list13) {
            // Stores the caller's previous choices by position: id to toid, name to username, type
            // to mtype, list to status, list5 and list6 to t1 and t2 (the initial start and end
            // dates), list7 to JY_xm, list8 to complain_type, b to Ftype, list9 to complain_sh,
            // list10 to YY_type, list11 to damagepart, num to order_num and list13 to biaoji.
            // create calls contains on the values of the section in use, so pass empty strings
            // rather than null for those.
            this.toid = id;
            this.username = name;
            this.mtype = type;
            this.status = list;
            this.t1 = list5;
            this.t2 = list6;

            this.JY_xm = list7;
            this.complain_type = list8;
            this.Ftype = b;
            this.complain_sh = list9;
            this.YY_type = list10;
            this.damagepart = list11;
            this.order_num = num;
            this.biaoji = list13;
            return this;
        }

        /**
         * 自定义contentView
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            // Used by create only when no message is set; in that case it replaces everything
            // inside content_layout.
            this.contentView = v;
            return this;
        }

        /**
         * 自定义messageView
         *
         * @param v
         * @return
         */
        public Builder setMessageView(View v) {
            this.messageView = v;
            return this;
        }

        /**
         * 设置stutus的索引
         *
         * @param statuses
         * @return
         */
        public Builder setStatuses(int[] statuses) {
            // Each entry adds to the total that modifyButtonEnabled checks against zero.
            this.statuses = statuses;
            return this;
        }

        /**
         * 设置positiveButton的显示内容和监听
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The button stays visible only if text is set; create hides it when
            // positiveButtonText is null.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置positiveButton的显示内容和监听
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置negativeButton的显示内容和监听
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Same rule as the positive button: with no text, create hides the negative button.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置negativeButton的显示内容和监听
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * positiveButton is assigned only inside create, and only when positive text was set, so
         * this must follow create. The enabled state uses btn_cancel_selector and the disabled
         * state uses dialog_positivebutton_bg.
         */
        public void setEnabled(boolean b) {
            if (b) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(b);
        }

        /**
         * Inverse of setEnabled: true means the input is empty, so the button is disabled. For
         * example, textIsEmpty(true) has the same effect as setEnabled(false), and it returns the
         * Builder for chaining.
         */
        public Builder textIsEmpty(boolean is) {
            if (!is) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(!is);
            return this;
        }

        public Builder modifyButtonEnabled() {
            // Adds up every entry of statuses and disables the button when the total is zero. For
            // example, [0, 1, 0] sums to 1 and enables it, while [0, 0] keeps it disabled.
            int caution = 0;
            for (int i = 0; i < statuses.length; i++) {
                caution += statuses[i];
            }
            if (caution == 0) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
            return this;
        }

        public CustomDialogNormalChoose create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 获取自定义Dialog布局中的控件
            final CustomDialogNormalChoose dialog = new CustomDialogNormalChoose(context,
                    R.style.Dialog);
            // lay is kept in a field because the date callbacks look up their target text view in
            // it after create has returned.
            lay = inflater.inflate(R.layout.dialog_normal_choose_layout, null);
            dialog.addContentView(lay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView messageShow = (TextView) lay.findViewById(R.id.messageShow);
            TextView titleTv = ((TextView) lay.findViewById(R.id.title));
            titleTv.setText(title);

            // 选择类型item
            LinearLayout lay_type_order_num = (LinearLayout) lay.findViewById(R.id.lay_type_order_num);//投诉编号
            EditText et_tscl_order_num = (EditText) lay.findViewById(R.id.et_tscl_order_num);//投诉编号

            // Four section containers; the type chain below makes exactly one of them visible when
            // type matches a known name.
            LinearLayout lay_type1 = (LinearLayout) lay.findViewById(R.id.lay_type1);//救援处理
            LinearLayout lay_type2 = (LinearLayout) lay.findViewById(R.id.lay_type2);//投诉处理
            LinearLayout lay_type2_1 = (LinearLayout) lay.findViewById(R.id.lay_type2_1);//投诉审核
            LinearLayout lay_type3 = (LinearLayout) lay.findViewById(R.id.lay_type3);//预约处理
            // Each section has its own start and end date text views. All eight receive click
            // listeners further down, but only the pair in the visible section can be tapped.
            final TextView tv_start_time_tscl = (TextView) lay.findViewById(R.id.tv_start_time);
            final TextView tv_start_time_tssh = (TextView) lay.findViewById(R.id.tv_start_time_1);
            final TextView tv_start_time_jycl = (TextView) lay.findViewById(R.id.tv_start_time2);
            final TextView tv_start_time_yy = (TextView) lay.findViewById(R.id.tv_start_time3);
            final TextView tv_end_time_tscl = (TextView) lay.findViewById(R.id.tv_end_time);
            final TextView tv_end_time_tssh = (TextView) lay.findViewById(R.id.tv_end_time_1);
            final TextView tv_end_time_jycl = (TextView) lay.findViewById(R.id.tv_end_time2);
            final TextView tv_end_time_yy = (TextView) lay.findViewById(R.id.tv_end_time3);

            EditText et_order_num = (EditText) lay.findViewById(R.id.et_order_num);//投诉编号 投诉审核

            MyGridView gv_tstype = (MyGridView) lay.findViewById(R.id.gv_tstype);//投诉类型1
            MyGridView gv_lytype = (MyGridView) lay.findViewById(R.id.gv_lytype);//投诉来源1
            MyGridView gv_tstype_1 = (MyGridView) lay.findViewById(R.id.gv_tstype_1);//投诉类型
            MyGridView gv_ts_biaoji = (MyGridView) lay.findViewById(R.id.gv_ts_biaoji);//投诉标记

            MyGridView gv_lytype_1 = (MyGridView) lay.findViewById(R.id.gv_lytype_1);//投诉来源
            MyGridView gv_shtype = (MyGridView) lay.findViewById(R.id.gv_shtype);//受损部位
            MyGridView gv_shtype_1 = (MyGridView) lay.findViewById(R.id.gv_shtype_1);//受损部位
            MyGridView gv_jytype = (MyGridView) lay.findViewById(R.id.gv_jytype);
            MyGridView gv_yytype = (MyGridView) lay.findViewById(R.id.gv_yytype);//预约类型

            // Fixed option names for the rescue grid. The same list is later passed to checkInput,
            // so grid position n and list index n always name the same option.
            List<String> list_jycl = new ArrayList<>();
            list_jycl.add("电瓶没电");
            list_jycl.add("不能启动");
            list_jycl.add("故障灯亮");
            final String[] jycl_str = list_jycl.toArray(new String[0]);
            // Reservation options; the list goes to checkInput and the array to the grid, keeping
            // positions aligned.
            List<String> list_yycl = new ArrayList<>();
            list_yycl.add("预约试驾");
            list_yycl.add("维修预约");
            final String[] yycl_str = list_yycl.toArray(new String[0]);

            // Complaint-type options for the "投诉处理" grid; list_tscl is passed to checkInput2 as
            // its first name list.
            List<String> list_tscl = new ArrayList<>();
            list_tscl.add("产品质量");
            list_tscl.add("销售");
            list_tscl.add("服务质量");
            list_tscl.add("维修质量");
            list_tscl.add("配件");
            list_tscl.add("三包争议");
            list_tscl.add("计划物流");
            final String[] tscl_str = list_tscl.toArray(new String[0]);

            // Source options for the "投诉处理" grid, passed to checkInput2 as its second name list.
            List<String> list_tscl2 = new ArrayList<>();
            list_tscl2.add("400投诉");
            list_tscl2.add("微信投诉");
            list_tscl2.add("政府投诉");
            list_tscl2.add("网络投诉");
            final String[] tscl2_str = list_tscl2.toArray(new String[0]);

            // Complaint types for the "投诉审核" section come from JSON cached under the preference
            // key selectTypeSh and parsed with GsonUtil. When that key holds an empty string the
            // list stays empty and the type grid shows nothing.
            List<String> list_tscl4 = new ArrayList<>();
            if (!PrefUtil.getString(context,"selectTypeSh","").equals("")){
                SelectShTypeBean shTypeBean = GsonUtil.parseJson(PrefUtil.getString(context,"selectTypeSh",""), SelectShTypeBean.class);
                if (shTypeBean.getList().size()!=0){
                    // Each cached entry contributes its getComplain_type value in list order, so
                    // grid positions follow the cached order.
                    for (int j = 0; j < shTypeBean.getList().size(); j++) {
                        list_tscl4.add(shTypeBean.getList().get(j).getComplain_type());
                    }
                }
            }
            final String[] tscl4_str = list_tscl4.toArray(new String[0]);

            List<String> list_tscl3 = new ArrayList<>();
            // Sources for the "投诉审核" section are read the same way from selectTypeShFrom, taking
            // getFtype from each entry in order.
            if (!PrefUtil.getString(context,"selectTypeShFrom","").equals("")){
                SelectShTypeFromBean shTypeFromBean = GsonUtil.parseJson(PrefUtil.getString(context,"selectTypeShFrom",""), SelectShTypeFromBean.class);
                if (shTypeFromBean.getList().size()!=0){
                    for (int i = 0; i < shTypeFromBean.getList().size(); i++) {
                        list_tscl3.add(shTypeFromBean.getList().get(i).getFtype());
                    }
                }
            }
            final String[] tscl3_str = list_tscl3.toArray(new String[0]);

            // Options for the mark grid. A comma-free numeric biaoji selects by index into this
            // list, so 0 and 1 are the only indexes that can match.
            List<String> list_values = new ArrayList<>();
            list_values.add("用户认可");
            list_values.add("用户不认可");
            final String[] values_str = list_values.toArray(new String[0]);
            // Always empty; it is passed as mList4 for "投诉处理", but checkInput2 reads mList4 only
            // for "投诉审核".
            List<String> list_values2 = new ArrayList<>();
            final String[] values2_str = list_values2.toArray(new String[0]);

            //部位受损
            List<String> list_values3 = new ArrayList<>();
            // Two lists with identical contents and order. values3 feeds the "投诉处理" grid and is
            // the name list checked for "投诉审核"; values4 does the reverse. Positions still line up
            // because both lists hold the same six names in the same order.
            list_values3.add("发动机");
            list_values3.add("变速箱");
            list_values3.add("新能源");
            list_values3.add("电器");
            list_values3.add("底盘");
            list_values3.add("车身附件");
            final String[] values3_str = list_values3.toArray(new String[0]);
            //受损部位
            List<String> list_values4 = new ArrayList<>();
            list_values4.add("发动机");
            list_values4.add("变速箱");
            list_values4.add("新能源");
            list_values4.add("电器");
            list_values4.add("底盘");
            list_values4.add("车身附件");
            final String[] values4_str = list_values4.toArray(new String[0]);

            // The order-number row is shown only for "投诉审核"; every other type hides it.
            if (type.equals("投诉审核")){
                lay_type_order_num.setVisibility(View.VISIBLE);
            }else{
                lay_type_order_num.setVisibility(View.GONE);
            }

            // Exactly one of the four sections is made visible. A type matching none of them
            // leaves the inflated visibility untouched and creates no adapter.
            if (type.equals("救援处理")) {
                lay_type1.setVisibility(View.VISIBLE);
                lay_type2.setVisibility(View.GONE);
                lay_type2_1.setVisibility(View.GONE);
                lay_type3.setVisibility(View.GONE);
                String str_select_jycl=JY_xm;
                // JY_xm holds the previously chosen names joined by commas. An empty value
                // constructs the adapter with an empty selection string.
                if (StringUtils.isEmpty(str_select_jycl)) {
                    multiAdapter2 = new DialogChoiceMultiAdapter2(context, "", jycl_str);
                } else {
                    multiAdapter2 = new DialogChoiceMultiAdapter2(context, str_select_jycl, jycl_str);
                }
                String[] sp_jycl = null;
                // contains is called on JY_xm directly, so it must be non-null. A value without a
                // comma leaves sp_jycl null, and that single name is then compared whole.
                if (str_select_jycl.contains(",")) {
                    sp_jycl = str_select_jycl.split(",");
                }
                for (int k = 0; k < jycl_str.length; k++) {
                    mJyclList.add(jycl_str[k].toString());
                }
                // With more than one option, each position is marked by name. For a comma list,
                // the inner loop writes false on each mismatch and true followed by break on a
                // match, so the last write wins. For example, JY_xm "电瓶没电,故障灯亮" marks position 0
                // true, 1 false and 2 true. With one option or none, nothing is preselected.
                if (jycl_str.length > 1) {
                    for (int n = 0; n < jycl_str.length; n++) {
                        if (sp_jycl !=null)
                        {
                            if(sp_jycl.length > 0) {
                                for (int m = 0; m < sp_jycl.length; m++) {
                                    if (jycl_str[n].equals(sp_jycl[m])) {
                                        multiAdapter2.getIsSelected().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter2.getIsSelected().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }

                        }
                        else{
                            if(jycl_str[n].equals(str_select_jycl)){
                                multiAdapter2.getIsSelected().put(n, true);
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < jycl_str.length; n++) {
                        multiAdapter2.getIsSelected().put(n, false);
                    }
                }

                // An empty t1 or t2 leaves the field as inflated. checkInput skips the date-order
                // check whenever either field's text is empty.
                if(!StringUtils.isEmpty(t1)){
                    tv_start_time_jycl.setText(DateUtil.parseSecondYMD(t1));
                }
                if(!StringUtils.isEmpty(t2)){
                    tv_end_time_jycl.setText(DateUtil.parseSecondYMD(t2));
                }
                // setList supplies the names the grid displays; the selection map filled above is
                // keyed by the same positions.
                multiAdapter2.setList(mJyclList);
                gv_jytype.setAdapter(multiAdapter2);
            } else if (type.equals("投诉处理")) {
                lay_type1.setVisibility(View.GONE);
                lay_type2.setVisibility(View.VISIBLE);
                lay_type2_1.setVisibility(View.GONE);
                lay_type3.setVisibility(View.GONE);
                // The order-number field is prefilled from order_num, or cleared when order_num is
                // empty.
                if (StringUtils.isEmpty(order_num)){
                    et_tscl_order_num.setText("");
                }
                else{
                    et_tscl_order_num.setText(order_num);
                }

                // complain_type, Ftype and damagepart must all be non-null here, because contains
                // is called on each of them below even when empty.
                String str_select_tscl = complain_type;
                String str_select_tscl3 = Ftype;
                String str_select_part = damagepart;//受损部位

                if (StringUtils.isEmpty(str_select_tscl)) {
                    multiAdapter2 = new DialogChoiceMultiAdapter2(context, "", tscl_str);
                } else {
                    multiAdapter2 = new DialogChoiceMultiAdapter2(context, str_select_tscl, tscl_str);
                }
                if (StringUtils.isEmpty(str_select_tscl3)) {
                    multiAdapter3 = new DialogChoiceMultiAdapter3(context, "", tscl2_str);
                } else {
                    multiAdapter3 = new DialogChoiceMultiAdapter3(context, str_select_tscl3, tscl2_str);
                }
                if (StringUtils.isEmpty(str_select_part)) {
                    multiAdapter4 = new DialogChoiceMultiAdapter4(context, "", values3_str);
                } else {
                    multiAdapter4 = new DialogChoiceMultiAdapter4(context, str_select_part, values3_str);
                }

                String[] sp_tscl1 = null;
                String[] sp_tscl2 = null;
                if (str_select_tscl.contains(",")) {
                    sp_tscl1 = str_select_tscl.split(",");
                }
                if (str_select_tscl3.contains(",")) {
                    sp_tscl2 = str_select_tscl3.split(",");
                }
                for (int k = 0; k < tscl_str.length; k++) {
                    mTsclList.add(tscl_str[k].toString());
                }
                for (int k = 0; k < tscl2_str.length; k++) {
                    mTsclList2.add(tscl2_str[k].toString());
                }
                String[] sp_part = null;
                if (str_select_part.contains(",")) {
                    sp_part = str_select_part.split(",");
                }
                for (int k = 0; k < values3_str.length; k++) {
                    mTsclList3.add(values3_str[k].toString());//受损部位
                }
                // Same last-write-wins marking as the rescue section. Types go into
                // multiAdapter2's getIsSelected map, while sources and parts go into the
                // getIsSelected2 maps of multiAdapter3 and multiAdapter4.
                if (tscl_str.length > 1) {
                    for (int n = 0; n < tscl_str.length; n++) {
                        if (sp_tscl1 !=null)
                        {
                            if(sp_tscl1.length > 0) {
                                for (int m = 0; m < sp_tscl1.length; m++) {
                                    if (tscl_str[n].equals(sp_tscl1[m])) {
                                        multiAdapter2.getIsSelected().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter2.getIsSelected().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }
                        }
                        else{
                            if(tscl_str[n].equals(str_select_tscl)){
                                multiAdapter2.getIsSelected().put(n, true);
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < tscl_str.length; n++) {
                        multiAdapter2.getIsSelected().put(n, false);
                    }
                }
                // Sources use multiAdapter3's second map, which checkInput2 reads back as its
                // second dimension.
                if (tscl2_str.length > 1) {
                    for (int n = 0; n < tscl2_str.length; n++) {
                        if (sp_tscl2 !=null)
                        {
                            if(sp_tscl2.length > 0) {
                                for (int m = 0; m < sp_tscl2.length; m++) {
                                    if (tscl2_str[n].equals(sp_tscl2[m])) {
                                        multiAdapter3.getIsSelected2().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter3.getIsSelected2().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter3.getIsSelected2().put(n, false);
                            }

                        }
                        else{
                            if(tscl2_str[n].equals(str_select_tscl3)){
                                multiAdapter3.getIsSelected2().put(n, true);
                            }
                            else{
                                multiAdapter3.getIsSelected2().put(n, false);
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < tscl2_str.length; n++) {
                        multiAdapter3.getIsSelected2().put(n, false);
                    }
                }

                // Parts use multiAdapter4.getIsSelected2, which checkInput2 reads back as its
                // third dimension; "投诉审核" marks parts with a different rule further down.
                if (values3_str.length > 1) {
                    for (int n = 0; n < values3_str.length; n++) {
                        if (sp_part !=null)
                        {
                            if(sp_part.length > 0) {
                                for (int m = 0; m < sp_part.length; m++) {
                                    if (values3_str[n].equals(sp_part[m])) {
                                        multiAdapter4.getIsSelected2().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter4.getIsSelected2().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter4.getIsSelected2().put(n, false);
                            }

                        }
                        else{
                            if(values3_str[n].equals(str_select_part)){
                                multiAdapter4.getIsSelected2().put(n, true);
                            }
                            else{
                                multiAdapter4.getIsSelected2().put(n, false);
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < values3_str.length; n++) {
                        multiAdapter4.getIsSelected2().put(n, false);
                    }
                }

                if(!StringUtils.isEmpty(t1)){
                    tv_start_time_tscl.setText(DateUtil.parseSecondYMD(t1));
                }
                if(!StringUtils.isEmpty(t2)){
                    tv_end_time_tscl.setText(DateUtil.parseSecondYMD(t2));
                }
                // gv_shtype shows parts, gv_tstype shows types and gv_lytype shows sources, each
                // with the adapter whose map was just filled.
                multiAdapter2.setList(mTsclList);
                multiAdapter3.setList(mTsclList2);
                multiAdapter4.setList(mTsclList3);//受损部位
                gv_shtype.setAdapter(multiAdapter4);
                gv_tstype.setAdapter(multiAdapter2);
                gv_lytype.setAdapter(multiAdapter3);
            } else if (type.equals("投诉审核")) {
                lay_type1.setVisibility(View.GONE);
                lay_type2.setVisibility(View.GONE);
                lay_type2_1.setVisibility(View.VISIBLE);
                lay_type3.setVisibility(View.GONE);
                // Five saved values drive this section; str_select_sh1 mirrors order_num, but the
                // code below reads order_num directly.
                String str_select_sh1 = order_num;//投诉编号
                String str_select_sh2 = complain_type;//投诉类型
                String str_select_sh3 = Ftype;//投诉来源
                String str_select_sh4 = damagepart;//受损部位
                String str_select_sh5 = biaoji;//投诉标记

                //投诉审核
                if (StringUtils.isEmpty(order_num)) {
                    et_order_num.setText("");
                } else {
                    et_order_num.setText(order_num);
                }

                // multiAdapter4 takes parts, multiAdapter2 the cached types, multiAdapter3 the
                // cached sources and multiAdapter0 the mark options. Each receives an empty
                // selection string when its saved value is empty.
                if (StringUtils.isEmpty(str_select_sh4)) {
                    multiAdapter4 = new DialogChoiceMultiAdapter4(context, "", values4_str);
                } else {
                    multiAdapter4 = new DialogChoiceMultiAdapter4(context, str_select_sh4, values4_str);
                }
                if (StringUtils.isEmpty(str_select_sh2)) {
                    multiAdapter2 = new DialogChoiceMultiAdapter2(context, "", tscl4_str);
                } else {
                    multiAdapter2 = new DialogChoiceMultiAdapter2(context, str_select_sh2, tscl4_str);
                }
                if (StringUtils.isEmpty(str_select_sh3)) {
                    multiAdapter3 = new DialogChoiceMultiAdapter3(context, "", tscl3_str);
                } else {
                    multiAdapter3 = new DialogChoiceMultiAdapter3(context, str_select_sh3, tscl3_str);
                }
                if (StringUtils.isEmpty(str_select_sh5)) {
                    multiAdapter0 = new DialogChoiceMultiAdapter0(context, "", values_str);
                } else {
                    multiAdapter0 = new DialogChoiceMultiAdapter0(context, str_select_sh5, values_str);
                }
                String[] sp_sh0 = null;
                String[] sp_sh2 = null;
                String[] sp_sh3 = null;
                // complain_type, Ftype and biaoji are used with contains, so they must be
                // non-null. damagepart is never split and is matched by a wrapped search instead.
                if (str_select_sh2.contains(",")) {
                    sp_sh2 = str_select_sh2.split(",");
                }
                if (str_select_sh3.contains(",")) {
                    sp_sh3 = str_select_sh3.split(",");
                }
                if (str_select_sh3.contains(",")) {
                    sp_sh3 = str_select_sh3.split(",");
                }
                if (str_select_sh5.contains(",")) {
                    sp_sh0 = str_select_sh5.split(",");
                }
                for (int k = 0; k < tscl4_str.length; k++) {
                    mTsshList.add(tscl4_str[k].toString());
                }
                for (int k = 0; k < tscl3_str.length; k++) {
                    mTsshList2.add(tscl3_str[k].toString());
                }
                for (int k = 0; k < values4_str.length; k++) {
                    mTsshList3.add(values4_str[k].toString());
                }
                for (int k = 0; k < values_str.length; k++) {
                    mTsshList4.add(values_str[k].toString());
                }
                // Cached types are preselected only when the cache holds at least two. A single
                // cached type never starts checked.
                if (tscl4_str.length > 1) {
                    for (int n = 0; n < tscl4_str.length; n++) {
                        if (sp_sh2 !=null)
                        {
                            if(sp_sh2.length > 0) {
                                for (int m = 0; m < sp_sh2.length; m++) {
                                    if (tscl4_str[n].equals(sp_sh2[m])) {
                                        multiAdapter2.getIsSelected().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter2.getIsSelected().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }
                        }

                        else{
                            if(tscl4_str[n].equals(str_select_sh2)){
                                multiAdapter2.getIsSelected().put(n, true);
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < tscl4_str.length; n++) {
                        multiAdapter2.getIsSelected().put(n, false);
                    }
                }
                if (tscl3_str.length > 1) {
                    for (int n = 0; n < tscl3_str.length; n++) {
                        if (sp_sh3 !=null)
                        {
                            if(sp_sh3.length > 0) {
                                for (int m = 0; m < sp_sh3.length; m++) {
                                    if (tscl3_str[n].equals(sp_sh3[m])) {
                                        multiAdapter3.getIsSelected2().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter3.getIsSelected2().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter3.getIsSelected2().put(n, false);
                            }
                        }

                        else{
                            if(tscl3_str[n].equals(str_select_sh3)){
                                multiAdapter3.getIsSelected2().put(n, true);
                            }
                            else{
                                multiAdapter3.getIsSelected2().put(n, false);
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < tscl3_str.length; n++) {
                        multiAdapter3.getIsSelected2().put(n, false);
                    }
                }
                // Damaged parts are matched as names in the saved comma list.
                if (values4_str.length > 1) {//受损部位
                    for (int n = 0; n < values4_str.length; n++) {
                        // Example: damagepart "发动机,底盘" becomes ",发动机,底盘,", which contains ",底盘,",
                        // so position 4 is checked. Wrapping both sides in commas means one name
                        // is never found inside a longer neighbour.
                        if(("," + str_select_sh4 + ",").contains("," + values4_str[n] + ",")){
                            multiAdapter4.getIsSelected2().put(n, true);
                        }
                        else{
                            multiAdapter4.getIsSelected2().put(n, false);
                        }
                    }
                } else {
                    for (int n = 0; n < values4_str.length; n++) {
                        multiAdapter4.getIsSelected2().put(n, false);
                    }
                }

                if (values_str.length > 1) {
                    for (int n = 0; n < values_str.length; n++) {
                        // A comma-separated biaoji is matched by option name with the same
                        // last-write-wins loop used elsewhere.
                        if (sp_sh0 !=null)
                        {
                            if(sp_sh0.length > 0) {
                                for (int m = 0; m < sp_sh0.length; m++) {
                                    if (values_str[n].equals(sp_sh0[m])) {
                                        multiAdapter0.getIsSelected2().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter0.getIsSelected2().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter0.getIsSelected2().put(n, false);
                            }
                        }

                        else{
                            // Without a comma, biaoji is read as a position, not a name. Empty
                            // checks both options and "2" checks neither. Any other value goes
                            // through Integer.parseInt, so "1" checks only position 1 ("用户不认可"),
                            // and a non-numeric value would throw NumberFormatException.
                            if (StringUtils.isEmpty(str_select_sh5)) {//投诉标记
                                multiAdapter0.getIsSelected2().put(n, true);
                            }
                            else if (str_select_sh5.equals("2")){
                                multiAdapter0.getIsSelected2().put(n, false);
                            }
                            else{
                                if (n==Integer.parseInt(str_select_sh5)){
                                    multiAdapter0.getIsSelected2().put(n, true);
                                }
                                else{
                                    multiAdapter0.getIsSelected2().put(n, false);
                                }
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < values_str.length; n++) {
                        multiAdapter0.getIsSelected2().put(n, false);
                    }
                }
                if(!StringUtils.isEmpty(t1)){
                    tv_start_time_tssh.setText(DateUtil.parseSecondYMD(t1));
                }
                if(!StringUtils.isEmpty(t2)){
                    tv_end_time_tssh.setText(DateUtil.parseSecondYMD(t2));
                }
                // gv_shtype_1 shows parts, gv_tstype_1 types, gv_lytype_1 sources and gv_ts_biaoji
                // marks, each with the adapter whose map was filled above.
                multiAdapter2.setList(mTsshList);
                multiAdapter3.setList(mTsshList2);
                multiAdapter4.setList(mTsshList3);
                multiAdapter0.setList(mTsshList4);
                gv_shtype_1.setAdapter(multiAdapter4);//受损部位
                gv_tstype_1.setAdapter(multiAdapter2);
                gv_lytype_1.setAdapter(multiAdapter3);
                gv_ts_biaoji.setAdapter(multiAdapter0);
            } else if (type.equals("预约处理")) {
                lay_type1.setVisibility(View.GONE);
                lay_type2.setVisibility(View.GONE);
                lay_type2_1.setVisibility(View.GONE);
                lay_type3.setVisibility(View.VISIBLE);
                String str_select_yy = YY_type;
                // Unlike the other sections, YY_type goes to the adapter unchanged with no empty
                // check, and the contains call below also needs it non-null.
                multiAdapter2 = new DialogChoiceMultiAdapter2(context, str_select_yy, yycl_str);
                String[] sp_yy = null;
                if (str_select_yy.contains(",")) {
                    sp_yy = str_select_yy.split(",");
                }
                for (int k = 0; k < yycl_str.length; k++) {
                    mYyclList.add(yycl_str[k].toString());
                }
                if (yycl_str.length > 1) {
                    for (int n = 0; n < yycl_str.length; n++) {
                        if (sp_yy !=null)
                        {
                            if(sp_yy.length > 0) {
                                for (int m = 0; m < sp_yy.length; m++) {
                                    if (yycl_str[n].equals(sp_yy[m])) {
                                        multiAdapter2.getIsSelected().put(n, true);
                                        break;
                                    } else {
                                        multiAdapter2.getIsSelected().put(n, false);
                                    }
                                }
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }

                        }

                        else{
                            if(yycl_str[n].equals(str_select_yy)){
                                multiAdapter2.getIsSelected().put(n, true);
                            }
                            else{
                                multiAdapter2.getIsSelected().put(n, false);
                            }
                        }
                    }
                } else {
                    for (int n = 0; n < yycl_str.length; n++) {
                        multiAdapter2.getIsSelected().put(n, false);
                    }
                }

                if(!StringUtils.isEmpty(t1)){
                    tv_start_time_yy.setText(DateUtil.parseSecondYMD(t1));
                }
                if(!StringUtils.isEmpty(t2)){
                    tv_end_time_yy.setText(DateUtil.parseSecondYMD(t2));
                }
                multiAdapter2.setList(mYyclList);
                gv_yytype.setAdapter(multiAdapter2);
            }

            //开始日期
            setDateClickListenerStart(tv_start_time_tscl, "home_tscl_time_start");
            // The second argument is a fixed key string with no comma, so each tap takes the
            // handler's last branch and opens the picker at today's date. All eight fields are
            // wired regardless of type.
            setDateClickListenerStart(tv_start_time_tssh, "home_tssh_time_start");
            setDateClickListenerStart(tv_start_time_jycl, "home_jycl_time_start");
            setDateClickListenerStart(tv_start_time_yy, "home_yycl_time_start");
            //结束日期
            setDateClickListenerEnd(tv_end_time_tscl, "home_tscl_time_end");
            setDateClickListenerEnd(tv_end_time_tssh, "home_tssh_time_end");
            setDateClickListenerEnd(tv_end_time_jycl, "home_jycl_time_end");
            setDateClickListenerEnd(tv_end_time_yy, "home_yycl_time_end");

            // 设置按钮的文本和监听
            if (positiveButtonText != null) {
                // positiveButton is assigned only here, which is why setEnabled, textIsEmpty and
                // modifyButtonEnabled must run after create and with positive text set.
                positiveButton = ((Button) lay.findViewById(R.id.positiveButton));
                ((Button) lay.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // Without a click listener, the button shows its text but does nothing when
                // tapped.
                if (positiveButtonClickListener != null) {
                    ((Button) lay.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Validation writes the selections to preferences before the
                                    // listener runs, so the PrefUtil reads passed to
                                    // getAllInputData see the values just chosen. If the dates are
                                    // out of order nothing is fired, and nothing here dismisses
                                    // the dialog. For rescue, home_jycl_type goes in the third of
                                    // the ten slots and the other slots after the dates stay
                                    // empty.
                                    if (type.equals("救援处理")) {
                                        if (checkInput(list_jycl, tv_start_time_jycl, tv_end_time_jycl)) {
                                            positiveButtonClickListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                            dialogListener.getAllInputData(tv_start_time_jycl.getText().toString(),tv_end_time_jycl.getText().toString(),PrefUtil.getString(context,"home_jycl_type",""),"","","","","","","");
                                        }
                                    } else if (type.equals("投诉处理")) {
                                        // For "投诉处理", home_tscl_type, home_tscl_type2,
                                        // home_tscl_type3 and home_tscl_type_order_num fill slots
                                        // four, five, eight and nine, and slot ten stays empty.
                                        if (checkInput2(list_tscl, list_tscl2, list_values4, tv_start_time_tscl, tv_end_time_tscl, et_tscl_order_num, list_values2)) {
                                            positiveButtonClickListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                            dialogListener.getAllInputData(tv_start_time_tscl.getText().toString(),tv_end_time_tscl.getText().toString(),"",
                                                    PrefUtil.getString(context,"home_tscl_type",""),
                                                    PrefUtil.getString(context,"home_tscl_type2",""),
                                                    "","",
                                                    PrefUtil.getString(context,"home_tscl_type3",""),
                                                    PrefUtil.getString(context,"home_tscl_type_order_num",""),"");
                                        }
                                    } else if (type.equals("投诉审核")) {
                                        // Uses the same slots with the home_tssh keys and adds
                                        // home_tssh_type4 as slot ten. The type and source lists
                                        // passed here are the cached lists the grids were built
                                        // from.
                                        if (checkInput2(list_tscl4, list_tscl3, list_values3, tv_start_time_tssh, tv_end_time_tssh, et_order_num, list_values)) {
                                            positiveButtonClickListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                            dialogListener.getAllInputData(tv_start_time_tssh.getText().toString(),tv_end_time_tssh.getText().toString(),"",
                                                    PrefUtil.getString(context,"home_tssh_type",""),
                                                    PrefUtil.getString(context,"home_tssh_type2",""),
                                                    "","",
                                                    PrefUtil.getString(context,"home_tssh_type3",""),
                                                    PrefUtil.getString(context,"home_tssh_type_order_num",""),
                                                    PrefUtil.getString(context,"home_tssh_type4",""));
                                        }
                                    } else if (type.equals("预约处理")) {
                                        // For reservations, home_yycl_type goes in slot seven and
                                        // every slot after the two dates is otherwise empty.
                                        if (checkInput(list_yycl, tv_start_time_yy, tv_end_time_yy)) {
                                            positiveButtonClickListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                            dialogListener.getAllInputData(tv_start_time_yy.getText().toString(),tv_end_time_yy.getText().toString(),"","","",
                                                    "",PrefUtil.getString(context,"home_yycl_type",""),"","","");
                                        }
                                    }
                                }
                            });

                }
            } else {
                lay.findViewById(R.id.positiveButton)
                        .setVisibility(View.GONE);
            }

            // The negative handler runs its listener and then reports ten empty strings, so the
            // receiver gets a blank result rather than the saved preferences.
            if (negativeButtonText != null) {
                ((Button) lay.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) lay.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    dialogListener.getAllInputData("","","","","","","","","","");
                                }
                            });
                }
            } else {
                lay.findViewById(R.id.negativeButton)
                        .setVisibility(View.GONE);
            }

            // The close icon gets a handler only when a listener was given. It reports
            // BUTTON_NEGATIVE but, unlike the negative button, does not call dialogListener.
            if (cancelButtonClickListener != null) {
                cancelButtonImg = ((ImageView) lay.findViewById(R.id.cancelButtonImg));
                ((ImageView) lay.findViewById(R.id.cancelButtonImg))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                cancelButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });


            }


            // 设置content
            if (message != null) {
                ((TextView) lay.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // 如果设置了contentView，则先清空content_layout，再将contentView添加到content_layout中
                ((LinearLayout) lay.findViewById(R.id.content_layout))
                        .removeAllViews();
                ((LinearLayout) lay.findViewById(R.id.content_layout)).addView(
                        contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Neither outside taps nor the back key close the dialog, so the user leaves only
            // through the buttons and the close icon, and only when their listeners do the
            // dismissing.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            //内容的view
            dialog.setContentView(lay);

            //设置Dialog的宽度和位置等

            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay();
            // Full width, content height, BOTTOM gravity and zero decor padding make the dialog
            // sit as an edge-to-edge panel at the bottom of the screen.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();    //获取对话框当前的参数值
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(p);     //设置生效
            return dialog;
        }

        /**
         * Turns the rescue or reservation grid's selection into names, saves them under
         * home_jycl_type or home_yycl_type, and then checks the dates. It returns false only when
         * both dates are set and the start is later.
         */
        private boolean checkInput(List<String> mList, TextView tv_start_time, TextView tv_end_time) {
            String str = "";
            // The map is read through DialogChoiceMultiAdapter2 itself, so it is static shared
            // state. Each entry becomes its key for a checked position and "*" otherwise; for
            // example, {0=true, 1=false, 2=true} gives "0,*,2,".
            Iterator iterator = DialogChoiceMultiAdapter2.getIsSelected().entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Integer key = (Integer) entry.getKey();
                boolean value = (Boolean) entry.getValue();
                if(value) {
                    str += key + ",";
                } else {
                    str += "*" + ",";
                }
            }
            LogUtil.e("--------check-",""+str);

            // The split index i, not the stored key, picks the name from mList, so this depends on
            // the map iterating positions in ascending order from 0. Continuing the example, the
            // split gives [0, *, 2] and sent becomes "电瓶没电,故障灯亮,".
            String[] sp = str.split(",");
            String sent = "";
            for (int i = 0; i < sp.length; i++) {
                if (sp[i].equals("*")){
                    continue;
                }
                else{
                    sent=sent+mList.get(i)+",";
                }
            }
            if (sent.equals("")){
                LogUtil.e("----------send","-->"+sent+"<--");
            }
            else{
                LogUtil.e("----------send","-->"+sent.substring(0,sent.length()-1)+"<--");
            }
            // A non-empty sent always ends with a comma, so rescue and reservation cut the last
            // character and store "电瓶没电,故障灯亮", while an empty selection is stored as an empty
            // string. The two complaint branches store sent as built, trailing comma included.
            if (type.equals("救援处理")){
                if (sent.contains(",")){
                    PrefUtil.putString(context,"home_jycl_type",sent.substring(0,sent.length()-1));
                }
                else{
                    PrefUtil.putString(context,"home_jycl_type",sent);
                }
            }else if (type.equals("投诉处理")){
                PrefUtil.putString(context,"home_tscl_type",sent);
            }
            else if (type.equals("投诉审核")){
                PrefUtil.putString(context,"home_tssh_type",sent);
            }else if (type.equals("预约处理")){
                if (sent.contains(",")){
                    PrefUtil.putString(context,"home_yycl_type",sent.substring(0,sent.length()-1));
                }
                else{
                    PrefUtil.putString(context,"home_yycl_type",sent);
                }
            }

            // An empty start or end skips the order check and passes. A compare_date result of 1
            // is the case reported as start later than end; any other result passes.
            if (StringUtils.isEmpty(tv_start_time.getText().toString()) || StringUtils.isEmpty(tv_end_time.getText().toString())){
                return true;
            }
            else if (StringUtils.compare_date(tv_start_time.getText().toString(),tv_end_time.getText().toString())==1){
                Toast.makeText(context, "开始时间不能晚于结束时间，请重新选择", Toast.LENGTH_SHORT).show();
                return false;
            }
            else{
                return true;
            }
        }

        /**
         * Applies the same conversion as checkInput to up to four grids: types from
         * DialogChoiceMultiAdapter2 into mList names, sources from DialogChoiceMultiAdapter3 into
         * mList2, parts from DialogChoiceMultiAdapter4 into mList3, and marks from
         * DialogChoiceMultiAdapter0 into mList4 for "投诉审核" only. All saves happen before the date
         * check, so a rejected call has still overwritten the preferences.
         */
        private boolean checkInput2(List<String> mList, List<String> mList2, List<String> mList3, TextView tv_start_time, TextView tv_end_time, EditText et_tscl_order_num, List<String> mList4) {
            String str = "";
            Iterator iterator = DialogChoiceMultiAdapter2.getIsSelected().entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Integer key = (Integer) entry.getKey();
                boolean value = (Boolean) entry.getValue();
                if(value) {
                    str += key + ",";
                } else {
                    str += "*" + ",";
                }
            }
            LogUtil.e("--------check-",""+str);

            String[] sp = str.split(",");
            String sent = "";
            for (int i = 0; i < sp.length; i++) {
                if (sp[i].equals("*")){
                    continue;
                }
                else{
                    sent=sent+mList.get(i)+",";
                }
            }
            // For both complaint types the trailing comma is cut before saving, and an empty
            // selection is saved as an empty string.
            if (sent.equals("")){
                LogUtil.e("----------send","-->"+sent+"<--");
                if (type.equals("投诉处理")){
                    PrefUtil.putString(context,"home_tscl_type",sent);
                }else if (type.equals("投诉审核")){
                    PrefUtil.putString(context,"home_tssh_type",sent);
                }
            }
            else{
                LogUtil.e("----------send","-->"+sent.substring(0,sent.length()-1)+"<--");
                if (type.equals("投诉处理")){
                    PrefUtil.putString(context,"home_tscl_type",sent.substring(0,sent.length()-1));
                }else if (type.equals("投诉审核")){
                    PrefUtil.putString(context,"home_tssh_type",sent.substring(0,sent.length()-1));
                }
            }

            // The order number is stored exactly as typed in the EditText passed in, including an
            // empty string.
            if (type.equals("投诉审核")){
                PrefUtil.putString(context,"home_tssh_type_order_num",et_tscl_order_num.getText().toString());
            }else if (type.equals("投诉处理")){
                PrefUtil.putString(context,"home_tscl_type_order_num",et_tscl_order_num.getText().toString());
            }

            String str2 = "";
            // Sources come from the second map of DialogChoiceMultiAdapter3, and the index-to-name
            // step relies on ascending iteration, just as for types.
            Iterator iterator2 = DialogChoiceMultiAdapter3.getIsSelected2().entrySet().iterator();
            while(iterator2.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator2.next();
                Integer key = (Integer) entry.getKey();
                boolean value = (Boolean) entry.getValue();
                if(value) {
                    str2 += key + ",";
                } else {
                    str2 += "*" + ",";
                }
            }
            LogUtil.e("--------check-",""+str2);

            String[] sp2 = str2.split(",");
            String sent2 = "";
            for (int i = 0; i < sp2.length; i++) {
                if (sp2[i].equals("*")){
                    continue;
                }
                else{
                    sent2=sent2+mList2.get(i)+",";
                }
            }
            if (sent2.equals("")){
                LogUtil.e("----------send","-->"+sent2+"<--");
                if (type.equals("投诉处理")){
                    PrefUtil.putString(context,"home_tscl_type2",sent2);
                }else if (type.equals("投诉审核")){
                    PrefUtil.putString(context,"home_tssh_type2",sent2);
                }
            }
            else{
                LogUtil.e("----------send","-->"+sent2.substring(0,sent2.length()-1)+"<--");
                if (type.equals("投诉处理")){
                    PrefUtil.putString(context,"home_tscl_type2",sent2.substring(0,sent2.length()-1));
                }else if (type.equals("投诉审核")){
                    PrefUtil.putString(context,"home_tssh_type2",sent2.substring(0,sent2.length()-1));
                }
            }

            String str3 = "";
            // Parts are stored as names; for example, checks at positions 0 and 4 give "发动机,底盘",
            // which is the form the wrapped search in create matches.
            Iterator iterator3 = DialogChoiceMultiAdapter4.getIsSelected2().entrySet().iterator();
            while(iterator3.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator3.next();
                Integer key = (Integer) entry.getKey();
                boolean value = (Boolean) entry.getValue();
                if(value) {
                    str3 += key + ",";
                } else {
                    str3 += "*" + ",";
                }
            }
            LogUtil.e("--------check-",""+str3);

            String[] sp3 = str3.split(",");
            String sent3 = "";
            for (int i = 0; i < sp3.length; i++) {
                if (sp3[i].equals("*")){
                    continue;
                }
                else{
                    sent3=sent3+mList3.get(i)+",";
                }
            }
            if (sent3.equals("")){
                LogUtil.e("----------send","-->"+sent3+"<--");
                if (type.equals("投诉处理")){
                    PrefUtil.putString(context,"home_tscl_type3",sent3);
                }else if (type.equals("投诉审核")){
                    PrefUtil.putString(context,"home_tssh_type3",sent3);
                }
            }
            else{
                LogUtil.e("----------send","-->"+sent3.substring(0,sent3.length()-1)+"<--");
                if (type.equals("投诉处理")){
                    PrefUtil.putString(context,"home_tscl_type3",sent3.substring(0,sent3.length()-1));
                }else if (type.equals("投诉审核")){
                    PrefUtil.putString(context,"home_tssh_type3",sent3.substring(0,sent3.length()-1));
                }
            }
            // Marks are processed only for "投诉审核" and saved as option names; for example, only
            // position 1 checked gives "用户不认可".
            if (type.equals("投诉审核")){
                String str4 = "";
                Iterator iterator4 = DialogChoiceMultiAdapter0.getIsSelected2().entrySet().iterator();
                while(iterator4.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator4.next();
                    Integer key = (Integer) entry.getKey();
                    boolean value = (Boolean) entry.getValue();
                    if(value) {
                        str4 += key + ",";
                    } else {
                        str4 += "*" + ",";
                    }
                }
                LogUtil.e("--------check-",""+str4);

                String[] sp4 = str4.split(",");
                String sent4 = "";
                for (int i = 0; i < sp4.length; i++) {
                    if (sp4[i].equals("*")){
                        continue;
                    }
                    else{
                        sent4=sent4+mList4.get(i)+",";
                    }
                }
                if (sent4.equals("")){
                    LogUtil.e("----------send","-->"+sent4+"<--");
                    if (type.equals("投诉审核")){
                        PrefUtil.putString(context,"home_tssh_type4",sent4);
                    }
                }
                else{
                    LogUtil.e("----------send","-->"+sent4.substring(0,sent4.length()-1)+"<--");
                    if (type.equals("投诉审核")){
                        PrefUtil.putString(context,"home_tssh_type4",sent4.substring(0,sent4.length()-1));
                    }
                }
            }

            // Same date rule as checkInput: blank dates pass, and only a compare_date result of 1
            // shows the toast and returns false.
            if (StringUtils.isEmpty(tv_start_time.getText().toString()) || StringUtils.isEmpty(tv_end_time.getText().toString())){
                return true;
            }
            else if (StringUtils.compare_date(tv_start_time.getText().toString(),tv_end_time.getText().toString())==1){
                Toast.makeText(context, "开始时间不能晚于结束时间，请重新选择", Toast.LENGTH_SHORT).show();
                return false;
            }
            else{
                return true;
            }
        }

        /**
         * ft is handled as empty, as a comma-separated start,end pair of year-month-day strings,
         * or as anything else. Only the pair form opens the picker at a stored day, taking the
         * first part; the picked day goes to OnDateTimeSetListenerImp0.
         */
        private void setDateClickListenerStart(final TextView tv_start_time,final String ft) {
            tv_start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //日期选择部分
                    Calendar c = Calendar.getInstance();
                    // An empty ft opens the picker at today's date from a fresh Calendar.
                    if(StringUtils.isEmpty(ft)){
                        OwnTimePickerDialog picker = new OwnTimePickerDialog(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false);
                        picker.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
                        picker.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
                        picker.show();
                    }
                    else if(ft.contains(",")){
                        String str=ft.split(",")[0];
                        String[] date_s = str.split("-");
                        // The month is decreased by one to match the Calendar.MONTH value the
                        // other branches pass. The part must split on '-' into three integers, or
                        // parseInt throws.
                        OwnTimePickerDialog picker = new OwnTimePickerDialog(context, Integer.parseInt(date_s[0]), Integer.parseInt(date_s[1])-1, Integer.parseInt(date_s[2]), false);
                        picker.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
                        picker.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
                        picker.show();
                    }
                    else{
                        OwnTimePickerDialog picker = new OwnTimePickerDialog(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false);
                        picker.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
                        picker.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
                        picker.show();
                    }
                }
            });
        }

        /**
         * Same as the start handler, except that it takes the second part of a comma pair and
         * reports through OnDateTimeSetListenerImp1, which fills the end field.
         */
        private void setDateClickListenerEnd(final TextView tv_end_time, final String ft) {
            tv_end_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //日期选择部分
                    Calendar c = Calendar.getInstance();
                    if(StringUtils.isEmpty(ft)){
                        OwnTimePickerDialog picker = new OwnTimePickerDialog(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false);
                        picker.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
                        picker.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
                        picker.show();
                    }
                    else if(ft.contains(",")){
                        String str=ft.split(",")[1];
                        String[] date_s = str.split("-");
                        OwnTimePickerDialog picker = new OwnTimePickerDialog(context, Integer.parseInt(date_s[0]), Integer.parseInt(date_s[1])-1, Integer.parseInt(date_s[2]), false);
                        picker.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
                        picker.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
                        picker.show();
                    }
                    else{
                        OwnTimePickerDialog picker = new OwnTimePickerDialog(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false);
                        picker.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
                        picker.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
                        picker.show();
                    }

                }
            });
        }

        /**
         * Writes the picked day into the start field of whichever section type selects, looking
         * that field up again in lay at callback time.
         */
        private class OnDateTimeSetListenerImp0 implements OwnTimePickerDialog.OnDateTimeSetListener {
            @Override
            public void OnDateTimeSet(int year, int month, int day) {
                // 在日历类中设置日期 年、月、日
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                System.out.println("month=" + month + "    day=" + day);
                // month arrives 0-based, so month 8 gives "09" and month 9 gives "10". Days below
                // 10 are zero-padded, so day 5 becomes "05".
                String M = month < 9 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
                String D = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
                // If type names none of the four sections, tv_start_time stays null and the
                // setText below throws.
                TextView tv_start_time = null;
                if (type.equals("救援处理")) {
                    tv_start_time = (TextView) lay.findViewById(R.id.tv_start_time2);
                }else if (type.equals("投诉处理")){
                    tv_start_time = (TextView) lay.findViewById(R.id.tv_start_time);
                }else if (type.equals("投诉审核")){
                    tv_start_time = (TextView) lay.findViewById(R.id.tv_start_time_1);
                }else if (type.equals("预约处理")){
                    tv_start_time = (TextView) lay.findViewById(R.id.tv_start_time3);
                }
                LogUtil.e("--tvS--","->"+tv_start_time+"<-");
                String sub=""+year;
                // The resulting year-MM-dd text is what compare_date receives in the check methods
                // and what getAllInputData passes on as the start date.
                String Date = sub + "-" + M + "-" + D;
                tv_start_time.setText(Date);
                LogUtil.e("--Date--",""+Date);
            }
        }

        /**
         * Mirror of the start callback for the end field of the current section, with the same
         * padding and the same null target for an unknown type.
         */
        private class OnDateTimeSetListenerImp1 implements OwnTimePickerDialog.OnDateTimeSetListener {
            @Override
            public void OnDateTimeSet(int year, int month, int day) {
                // 在日历类中设置日期 年、月、日
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                System.out.println("month=" + month + "    day=" + day);
                String M = month < 9 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
                String D = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);

                TextView tv_end_time = null;
                if (type.equals("救援处理")) {
                    tv_end_time = (TextView) lay.findViewById(R.id.tv_end_time2);
                }else if (type.equals("投诉处理")){
                    tv_end_time = (TextView) lay.findViewById(R.id.tv_end_time);
                }else if (type.equals("投诉审核")){
                    tv_end_time = (TextView) lay.findViewById(R.id.tv_end_time_1);
                }else if (type.equals("预约处理")){
                    tv_end_time = (TextView) lay.findViewById(R.id.tv_end_time3);
                }
                LogUtil.e("--tvE--","->"+tv_end_time+"<-");
                String sub=""+year;
                String Date = sub + "-" + M + "-" + D;
                // This end text is the second value compared by compare_date and the second slot
                // passed to getAllInputData.
                tv_end_time.setText(Date);
                LogUtil.e("--Date--",""+Date);
            }
        }
    }
}
