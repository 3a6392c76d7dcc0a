/*
 * Binds PobLivingBean.Living items to a two-column grid of cells, each a square cover with title,
 * level badge, view count and duration, plus a top bar and check mark for edit mode. The cell size
 * is computed once from the screen width and reapplied on every bind. setEditMode flips a flag and
 * calls notifyDataSetChanged, so getView shows or hides the top bar on all visible cells.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.PobLivingBean;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;

public final class LiveGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reassigned on every getView call; it only carries the current row's holder within that call.
     */
    private LiveViewHolder holder;
    private DisplayImageOptions imageOptions;
    /**
     * Equal to itemWidth, so cover images are square.
     */
    private int itemHeight;
    private int itemWidth;
    private ArrayList<PobLivingBean.Living> livings = new ArrayList<>();
    /**
     * The item being bound by the current getView call.
     */
    private PobLivingBean.Living newlive;
    /**
     * Starts off; only setEditMode changes it.
     */
    private boolean editMode = false;
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    public LiveGridAdapter(Context context, ArrayList<PobLivingBean.Living> arrayList) {
        this.livings = arrayList;
        this.context = context;
        // Built with the same default_dynamic_bg drawable that getView sets directly for an empty
        // img_url.
        this.imageOptions = MiscUtils.buildImageOptions(R.drawable.default_dynamic_bg);
        // Two columns with three paddings (left, middle, right). For a 1080 px screen and 30 px
        // padding, 1080 - 90 = 990, halved to 495. The float difference is truncated to int before
        // the integer division, so 30.5 px gives 988.5, then 988, then 494.
        this.itemWidth = ((int) (ScreenUtils.screenWidth - (context.getResources().getDimension(R.dimen.live_list_padding) * 3.0f))) / 2;
        this.itemHeight = this.itemWidth;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds all visible cells so their top bars follow the new mode.
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.livings.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.livings.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return (long) position;
    }

    final class LiveViewHolder {
        ImageView deleteMark;
        TextView gradeIcon;
        ImageView image;
        ImageView liveIcon;
        RelativeLayout topBar;
        TextView title;
        TextView videoAmount;
        TextView videoLengthIcon;
        TextView videoTime;
        TextView onlineNum;

        LiveViewHolder() {
        }
    }

    @SuppressLint({"InflateParams"})
    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        this.holder = null;
        if (view == null) {
            this.holder = new LiveViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.live_grid_item_layout, (ViewGroup) null);
            // Inflating with a null parent drops the layout root's own size, so the cell width is
            // set here with wrap-content height.
            view.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
            this.holder.image = (ImageView) view.findViewById(R.id.live_grid_item_img);
            this.holder.liveIcon = (ImageView) view.findViewById(R.id.live_grid_item_live_ico);
            this.holder.title = (TextView) view.findViewById(R.id.live_grid_item_title);
            this.holder.onlineNum = (TextView) view.findViewById(R.id.live_grid_item_online_num);
            this.holder.videoAmount = (TextView) view.findViewById(R.id.live_grid_item_video_amount);
            this.holder.videoTime = (TextView) view.findViewById(R.id.live_grid_item_video_time);
            this.holder.videoLengthIcon = (TextView) view.findViewById(R.id.live_grid_item_videolength_ico);
            this.holder.deleteMark = (ImageView) view.findViewById(R.id.delete_markView);
            this.holder.topBar = (RelativeLayout) view.findViewById(R.id.live_editgrid_top);
            this.holder.gradeIcon = (TextView) view.findViewById(R.id.live_grid_item_grade);
            view.setTag(this.holder);
        } else {
            this.holder = (LiveViewHolder) view.getTag();
            // The cast relies on the recycled cell carrying the AbsListView params set when it was
            // inflated; only the width is reset.
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            layoutParams.width = this.itemWidth;
            view.setLayoutParams(layoutParams);
        }
        this.newlive = this.livings.get(position);
        PobLivingBean.Living obj = this.newlive;
        ImageView imageView = this.holder.image;
        // The cast requires the image's parent in the item layout to be a RelativeLayout. The size
        // is set on every bind so each cover is an itemWidth square.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams2.width = this.itemWidth;
        layoutParams2.height = this.itemHeight;
        imageView.setLayoutParams(layoutParams2);
        String img_url = obj.getImg_url();
        // A null or empty url skips the loader and sets the default cover drawable directly.
        if (!TextUtils.isEmpty(img_url)) {
            ImageLoader.getInstance().displayImage(img_url, imageView, this.imageOptions);
        } else {
            imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.default_dynamic_bg));
        }
        String name = this.newlive.getName();
        TextView textView = this.holder.title;
        // An empty name clears the title.
        textView.setText(name);
        MiscUtils.setGradeBadge(this.context, this.newlive.getLevel(), this.holder.gradeIcon);
        // The online count and live icon are hidden in every cell.
        this.holder.onlineNum.setVisibility(View.GONE);
        this.holder.liveIcon.setVisibility(View.GONE);
        this.holder.videoAmount.setText("观看量:" + this.newlive.getView_num());
        // Live time in seconds, shown as whole minutes and two-digit seconds. 150 gives 2'30''.
        // 61 gives 1'01''. 0 gives 0'00''.
        String[] times = MiscUtils.formatDurationParts(this.newlive.getLive_time());
        this.holder.videoLengthIcon.setText(times[0] + "'" + times[1] + "''");
        // Both branches set visibility, so a recycled cell takes the current mode.
        if (this.editMode) {
            this.holder.topBar.setVisibility(View.VISIBLE);
        } else {
            this.holder.topBar.setVisibility(View.GONE);
        }
        // The check drawable follows the item's isIscheck flag on every bind, whatever editMode
        // is.
        boolean isIscheck = this.newlive.isIscheck();
        if (isIscheck) {
            this.holder.deleteMark.setImageDrawable(this.context.getResources().getDrawable(R.drawable.usercenter_ischeck));
        } else if (!isIscheck) {
            this.holder.deleteMark.setImageDrawable(this.context.getResources().getDrawable(R.drawable.usercenter_isnotcheck));
        }
        return view;
    }
}
