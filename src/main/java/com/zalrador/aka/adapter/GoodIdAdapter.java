/*
 * Lists the user's GoodId numbers. Each row shows a title, a number id and a status button, styled
 * by whether the number is in use and whether it is a system number. On a number not in use,
 * tapping "使用" reaches the registered GoodIdSelectListener through GoodIdClickListener, with the
 * tapped and the in-use number ids. On a system number the button reads "抢号" and opens a web page
 * through SnatchGuideClickListener.
 */
package com.zalrador.aka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.GoodId;

import java.util.List;

public final class GoodIdAdapter extends BaseAdapter {

	private List<GoodId> goodIds;
	Context context;
	/**
	 * Written while an in-use row is being bound, so it holds the last such number id bound and
	 * stays null until one is; GoodIdClickListener passes it on as the old status.
	 */
	String usingNumId;
	/**
	 * Package-visible for GoodIdClickListener, and null until setOnSelectListener is called, in
	 * which case taps do nothing.
	 */
	GoodIdSelectListener selectListener;

	public GoodIdAdapter(Context context, List<GoodId> goodIds) {
		this.context = context;
		this.goodIds = goodIds;
	}

	@Override
	public int getCount() {
		return goodIds != null ? goodIds.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return goodIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodIdViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_goodid_item_layout, null);
			viewHolder = new GoodIdViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodIdViewHolder) convertView.getTag();
		}
		// Colours, background, text and clickability are set in both branches, because a recycled
		// row keeps whatever the previous number set.
		final GoodId good = goodIds.get(position);
		viewHolder.titleView.setText(good.getTitle());
		viewHolder.numIdView.setText(good.getNumid());
		// An in-use number gets red title and id, a gray badge reading "使用中", and a non-clickable
		// button.
		if (good.isIs_use()) {
			usingNumId = good.getNumid();
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.red_light));
			viewHolder.numIdView.setTextColor(context.getResources().getColor(R.color.red_light));
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.gray_999999));
			viewHolder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_graybg));
			viewHolder.statusView.setText("使用中");
			viewHolder.statusView.setClickable(false);
		} else {
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.numIdView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_yellowbg));
			viewHolder.statusView.setText("使用");
			viewHolder.statusView.setClickable(true);
			viewHolder.statusView.setOnClickListener(new GoodIdClickListener(this, good));
		}
		// A system number overrides the button set above, whether or not it is in use: visible,
		// clickable, text "抢号", and its listener replaced by SnatchGuideClickListener, with the
		// icon hidden.
		if (good.isIs_system()) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			viewHolder.iconView.setVisibility(View.GONE);
			viewHolder.statusView.setClickable(true);
			viewHolder.statusView.setText("抢号");
			viewHolder.statusView.setOnClickListener(new SnatchGuideClickListener(this));
		} else {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			// For a non-system number, the icon shows for any type other than 0.
			if (good.getType() == 0) {
				viewHolder.iconView.setVisibility(View.GONE);
			} else{
				viewHolder.iconView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	
	public void setOnSelectListener(GoodIdSelectListener selectListener) {
		this.selectListener = selectListener;
	}



	/**
	 * Receives the number id that was tapped and the one currently in use.
	 */
	public interface GoodIdSelectListener {
		public void onSelected(String newStatus, String oldStatus);
	}

	
	
	/**
	 * 使用viewhodle
	 */
	final class GoodIdViewHolder {
		public TextView titleView;
		public TextView numIdView;
		public TextView statusView;
		public ImageView  iconView;

		/**
		 * Looks up the four row views once for each inflated layout.
		 */
		public GoodIdViewHolder(View convertView) {
			titleView=(TextView) convertView.findViewById(R.id.ptzh);
			numIdView = (TextView) convertView.findViewById(R.id.tv_lh_goodid);
			statusView = (TextView)convertView.findViewById(R.id.use_ptlianghao);
			iconView=(ImageView) convertView.findViewById(R.id.iv_lh_icon);
		}
	}
	
	
}
