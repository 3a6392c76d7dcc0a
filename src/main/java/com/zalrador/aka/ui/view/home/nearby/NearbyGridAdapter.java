/*
 * Grid adapter for nearby hosts. Each cell is half the screen width after paddings and shows a
 * square room image, a name, a grade badge and a distance label. Clicking the image opens
 * LiveActivity through GridItemClickListener. The list given to the constructor is kept by
 * reference, so callers change it and then call notifyDataSetChanged.
 */
package com.zalrador.aka.ui.view.home.nearby;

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
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;

public final class NearbyGridAdapter extends BaseAdapter {
    private int itemWidth;
    private ArrayList<HallMasterData> masters;
    private DisplayImageOptions imageOptions;
    Context context;

    public NearbyGridAdapter(Context context, ArrayList<HallMasterData> masters) {
        this.masters = masters;
        this.context = context;
        this.imageOptions = MiscUtils.buildImageOptions(R.drawable.default_dynamic_bg);
        float screenWidth = ScreenUtils.screenWidth;
        float padding = context.getResources().getDimension(R.dimen.nearby_live_list_padding);
        // The cast applies before the division, so this is integer division. Example: screenWidth
        // 1080 and padding 30.5 give 1080 - 91.5 = 988.5, cast to 988, then halved to 494.
        this.itemWidth = (int) (screenWidth - 3 * padding) / 2;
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
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_grid_item_layout, null);
            // A new cell gets the computed width and wraps its content height.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(params);
            holder.image = (ImageView) convertView.findViewById(R.id.nearby_live_item_img);
            holder.grade = (TextView) convertView.findViewById(R.id.nearby_live_item_grade);
            holder.name = (TextView) convertView.findViewById(R.id.nearby_live_item_name);
            holder.position = (TextView) convertView.findViewById(R.id.nearby_live_item_pos);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
            // Recycled cells get itemWidth reapplied through their existing AbsListView params.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.width = itemWidth;
            convertView.setLayoutParams(params);
        }

        HallMasterData master = masters.get(position);
        ImageView imageView = holder.image;
        // The image is made square, itemWidth on each side. Its parent in the layout must be a
        // RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        imageView.setLayoutParams(params);
        String imageUrl = master.getRoombg();
        if (!TextUtils.isEmpty(imageUrl)) {
            // The view's id is appended as a query parameter, so the string passed to the image
            // loader differs from the bare room URL.
            imageUrl += ("?id=" + imageView.getId());
            ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
        } else {
            // Without a URL, the default drawable is set directly, so a recycled cell does not
            // keep its previous image.
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_dynamic_bg));
        }

        // A new listener on each bind ties the click to this position's host, not to whatever the
        // recycled view showed before.
        imageView.setOnClickListener(new GridItemClickListener(this, master));
        String name = master.getNickname();
        TextView nameView = holder.name;
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        TextView gradeView = holder.grade;
        int grade = master.getLevel();
        MiscUtils.setGradeBadge(context, grade, gradeView);
        int distance = master.getDistance();
        TextView distView = holder.position;
        // Below one kilometre show metres, else kilometres with one decimal
        if (distance < 1000) {
            distView.setText(distance + " m");
        } else {
            // Example: 1234 m becomes 1.234, times 10 gives 12.34, which rounds to 12 and then
            // divides back to 1.2, shown as 1.2 km; 1950 m rounds to 2.0 km.
            float dis = Math.round(distance * 1.0f / 1000 * 10) / 10f;
            distView.setText(dis + " km");
        }

        return convertView;
    }

    final class GridViewHolder {
        ImageView image;
        TextView grade;
        TextView name;
        TextView position;
    }

}
