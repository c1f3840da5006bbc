/*
 * A ListView adapter that turns the entries of a BgLvClassBean into rows and picks one of three
 * sections (text, video or file) per row from the entry's two URL fields. Each row shows a title,
 * a date with a fixed prefix, a like icon chosen from mydz and a like count. Rows are recycled
 * through a ViewHolder kept in the view tag. Section and like-area taps are reported to a
 * BgptClickObserver with the row position, which getView stores as the tag of each clickable area.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.BgLvClassBean;
import com.dranonex.jcycrm.observer.BgptClickObserver;
import com.dranonex.jcycrm.utils.DateUtil;
import com.bumptech.glide.Glide;

public class BgptLvAdapter extends BaseAdapter{

    private Context context;
    /**
     * Bean that holds the rows; getCount, getItem and getView all call getData() again each time
     * instead of keeping their own list.
     */
    private BgLvClassBean list;
    /**
     * Receives every section and like tap as a callback carrying the tapped view and the row
     * position.
     */
    private BgptClickObserver bgptClickObserver;
    private LayoutInflater inflater;

    public BgptLvAdapter(Context mContext, BgLvClassBean mList, BgptClickObserver mBgptClickObserver) {
        this.context = mContext;
        this.list = mList;
        this.bgptClickObserver = mBgptClickObserver;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count is the size of getData(), so it tracks whatever that list holds when the
        // ListView asks.
        return list.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return list.getData().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Row type follows from fileurl and viedourl, which are compared with equals and so must
        // be non-null. Both empty gives text, a non-empty viedourl gives video even when fileurl
        // is also set, and otherwise the row is a file.
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; its holder rides in the
        // view tag so later reuse skips the id lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_bgpt_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // no file and no video: plain text item
        if(list.getData().get(i).getFileurl().equals("") && list.getData().get(i).getViedourl().equals("")){
            // Every branch sets all three sections' visibility, because a recycled row may still
            // show another type's section.
            holder.layText.setVisibility(View.VISIBLE);
            holder.layVideo.setVisibility(View.GONE);
            holder.layFile.setVisibility(View.GONE);
            holder.tvTextTitle.setText(list.getData().get(i).getTitle());
            holder.tvTextSummary.setText(list.getData().get(i).getMs());
            // The ttime value is turned into a string before DateUtil.parseSecond2Str formats it,
            // and the result is shown after a fixed prefix.
            holder.tvTextDate.setText("示例品牌 " + DateUtil.parseSecond2Str(list.getData().get(i).getTtime() + ""));
            // mydz is compared as text with "0": 0 loads the unchecked icon, and any other value,
            // such as 1, loads the checked one.
            if(!( list.getData().get(i).getMydz() + "").equals("0")){
                Glide.with(context).load(R.drawable.ic_zan_check).into(holder.ivTextZan);
            }else{
                Glide.with(context).load(R.drawable.ic_zan_uncheck).into(holder.ivTextZan);
            }
            // Appending an empty string passes text to setText, rather than a number that
            // setText(int) would read as a resource id.
            holder.tvTextZanNum.setText(list.getData().get(i).getDz() + "");
        }else if(!list.getData().get(i).getViedourl().equals("")){
            holder.layText.setVisibility(View.GONE);
            holder.layVideo.setVisibility(View.VISIBLE);
            holder.layFile.setVisibility(View.GONE);
            holder.tvVideoTitle.setText(list.getData().get(i).getTitle());
            holder.tvVideoDate.setText("示例品牌 " + DateUtil.parseSecond2Str(list.getData().get(i).getTtime() + ""));
            // The picture is always the same bundled drawable, whatever the entry holds.
            Glide.with(context).load(R.drawable.ic_bg_video).into(holder.ivVideoPic);
            if(!( list.getData().get(i).getMydz() + "").equals("0")){
                Glide.with(context).load(R.drawable.ic_zan_check).into(holder.ivVideoZan);
            }else{
                Glide.with(context).load(R.drawable.ic_zan_uncheck).into(holder.ivVideoZan);
            }
            holder.tvVideoZanNum.setText(list.getData().get(i).getDz() + "");
        }else if(!list.getData().get(i).getFileurl().equals("")){
            holder.layText.setVisibility(View.GONE);
            holder.layVideo.setVisibility(View.GONE);
            holder.layFile.setVisibility(View.VISIBLE);
            holder.tvFileTitle.setText(list.getData().get(i).getTitle());
            holder.tvFileDate.setText("示例品牌 " + DateUtil.parseSecond2Str(list.getData().get(i).getTtime() + ""));
            if(!( list.getData().get(i).getMydz() + "").equals("0")){
                Glide.with(context).load(R.drawable.ic_zan_check).into(holder.ivFileZan);
            }else{
                Glide.with(context).load(R.drawable.ic_zan_uncheck).into(holder.ivFileZan);
            }
            // fileurl may hold several comma-separated paths; only the first is shown, trimmed to
            // the part after its last slash. For example, "a/b/report.pdf,c/x.doc" displays
            // "report.pdf". With no slash, lastIndexOf returns -1 and the whole first path is
            // shown.
            String[] sa = list.getData().get(i).getFileurl().split(",");
            holder.tvFileFileName.setText(sa[0].substring(sa[0].lastIndexOf("/") + 1));
            holder.tvFileZanNum.setText(list.getData().get(i).getDz() + "");
        }

        // All six clickable areas get the current position as their tag, even the hidden sections,
        // because a recycled view still holds the previous row's position. The listeners read this
        // tag back.
        holder.layText.setTag(i);
        holder.layText.setOnClickListener(itemLayTextClick);
        holder.layVideo.setTag(i);
        holder.layVideo.setOnClickListener(itemLayVideoClick);
        holder.layFile.setTag(i);
        holder.layFile.setOnClickListener(itemLayFileClick);
        holder.layTextZan.setTag(i);
        holder.layTextZan.setOnClickListener(itemTextZanClick);
        holder.layVideoZan.setTag(i);
        holder.layVideoZan.setOnClickListener(itemVideoZanClick);
        holder.layFileZan.setTag(i);
        holder.layFileZan.setOnClickListener(itemFileZanClick);

        return view ;
    }

    /**
     * Unboxes the Integer tag set in getView and forwards the view and row index to the observer's
     * text-section callback; the listeners below follow the same pattern.
     */
    View.OnClickListener itemLayTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            bgptClickObserver.itemTextClick(view, index);
        }
    };

    View.OnClickListener itemLayVideoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            bgptClickObserver.itemVideoClick(view, index);
        }
    };

    View.OnClickListener itemLayFileClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            bgptClickObserver.itemFileClick(view, index);
        }
    };

    /**
     * The like-area listeners carry the same row index, so the observer can tell which entry's
     * like was tapped.
     */
    View.OnClickListener itemTextZanClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            bgptClickObserver.itemTextZanClick(view, index);
        }
    };

    View.OnClickListener itemVideoZanClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            bgptClickObserver.itemVideoZanClick(view, index);
        }
    };

    View.OnClickListener itemFileZanClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            bgptClickObserver.itemFileZanClick(view, index);
        }
    };

    View.OnClickListener itemFileDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            bgptClickObserver.itemFileDownClick(view, index);
        }
    };

    static class ViewHolder {
        @BindView(R.id.tv_text_title)
        TextView tvTextTitle;
        @BindView(R.id.tv_text_summary)
        TextView tvTextSummary;
        @BindView(R.id.tv_text_date)
        TextView tvTextDate;
        @BindView(R.id.iv_text_zan)
        ImageView ivTextZan;
        @BindView(R.id.tv_text_zan_num)
        TextView tvTextZanNum;
        @BindView(R.id.lay_text_zan)
        LinearLayout layTextZan;
        @BindView(R.id.lay_text)
        LinearLayout layText;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_video_pic)
        ImageView ivVideoPic;
        @BindView(R.id.tv_video_date)
        TextView tvVideoDate;
        @BindView(R.id.iv_video_zan)
        ImageView ivVideoZan;
        @BindView(R.id.tv_video_zan_num)
        TextView tvVideoZanNum;
        @BindView(R.id.lay_video_zan)
        LinearLayout layVideoZan;
        @BindView(R.id.lay_video)
        LinearLayout layVideo;
        @BindView(R.id.tv_file_title)
        TextView tvFileTitle;
        @BindView(R.id.tv_file_date)
        TextView tvFileDate;
        @BindView(R.id.tv_file_file_name)
        TextView tvFileFileName;
        @BindView(R.id.iv_file_zan)
        ImageView ivFileZan;
        @BindView(R.id.tv_file_zan_num)
        TextView tvFileZanNum;
        @BindView(R.id.lay_file_zan)
        LinearLayout layFileZan;
        @BindView(R.id.lay_file)
        LinearLayout layFile;

        ViewHolder(View view) {
            // Binds the fields against this row's view; the fields stay null until this call
            // returns.
            ButterKnife.bind(this, view);
        }
    }
}
