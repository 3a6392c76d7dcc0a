/*
 * Binds one page of gifts to grid cells: coin price, derived experience, a luck badge, and either
 * a bundled drawable or a downloaded image. It also holds one selected position and a send count.
 * toggleSelection changes them, and the next getView draws the selected cell with a visible frame
 * and a short grow-then-shrink pulse. The grid only redraws after notifyDataSetChanged, as the
 * pager's resetSelection does after toggling.
 */
package com.zalrador.aka.ui.view.live.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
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
import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;

public final class GiftGridAdapter extends BaseAdapter {

	private Context 										context;
	private DisplayImageOptions 											displayOptions;
	private ArrayList<GetGiftListResponse.Gift> 			gifts;	

	/**
	 * -1 means no cell is selected, since no grid position equals it.
	 */
	private int selectedPosition = -1;
	/**
	 * Shown as "X<n>" in every cell, not only the selected one.
	 */
	private int sendNum;

	/**
	 * Tapping the selected position again increments the count and clears the selection. Any other
	 * position resets the count to 0 and selects it. Example: toggle(3) twice leaves selection -1
	 * and count 1. Passing -1 while nothing is selected matches the first branch, so it only
	 * increments the count.
	 */
	public final void toggleSelection(int position) {
		if (selectedPosition == position){
			sendNum++;
			selectedPosition = -1;
		}
		else{	
			sendNum = 0;
			selectedPosition = position;
		}
	}

	public final void setSendNum(int num) {
		sendNum = num;
	}

	public final int getSelectedPosition() {
		return selectedPosition;
	}

	public GiftGridAdapter(Context context, ArrayList<GetGiftListResponse.Gift> gifts, DisplayImageOptions displayOptions) {
		this.context		 	  = context;
		this.gifts			  	  = gifts;
		this.displayOptions   = displayOptions;
	}

	@Override
	public final int getCount() {
		// A null gift list counts as an empty grid.
		return gifts != null ? gifts.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		GiftGridViewHolder holder = null;
		// Inflates a cell and caches its child views in a holder stored as the tag; recycled cells
		// reuse that holder instead of looking views up again.
		if(convertView==null){
			holder= new GiftGridViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gift_grid_item, null);
			holder.icon 		     = (GiftImageView)convertView.findViewById(R.id.gift_icon);
			holder.price 			 = (TextView)     convertView.findViewById(R.id.gift_price);
			holder.experience 		 = (TextView)     convertView.findViewById(R.id.gift_experience);
			holder.bgLayout 		 = (RelativeLayout)     convertView.findViewById(R.id.gift_bg_layout);
			holder.status			 = (ImageView)     convertView.findViewById(R.id.gift_status);
			holder.select			 = (ImageView) convertView.findViewById(R.id.gift_select);
			holder.lucky			 = (ImageView) convertView.findViewById(R.id.gift_lucky);
			holder.selectRectLayout  = (RelativeLayout)     convertView.findViewById(R.id.gift_select_rect_layout);
			holder.sendNumText 		 = (TextView)     convertView.findViewById(R.id.gift_send_num);
			convertView.setTag(holder);
		} else {
			holder=(GiftGridViewHolder)convertView.getTag();
		}

		GetGiftListResponse.Gift g = gifts.get(position);
		if(g != null) {
			int coin = g.getCoin();
			// Experience is coin times the reper percentage, truncated by integer division: 250
			// coins at reper 30 gives 7500 / 100 = 75.
			int experience = coin * g.getReper() / 100;
			int giftid = g.getGiftid();

			/** 设置礼物价格 */
			holder.price.setText(coin+"");
			holder.experience.setText("+" + experience + "经验");

			// The selected cell hides the luck badge and restarts the pulse on every bind, so each
			// redraw of the grid pulses it again.
			if (position == this.selectedPosition){
				holder.selectRectLayout.setVisibility(View.VISIBLE);
				if(holder.lucky.getVisibility() == View.VISIBLE)
					holder.lucky.setVisibility(View.INVISIBLE);
				holder.sendNumText.setText("X" + sendNum);
				RelativeLayout select = holder.selectRectLayout;
				// setTarget below points both animators at the frame layout, so they drive its
				// scaleY. The update listeners copy the same value into scaleX, so the frame grows
				// from 0.97 to 1.05 on both axes over 50 ms, then shrinks back.
				ObjectAnimator scaleUp = ObjectAnimator.ofFloat(this,"scaleY",0.97f,1.05f);
				scaleUp.addUpdateListener(new GiftSelectScaleUpListener(this, select));
				scaleUp.setDuration(50);
				ObjectAnimator scaleDown = ObjectAnimator.ofFloat(this,"scaleY",1.05f,0.97f);
				scaleDown.addUpdateListener(new GiftSelectScaleDownListener(this, select));
				scaleDown.setDuration(50);
				scaleUp.setTarget(select);
				scaleDown.setTarget(select);
				AnimatorSet guide1Set = new AnimatorSet();
				guide1Set.setTarget(select);
				// The shrink starts only once the growth has finished.
				guide1Set.play(scaleDown).after(scaleUp);
				guide1Set.start();
			}
			else{	

				holder.selectRectLayout.setVisibility(View.INVISIBLE);
				holder.sendNumText.setText("X" + sendNum);
				// The luck badge shows only for gifts whose group name equals this exact literal.
				if(g.getGroup_name().equals("幸运"))
					holder.lucky.setVisibility(View.VISIBLE);
				else
					holder.lucky.setVisibility(View.INVISIBLE);
			}

			// A result of -1 means no bundled drawable exists for this id. The icon is then loaded
			// from the gift URL, which is also stored as the view's tag.
			int resId = MiscUtils.getGiftDrawableRes(giftid);
			if (resId != -1) {
				holder.icon.setSrcImg(resId);
			} else {
				holder.status.setImageResource(R.drawable.gift_con);
				ImageLoader.getInstance().displayImage(Urls.giftImageUrl(g.getGiftid()), holder.icon, displayOptions);
				holder.icon.setTag(Urls.giftImageUrl(g.getGiftid()));
			}
		}

		return convertView;
	}

	public final class GiftGridViewHolder{
		private GiftImageView icon;
		private ImageView status;
		private TextView price;
		private TextView experience;
		private RelativeLayout bgLayout;
		private RelativeLayout selectRectLayout;
		private TextView sendNumText;
		private ImageView select;
		private ImageView lucky;
	}

}
