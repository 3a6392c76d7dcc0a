/*
 * Adapts a list of PobCast records to grid cells. Each cell shows a square cover half the screen
 * wide, along with the view count, length, creation time and title. getView reuses recycled cells
 * through a ViewHolder kept in the view tag and resizes the cell and its cover on every call. It
 * loads the cover through the shared ImageLoader, or falls back to the default image.
 */
package com.zalrador.aka.ui.view.userinfo;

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
import com.zalrador.aka.bean.PobCast;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.ArrayList;

public final class PobCastAdapter extends BaseAdapter {

	private ArrayList<PobCast> casts;
	private Context context;
	private DisplayImageOptions coverOptions;
	private int itemWidth, itemHeight;

	/**
	 * Keeps the caller's list itself, so getCount and getView read its current contents; a null
	 * list fails on the first getCount.
	 */
	public PobCastAdapter(Context context, ArrayList<PobCast> cast) {
		super();
		this.casts = cast;
		this.context = context;
		coverOptions = MiscUtils
				.buildImageOptions(R.drawable.default_dynamic_bg);
		// Integer division gives the cell side: a 1080 px screen gives 540 by 540, and 1081 also
		// gives 540.
		itemWidth = ((int) ScreenUtils.screenWidth) / 2;
		itemHeight = itemWidth;
	}

	@Override
	public final int getCount() {
		return casts.size();
	}

	@Override
	public final Object getItem(int position) {
		return casts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an item's id changes whenever the list is reordered.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent drops the root layout parameters from the XML, so the
			// width is set explicitly here.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.live_grid_item_layout, null);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					itemWidth, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(params);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.live_grid_item_img);
			holder.liveIcon = (ImageView) convertView
					.findViewById(R.id.live_grid_item_live_ico);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.live_grid_item_title);
			holder.onlineNumView = (TextView) convertView
					.findViewById(R.id.live_grid_item_online_num);
			holder.viewAmountView = (TextView) convertView
					.findViewById(R.id.live_grid_item_video_amount);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.live_grid_item_video_time);
			holder.lengthView = (TextView) convertView
					.findViewById(R.id.live_grid_item_videolength_ico);
			holder.gradeView = (TextView) convertView
					.findViewById(R.id.live_grid_item_grade);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The cast assumes the cell sits in an AbsListView such as a GridView.
			AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView
					.getLayoutParams();
			params.width = itemWidth;
			convertView.setLayoutParams(params);
		}

		PobCast cast = casts.get(position);
		ImageView imageView = holder.coverImage;
		// This cast holds only if the cover's parent in the item layout is a RelativeLayout.
		RelativeLayout.LayoutParams relativeLayoutParama = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		relativeLayoutParama.width = itemWidth;
		relativeLayoutParama.height = itemHeight;

		imageView.setLayoutParams(relativeLayoutParama);
		String url = cast.getImg_url();
		// A recycled cell still shows its previous cover, so a null or empty url sets the default
		// image directly rather than leaving the old one.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(url, imageView, coverOptions);
		} else {
			imageView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.default_dynamic_bg));
		}

		holder.viewAmountView.setText("观看量:" + cast.getView_num());

		// The first two parts are joined with ' and '' marks, so parts 3 and 25 show as 3'25''.
		String[] times = MiscUtils.formatDurationParts((long) cast.getLive_time());
		holder.lengthView.setText(times[0] + "'" + times[1] + "''");
		holder.timeView.setText(cast.getCreate_time());
		String title = cast.getName();
		TextView titleView = holder.titleView;
		// When the title is empty, the cell's text is cleared.
		titleView.setText(title);
		// The live badge is hidden on every cell, new or recycled.
		holder.liveIcon.setVisibility(View.GONE);
		return convertView;

	}

	/**
	 * Holds the child views found once per inflated cell, so recycled cells skip findViewById.
	 */
	final class ViewHolder {

		ImageView coverImage;
		ImageView liveIcon;
		TextView titleView;
		TextView onlineNumView;
		TextView viewAmountView;
		TextView timeView;
		TextView lengthView;
		TextView gradeView;
	}
}
