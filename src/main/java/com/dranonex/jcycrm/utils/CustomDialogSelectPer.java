/*
 * Builds a modal dialog for picking people, shown as a list of stores above a grid of users, both
 * taken from two beans the caller supplies. Builder gathers texts, listeners and the two beans
 * through chained setters. create() inflates the layout and keeps two string flag lists, one per
 * store and one per user, where "1" marks a selected row and "0" an unselected one. Clicking a
 * store flips that store and its users; clicking a user flips the user and then rechecks the
 * user's store. Confirming saves the server ids of the selected users as a comma-separated
 * preference and then calls the positive listener.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.SelectPerGwAdapter;
import com.dranonex.jcycrm.adapter.SelectPerMdAdapter;
import com.dranonex.jcycrm.model.GetStoreAndServerBean;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything shown inside this dialog is set up by Builder.create(); the two constructors only
 * pass the context and an optional theme through.
 */
public class CustomDialogSelectPer extends Dialog {

    public CustomDialogSelectPer(Context context) {
        super(context);
    }

    public CustomDialogSelectPer(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return this so calls can be chained. The click handlers made in create() read the
     * listener fields of this Builder when a click happens, so calling a setter again later
     * changes what an already built dialog calls.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView, messageView;
        /**
         * cancelButtonClickListener is attached to the close image only when a positive button
         * text is set too, because that wiring sits inside the positive-button branch of create().
         */
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener, cancelButtonClickListener;
        /**
         * Assigned only in create(), and only when positiveButtonText is non-null. setEnabled,
         * textIsEmpty and modifyButtonEnabled dereference it, so they may run only after such a
         * create() call.
         */
        private Button positiveButton;
        private ImageView cancelButtonImg;
        /**
         * Read only by modifyButtonEnabled, which needs a non-null array here.
         */
        private int[] statuses;
        private SelectPerGwAdapter selectPerGwAdapter;
        private SelectPerMdAdapter selectPerMdAdapter;

        /**
         * Selection flags by index: lvMd matches selectFggMd.getStore() and lvGw matches
         * selectFggGw.getUser(). Each create() call builds both again with every entry set to "1".
         */
        private List<String> lvMd;
        private List<String> lvGw;

        /**
         * create() calls getStore() and getUser() on these two beans with no null check, so both
         * setters must run before create().
         */
        private GetStoreAndServerBean.DataBean selectFggMd;
        public GetStoreAndServerBean.DataBean selectFggGw;

        public Builder setSelectFggGw(GetStoreAndServerBean.DataBean mSelectFggGw) {
            this.selectFggGw = mSelectFggGw;
            return this;
        }

        public Builder setSelectFggMd(GetStoreAndServerBean.DataBean mSelectFggMd) {
            this.selectFggMd = mSelectFggMd;
            return this;
        }

        public Builder setCancelButtonImg(DialogInterface.OnClickListener listener) {
            this.cancelButtonClickListener = listener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;

            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setMessageView(View msView) {
            this.messageView = msView;
            return this;
        }

        public Builder setStatuses(int[] statuses) {
            this.statuses = statuses;
            return this;
        }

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
         * Enabling gives the button btn_cancel_selector as its background and disabling gives it
         * dialog_positivebutton_bg, so the look follows the enabled state.
         */
        public void setEnabled(boolean flag) {
            if (flag) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(flag);
        }

        /**
         * Works the opposite way to setEnabled: true means the watched text is empty and disables
         * the button, and false enables it.
         */
        public Builder textIsEmpty(boolean flag) {
            if (!flag) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(!flag);

            return this;
        }

        /**
         * Adds up statuses and enables the button only when the sum is non-zero. For example {0,
         * 0} or an empty array disables it, {0, 1} enables it, and {1, -1} also disables it
         * because the sum is zero.
         */
        public Builder modifyButtonEnabled() {
            int i = 0;
            for (int j = 0; j < statuses.length; j++) {
                i += statuses[j];
            }
            if (i == 0) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
            return this;
        }

        /**
         * Needs setSelectFggMd and setSelectFggGw to have been called first. When a message is set
         * it is shown as text and contentView is ignored; otherwise contentView replaces the
         * children of content_layout.
         */
        public CustomDialogSelectPer create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialogSelectPer dialog = new CustomDialogSelectPer(context,
                    R.style.Dialog);

            // Inflated with a null parent, so the LayoutParams passed next decide its size: full
            // width and content height.
            View layout = inflater.inflate(R.layout.dialog_normal_layout_select_per, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the title
            ((TextView) layout.findViewById(R.id.title)).setText(title);

            //Md
            TextView tvMd = (TextView) layout.findViewById(R.id.tv_md);
            MyListView lvMd_ = (MyListView) layout.findViewById(R.id.lv_md);
            MyGridView lvGw_ = (MyGridView) layout.findViewById(R.id.lv_gw);

            LogUtil.e("----Dia-Md-size---", "size=" + selectFggMd.getStore().size() + "--");
            LogUtil.e("----Dia-Gw-size---", "size=" + selectFggGw.getUser().size() + "--");
            // Every store and every user starts as selected. The lists take their size from the
            // beans, so position i in an adapter is index i here.
            lvMd = new ArrayList<>();
            lvGw = new ArrayList<>();
            for (int i = 0; i < selectFggMd.getStore().size(); i++) {
                lvMd.add("1");
            }
            for (int j = 0; j < selectFggGw.getUser().size(); j++) {
                lvGw.add("1");
            }
            //这些机构不显示门店
            if (PrefUtil.getString(context, "agencyid", "").toLowerCase().contains("zb") || PrefUtil.getString(context, "agencyid", "").toLowerCase().contains("dfsk")) {
                // The tv_md label is hidden when the saved agencyid, in lower case, contains "zb"
                // or "dfsk". The store list itself stays attached and clickable either way.
                tvMd.setVisibility(View.GONE);
            } else {
                tvMd.setVisibility(View.VISIBLE);
            }
            // The adapters get these same list objects, so a click handler only needs to change a
            // flag and call notifyDataSetChanged for the new state to be drawn.
            selectPerGwAdapter = new SelectPerGwAdapter(context, selectFggGw, lvGw);
            selectPerMdAdapter = new SelectPerMdAdapter(context, selectFggMd, lvMd);
            lvMd_.setAdapter(selectPerMdAdapter);
            lvGw_.setAdapter(selectPerGwAdapter);
            lvMd_.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    LogUtil.e("-----门店--Hit--", "门店点击第" + position + "个 门店ID=" + selectFggMd.getStore().get(position).getStoreid() + "  门店Name=" + selectFggMd.getStore().get(position).getStorename() + " 门店人数=" + selectFggMd.getStore().get(position).getMendianNum());
                    // Flips the store and copies its new flag onto every user whose storeid equals
                    // the store's. Deselecting store A therefore clears all of A's users, and
                    // selecting it again selects all of them, whatever they were before. Each
                    // user's storeid must be non-null for equals to be called on it.
                    if (lvMd.get(position).equals("1")) {
                        lvMd.set(position, "0");
                        for (int p = 0; p < selectFggGw.getUser().size(); p++) {
                            if (selectFggGw.getUser().get(p).getStoreid().equals(selectFggMd.getStore().get(position).getStoreid())) {
                                lvGw.set(p, "0");
                            }
                        }
                    } else {
                        lvMd.set(position, "1");
                        for (int p = 0; p < selectFggGw.getUser().size(); p++) {
                            if (selectFggGw.getUser().get(p).getStoreid().equals(selectFggMd.getStore().get(position).getStoreid())) {
                                lvGw.set(p, "1");
                            }
                        }
                    }

                    // Both adapters refresh because a store click changes user rows as well.
                    selectPerMdAdapter.notifyDataSetChanged();
                    selectPerGwAdapter.notifyDataSetChanged();


                }
            });
            lvGw_.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    LogUtil.e("-----顾问--Hit--", "顾问点击第" + position + "个  顾问所属门店Id=" + selectFggGw.getUser().get(position).getStoreid() + "顾问所属门店Name=" + selectFggGw.getUser().get(position).getStoreid());
                    // Deselecting a user can leave its store with no selected users, and then the
                    // store is deselected too. Selecting a user always selects the store that
                    // matches it.
                    if (lvGw.get(position).equals("1")) {
                        lvGw.set(position, "0");
                        //匹配顾问所属门店更新取消状态
                        for (int k = 0; k < selectFggMd.getStore().size(); k++) {
                            if (selectFggGw.getUser().get(position).getStoreid().equals(selectFggMd.getStore().get(k).getStoreid())) {
                                String flag = "";
                                // Both branches below find the same posBefore: the index of the
                                // first user with a non-empty storeid. Users before that index
                                // count as belonging to no store.
                                int posBefore = -1;
                                if (k == 0) {
                                    for (int m = 0; m < selectFggGw.getUser().size(); m++) {
                                        if (!StringUtils.isEmpty(selectFggGw.getUser().get(m).getStoreid())) {
                                            posBefore = m;
                                            break;
                                        }
                                    }
                                } else {
                                    for (int m = 0; m < selectFggGw.getUser().size(); m++) {
                                        if (!StringUtils.isEmpty(selectFggGw.getUser().get(m).getStoreid())) {
                                            posBefore = m;
                                            break;
                                        }
                                    }
                                }
                                // Reads store k's users as one block of lvGw. The block starts at
                                // posBefore plus the getMendianNum counts of all earlier stores,
                                // and it is as long as store k's own count. Example: with one
                                // no-store user at 0, store A with count 2 and store B with count
                                // 3, posBefore is 1, so B (k 1) gets tempNum 2 and r runs from 3
                                // to 5. This needs the users sorted in store order, and each count
                                // must be a numeric string equal to that store's user count;
                                // otherwise parseInt throws or the block reads the wrong rows or
                                // goes past the end of lvGw.
                                if (k == 0) {
                                    for (int r = posBefore; r < posBefore + Integer.parseInt(selectFggMd.getStore().get(k).getMendianNum()); r++) {
                                        if (lvGw.get(r).equals("1")) {
                                            flag = flag + "1";
                                        } else {
                                            flag = flag + "0";
                                        }
                                    }
                                } else {
                                    int tempNum = 0;
                                    for (int v = 0; v < k; v++) {
                                        tempNum = tempNum + Integer.parseInt(selectFggMd.getStore().get(v).getMendianNum());
                                    }
                                    for (int r = posBefore + tempNum; r < posBefore + Integer.parseInt(selectFggMd.getStore().get(k).getMendianNum()) + tempNum; r++) {
                                        if (lvGw.get(r).equals("1")) {
                                            flag = flag + "1";
                                        } else {
                                            flag = flag + "0";
                                        }
                                    }
                                }
                                // flag holds one character per user of the store, so having no "1"
                                // means none of its users are selected.
                                if (!flag.contains("1")) {
                                    lvMd.set(k, "0");
                                    selectPerMdAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        selectPerMdAdapter.notifyDataSetChanged();
                    } else {
                        lvGw.set(position, "1");
                        //匹配顾问所属门店更新选中状态
                        for (int k = 0; k < selectFggMd.getStore().size(); k++) {
                            if (selectFggGw.getUser().get(position).getStoreid().equals(selectFggMd.getStore().get(k).getStoreid())) {
                                LogUtil.e("----点的顾问", "门店匹配：" + k + "--");
                                // Only marks the matching store; the store's other users keep
                                // their own flags.
                                lvMd.set(k, "1");
                            }
                        }
                        selectPerMdAdapter.notifyDataSetChanged();

                    }
                    selectPerGwAdapter.notifyDataSetChanged();
                }
            });
            // set the confirm button
            if (positiveButtonText != null) {
                // The button is bound here even when no listener is given. In that case it shows
                // the text but has no click handler.
                positiveButton = ((Button) layout.findViewById(R.id.positiveButton));
                positiveButton.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Joins the server ids of the selected users in list order,
                                    // with a comma after each one. For example, selected ids 10
                                    // and 12 give "10,12,", which is trimmed to "10,12" before it
                                    // is saved.
                                    String sendStr = "";
                                    for (int o = 0; o < lvGw.size(); o++) {
                                        if (lvGw.get(o).equals("1")) {
                                            sendStr = sendStr + selectFggGw.getUser().get(o).getServerid() + ",";
                                        }
                                    }
                                    // With no users at all, an empty fgg_gw_list is saved and the
                                    // listener still runs. When there are users but none is
                                    // selected, only a toast asking for at least one is shown and
                                    // the listener is not called. This handler never dismisses the
                                    // dialog; the listener has to do that.
                                    if (selectFggGw.getUser().size() == 0) {
                                        LogUtil.e("------没人---", "---没人---");
                                        PrefUtil.putString(context, "fgg_gw_list", "");
                                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                    } else {
                                        if (!StringUtils.isEmpty(sendStr)) {
                                            LogUtil.e("------有人 选了---", "---有人 选了---");
                                            LogUtil.e("-----send-fgg-per-list-", "--" + sendStr.substring(0, sendStr.length() - 1) + "--");
                                            PrefUtil.putString(context, "fgg_gw_list", sendStr.substring(0, sendStr.length() - 1));
                                            //执行点击事件
                                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                        } else {
                                            LogUtil.e("------有人 但没选---", "---有人 但没选---");
                                            Toast.makeText(context, "请选择至少一个通知人", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }

                            });
                }
                //cancle img button
                if (cancelButtonClickListener != null) {
                    // Tapping the close image reports BUTTON_NEGATIVE to the cancel listener, not
                    // to the negative-button listener.
                    cancelButtonImg = (ImageView) layout.findViewById(R.id.cancelButtonImg);
                    ((ImageView) layout.findViewById(R.id.cancelButtonImg))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }


            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content_layout))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content_layout))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Touching outside the window does not cancel the dialog, so the buttons and the close
            // image are the intended ways to close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
