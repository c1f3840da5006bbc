/*
 * Lists address-book contacts from a GetAddressBookBean. Each row shows name, role and phone, and,
 * depending on the role, the stores the contact manages or belongs to. The SMS and call icons
 * carry their row position in the view tag. Two shared click listeners pass that position to the
 * PersonContactObserver, which performs the action. Rows are recycled through a ViewHolder kept in
 * the tag, so each visibility is set both ways on every bind.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.GetAddressBookBean;
import com.dranonex.jcycrm.observer.PersonContactObserver;
import com.dranonex.jcycrm.utils.StringUtils;

public class PersonContactAdapter extends BaseAdapter {
    private Context context;
    private GetAddressBookBean list;
    private PersonContactObserver personContactObserver;
    /**
     * getView compares this value with "0", so it must not be null. Any other value shows the
     * summary layout.
     */
    private String type;


    public PersonContactAdapter(Context context, GetAddressBookBean list, PersonContactObserver personContactObserver, String type) {
        this.context = context;
        this.list = list;
        this.personContactObserver = personContactObserver;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The count comes straight from the bean's nested items list, so getData() and getItems()
        // must be non-null whenever the list asks.
        return list.getData().getItems().size();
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

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_person_contact, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.getData().getItems().get(position).getTruename());
        holder.tvZw.setText(list.getData().getItems().get(position).getAct());
        holder.tvTel.setText("电话：" + list.getData().getItems().get(position).getTel());
        // The position is stored in the tag so the one shared listener can tell which row was
        // tapped. It is rewritten on each bind because a recycled row moves to a new position.
        holder.ivSms.setTag(position);
        holder.ivSms.setOnClickListener(itemSmsClick);
        holder.ivTel.setTag(position);
        holder.ivTel.setOnClickListener(itemTelClick);
        if (type.equals("0")) {
            holder.laySumm.setVisibility(View.GONE);
        } else {
            holder.laySumm.setVisibility(View.VISIBLE);
        }

        // Shows the user id and the agency name on one line, separated by a space.
        holder.tvSumm.setText(list.getData().getItems().get(position).getUserid() + " " + list.getData().getItems().get(position).getAgencyname());
        // The role text picks the block. A role containing the first keyword gets the
        // management-scope label. One containing the second keyword gets the store label. Any
        // other role hides both summary views. The first test runs first, so a role containing
        // both keywords takes the first branch.
        if (list.getData().getItems().get(position).getAct().contains("销售经理")) {
            // Storename holds ids and store holds names as parallel comma lists. Example:
            // storename "11,12" with store "A,B" gives "A 11\nB 12\n". The loop runs over the id
            // count; an id without a matching name is shown with an empty name.
            if (list.getData().getItems().get(position).getStorename().contains(",")) {
                holder.tvSummary0.setVisibility(View.VISIBLE);
                holder.tvSummary.setVisibility(View.VISIBLE);
                String[] storeID = list.getData().getItems().get(position).getStorename().split(",");
                String[] storeName = list.getData().getItems().get(position).getStore().split(",");
                String sumary = "";
                for (int i = 0; i < storeID.length; i++) {
                    sumary += (i < storeName.length ? storeName[i] : "") + " " + storeID[i] + "\n";
                }
                holder.tvSummary0.setText("管理范围：");
                holder.tvSummary.setText("" + sumary);
            } else {
                // Without a comma, a single store is shown as store followed by storename. A value
                // that StringUtils.isEmpty treats as empty hides both summary views, so a recycled
                // row does not keep another contact's stores.
                if (StringUtils.isEmpty(list.getData().getItems().get(position).getStorename())){
                    holder.tvSummary0.setVisibility(View.GONE);
                    holder.tvSummary.setVisibility(View.GONE);
                }else{
                    holder.tvSummary0.setVisibility(View.VISIBLE);
                    holder.tvSummary.setVisibility(View.VISIBLE);
                    holder.tvSummary0.setText("管理范围：");
                    holder.tvSummary.setText(list.getData().getItems().get(position).getStore() + " " + list.getData().getItems().get(position).getStorename());
                }

            }
        } else if (list.getData().getItems().get(position).getAct().contains("销售顾问")) {
            // Uses the same parallel split of ids and names as the branch above, only with the
            // store label instead of the scope label.
            if (list.getData().getItems().get(position).getStorename().contains(",")) {
                holder.tvSummary0.setVisibility(View.VISIBLE);
                holder.tvSummary.setVisibility(View.VISIBLE);
                String[] storeID = list.getData().getItems().get(position).getStorename().split(",");
                String[] storeName = list.getData().getItems().get(position).getStore().split(",");
                String sumary = "";
                for (int i = 0; i < storeID.length; i++) {
                    sumary += (i < storeName.length ? storeName[i] : "") + " " + storeID[i] + "\n";
                }
                holder.tvSummary0.setText(" 所属门店：");
                holder.tvSummary.setText("" + sumary);
            } else {
                // The single-store rule of the branch above applies here: an empty storename hides
                // the summary views, and otherwise the one store and its id are shown.
                if (StringUtils.isEmpty(list.getData().getItems().get(position).getStorename())){
                    holder.tvSummary0.setVisibility(View.GONE);
                    holder.tvSummary.setVisibility(View.GONE);
                }else{
                    holder.tvSummary0.setVisibility(View.VISIBLE);
                    holder.tvSummary.setVisibility(View.VISIBLE);
                    holder.tvSummary0.setText("所属门店：");
                    holder.tvSummary.setText(list.getData().getItems().get(position).getStore() + " " + list.getData().getItems().get(position).getStorename());
                }

            }
            }else {
            // Roles that match neither keyword hide the summary views, including views left
            // visible by a recycled row.
            holder.tvSummary0.setVisibility(View.GONE);
            holder.tvSummary.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_zw)
        TextView tvZw;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.iv_sms)
        ImageView ivSms;
        @BindView(R.id.iv_tel)
        ImageView ivTel;
        @BindView(R.id.lay_summ)
        LinearLayout laySumm;
        @BindView(R.id.tv_summ)
        TextView tvSumm;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.tv_summary0)
        TextView tvSummary0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads back the position that getView stored in the tag and hands it, with the tapped view,
     * to the observer. The cast relies on getView having set an Integer tag before any click.
     */
    View.OnClickListener itemSmsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();

            personContactObserver.itemSmsClick(v, position);
        }
    };
    /**
     * Works like the SMS listener but routes the tap to itemTelClick.
     */
    View.OnClickListener itemTelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();

            personContactObserver.itemTelClick(v, position);
        }
    };
}
