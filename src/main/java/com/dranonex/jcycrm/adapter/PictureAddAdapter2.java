/*
 * Shows a list of PictureBean items as picture tiles, reusing inflated rows through a ViewHolder
 * kept in each row's tag. An item with status 0 shows the add-picture drawable with its delete
 * button hidden, while status 1 loads the item's local image path and shows the button. A tap on a
 * delete button sends the tapped view and its row position to the FggWdjjObserver given to the
 * three-argument constructor. Data comes from the dataList and context held by BaseListAdapter.
 */
package com.dranonex.jcycrm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.PictureBean;
import com.dranonex.jcycrm.observer.FggWdjjObserver;
import com.bumptech.glide.Glide;

import java.util.List;

public class PictureAddAdapter2 extends BaseListAdapter<PictureBean>{
    @BindView(R.id.workorde_addpic_iv)
    ImageView workordeAddpicIv;
    private FggWdjjObserver fggWdjjObserver;

    public PictureAddAdapter2(Context context) {
        super(context);
    }

    public PictureAddAdapter2(Context context, List<PictureBean> dataList, FggWdjjObserver fggWdjjObserver) {
        super(context, dataList);
        this.fggWdjjObserver = fggWdjjObserver;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            // Inflated without a parent, which the SuppressLint on this method covers; the holder
            // is built once here and reused whenever the row is recycled.
            convertView=View.inflate(context, R.layout.workorder_addpic_item2,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        PictureBean pictureBean = dataList.get(position);
        // The position rides on the button's tag so that one shared listener can tell which item
        // to delete; it is set on every bind because a recycled row may now show a different
        // position.
        holder.cancelButtonImg.setTag(position);
        holder.cancelButtonImg.setOnClickListener(itemDelClick);
        // Any status other than 0 or 1 matches no case, so the button visibility and image stay as
        // the recycled row last had them.
        switch (pictureBean.getStatus()){
            case 0:
                holder.cancelButtonImg.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.add_picture)
                        .into(holder.workordeAddpicIv);
                break;
            case 1:
                holder.cancelButtonImg.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(dataList.get(position).getLocalUrl())
                        .into(holder.workordeAddpicIv);
                break;
        }
        return convertView;
    }

    /**
     * One listener instance serves every row and reads the position back from the tag set in
     * getView, so the tag must be an Integer or the cast fails.
     */
    View.OnClickListener itemDelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            fggWdjjObserver.itemDel(v, position);
        }
    };

    /**
     * Filled by ButterKnife from the row view passed in, with the three view ids the generated
     * binding looks up.
     */
    static class ViewHolder {
        @BindView(R.id.workorde_addpic_iv)
        ImageView workordeAddpicIv;
        @BindView(R.id.tv_setpic)
        TextView tvSetpic;
        @BindView(R.id.cancelButtonImg)
        ImageView cancelButtonImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
