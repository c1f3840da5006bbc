/*
 * Shows a titled dialog that lists the given strings and closes on the first row tapped, passing
 * that row's text and index to the registered CallBackListener. The constructor stores the inputs.
 * onCreate binds a ChoiceSingleAdapter over the same list and installs the click handler, so the
 * callback must be set before a tap for the choice to be delivered.
 */
package com.dranonex.jcycrm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.ChoiceSingleAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogSingleChoice extends Dialog {

    private MyListView listView;
    private List<String> addressStrings = new ArrayList<>();
    private ChoiceSingleAdapter arta;
    private CallBackListener callBack;
    private Context context;
    private String title;
    private List<String> data;
    /**
     * Holds the last tapped position; it is -1 until a row is tapped.
     */
    private int pos = -1;
    private TextView pqLabel;
    private TextView jdLabel;
    private TextView mrLabel;
    private TextView bjLabel;
    private String tempType;

    /**
     *
     * @param title 标题
     * @param data 数据
     */
    public DialogSingleChoice(Context context, String title, List<String> data) {
        super(context, R.style.myDialogTheme);
        this.context = context;
        this.title = title;
        this.data = data;
        Log.i("DialogSingleChoice1", "DialogSingleChoice1");
    }

    public void setCallBackListener(CallBackListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choice2);
        listView = (MyListView) findViewById(R.id.dialog_list);
        TextView textView = (TextView) findViewById(R.id.dialog_title);
        Log.i("SingleChoiceDialog", "onCreate");
        arta = new ChoiceSingleAdapter(context, data);
        listView.setAdapter(arta);
        textView.setText(title);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                // Without a callback, a tap only records pos: the row is not marked and the dialog
                // stays open.
                if (callBack != null) {
                    arta.setCheckPosition(pos + "");
                    // The list position is used directly as an index into data, so the rows must
                    // map one-to-one onto the data entries.
                    callBack.getContent(data.get(pos), pos);
                    DialogSingleChoice.this.dismiss();
                }
            }
        });
    }

    public interface CallBackListener {
        void getContent(String content, int pos);
    }

}
