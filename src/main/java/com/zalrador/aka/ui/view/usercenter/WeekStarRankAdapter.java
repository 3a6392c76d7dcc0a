/*
 * Binds CouponBean.CouponClass entries to one of two layouts chosen by position, and caches the
 * found views in a StarTopHolder or StarRowHolder kept in the view tag. Both branches reset every
 * varying field on each bind, load the avatar through the shared ImageLoader, pick the VIP, level
 * and sex icons through MiscUtils or resources, and finish by attaching a
 * WeekStarRankClickListener for that entry. UserConsumStarActivity supplies the inflater context
 * and the resources, and the click listener uses it to start the profile screen.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.zalrador.aka.ui.activity.UserConsumStarActivity;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

/**
 * List adapter for a ranking. The first TOP_COUNT entries use a large card layout and the rest use
 * a compact numbered row. The two kinds are told apart only by the holder class stored in the view
 * tag.
 */
public final class WeekStarRankAdapter extends BaseAdapter {

	private List<CouponBean.CouponClass> coupons;
	/**
	 * Built once from default_newblogfaceico and reused for every avatar load.
	 */
	private DisplayImageOptions avatarOptions;

	/**
	 * Positions 0 to TOP_COUNT - 1 get the card layout. getView styles only positions 0, 1 and 2,
	 * so a larger value would leave extra cards with whatever rank images a recycled view held.
	 */
	private static final int TOP_COUNT = 3;
	/**
	 * Read by WeekStarRankClickListener to start UserInfoActivity, so it must stay set while rows
	 * can be clicked.
	 */
	UserConsumStarActivity activity;

	public WeekStarRankAdapter(List<CouponBean.CouponClass> coupons,UserConsumStarActivity activity) {
		// The list is kept by reference and must not be null. Changes to it show after
		// notifyDataSetChanged.
		this.coupons = coupons;
		this.avatarOptions = MiscUtils
				.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// An empty list gives no rows, so getView is never called.
		return this.coupons.size();
	}

	@Override
	public final Object getItem(int position) {

		return this.coupons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id does not follow its entry when the list is
		// reordered.
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public final View getView(int position, View convertView, ViewGroup parent) {

		// position is 0-based, while the rank the user sees is position + 1.
		CouponBean.CouponClass coupon = this.coupons.get(position);
		StarTopHolder topHolder;
		StarRowHolder rowHolder;
		// With TOP_COUNT 3 this covers positions 0, 1 and 2.
		if (position <= TOP_COUNT - 1) {
			// The adapter reports a single view type, so the list may hand a numbered row to a
			// card position. The instanceof check inflates a fresh view instead of casting the
			// wrong holder.
			if ((convertView != null) && ((convertView.getTag() instanceof StarTopHolder))) {
				topHolder = (StarTopHolder) convertView.getTag();
			} else {
				topHolder = new StarTopHolder();
				// With a null parent the layout params on the XML root are not applied.
				convertView = LayoutInflater.from(activity).inflate(R.layout.star_list_layout, null);
				topHolder.rankLayout = (RelativeLayout) convertView.findViewById(R.id.menu);
				topHolder.rankIcon = (ImageView) convertView.findViewById(R.id.leftimgRanking);
				topHolder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
				// The card and the row share ids for the nickname, sex, level, fans, VIP, coupon
				// and liang views. Only the outer layout, the rank view and the avatar ids differ,
				// and the card has an extra avatar frame.
				topHolder.nickname = (TextView) convertView.findViewById(R.id.fourusergouponname);
				topHolder.sexIcon = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
				topHolder.levelIcon = (ImageView) convertView.findViewById(R.id.fourusergouponlevle);
				topHolder.fansNumber = (TextView) convertView.findViewById(R.id.fansnumber);

		
				
				topHolder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
				topHolder.avatarLayout = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
				topHolder.weekCouponCount = (TextView) convertView.findViewById(R.id.weekcousmnumber);
				topHolder.weekCoupon = (TextView)convertView.findViewById(R.id.weekcousm);
				topHolder.goodIcon = (ImageView)convertView.findViewById(R.id.liangicon);
				// The holder in the tag is how the next bind tells which layout it has been given.
				convertView.setTag(topHolder);
			}

			topHolder.weekCoupon.setText("今日金券");
			// Each top position sets its own medal image, card background and avatar frame, so a
			// recycled card never keeps another rank's look.
			if (position == 0) {
				topHolder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
				topHolder.rankLayout.setBackgroundResource(R.drawable.star_today_bg1);
				topHolder.avatarLayout.setBackgroundResource(R.drawable.headbg_yellow);
			} else if (position == 1) {
				topHolder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
				topHolder.rankLayout.setBackgroundResource(R.drawable.star_today_bg2);
				topHolder.avatarLayout.setBackgroundResource(R.drawable.headbg_silvery);
			} else  if (position == 2) {
				topHolder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
				topHolder.rankLayout.setBackgroundResource(R.drawable.star_today_bg3);
				topHolder.avatarLayout.setBackgroundResource(R.drawable.headbg_coppery);
			}

			// Every field is reset on each bind because views are recycled. Without the else, a
			// previous entry's VIP icon would stay visible.
			if (coupon.getVip() > 0) {
				// vip > 0 picks a level-specific drawable through MiscUtils. 0 or a negative value
				// hides the icon with GONE, which also gives up its space.
				topHolder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(activity, coupon.getVip()));
				topHolder.vipIcon.setVisibility(View.VISIBLE);
			} else {
				topHolder.vipIcon.setVisibility(View.GONE);
			}

			setLevelIcon(topHolder.levelIcon, coupon.getMlevel());
			// Zero picks the default icon, and any other value picks the marked one.
			if(coupon.getIsgoodid() == 0){
				//没有靓号
				topHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_default));
			}else{
				
				topHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_ico));
			}
			
			// Nothing is loaded for an empty appface, so the card shows the default avatar.
			loadAvatar(coupon, topHolder.avatar);
			// An empty nickname leaves the previous text in place.
			setTextIfNotEmpty(coupon.getNickname(), topHolder.nickname);
			setSexBackground(coupon.getSex(), topHolder.sexIcon);
			topHolder.fansNumber.setText(coupon.getNumid());
			// Concatenation forces the text overload, because a bare int would be read as a string
			// resource id.
			topHolder.weekCouponCount.setText(coupon.getCash_num() + "");
		} else {
			// Same check as for cards: a card handed to a numbered position is replaced by a
			// freshly inflated row.
			if ((convertView != null) && ((convertView.getTag() instanceof StarRowHolder))) {
				rowHolder = (StarRowHolder) convertView.getTag();
			} else {
				rowHolder = new StarRowHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.star_fourlist_layout, null);
				rowHolder.rankLayout = (RelativeLayout) convertView.findViewById(R.id.fourmenu);
				rowHolder.rankNumber = (TextView) convertView.findViewById(R.id.fourleftimgRanking);
				rowHolder.avatar = (ImageView) convertView.findViewById(R.id.fouruserimg);
				rowHolder.nickname = (TextView) convertView.findViewById(R.id.fourusergouponname);
				rowHolder.sexIcon = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
				rowHolder.levelIcon = (ImageView) convertView.findViewById(R.id.fourusergouponlevle);
				rowHolder.fansNumber = (TextView)convertView.findViewById(R.id.fansnumber);
				rowHolder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
				rowHolder.weekCouponCount = (TextView) convertView.findViewById(R.id.weekcousmnumber);
				rowHolder.weekCoupon = (TextView)convertView.findViewById(R.id.weekcousm);
				rowHolder.goodIcon = (ImageView)convertView.findViewById(R.id.liangicon);
				convertView.setTag(rowHolder);
			}
			
			setLevelIcon(rowHolder.levelIcon, coupon.getMlevel());
			if(coupon.getIsgoodid() == 0){
				//没有靓号
				rowHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_default));
			}else{
				
				rowHolder.goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_ico));
			}
			
			rowHolder.weekCoupon.setText("今日金券");
			if (coupon.getVip() > 0) {
				rowHolder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(activity,coupon.getVip()));
				rowHolder.vipIcon.setVisibility(View.VISIBLE);
			} else {
				rowHolder.vipIcon.setVisibility(View.GONE);
			}
			// Positions 3 to 5 (ranks 4 to 6) get the badge background with white text. Later rows
			// clear it with black text, and both branches set both because rows are recycled.
			if (position <= 5) {
				rowHolder.rankNumber.setBackgroundResource(R.drawable.today_fourbg);
				rowHolder.rankNumber.setTextColor(Color.WHITE);
			} else {
				rowHolder.rankNumber.setBackgroundResource(0);
				rowHolder.rankNumber.setTextColor(Color.BLACK);
			}
			
			// Ranks are 1-based, so position 3 shows "4".
			rowHolder.rankNumber.setText((position + 1)+ "");
			
			loadAvatar(coupon, rowHolder.avatar);
			setTextIfNotEmpty(coupon.getNickname(), rowHolder.nickname);
			setSexBackground(coupon.getSex(), rowHolder.sexIcon);
			rowHolder.fansNumber.setText(coupon.getNumid());
			rowHolder.weekCouponCount.setText(coupon.getCash_num() + "");
		}

		// A new listener on each bind ties the click to this position's coupon, not to the entry
		// the recycled view showed before.
		convertView.setOnClickListener(new WeekStarRankClickListener(this, coupon));

		return convertView;
	}

	/**
	 * A null or empty appface shows the default avatar in imgView, and a load still running for a
	 * recycled view is dropped.
	 */
	private void loadAvatar(CouponBean.CouponClass coupon, ImageView imgView) {
		// The singleton loader sets the image on imgView when the load finishes, not during this
		// call.
		ImageLoader.getInstance().displayImage(coupon.getAppface(), imgView, this.avatarOptions);
	}

	/**
	 * Null and empty both leave txt unchanged.
	 */
	private static void setTextIfNotEmpty(String content, TextView txt) {
		if (!TextUtils.isEmpty(content))
			txt.setText(content);
	}

	private void setLevelIcon(ImageView iv, int alev) {
		// alev is passed to MiscUtils unchanged, with the activity as the context.
		MiscUtils.setMasterLevelImage(activity, alev, iv);
	}
	/**
	 * Only 1 selects the boy icon. 0 and every other value show the girl icon.
	 */
	@SuppressLint("NewApi")
	private void setSexBackground(int sex, ImageView iv) {
		// The drawable goes on the background, not the image, so any src the view has is drawn
		// over it.
		if (sex == 1){
			iv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_boy));
		}
		else{

			iv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_girl));
		}
	}

	/**
	 * Holds the views found once per inflate so a rebind needs no findViewById.
	 */
	final class StarRowHolder {
		RelativeLayout rankLayout;
		TextView rankNumber;
		ImageView avatar;
		TextView nickname;
		ImageView sexIcon;
		ImageView vipIcon;
		ImageView levelIcon;
		/**
		 * Filled from numid, not from a fan count.
		 */
		TextView fansNumber;
		TextView weekCouponCount;
		TextView weekCoupon;
		ImageView goodIcon;
	}

	/**
	 * Card holder. Compared with StarRowHolder it has a rank image instead of a rank number, plus
	 * the avatar frame layout whose background changes with the rank.
	 */
	final class StarTopHolder {
		RelativeLayout rankLayout;
		ImageView rankIcon;

		ImageView avatar;
		TextView nickname;
		ImageView sexIcon;
		ImageView vipIcon;
		ImageView levelIcon;
		RelativeLayout avatarLayout;
		TextView fansNumber;
		TextView weekCouponCount;
		TextView weekCoupon;
		ImageView goodIcon;
	}
}
