/*
 * A ListView adapter that shows the entries of a CommonJyclBean's getList() in
 * item_home_common_rescue rows. Each row shows a formatted date with a derived suffix, name,
 * phone, status, project and dealer name, with the status text colored by its value. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.CommonJyclBean;
import com.dranonex.jcycrm.utils.DateUtil;

public class CommonJyclAdapter extends BaseAdapter{

    private Context context;
    /**
     * Source bean; getCount, getItem and getView call getList() again on each call.
     */
    private CommonJyclBean list;
    private LayoutInflater inflater;

    public CommonJyclAdapter(Context mContext, CommonJyclBean mList) {
        this.context = mContext;
        this.list = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count is the current size of getList().
        return list.getList().size();
    }

    @Override
    public Object getItem(int i) {
        return list.getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and bound; reused views bring their holder back through the
        // tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_home_common_rescue, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // ttime is formatted by parseSecond2Str, that string is parsed back with strtoDate2, and
        // getWeekOtherForDate2Str turns the result into the suffix shown after two spaces.
        holder.tvDate.setText(DateUtil.parseSecond2Str(list.getList().get(i).getTtime())  + "  " + DateUtil.getWeekOtherForDate2Str(DateUtil.strtoDate2(DateUtil.parseSecond2Str(list.getList().get(i).getTtime()))));
        holder.tvName.setText(list.getList().get(i).getName());
        holder.tvTel.setText(list.getList().get(i).getTel());
        // The phone color is set on every bind, so recycled rows always match.
        holder.tvTel.setTextColor(context.getResources().getColor(R.color.common_tel));
        // getStatus() must be non-null. The five literal statuses map to colors: the first two to
        // common_status_1 and the other three to common_status_2. Any other value leaves the color
        // a recycled row already had.
        if(list.getList().get(i).getStatus().equals("待处理")){
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_1));
        }else if(list.getList().get(i).getStatus().equals("处理中")){
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_1));
        }else if(list.getList().get(i).getStatus().equals("已处理")){
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_2));
        }else if(list.getList().get(i).getStatus().equals("已关闭")){
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_2));
        }else if(list.getList().get(i).getStatus().equals("已过期")) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_2));
        }
        // The status text is set for every row, whatever color branch matched.
        holder.tvState.setText(list.getList().get(i).getStatus());
        holder.tvProject.setText(list.getList().get(i).getXm());
        holder.tvCompany.setText(list.getList().get(i).getDealername());

        return view ;
    }

    /**
     * Holds one row's seven TextViews; tvPos is bound but getView never sets it.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_pos)
        TextView tvPos;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.tv_company)
        TextView tvCompany;

        ViewHolder(View view) {
            // Fills the annotated fields from this row's view; call it before the holder's fields
            // are read.
            ButterKnife.bind(this, view);
        }
    }
}
