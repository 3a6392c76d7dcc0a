/*
 * Binds a ranked list of CouponClass entries to a ListView, giving the first three positions a
 * podium-style layout and every later position a plain numbered row. getView picks the layout by
 * position, reuses a recycled view only when its tag holds the matching holder class, and
 * otherwise inflates the layout and caches its widgets in a new holder. Avatars load through the
 * shared ImageLoader with options built once in the constructor. Each bound view gets a
 * ConsumeRankClickListener that starts UserInfoActivity for that entry through the adapter's
 * activity.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.ui.activity.UserConsumPtionActivity;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

public final class ConsumeRankAdapter extends BaseAdapter {

	/**
	 * Held as the caller's own list, not a copy; getCount and getView read it on every call, so it
	 * must be non-null.
	 */
	private List<CouponBean.CouponClass> coupons;
	private DisplayImageOptions avatarOptions;
	/**
	 * Positions 0 to TOP_COUNT - 1 get the podium layout, but getView assigns rank icons and
	 * backgrounds only for positions 0, 1 and 2, so a larger value needs matching branches.
	 */
	private static final int TOP_COUNT = 3;

	/**
	 * Package-private because ConsumeRankClickListener starts activities through it; getView also
	 * uses it to inflate layouts and load drawables.
	 */
	UserConsumPtionActivity activity;

	public ConsumeRankAdapter(List<CouponBean.CouponClass> couponList,UserConsumPtionActivity activity) {

		this.coupons = couponList;
		this.avatarOptions = MiscUtils
				.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.coupons.size();
	}

	@Override
	public final Object getItem(int position) {

		return this.coupons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public final View getView(int position, View view, ViewGroup parent) {

		CouponBean.CouponClass coupon = this.coupons.get(position);
		ConsumeTopHolder topHolder;
		ConsumeRowHolder rowHolder;
		if (position <= TOP_COUNT - 1) {
			// A recycled view is reused only when its tag is a podium holder; a null view or a
			// plain-row view leads to a fresh inflate, since the two layouts use different widget
			// ids.
			if ((view != null)
					&& ((view.getTag() instanceof ConsumeTopHolder))) {
				topHolder = (ConsumeTopHolder) view.getTag();
			} else {
				topHolder = new ConsumeTopHolder();
				view = LayoutInflater.from(activity).inflate(
						R.layout.today_list_layout, null);
				topHolder.rankLayout = (RelativeLayout) view
						.findViewById(R.id.menu);
				topHolder.rankIcon = (ImageView) view
						.findViewById(R.id.leftimgRanking);
				topHolder.avatar = (ImageView) view.findViewById(R.id.userimg);
				topHolder.nickname = (TextView) view
						.findViewById(R.id.fourusergouponname);
				topHolder.sexIcon = (ImageView) view
						.findViewById(R.id.fourusergouponsex);
				topHolder.levelText = (TextView) view
						.findViewById(R.id.fourusergouponlevle);
				topHolder.todayNumber = (TextView) view
						.findViewById(R.id.usertodaynumber);
				topHolder.vipIcon = (ImageView) view
						.findViewById(R.id.fourusergouponvip);
				topHolder.avatarLayout = (RelativeLayout) view
						.findViewById(R.id.userimgmenu);
				topHolder.couponNumber = (TextView) view
						.findViewById(R.id.fourusercouponnumber);
				topHolder.goodIcon = (ImageView) view.findViewById(R.id.liangicon);

				// The tag lets later binds skip the findViewById lookups and lets the instanceof
				// check recognise which layout this view holds.
				view.setTag(topHolder);
			}

			// Each branch resets all three decorations, so a recycled podium view never keeps
			// another position's rank art.
			if (position == 0) {
				topHolder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
				topHolder.rankLayout.setBackgroundResource(R.drawable.star_today_bg1);
				topHolder.avatarLayout.setBackgroundResource(R.drawable.headbg_yellow);
			} else  if (position == 1) {
				topHolder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
				topHolder.rankLayout.setBackgroundResource(R.drawable.star_today_bg2);
				topHolder.avatarLayout.setBackgroundResource(R.drawable.headbg_silvery);
			} else  if (position == 2) {
				topHolder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
				topHolder.rankLayout.setBackgroundResource(R.drawable.star_today_bg3);
				topHolder.avatarLayout.setBackgroundResource(R.drawable.headbg_coppery);
			}

			// Hiding the icon for vip 0 or below matters because a recycled view may still show
			// the previous user's badge.
			if (coupon.getVip() > 0) {
				topHolder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(
						activity, coupon.getVip()));
				topHolder.vipIcon.setVisibility(View.VISIBLE);
			} else {
				topHolder.vipIcon.setVisibility(View.GONE);
			}
			if(coupon.getIsgoodid() == 0){
				
				topHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_default));
			}else{
				topHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_ico));
			}
			
			// In both layouts the id fourusercouponnumber gets numid and usertodaynumber gets
			// cost_num; the plain-row holder names these two fields the other way round.
			topHolder.couponNumber.setText(coupon.getNumid());
			// An empty appface shows the default avatar in place of a recycled one.
			loadAvatar(coupon, topHolder.avatar);
			topHolder.nickname.setText(coupon.getNickname());
			setSexBackground(coupon.getSex(), topHolder.sexIcon);
			MiscUtils.setGradeBadge(activity, coupon.getLevel(),topHolder.levelText);
			// Appending an empty string hands setText text, so it never looks the value up as a
			// string resource id.
			topHolder.todayNumber.setText(coupon.getCost_num() + "");

		} else {
			if ((view != null)
					&& ((view.getTag() instanceof ConsumeRowHolder))) {
				rowHolder = (ConsumeRowHolder) view.getTag();
			} else {
				rowHolder = new ConsumeRowHolder();
				view = LayoutInflater.from(activity).inflate(
						R.layout.today_fourlist_layout, null);
				rowHolder.rankLayout = (RelativeLayout) view
						.findViewById(R.id.fourmenu);
				rowHolder.rankNumber = (TextView) view
						.findViewById(R.id.rankingimg);
				rowHolder.avatar = (ImageView) view
						.findViewById(R.id.fouruserimg);
				rowHolder.nickname = (TextView) view
						.findViewById(R.id.usergouponname);
				rowHolder.sexIcon = (ImageView) view
						.findViewById(R.id.usergouponsex);
				rowHolder.levelText = (TextView) view
						.findViewById(R.id.usergouponlevle);
				rowHolder.todayNumber = (TextView) view
						.findViewById(R.id.fourusercouponnumber);
				rowHolder.vipIcon = (ImageView) view
						.findViewById(R.id.usergouponvip);
				rowHolder.goodIcon = (ImageView)view.findViewById(R.id.liangicon);
				rowHolder.couponNumber = (TextView)view.findViewById(R.id.usertodaynumber);
				view.setTag(rowHolder);
			}

			if (coupon.getVip() > 0) {
				rowHolder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(
						activity, coupon.getVip()));
				rowHolder.vipIcon.setVisibility(View.VISIBLE);
			} else {
				rowHolder.vipIcon.setVisibility(View.GONE);
			}
			
			// Positions 3 to 5 get the highlighted badge and white text; from position 6 on,
			// resource 0 clears the background and the text turns black, which also undoes a
			// highlight left on a recycled view. Example: position 5 shows 6 highlighted, position
			// 6 shows 7 plain.
			if (position <= 5) {
				rowHolder.rankNumber
						.setBackgroundResource(R.drawable.today_fourbg);
				rowHolder.rankNumber.setTextColor(Color.WHITE);
			} else {
				rowHolder.rankNumber.setBackgroundResource(0);
				rowHolder.rankNumber.setTextColor(Color.BLACK);
			}
			if(coupon.getIsgoodid() == 0){
				
				rowHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_default));
			}else{
				rowHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_ico));
			}
			// Ranks are 1-based: position 3 shows 4.
			rowHolder.rankNumber.setText((position + 1) + "");

			loadAvatar(coupon, rowHolder.avatar);
			rowHolder.nickname.setText(coupon.getNickname());
			setSexBackground(coupon.getSex(), rowHolder.sexIcon);

			MiscUtils.setGradeBadge(activity, coupon.getLevel(),
					rowHolder.levelText);
			rowHolder.todayNumber.setText(coupon.getNumid());
			rowHolder.couponNumber.setText(coupon.getCost_num()+"");
		}
		// A fresh listener per bind ties a recycled view to the entry it now shows rather than the
		// one it showed before.
		view.setOnClickListener(new ConsumeRankClickListener(this, coupon));

		return view;
	}

	/**
	 * A null or empty appface shows the default avatar in imgView, and a load still running for a
	 * recycled view is dropped.
	 */
	private void loadAvatar(CouponBean.CouponClass coupon, ImageView imgView) {
		ImageLoader.getInstance().displayImage(coupon.getAppface(), imgView, this.avatarOptions);
	}

	@SuppressLint("NewApi")
	private void setSexBackground(int sex, ImageView iv) {
		// Only 1 selects gender_boy; 0 and any other value select gender_girl, set as the view's
		// background rather than its image.
		if (sex == 1){
			iv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_boy));
		}
		else{
			iv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_girl));
		}	}

	/**
	 * Caches the plain-row widgets; being a separate class from ConsumeTopHolder is what lets
	 * getView tell the two recycled layouts apart.
	 */
	final class ConsumeRowHolder {
		TextView rankNumber;
		ImageView avatar;
		TextView nickname;
		ImageView sexIcon;
		ImageView vipIcon;
		TextView levelText;
		TextView todayNumber;
		TextView couponNumber;
		RelativeLayout rankLayout;
		ImageView goodIcon;
	}

	final class ConsumeTopHolder {
		ImageView rankIcon;
		ImageView goodIcon;
		ImageView avatar;
		TextView nickname;
		ImageView sexIcon;
		ImageView vipIcon;
		TextView levelText;
		TextView todayNumber;
		RelativeLayout rankLayout;
		RelativeLayout avatarLayout;
		TextView couponNumber;
	}
}
