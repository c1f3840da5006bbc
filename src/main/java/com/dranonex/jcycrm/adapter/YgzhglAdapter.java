/*
 * Fills a list of member rows from a GetUserMemberBean, showing one of three sections per row by
 * the member's state. Which action buttons appear depends on the member's post and on the "act"
 * value stored through PrefUtil. getView reuses rows through a ViewHolder kept in the row's tag,
 * resets section visibility on every call, then writes the member's name, phone and post into the
 * visible section. Every action button carries its row position as its tag and shares one listener
 * per action. Each listener reads that tag back and forwards the view and position to the
 * YgzhglObserver, so the observer receives indexes into list.getData(), not item objects.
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
import com.dranonex.jcycrm.model.GetUserMemberBean;
import com.dranonex.jcycrm.observer.YgzhglObserver;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;

public class YgzhglAdapter extends BaseAdapter {
    private Context context;
    /**
     * Whole response bean. Rows are its getData() list, indexed directly by position here and in
     * the observer callbacks.
     */
    private GetUserMemberBean list;
    private YgzhglObserver ygzhglObserver;
    private boolean isShowNormalTitle = true;//是否显示正常的title


    public YgzhglAdapter(Context context, GetUserMemberBean list, YgzhglObserver ygzhglObserver) {
        this.context = context;
        this.list = list;
        this.ygzhglObserver = ygzhglObserver;
    }

    /**
     * Reads the data size on every call, so list and getData() must be non-null once the adapter
     * is attached.
     */
    @Override
    public int getCount() {
        return list.getData().size();
    }

    /**
     * Returns no item. getView and the listeners go to list.getData() by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder in its tag; only a fresh inflation builds
        // and binds a new one.
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters of the XML root element are not
            // applied.
            convertView = View.inflate(context, R.layout.item_ygzhgl, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // States 1 and 2 share the first section, state 3 uses the second, and any other value
        // falls to the third. Each branch sets all three section visibilities because a recycled
        // row may still show the section of its previous member.
        if (list.getData().get(position).getState() == 1 || list.getData().get(position).getState() == 2) {
            viewHolder.layDjh.setVisibility(View.VISIBLE);
            viewHolder.layYlz.setVisibility(View.GONE);
            viewHolder.layZc.setVisibility(View.GONE);
            // Name, phone and post come straight from the member. The post also feeds the
            // range-button test below.
            viewHolder.tvDjhName.setText(list.getData().get(position).getTruename());
            viewHolder.tvDjhTel.setText(list.getData().get(position).getTel());
            viewHolder.tvDjhGw.setText("申请岗位：" + list.getData().get(position).getAct());//审批岗位，这里显示申请岗位
            viewHolder.tvDjhXzyg.setText(list.getData().get(position).getAct());//岗位按钮上先显示申请的岗位
            // The range button is hidden with INVISIBLE rather than GONE, so it keeps its space in
            // the row. The match is by substring, so any post text containing one of the three
            // names shows it.
            if ((list.getData().get(position).getAct().contains("销售经理") || list.getData().get(position).getAct().contains("区域经理") || list.getData().get(position).getAct().contains("战区经理"))) {//只有这三个岗位才显示这个选项，其它的岗位都不需要
                viewHolder.tvDjhGlfw.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDjhGlfw.setVisibility(View.INVISIBLE);
            }
        } else if (list.getData().get(position).getState() == 3) {
            viewHolder.layDjh.setVisibility(View.GONE);
            viewHolder.layZc.setVisibility(View.VISIBLE);
            viewHolder.layYlz.setVisibility(View.GONE);
            viewHolder.tvZcName.setText(list.getData().get(position).getTruename());
            viewHolder.tvZcTel.setText(list.getData().get(position).getTel());
            // The post text is shown as given. It is read again below to choose the summary label
            // and the tvZcQd label.
            viewHolder.tvZcGw.setText(list.getData().get(position).getAct());
            //这里控制显示隐藏
            if (PrefUtil.getString(context,"act","").contains("销售经理")) {
                viewHolder.tvZcCzmm.setVisibility(View.VISIBLE);
                viewHolder.tvZcLz.setVisibility(View.VISIBLE);
                viewHolder.tvZcSz.setVisibility(View.INVISIBLE);
                viewHolder.tvZcQd.setVisibility(View.INVISIBLE);
            } else if (PrefUtil.getString(context,"act","").contains("管理")) {
                viewHolder.tvZcCzmm.setVisibility(View.VISIBLE);
                viewHolder.tvZcLz.setVisibility(View.VISIBLE);
                viewHolder.tvZcSz.setVisibility(View.VISIBLE);
                viewHolder.tvZcQd.setVisibility(View.VISIBLE);
                // The tvZcQd label switches between "管理范围" and "迁店" by the member's post. The
                // tests run in this order and the first substring match wins. A post matching none
                // hides the button.
                if (list.getData().get(position).getAct().contains("销售经理")) {//这里是判断要显示“迁店”还是"管理范围"，如果人员为销售经理岗，则显示管理范围
                    viewHolder.tvZcQd.setVisibility(View.VISIBLE);
                    viewHolder.tvZcQd.setText("管理范围");
                } else if (list.getData().get(position).getAct().contains("销售顾问")) {
                    viewHolder.tvZcQd.setVisibility(View.VISIBLE);
                    viewHolder.tvZcQd.setText("迁店");
                } else if (list.getData().get(position).getAct().contains("总经理")) {
                    // Posts containing "总经理" set the label text but hide the button, as does "管理员"
                    // further down.
                    viewHolder.tvZcQd.setVisibility(View.INVISIBLE);
                    viewHolder.tvZcQd.setText("迁店");
                } else if (list.getData().get(position).getAct().contains("战区经理") || list.getData().get(position).getAct().contains("区域经理")) {
                    viewHolder.tvZcQd.setVisibility(View.VISIBLE);
                    viewHolder.tvZcQd.setText("管理范围");
                } else if (list.getData().get(position).getAct().contains("管理员")) {
                    viewHolder.tvZcQd.setVisibility(View.INVISIBLE);
                    viewHolder.tvZcQd.setText("迁店");
                } else {
                    viewHolder.tvZcQd.setVisibility(View.INVISIBLE);
                }
            }
            // The summary label follows the member's post: "销售经理" gives "管理范围：", "销售顾问" gives
            // "所属门店：", and any other post hides both summary views. When a post contains both
            // substrings, the first test wins.
            if (list.getData().get(position).getAct().contains("销售经理")) {
                // A comma in storename means several stores. Names and codes are split and paired
                // by index, one pair per line, and the loop runs over the storename count. For
                // example, store "11,12" and storename "A,B" give "11 A\n12 B\n".
                if (list.getData().get(position).getStorename().contains(",")) {
                    viewHolder.tvZcSummary0.setVisibility(View.VISIBLE);
                    viewHolder.tvZcSummary.setVisibility(View.VISIBLE);
                    String[] storenames = list.getData().get(position).getStorename().split(",");
                    String[] stores = list.getData().get(position).getStore().split(",");
                    String temp = "";
                    for (int i = 0; i < storenames.length; i++) {
                        temp += stores[i] + " " + storenames[i] + "\n";
                    }
                    viewHolder.tvZcSummary0.setText("管理范围：");
                    viewHolder.tvZcSummary.setText("" + temp);
                } else {
                    // A single store shows as "store storename" on one line. With no store name,
                    // both summary views are gone.
                    if (StringUtils.isEmpty(list.getData().get(position).getStorename())){
                        viewHolder.tvZcSummary0.setVisibility(View.GONE);
                        viewHolder.tvZcSummary.setVisibility(View.GONE);
                    }else {
                        viewHolder.tvZcSummary0.setVisibility(View.VISIBLE);
                        viewHolder.tvZcSummary.setVisibility(View.VISIBLE);
                        viewHolder.tvZcSummary0.setText("管理范围：");
                        viewHolder.tvZcSummary.setText(list.getData().get(position).getStore()+" "+list.getData().get(position).getStorename());
                    }

                }
            } else if (list.getData().get(position).getAct().contains("销售顾问")) {
                // Same split and single-store rules as the branch above, only under the "所属门店："
                // label.
                if (list.getData().get(position).getStorename().contains(",")) {
                    viewHolder.tvZcSummary0.setVisibility(View.VISIBLE);
                    viewHolder.tvZcSummary.setVisibility(View.VISIBLE);
                    String[] storenames = list.getData().get(position).getStorename().split(",");
                    String[] stores = list.getData().get(position).getStore().split(",");
                    String temp = "";
                    for (int i = 0; i < storenames.length; i++) {
                        temp += stores[i] + " " + storenames[i] + "\n";
                    }
                    viewHolder.tvZcSummary0.setText("所属门店：");
                    viewHolder.tvZcSummary.setText("" + temp);
                } else {
                    if (StringUtils.isEmpty(list.getData().get(position).getStorename())){
                        viewHolder.tvZcSummary0.setVisibility(View.GONE);
                        viewHolder.tvZcSummary.setVisibility(View.GONE);
                    }else {
                        viewHolder.tvZcSummary0.setVisibility(View.VISIBLE);
                        viewHolder.tvZcSummary.setVisibility(View.VISIBLE);
                        viewHolder.tvZcSummary0.setText("所属门店：");
                        viewHolder.tvZcSummary.setText(list.getData().get(position).getStore()+" "+list.getData().get(position).getStorename());
                    }

                }
            } else {
                // Posts matching neither test hide both summary views, which also clears what a
                // recycled row showed.
                viewHolder.tvZcSummary0.setVisibility(View.GONE);
                viewHolder.tvZcSummary.setVisibility(View.GONE);
            }

        } else {
            // Any state other than 1, 2 or 3 lands here and uses the third section. It follows the
            // same post-based summary rules as state 3 but writes into the tvYlz views.
            viewHolder.layDjh.setVisibility(View.GONE);
            viewHolder.layZc.setVisibility(View.GONE);
            viewHolder.layYlz.setVisibility(View.VISIBLE);
            // Name, phone and post go into the third section's own views, not the first section's.
            viewHolder.tvLzName.setText(list.getData().get(position).getTruename());
            viewHolder.tvLzTel.setText(list.getData().get(position).getTel());
            viewHolder.tvLzGw.setText(list.getData().get(position).getAct());
            if (list.getData().get(position).getAct().contains("销售经理")) {
                if (list.getData().get(position).getStorename().contains(",")) {
                    viewHolder.tvYlzSummary0.setVisibility(View.VISIBLE);
                    viewHolder.tvYlzSummary.setVisibility(View.VISIBLE);
                    String[] storenames = list.getData().get(position).getStorename().split(",");
                    // As in state 3, codes and names pair by index, one line per store.
                    String[] stores = list.getData().get(position).getStore().split(",");
                    String temp = "";
                    for (int i = 0; i < storenames.length; i++) {
                        temp += stores[i] + " " + storenames[i] + "\n";
                    }
                    viewHolder.tvYlzSummary0.setText("管理范围：");
                    viewHolder.tvYlzSummary.setText("" + temp);
                } else {
                    if (StringUtils.isEmpty(list.getData().get(position).getStorename())){
                        viewHolder.tvYlzSummary0.setVisibility(View.GONE);
                        viewHolder.tvYlzSummary.setVisibility(View.GONE);
                    }else {
                        viewHolder.tvYlzSummary0.setVisibility(View.VISIBLE);
                        viewHolder.tvYlzSummary.setVisibility(View.VISIBLE);
                        viewHolder.tvYlzSummary0.setText("管理范围：");
                        viewHolder.tvYlzSummary.setText(list.getData().get(position).getStore()+" "+list.getData().get(position).getStorename());
                    }

                }
            } else if (list.getData().get(position).getAct().contains("销售顾问")) {
                if (list.getData().get(position).getStorename().contains(",")) {
                    viewHolder.tvYlzSummary0.setVisibility(View.VISIBLE);
                    viewHolder.tvYlzSummary.setVisibility(View.VISIBLE);
                    String[] storenames = list.getData().get(position).getStorename().split(",");
                    String[] stores = list.getData().get(position).getStore().split(",");
                    String temp = "";
                    for (int i = 0; i < storenames.length; i++) {
                        temp += stores[i] + " " + storenames[i] + "\n";
                    }
                    viewHolder.tvYlzSummary0.setText("所属门店：");
                    viewHolder.tvYlzSummary.setText("" + temp);
                } else {
                    if (StringUtils.isEmpty(list.getData().get(position).getStorename())){
                        viewHolder.tvYlzSummary0.setVisibility(View.GONE);
                        viewHolder.tvYlzSummary.setVisibility(View.GONE);
                    }else {
                        viewHolder.tvYlzSummary0.setVisibility(View.VISIBLE);
                        viewHolder.tvYlzSummary.setVisibility(View.VISIBLE);
                        viewHolder.tvYlzSummary0.setText("所属门店：");
                        viewHolder.tvYlzSummary.setText(list.getData().get(position).getStore()+" "+list.getData().get(position).getStorename());
                    }

                }
            } else {
                viewHolder.tvYlzSummary0.setVisibility(View.GONE);
                viewHolder.tvYlzSummary.setVisibility(View.GONE);
            }

        }

        // Tags and listeners are set on every call, for all eight buttons whatever section is
        // visible. A recycled row's buttons still hold the position of the member they showed
        // before.
        viewHolder.tvDjhXzyg.setTag(position);
        viewHolder.tvDjhXzyg.setOnClickListener(itemDjhGwClick);
        viewHolder.tvDjhRz.setTag(position);
        viewHolder.tvDjhRz.setOnClickListener(itemDjhRzClick);
        viewHolder.tvDjhGlfw.setTag(position);
        viewHolder.tvDjhGlfw.setOnClickListener(itemDjhGlfwClick);
        viewHolder.tvZcLz.setTag(position);
        viewHolder.tvZcLz.setOnClickListener(itemZcLzClick);
        viewHolder.tvZcCzmm.setTag(position);
        viewHolder.tvZcCzmm.setOnClickListener(itemZcCzmmClick);
        viewHolder.tvZcSz.setTag(position);
        viewHolder.tvZcSz.setOnClickListener(itemZcSzClick);
        viewHolder.tvLzScyg.setTag(position);
        viewHolder.tvLzScyg.setOnClickListener(itemLzScygClick);
        viewHolder.tvZcQd.setTag(position);
        viewHolder.tvZcQd.setOnClickListener(itemZcQdClick);
        return convertView;
    }


    /**
     * 点击录入岗位按钮
     */
    View.OnClickListener itemDjhGwClick = new View.OnClickListener() {
        // Each action has one listener instance shared by all rows, so the position tag is the
        // only way it tells rows apart.
        @Override
        public void onClick(View view) {
            // The tag is the boxed Integer set in getView; the cast unboxes it back to the row
            // position.
            int position = (int) view.getTag();
            ygzhglObserver.itemDjhGw(view, position);
        }
    };
    /**
     * 点击入职按钮
     */
    View.OnClickListener itemDjhRzClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

                // Same tag-to-position pattern, forwarding to itemDjhcRz.
                int position = (int) view.getTag();
                ygzhglObserver.itemDjhcRz(view, position);
        }
    };
    /**
     * 点击管理范围按钮
     */
    View.OnClickListener itemDjhGlfwClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            ygzhglObserver.itemDjhGlfw(view, position);
        }
    };
    /**
     * 点击离职按钮
     */
    View.OnClickListener itemZcLzClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            ygzhglObserver.itemZcLz(view, position);
        }
    };
    /**
     * 点击重置密码按钮
     */
    View.OnClickListener itemZcCzmmClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            // Reads the position that getView set the last time this row was bound.
            ygzhglObserver.itemZcCzmm(view, position);
        }
    };
    /**
     * 点击设置按钮
     */
    View.OnClickListener itemZcSzClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            ygzhglObserver.itemZcSz(view, position);
        }
    };

    /**
     * 点击迁店
     */
    View.OnClickListener itemZcQdClick = new View.OnClickListener() {
        // Bound to tvZcQd whatever its label, so both "管理范围" and "迁店" arrive through itemZcQd with
        // only the view and position.
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            ygzhglObserver.itemZcQd(view, position);
        }
    };
    /**
     * 点击生成员工
     */
    View.OnClickListener itemLzScygClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Fires for tvLzScyg, which sits in the third section of a row.
            int position = (int) view.getTag();
            ygzhglObserver.itemLzScyg(view, position);
        }
    };

    /**
     * Fields stay package-visible because the generated binding class assigns them directly. The
     * constructor fills them all through ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.v_zc_title)
        View vZcTitle;
        @BindView(R.id.v_lz_title)
        View vLzTitle;

        @BindView(R.id.tv_djh_tel)
        TextView tvDjhTel;
        @BindView(R.id.tv_djh_name)
        TextView tvDjhName;
        @BindView(R.id.tv_djh_gw)
        TextView tvDjhGw;
        @BindView(R.id.tv_djh_xzyg)
        TextView tvDjhXzyg;
        @BindView(R.id.tv_djh_glfw)
        TextView tvDjhGlfw;
        @BindView(R.id.tv_djh_rz)
        TextView tvDjhRz;
        @BindView(R.id.lay_djh)
        LinearLayout layDjh;
        @BindView(R.id.tv_zc_tel)
        TextView tvZcTel;
        @BindView(R.id.tv_zc_name)
        TextView tvZcName;
        @BindView(R.id.tv_zc_gw)
        TextView tvZcGw;
        @BindView(R.id.tv_zc_lz)
        TextView tvZcLz;
        @BindView(R.id.tv_zc_czmm)
        TextView tvZcCzmm;
        @BindView(R.id.tv_zc_sz)
        TextView tvZcSz;
        @BindView(R.id.tv_zc_qd)
        TextView tvZcQd;
        @BindView(R.id.lay_zc)
        LinearLayout layZc;
        @BindView(R.id.tv_lz_tel)
        TextView tvLzTel;
        @BindView(R.id.tv_lz_name)
        TextView tvLzName;
        @BindView(R.id.tv_lz_gw)
        TextView tvLzGw;
        @BindView(R.id.tv_lz_scyg)
        TextView tvLzScyg;
        @BindView(R.id.lay_ylz)
        LinearLayout layYlz;

        /**
         * In each summary pair, the view whose id ends in 0 holds the label and the other holds
         * the store list.
         */
        @BindView(R.id.tv_zc_summary)
        TextView tvZcSummary;
        @BindView(R.id.tv_zc_summary0)
        TextView tvZcSummary0;
        @BindView(R.id.tv_ylz_summary)
        TextView tvYlzSummary;
        @BindView(R.id.tv_ylz_summary0)
        TextView tvYlzSummary0;

        /**
         * Binding happens once per inflated row; recycled rows reuse the filled holder from the
         * tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
