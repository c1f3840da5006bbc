/*
 * Renders a message-style service log: each ServiceBean.ListBean row can show left-side bubbles
 * for the item's text, voice, video or location, and picture content, and right-side bubbles for a
 * text response, a business-card response or a response image. getView builds a ViewHolder once
 * per inflated row, which also owns a MediaPlayer and a VoicePlayingBgUtil, and on every bind sets
 * each bubble's visibility from which of the item's fields are non-empty. The adapter-wide
 * playingHolder remembers the row last given a voice clip, so starting another clip first stops
 * and resets it. Taps open a video page, a multi-picture activity or a large-image popup.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.PicsActivity;
import com.dranonex.jcycrm.activity.WebViewActivity;
import com.dranonex.jcycrm.common.GlobalContant;
import com.dranonex.jcycrm.model.ServiceBean;
import com.dranonex.jcycrm.utils.LargePopUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.VoicePlayingBgUtil;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;

public class ServiceListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<ServiceBean.ListBean> list;
    private Context context;
    /**
     * Row whose player was last given a voice clip; null until the first voice tap, and shared by
     * all rows so one clip is stopped before the next one loads.
     */
    private ViewHolder playingHolder;
    /**
     * Created on the thread that builds the adapter and passed to each row's VoicePlayingBgUtil.
     */
    private Handler handler = new Handler();

    public ServiceListAdapter(Context context, List<ServiceBean.ListBean> serviceList) {
        this.context = context;
        this.list = serviceList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Takes the new list reference as is and asks the list view to rebind its visible rows.
     */
    public void updateData(List<ServiceBean.ListBean> serviceList) {
        this.list = serviceList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Same as list.size() for any list; both branches give 0 when it is empty.
        if (list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, across
        // updateData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        //notifyDataSetChanged时，重新走getView方法，convertView.getTag()绑定数据时，holder也要重新获取，而不能用null
        if (convertView == null) {
            // Only a freshly inflated row runs this block: view lookups, the right-side avatars
            // and the row's MediaPlayer are set up once and reused whenever the row is recycled.
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activity_service_item, parent, false);
            holder.rl_left_text = (RelativeLayout) convertView.findViewById(R.id.rl_left_text);
            holder.tv_left_text = (TextView) convertView.findViewById(R.id.tv_left_text);
            holder.iv_left_text = (ImageView) convertView.findViewById(R.id.iv_left_text);
            holder.tv_left_text_msg = (TextView) convertView.findViewById(R.id.tv_left_text_msg);

            holder.rl_left_other = (RelativeLayout) convertView.findViewById(R.id.rl_left_other);
            holder.tv_left_other = (TextView) convertView.findViewById(R.id.tv_left_other);
            holder.iv_left_other = (ImageView) convertView.findViewById(R.id.iv_left_other);
            holder.iv_left_other_pic = (ImageView) convertView.findViewById(R.id.iv_left_other_pic);

            holder.rl_left_pic = (RelativeLayout) convertView.findViewById(R.id.rl_left_pic);
            holder.tv_left_pic = (TextView) convertView.findViewById(R.id.tv_left_pic);
            holder.iv_left_pic = (ImageView) convertView.findViewById(R.id.iv_left_pic);
            holder.iv_left_pic_pic = (ImageView) convertView.findViewById(R.id.iv_left_pic_pic);

            holder.rl_left_radio = (RelativeLayout) convertView.findViewById(R.id.rl_left_radio);
            holder.tv_left_radio = (TextView) convertView.findViewById(R.id.tv_left_radio);
            holder.iv_left_radio = (ImageView) convertView.findViewById(R.id.iv_left_radio);
            holder.iv_left_radio_pic = (ImageView) convertView.findViewById(R.id.iv_left_radio_pic);

            holder.rl_right_text = (RelativeLayout) convertView.findViewById(R.id.rl_right_text);
            holder.tv_right_text_return = (TextView) convertView.findViewById(R.id.tv_right_text_return);
            holder.iv_right_text = (ImageView) convertView.findViewById(R.id.iv_right_text);

            holder.rl_right_pic = (RelativeLayout) convertView.findViewById(R.id.rl_right_pic);
            holder.iv_right_pic = (ImageView) convertView.findViewById(R.id.iv_right_pic);
            holder.iv_right_pic_pic = (ImageView) convertView.findViewById(R.id.iv_right_pic_pic);

            holder.rl_right_grmp = (RelativeLayout) convertView.findViewById(R.id.rl_right_grmp);
            holder.iv_grmp = (ImageView) convertView.findViewById(R.id.iv_grmp);
            holder.tv_right_grmp_name = (TextView) convertView.findViewById(R.id.tv_right_grmp_name);
            holder.tv_right_grmp_num = (TextView) convertView.findViewById(R.id.tv_right_grmp_num);

            holder.iv_right_text_pic = (ImageView) convertView.findViewById(R.id.iv_right_text_pic);

            // The right-side avatars all come from the stored HEADIMG preference, the same for
            // every row, so they are loaded only when a row is inflated and not on each bind.
            Glide.with(context)
                    .load(PrefUtil.getString(context, GlobalContant.HEADIMG, ""))
                    .error(R.drawable.ic_per_cub)
                    .placeholder(R.drawable.ic_per_cub)
                    .thumbnail(0.1f)
                    .into(holder.iv_right_text);
            Glide.with(context)
                    .load(PrefUtil.getString(context, GlobalContant.HEADIMG, ""))
                    .error(R.drawable.ic_per_cub)
                    .placeholder(R.drawable.ic_per_cub)
                    .thumbnail(0.1f)
                    .into(holder.iv_right_pic);
            Glide.with(context)
                    .load(PrefUtil.getString(context, GlobalContant.HEADIMG, ""))
                    .error(R.drawable.ic_per_cub)
                    .placeholder(R.drawable.ic_per_cub)
                    .thumbnail(0.1f)
                    .into(holder.iv_right_text_pic);

            // Each inflated row gets its own MediaPlayer, which stays with the row view for as
            // long as it is recycled.
            holder.mediaPlayer = new MediaPlayer();
            holder.playingBgUtil = new VoicePlayingBgUtil(handler);
            // The voice animation is drawn into this row's voice icon, not the sender avatar.
            holder.playingBgUtil.setImageView(holder.iv_left_radio_pic);
            holder.playingBgUtil.setModelType(1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Sender avatars load on every bind, so a recycled row shows the current item's avatar.
        Glide.with(context)
                .load(list.get(position).getHeadimgurl())
                .error(R.drawable.ic_per_cub)
                .placeholder(R.drawable.ic_ic_head)
                .thumbnail(0.5f)
                .into(holder.iv_left_text);
        Glide.with(context)
                .load(list.get(position).getHeadimgurl())
                .error(R.drawable.ic_per_cub)
                .placeholder(R.drawable.ic_ic_head)
                .into(holder.iv_left_other);
        Glide.with(context)
                .load(list.get(position).getHeadimgurl())
                .error(R.drawable.ic_per_cub)
                .placeholder(R.drawable.ic_ic_head)
                .into(holder.iv_left_pic);
        Glide.with(context)
                .load(list.get(position).getHeadimgurl())
                .error(R.drawable.ic_per_cub)
                .placeholder(R.drawable.ic_ic_head)
                .into(holder.iv_left_radio);

        // All item fields are read up front; the final ones are captured by the click listeners
        // set further down.
        List<String> msgs = list.get(position).getMs();
        String msg = "";
        String serviceType = list.get(position).getMtype();
        final String voice = list.get(position).getVoice();
        final String vedio = list.get(position).getVideo();
        final String pic = list.get(position).getImgurl();
        final String local = list.get(position).getLocal();
        final String response = list.get(position).getResponse();
        final String responsePic = list.get(position).getResponeImg();
        // The four left bubbles all use the type label as their title line.
        holder.tv_left_text.setText(serviceType);
        holder.tv_left_other.setText(serviceType);
        holder.tv_left_pic.setText(serviceType);
        holder.tv_left_radio.setText(serviceType);
        // A null list, an empty list or a single empty message hides the text bubble.
        if (msgs != null) {
            if (msgs.size() == 1) {
                if (TextUtils.isEmpty(msgs.get(0))) {
                    holder.rl_left_text.setVisibility(View.GONE);
                } else {
                    holder.rl_left_text.setVisibility(View.VISIBLE);
                    holder.tv_left_text_msg.setText(msgs.get(0));
                }
            } else if (msgs.size() > 1) {
                holder.rl_left_text.setVisibility(View.VISIBLE);
                // Several messages are joined with newlines and no trailing one, e.g. ["a", "b",
                // "c"] gives "a\nb\nc"; empty entries in a longer list are kept as blank lines.
                for (int j = 0; j < msgs.size(); j++) {
                    if (j == msgs.size() - 1) {
                        msg = msg + msgs.get(j);
                    } else {
                        msg = msg + msgs.get(j) + "\n";
                    }
                }

                holder.tv_left_text_msg.setText(msg);
            } else {
                holder.rl_left_text.setVisibility(View.GONE);
            }
        } else {
            holder.rl_left_text.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(voice)) {
            holder.rl_left_radio.setVisibility(View.VISIBLE);
        } else {
            holder.rl_left_radio.setVisibility(View.GONE);
        }

        // The non-short-circuit | acts like || here, since neither call has side effects: the
        // bubble shows when either the video or the location value is non-empty.
        if (!TextUtils.isEmpty(vedio) | !TextUtils.isEmpty(local)) {
            holder.rl_left_other.setVisibility(View.VISIBLE);
        } else {
            holder.rl_left_other.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pic)) {
            holder.rl_left_pic.setVisibility(View.VISIBLE);
        } else {
            holder.rl_left_pic.setVisibility(View.GONE);
        }

        // A response containing the business-card text switches to the card bubble and hides the
        // plain text bubble; any other non-empty response shows as text.
        if (!TextUtils.isEmpty(response)) {
            if (response.contains("个人名片")) {
                holder.rl_right_grmp.setVisibility(View.VISIBLE);
                holder.rl_right_text.setVisibility(View.GONE);
            } else {
                holder.rl_right_grmp.setVisibility(View.GONE);
                holder.rl_right_text.setVisibility(View.VISIBLE);
                holder.tv_right_text_return.setText(response);
            }
        } else {
            holder.rl_right_text.setVisibility(View.GONE);
            holder.rl_right_grmp.setVisibility(View.GONE);
        }

        // The response image is loaded on each bind, but only when present, because its bubble is
        // hidden otherwise.
        if (!TextUtils.isEmpty(responsePic)) {
            holder.rl_right_pic.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(responsePic)
                    .error(R.mipmap.none_pic)
                    .placeholder(R.drawable.ic_ic_head)
                    .thumbnail(0.1f)
                    .into(holder.iv_right_pic_pic);
        } else {
            holder.rl_right_pic.setVisibility(View.GONE);
        }

        // Maps the type label to a code that picks the left-side image below; only codes 0, 2 and
        // 5 change an image, so every other label, and an unknown one mapped to -1, leaves the
        // image the recycled row last had.
        int picType = 0;
        switch (serviceType) {
            case "文字信息":
                picType = 3;
                break;
            case "语音信息":
                picType = 1;
                break;
            case "图片信息":
                picType = 0;
                break;
            case "视频信息":
                picType = 2;
                break;
            case "位置信息":
                picType = 4;
                break;
            case "事故估价":
                picType = 5;
                break;
            case "救援服务":
                picType = 6;
                break;
            case "续保服务":
                picType = 7;
                break;
            case "维修预约":
                picType = 8;
                break;
            default:
                picType = -1;
                break;
        }
        switch (picType) {
            case 0:
                // A comma in the image value means several images, so a stacked-pictures icon is
                // shown instead of loading any of them; e.g. "u1,u2" shows the icon while "u1" is
                // loaded itself.
                if (pic.contains(",")) {
                    Glide.with(context)
                            .load(R.mipmap.many_pics)
                            .thumbnail(0.1f)
                            .into(holder.iv_left_pic_pic);
                } else {
                    Glide.with(context)
                            .load(pic)
                            .error(R.mipmap.none_pic)
                            .placeholder(R.drawable.ic_ic_head)
                            .thumbnail(0.1f)
                            .into(holder.iv_left_pic_pic);
                }
                break;
            case 2:
                Glide.with(context)
                        .load(R.mipmap.video_pic)
                        .into(holder.iv_left_other_pic);
                break;
            // The accident-estimate type shows its pictures the same way as a plain picture
            // message.
            case 5:
                if (pic.contains(",")) {
                    Glide.with(context)
                            .load(R.mipmap.many_pics)
                            .thumbnail(0.1f)
                            .into(holder.iv_left_pic_pic);
                } else {
                    Glide.with(context)
                            .load(pic)
                            .error(R.mipmap.none_pic)
                            .placeholder(R.drawable.ic_ic_head)
                            .thumbnail(0.1f)
                            .into(holder.iv_left_pic_pic);
                }
                break;
        }
        // The anonymous listeners below need an effectively final reference to this bind's holder.
        final ViewHolder finalHolder = holder;
        // Listeners are set again on every bind so that they capture the current item's values,
        // not those of the item the recycled row showed before.
        holder.iv_left_other_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only video items open the web page with the video value as its url; location
                // items take no action on this tap.
                if (serviceType.equals("视频信息")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", vedio);
                    intent.putExtra("title", "视频信息");
                    context.startActivity(intent);
                }
            }
        });
        holder.rl_left_radio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Stops and resets the previous row's player before loading the new clip; the clip
                // is prepared asynchronously and starts once it has loaded.
                try {
                    // If the remembered row is this same row, its player is reset before receiving
                    // the new source, so tapping a voice bubble again restarts that clip from the
                    // beginning.
                    if (playingHolder != null) {
                        playingHolder.playingBgUtil.stopPlay();
                        playingHolder.mediaPlayer.reset();
                    }
                    finalHolder.mediaPlayer.setDataSource(voice);
                    finalHolder.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            finalHolder.playingBgUtil.voicePlay();
                        }
                    });
                    finalHolder.mediaPlayer.prepareAsync();
                    // Recorded once loading begins, so a failed setDataSource leaves the old
                    // holder remembered.
                    playingHolder = finalHolder;
                } catch (IOException e) {
                    e.printStackTrace();
                    finalHolder.mediaPlayer.reset();
                }

            }
        });

        holder.iv_left_pic_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Several comma-separated URLs open PicsActivity with the whole string, while a
                // single URL opens in the large-image popup.
                if (pic.contains(",")) {
                    Intent intent = new Intent(context, PicsActivity.class);
                    intent.putExtra("pics", pic);
                    context.startActivity(intent);
                } else {
                    LargePopUtil.showPopupWindow(context, pic);
                }
            }
        });

        holder.iv_right_pic_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures this bind's response image, so a recycled row opens its current item's
                // picture.
                LargePopUtil.showPopupWindow(context, responsePic);
            }
        });

        // Since the player belongs to this holder, finalHolder is the row that owns it, and that
        // row's voice animation stops when its clip ends.
        holder.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finalHolder.playingBgUtil.stopPlay();
            }
        });

        // Tapping the business-card bubble only writes a log line.
        holder.rl_right_grmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("-----Hit --", "--个人名片H5--");
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views for every bubble type plus the row's own MediaPlayer and voice
     * animation helper; it is stored as the row view's tag and fetched back when the row is
     * recycled.
     */
    class ViewHolder {
        private RelativeLayout rl_left_text, rl_left_other, rl_left_pic, rl_left_radio;
        private RelativeLayout rl_right_text, rl_right_pic, rl_right_grmp;
        private ImageView iv_left_text, iv_left_other_pic, iv_left_other, iv_left_pic_pic,
                iv_left_pic, iv_left_radio_pic, iv_left_radio;

        private ImageView iv_right_text, iv_right_pic_pic, iv_right_pic, iv_grmp;
        private TextView tv_left_text, tv_left_other, tv_left_pic, tv_left_radio;
        private TextView tv_left_text_msg;
        private TextView tv_right_text_return;
        private TextView tv_right_grmp_name, tv_right_grmp_num;
        private VoicePlayingBgUtil playingBgUtil;
        private MediaPlayer mediaPlayer;

        private ImageView iv_right_text_pic;


    }
}
