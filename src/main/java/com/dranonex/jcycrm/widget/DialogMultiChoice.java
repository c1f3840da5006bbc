/*
 * Shows a titled dialog with a checkable list built from s, preselects the rows whose s2 value
 * matches the default string morenS, and on confirm reports the checked rows as a comma-separated
 * string of indexes. The constructor only stores its inputs. onCreate, which runs when the dialog
 * is first shown, builds the adapter and fills its selection map, and both the list rows and the
 * confirm handler use that map. Confirm walks the map and passes the result to the registered
 * CallBackListenerMulti only if at least one row is checked.
 */
package com.dranonex.jcycrm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.DialogChoiceMultiAdapter;
import com.dranonex.jcycrm.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogMultiChoice extends Dialog implements View.OnClickListener {

    private MyListView listView;
    private List<String> addressStrings = new ArrayList<>();
    private DialogChoiceMultiAdapter arta11;
    private CallBackListenerMulti callBack;
    private Context context;
    private String title;
    private String[] s;
    private String[] s2;
    private String morenS;
    private String content = "";
    /**
     * Set only when morenS contains a comma; otherwise it stays null and onCreate compares morenS
     * as a whole.
     */
    private String[] morenSs;

    /**
     * @param title   标题
     * @param s       数据
     * @param morenS  默认被选中的内容
     */
    public DialogMultiChoice(Context context, String title, String[] s, String morenS, String[] s2) {
        super(context, R.style.myDialogTheme);
        this.context = context;
        this.title = title;
        this.s = s;
        this.s2 = s2;
        this.morenS = morenS;
        Log.i("DialogMultiChoice1", "DialogMultiChoice1");
    }

    public void setCallBackListenerMulti(CallBackListenerMulti callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_choice);
        listView = (MyListView) findViewById(R.id.expandListView);
        TextView textView = (TextView) findViewById(R.id.dialog_title);
        Log.i("SingleChoiceDialog", "onCreate");

        // morenS must be non-null here. A comma marks a multi-value default: "a,b" splits to
        // {"a","b"}, and split drops trailing empty parts, so "a," gives {"a"}.
        if (morenS.contains(",")) {
            morenSs = morenS.split(",");
        }
        for (int i = 0; i < s.length; i++) {
            addressStrings.add(s[i].toString());
        }
        arta11 = new DialogChoiceMultiAdapter(context, morenS, s2);
        LogUtil.e("---arta--", "" + arta11);
        // With no entries in s2, nothing is preselected, and the flags are keyed by the
        // indexes of s, not s2.
        if (s2.length > 0) {
            for (int j = 0; j < s2.length; j++) {
                if (morenSs != null) {
                    if (morenSs.length > 0) {
                        // Each non-matching default writes false until a match writes true and
                        // breaks, so row j ends true if any default equals s2[j]. For example,
                        // s2[j]="b" with morenSs={"a","b"} writes false, then true.
                        for (int i = 0; i < morenSs.length; i++) {
                            if (s2[j].equals(morenSs[i])) {
                                arta11.getIsSelected().put(j, true);
                                break;
                            } else {
                                arta11.getIsSelected().put(j, false);
                            }
                        }
                    } else {
                        arta11.getIsSelected().put(j, false);
                    }
                } else {
                    // With no comma, only an exact whole-string match with morenS preselects row
                    // j.
                    if (s2[j].equals(morenS)) {
                        arta11.getIsSelected().put(j, true);
                    } else {
                        arta11.getIsSelected().put(j, false);
                    }
                }
            }
        } else {
            for (int m = 0; m < s.length; m++) {
                arta11.getIsSelected().put(m, false);
            }
        }
        LogUtil.e("---arta--", "" + arta11);
        listView.setAdapter(arta11);
        arta11.setList(addressStrings);
        textView.setText(title);

        Button cancle_dialog = (Button) findViewById(R.id.cancle_dialog);
        cancle_dialog.setOnClickListener(this);
        Button confirm_dialog = (Button) findViewById(R.id.confirm_dialog);
        confirm_dialog.setOnClickListener(this);
    }

    public interface CallBackListenerMulti {
        void getContent(String content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_dialog:
                System.out.println("多选 取消");
                this.dismiss();
                break;
            case R.id.confirm_dialog:
                content = "";
                // getIsSelected is static, so this reads the same map that onCreate filled through
                // arta11. Each checked entry adds "key," and each unchecked one adds "*,", so with
                // rows 0 and 2 of three checked the result is "0,*,2,".
                for (Map.Entry<Integer, Boolean> entry : DialogChoiceMultiAdapter.getIsSelected().entrySet()) {
                    int key = entry.getKey();
                    if (entry.getValue()) {
                        content += key + ",";
                    } else {
                        content += "*,";
                    }
                }
                // With no callback registered, confirm neither dismisses nor reports, so the
                // dialog stays open.
                if (callBack != null) {
                    String s = "";
                    // Each part maps to 0 for "*" and to 1 for an index. The trailing comma leaves
                    // no empty part, so "0,*,2," yields "101".
                    for (int i = 0;i<content.split(",").length;i++){
                        if (content.split(",")[i].equals("*")){
                            s+="0";
                        }else {
                            s+="1";
                        }
                    }
                    if (s.contains("1")){
                        // The dialog is dismissed before the callback receives the raw content
                        // string, "*" markers included.
                        this.dismiss();
                        callBack.getContent(content);
                    }else {
                        // When nothing is checked, the dialog stays open and only a toast is
                        // shown.
                        Toast.makeText(context,"请至少选择一个门店",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
