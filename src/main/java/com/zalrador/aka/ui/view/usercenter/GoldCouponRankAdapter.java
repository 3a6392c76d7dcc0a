/*
 * Binds the gold coupon ranking list using two row layouts: the first three positions get a podium
 * row with a rank badge, badge size and photo frame per place, and every later position gets a
 * plain row with a "NO.n" label. Each row type keeps its own view holder in the row's tag, so a
 * recycled row is reused only for the same type. Both types share the helpers for avatar,
 * nickname, sex icon, level badge and the coloured contribution text.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

public final class GoldCouponRankAdapter extends BaseAdapter {
    /**
     * Serves as the inflation context and the resource source for every row.
     */
    UserGoldCouponActivtiy activity;
    /**
     * Kept as the caller's list itself; getCount, getItem and getView all index into it.
     */
    private List<CouponBean.CouponClass> coupons;

    /**
     * Built once in the constructor and reused for every avatar load.
     */
    private DisplayImageOptions avatarOptions;

    public GoldCouponRankAdapter(List<CouponBean.CouponClass> coupons, UserGoldCouponActivtiy context) {
        super();
        this.coupons = coupons;
        this.activity = context;
        avatarOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
    }

    @Override
    public final int getCount() {
        return coupons.size();
    }

    @Override
    public final Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FrontViewHolder frontViewHolder;
        BehindViewHolder behindViewHolder;
        CouponBean.CouponClass coupon = coupons.get(position);
        // Positions 0 to 2 are the podium rows; 3 and up use the plain layout.
        if (position <= 2) {
            // The tag check keeps a recycled plain row from being cast as a podium holder; a row
            // of the wrong type, or no row, is inflated fresh and its holder stored in the tag.
            if (convertView != null && convertView.getTag() instanceof FrontViewHolder) {
                frontViewHolder = (FrontViewHolder) convertView.getTag();
            } else {
                frontViewHolder = new FrontViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.coupon_list_layout, null);
                frontViewHolder.topMenu = (RelativeLayout) convertView.findViewById(R.id.topmenu);
                frontViewHolder.rankImage = (ImageView) convertView.findViewById(R.id.leftimgRanking);
                frontViewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.couponimg);
                frontViewHolder.nameView = (TextView) convertView.findViewById(R.id.usergouponname);
                frontViewHolder.sexImage = (ImageView) convertView.findViewById(R.id.usergouponsex);
                frontViewHolder.levelView = (TextView) convertView.findViewById(R.id.usergouponlevle);
                frontViewHolder.couponView = (TextView) convertView.findViewById(R.id.usercouponnumber);
                frontViewHolder.photoLayout = (RelativeLayout) convertView.findViewById(R.id.userinfo_photo_layout);
                frontViewHolder.vipImage = (ImageView) convertView.findViewById(R.id.usergouponvip);
                convertView.setTag(frontViewHolder);
            }
            // The same params object is changed and set back, so every podium branch has to set
            // width and height itself or a recycled row keeps the last place's size. Sizes are raw
            // pixels: first place gets 110 by 140, second 100 by 130, third 90 by 120.
            final RelativeLayout.LayoutParams wlp1 = (RelativeLayout.LayoutParams) frontViewHolder.rankImage.getLayoutParams();
            if (position == 0) {
                frontViewHolder.rankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
                wlp1.width = 110;
                wlp1.height = 140;
                frontViewHolder.rankImage.setLayoutParams(wlp1);
                frontViewHolder.photoLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1_bg));
            } else if (position == 1) {
                frontViewHolder.rankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
                wlp1.width = 100;
                wlp1.height = 130;
                frontViewHolder.rankImage.setLayoutParams(wlp1);
                frontViewHolder.photoLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2_bg));
            } else if (position == 2) {
                frontViewHolder.rankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
                wlp1.width = 90;
                wlp1.height = 120;
                frontViewHolder.rankImage.setLayoutParams(wlp1);
                frontViewHolder.photoLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3_bg));
            }
            // A new listener per bind ties the click to this position's coupon, since the holder
            // may be reused for another place.
            frontViewHolder.topMenu.setOnClickListener(new RankItemClickListener(this, coupon));
            // Any vip value above 0 shows its badge; 0 or less hides it with GONE, which also
            // clears a badge left on a recycled row.
            if (coupon.getVip() > 0) {
                frontViewHolder.vipImage.setImageDrawable(MiscUtils.getVipDrawable(activity,coupon.getVip()));
                frontViewHolder.vipImage.setVisibility(View.VISIBLE);
            } else {
                frontViewHolder.vipImage.setVisibility(View.GONE);
            }
            loadAvatar(coupon, frontViewHolder.avatarImage);
            setNickname(coupon.getNickname(), frontViewHolder.nameView);
            setSexBackground(coupon.getSex(), frontViewHolder.sexImage);
            MiscUtils.setGradeBadge(activity, coupon.getLevel(), frontViewHolder.levelView);
            // The score goes inside a font tag so only the number is coloured; Html.fromHtml turns
            // the string into styled text.
            frontViewHolder.couponView.setText(
                    Html.fromHtml("贡献" + " <font color='#ff5a21'>" + coupon.getSocre() + "</font> " + "金券"));
        } else {
            // Same type check as the podium branch, against BehindViewHolder.
            if (convertView != null && convertView.getTag() instanceof BehindViewHolder) {
                behindViewHolder = (BehindViewHolder) convertView.getTag();
            } else {
                behindViewHolder = new BehindViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.coupon_list_behind_layout, null);
                behindViewHolder.menuLayout = (LinearLayout) convertView.findViewById(R.id.fourmenu);
                behindViewHolder.rankNumView = (TextView) convertView.findViewById(R.id.rankingnum);
                behindViewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.userimg);
                behindViewHolder.nameView = (TextView) convertView.findViewById(R.id.fourusergouponname);
                behindViewHolder.sexImage = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
                behindViewHolder.levelView = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
                behindViewHolder.couponView = (TextView) convertView.findViewById(R.id.fourusercouponnumber);
                behindViewHolder.vipImage = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
                convertView.setTag(behindViewHolder);
            }
            // Plain rows use a different click listener type than podium rows, again built per
            // bind with this row's coupon.
            behindViewHolder.menuLayout.setOnClickListener(new RankUserClickListener(this, coupon));

            if (coupon.getVip() > 0) {
                behindViewHolder.vipImage.setImageDrawable(MiscUtils.getVipDrawable(activity, coupon.getVip()));
                behindViewHolder.vipImage.setVisibility(View.VISIBLE);
            } else {
                behindViewHolder.vipImage.setVisibility(View.GONE);
            }
            // Ranks count from 1, so position 3 reads "NO.4".
            behindViewHolder.rankNumView.setText("NO." + (position + 1));
            loadAvatar(coupon, behindViewHolder.avatarImage);
            setNickname(coupon.getNickname(), behindViewHolder.nameView);
            setSexBackground(coupon.getSex(), behindViewHolder.sexImage);
            MiscUtils.setGradeBadge(activity, coupon.getLevel(), behindViewHolder.levelView);
            behindViewHolder.couponView.setText(
                    Html.fromHtml("贡献" + " <font color='#ff5a21'>" + coupon.getSocre() + "</font> " + "金券"));
        }
        return convertView;
    }

    private void loadAvatar(CouponBean.CouponClass classes, ImageView avatarImage) {
        // For a null or empty avatar URL the loader shows the options' default avatar for an empty URL and drops a load still running for a recycled view.
        ImageLoader.getInstance().displayImage(classes.getAppface(), avatarImage, avatarOptions);
    }

    /**
     * A null or empty nickname leaves whatever text the view already holds.
     */
    private static void setNickname(String nickName, TextView name) {
        if (!TextUtils.isEmpty(nickName)) {
            name.setText(nickName);
        }
    }

    @SuppressLint("NewApi")
    private void setSexBackground(int sex, ImageView genderImg) {
        // Only sex 1 gets the boy icon; every other value, 0 included, gets the girl icon.
        if (sex == 1) {
            genderImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_boy));
        } else {
            genderImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_girl));
        }
    }

    /**
     * Views of a podium row, found once at inflation and kept in the row's tag.
     */
    final class FrontViewHolder {
        RelativeLayout topMenu, photoLayout;
        ImageView rankImage, avatarImage, sexImage, vipImage;
        TextView nameView, levelView, couponView;
    }

    /**
     * Views of a plain row, kept the same way; it has a rank number text in place of the badge
     * image.
     */
    final class BehindViewHolder {
        LinearLayout menuLayout;
        ImageView avatarImage, vipImage, sexImage;
        TextView rankNumView, nameView, levelView, couponView;
    }
}
