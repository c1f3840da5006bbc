/*
 * Shows a customer's pictures together with an add button in a grid, using the PictureBean list
 * and context held by BaseListAdapter. For each cell, the matching GetCustomerPhotoBean entry
 * decides whether the label shows. The cell then draws either the add placeholder or the picture.
 * The label and the delete icon are tagged with the position, so the shared listeners can report
 * taps to the CusSelectPicObserver. The two lists are matched by index, so the server photo
 * entries must line up with the first PictureBean items.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.GetCustomerPhotoBean;
import com.dranonex.jcycrm.model.PictureBean;
import com.dranonex.jcycrm.observer.CusSelectPicObserver;

import java.util.List;

public class PictureAddAdapter extends BaseListAdapter<PictureBean> {

    @BindView(R.id.workorde_addpic_iv)
    ImageView workordeAddpicIv;
    @BindView(R.id.tv_setpic)
    TextView tvSetpic;
/**
 * Supplies the ishead flag for each position; getView reads it by index alongside dataList.
 */
private GetCustomerPhotoBean getCustomerPhotoBean;
    private CusSelectPicObserver cusSelectPicObserver;

    /**
     * This constructor leaves getCustomerPhotoBean and cusSelectPicObserver null. getView and the
     * click listeners need them, so they need the four-argument constructor.
     */
    public PictureAddAdapter(Context context) {
        super(context);
    }

    public PictureAddAdapter(Context context, List<PictureBean> datas,GetCustomerPhotoBean getCustomerPhotoBean,CusSelectPicObserver cusSelectPicObserver) {
        super(context, datas);
        this.getCustomerPhotoBean=getCustomerPhotoBean;
        this.cusSelectPicObserver = cusSelectPicObserver;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.workorder_addpic_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PictureBean picItem = dataList.get(position);

        // Positions past the server photo list always hide the label. For example, with 2 server
        // photos and 4 items, only positions 0 and 1 can show it. Among those, an entry with
        // ishead 1 hides it too.
        if (position>=getCustomerPhotoBean.getData().size()){
            holder.tvSetpic.setVisibility(View.INVISIBLE);
        }else {
            if (getCustomerPhotoBean.getData().get(position).getIshead()==1){
                holder.tvSetpic.setVisibility(View.INVISIBLE);
            }else {
                holder.tvSetpic.setVisibility(View.VISIBLE);
            }

        }

        // status 0: add button, 1: picture
        Glide.clear(holder.workordeAddpicIv);
        // A status other than 0 or 1 leaves the image and the delete icon as the recycled cell had
        // them. The Glide.clear above stops a late load for the old row from landing on this cell.
        switch (picItem.getStatus()) {
            case 0:
                holder.workordeAddpicIv.setImageResource(R.drawable.add_picture);
                holder.cancelButtonImg.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // A photo from the server comes as a URL without a bitmap.
                if (picItem.getPictureBmp() == null) {
                    Glide.with(context).load(picItem.getLocalUrl()).into(holder.workordeAddpicIv);
                } else {
                    holder.workordeAddpicIv.setImageBitmap(picItem.getPictureBmp());
                }
                holder.cancelButtonImg.setVisibility(View.VISIBLE);
                break;

        }
        // The tags hold the position so the shared listeners know which cell was tapped. They are
        // reset on each bind because recycled cells change position.
        holder.tvSetpic.setTag(position);
        holder.tvSetpic.setOnClickListener(itemSetClick);
        holder.cancelButtonImg.setTag(position);
        holder.cancelButtonImg.setOnClickListener(itemDelClick);
        return convertView;

    }
    View.OnClickListener itemSetClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in getView and passes it, with the tapped view, to the
            // observer's itemSetClick.
            int position = (int) v.getTag();
            cusSelectPicObserver.itemSetClick(v,position);

        }
    } ;
    View.OnClickListener itemDelClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Like the label listener, but reports the tap to itemDelClick.
            int position = (int) v.getTag();
            cusSelectPicObserver.itemDelClick(v,position);

        }
    } ;

    @OnClick(2131296346)
    public void onViewClicked() {
    }

    static class ViewHolder {

        @BindView(R.id.workorde_addpic_iv)
        ImageView workordeAddpicIv;
        @BindView(R.id.tv_setpic)
        TextView tvSetpic;
        @BindView(R.id.cancelButtonImg)
        ImageView cancelButtonImg;

        /**
         * Fills the three annotated fields from the cell view; each id must exist in
         * workorder_addpic_item.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
