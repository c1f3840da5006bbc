/*
 * Supplies list rows built from a GetWordListBean's data list, showing each entry's title and
 * content. Each row is inflated once and reused through a ViewHolder kept in the view's tag.
 * Clicks on a row's edit, delete or whole-row views go to the shared observer with the row
 * position, which getView stores as each view's tag. When into is "1", the edit and delete buttons
 * are hidden.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.GetWordListBean;
import com.dranonex.jcycrm.observer.WdmbItemEditObserver;

public class WdmbAdapter extends BaseAdapter {
    private Context context;
    private GetWordListBean list;
    private WdmbItemEditObserver wdmbItemEditObserver;
    private String into;

    public WdmbAdapter(Context context, GetWordListBean list, WdmbItemEditObserver wdmbItemEditObserver, String into) {
        this.context = context;
        this.list = list;
        this.wdmbItemEditObserver = wdmbItemEditObserver;
        this.into = into;
    }

    @Override
    public int getCount() {
        // The row count is read from the bean's data list on every call rather than cached.
        return list.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder saved at the
        // earlier inflation is reused, which skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wdmb, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMbName.setText(list.getData().get(position).getTitle());
        holder.tvMbMsg.setText(list.getData().get(position).getContent());

        // The position goes on the view itself because the three listener fields are shared by all
        // rows; a recycled row has its tag overwritten here, so a click reports the row it
        // currently shows.
        holder.tvMbEdit.setTag(position);
        holder.tvMbEdit.setOnClickListener(itemEditClick);

        holder.tvMbDel.setTag(position);
        holder.tvMbDel.setOnClickListener(itemDelClick);

        holder.layitemmb.setTag(position);
        holder.layitemmb.setOnClickListener(itemLayClick);

        // In mode "1", INVISIBLE rather than GONE keeps the buttons' space in the row; into must
        // be non-null or this call throws.
        if (into.equals("1")) {
            holder.tvMbEdit.setVisibility(View.INVISIBLE);
            holder.tvMbEdit.setBackground(null);

            holder.tvMbDel.setVisibility(View.INVISIBLE);
            holder.tvMbDel.setBackground(null);

        } else {
            holder.tvMbEdit.setVisibility(View.VISIBLE);

            holder.tvMbDel.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    View.OnClickListener itemEditClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // getView always tags these views with an int position, so the cast unboxes it back to
            // the row index.
            int position = (int) view.getTag();
            wdmbItemEditObserver.itemEditClick(view, position);
        }
    };

    View.OnClickListener itemDelClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            wdmbItemEditObserver.itemDelClick(view, position);
        }
    };


    View.OnClickListener itemLayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            wdmbItemEditObserver.itemLayClick(view, position);
        }
    };

    static class ViewHolder {
        @BindView(R.id.tv_mb_name)
        TextView tvMbName;
        @BindView(R.id.tv_mb_edit)
        TextView tvMbEdit;
        @BindView(R.id.tv_mb_del)
        TextView tvMbDel;
        @BindView(R.id.tv_mb_msg)
        TextView tvMbMsg;

        @BindView(R.id.lay_item_mb)
        LinearLayout layitemmb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
