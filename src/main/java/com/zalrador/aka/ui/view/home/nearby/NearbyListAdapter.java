/*
 * List adapter for nearby hosts. Each row binds a room background image, a name, an online marker
 * and a master-level icon, and hands image clicks to ListItemClickListener. Context always comes
 * through the weak activity reference shared with the fragment. The host list is the fragment's
 * hallMasters object, read directly on each bind.
 */
package com.zalrador.aka.ui.view.home.nearby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class NearbyListAdapter extends BaseAdapter {
    public static boolean enabled;

    static {
        enabled = false;
    }

    private ArrayList<HallMasterData> masters;
    private DisplayImageOptions imageOptions;
    WeakReference<Activity> activityRef;

    public NearbyListAdapter(WeakReference<Activity> activityRef, ArrayList<HallMasterData> masters) {
        this.masters = masters;
        this.activityRef = activityRef;
        this.imageOptions = MiscUtils.buildImageOptions(R.drawable.default_newblogface);
    }

    @Override
    public final int getCount() {
        return masters.size();
    }

    @Override
    public final Object getItem(int position) {
        return masters.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(this.activityRef.get()).inflate(R.layout.nearby_list_item_layout, null);
            holder.background = (ImageView) convertView.findViewById(R.id.newblogimg);
            holder.onlineIcon = (ImageView) convertView.findViewById(R.id.isonlineimg);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.newlin);
            holder.name = (TextView) convertView.findViewById(R.id.tv_nearyfragment_item_username);
            holder.gradeIcon = (ImageView) convertView.findViewById(R.id.iv_nearyfragment_item_grade);
            // The font is loaded from app assets only when a row is first inflated; recycled rows
            // keep it through their holder's TextView.
            Typeface tf = Typeface.createFromAsset(activityRef.get().getAssets(), "fonts/DroidSans.ttf");
            holder.name.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        ImageView bgView = holder.background;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
        // The image height is a third of the screen width after three paddings, with integer
        // division after the cast. Example: 1080 wide with 30 padding gives (1080 - 90) / 3 = 330.
        params.height = (int) (ScreenUtils.screenWidth -
            3 * this.activityRef.get().getResources().getDimension(R.dimen.nearby_live_list_padding)) / 3;
        bgView.setLayoutParams(params);
        HallMasterData data = this.masters.get(position);
        ImageView background = holder.background;
        String imageUrl = data.getRoombg();
        // With no URL the options' default image is shown, not the recycled view's last one.
        ImageLoader.getInstance().displayImage(imageUrl, background, imageOptions);
        // A fresh listener per bind makes the click use this row's host, not the one a recycled
        // view held before.
        background.setOnClickListener(new ListItemClickListener(this, data));
        holder.name.setText(data.getNickname());
        // Any non-zero isonline counts as online, the same test the click handler uses to choose
        // the live room.
        final boolean hasOnline = data.getIsonline() != 0;
        if (hasOnline) {
            holder.onlineIcon.setVisibility(View.VISIBLE);
        } else {
            holder.onlineIcon.setVisibility(View.GONE);
        }
        ImageView gradeIcon = holder.gradeIcon;
        int mlevel = data.getMlevel();
        // The icon comes from getMlevel, a different field from the getLevel value the grid
        // adapter uses for its badge.
        MiscUtils.setMasterLevelImage(this.activityRef.get(), mlevel, gradeIcon);

        return convertView;
    }

    final class ListViewHolder {
        RelativeLayout container;
        ImageView background;
        TextView name;
        ImageView onlineIcon;
        ImageView gradeIcon;
    }

}
