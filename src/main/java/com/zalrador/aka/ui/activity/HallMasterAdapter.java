/*
 * Feeds a list of HallMasterData items to an AdapterView, one liveend_list_layout row per item,
 * each showing a background image, region, nickname and view count. Rows are recycled through a
 * ViewHolder kept in the view's tag. Images load through the shared ImageLoader with options built
 * once in the constructor. The list is held by the reference passed in, so callers change that
 * list and then call notifyDataSetChanged.
 */
package com.zalrador.aka.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.utils.MiscUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class HallMasterAdapter extends BaseAdapter {
    private List<HallMasterData> items;
    private Context context;
    private DisplayImageOptions imageOptions;

    public HallMasterAdapter(List<HallMasterData> items, Context context) {
        this.items = items;
        this.context = context;
        this.imageOptions = MiscUtils.buildImageOptions(R.drawable.default_dynamic_bg);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; a recycled row reuses
        // the holder from its tag and skips findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.liveend_list_layout, null);
            holder.image = (ImageView) view.findViewById(R.id.list_item_image);
            holder.region = (TextView) view.findViewById(R.id.postionnumber);
            holder.nickname = (TextView) view.findViewById(R.id.myuserstartitle);
            holder.viewNum = (TextView) view.findViewById(R.id.viewnumber);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HallMasterData item = this.items.get(position);
        ImageView image = holder.image;
        String roombg = item.getRoombg();
        // TextUtils.isEmpty is also true for null, so items with no background URL make no image
        // request.
        if (!TextUtils.isEmpty(roombg)) {
            ImageLoader.getInstance().displayImage(roombg, image, this.imageOptions);
        }

        holder.region.setText(item.getRegion());
        holder.nickname.setText(item.getNickname());
        holder.viewNum.setText(String.valueOf(item.getView_num()));
        return view;
    }

    final class ViewHolder {
        ImageView image;
        TextView region;
        TextView nickname;
        TextView viewNum;
    }
}
