/*
 * Binds a gold-coupon ranking list to a ListView. The first three positions get a podium row with
 * a medal image sized for its place and a matching photo background. Every later position gets a
 * compact row with a "NO.n" label. Both row kinds show avatar, nickname, gender icon, grade badge,
 * VIP icon and contributed score, and attach a listener that opens the user's profile through the
 * activity field. A recycled view is reused only when its tag holds the matching holder type;
 * otherwise a new row is inflated.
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

public final class GoldCouponAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in; getCount, getItem and getView read it live, so a position
     * past its end throws.
     */
    private List<CouponBean.CouponClass> coupons;

    /**
     * Built once with the default avatar drawable and shared by every avatar load in this adapter.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Package-private so FrontItemClickListener and BehindItemClickListener can start activities
     * from it; here it is also the context for inflation and resources.
     */
    UserGoldCouponActivtiy activity;

    public GoldCouponAdapter(final List<CouponBean.CouponClass> coupons, final UserGoldCouponActivtiy activity) {
        this.coupons = coupons;
        this.activity = activity;
        displayOptions = MiscUtils.buildImageOptions(R.drawable.default_newblogfaceico);
    }

    @Override
    public final int getCount() {
        return coupons.size();
    }

    @Override
    public final Object getItem(final int position) {
        return coupons.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final CouponBean.CouponClass coupon = coupons.get(position);
        // Positions 0, 1 and 2 are the podium; position 3 onward takes the compact branch.
        if (position <= 2) {
            FrontViewHolder holder = null;
            // The instanceof test catches a recycled compact row being handed to a podium
            // position: that view is discarded and a fresh podium layout inflated, rather than
            // casting the wrong holder type.
            if (convertView == null || !(convertView.getTag() instanceof FrontViewHolder)) {
                holder = new FrontViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.coupon_list_layout, null);
                holder.topMenu = (RelativeLayout) convertView.findViewById(R.id.topmenu);
                holder.rankIcon = (ImageView) convertView.findViewById(R.id.leftimgRanking);
                holder.avatar = (ImageView) convertView.findViewById(R.id.couponimg);
                holder.nickname = (TextView) convertView.findViewById(R.id.usergouponname);
                holder.sexIcon = (ImageView) convertView.findViewById(R.id.usergouponsex);
                holder.levelText = (TextView) convertView.findViewById(R.id.usergouponlevle);
                holder.scoreText = (TextView) convertView.findViewById(R.id.usercouponnumber);
                holder.photoLayout = (RelativeLayout) convertView.findViewById(R.id.userinfo_photo_layout);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.usergouponvip);
                convertView.setTag(holder);
            } else {
                holder = (FrontViewHolder) convertView.getTag();
            }

            // The medal's existing params are edited in place and reapplied, so each place must
            // set both width and height or a recycled row keeps another place's size.
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rankIcon.getLayoutParams();

            if (position == 0) {

                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
                // Sizes are pixels and shrink by 10 per place: first 110x140, second 100x130,
                // third 90x120.
                lp.width = 110;
                lp.height = 140;
                holder.rankIcon.setLayoutParams(lp);
                holder.photoLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1_bg));
            } else if (position == 1) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
                lp.width = 100;
                lp.height = 130;
                holder.rankIcon.setLayoutParams(lp);
                holder.photoLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2_bg));
            } else if (position == 2) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
                lp.width = 90;
                lp.height = 120;
                holder.rankIcon.setLayoutParams(lp);
                holder.photoLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3_bg));
            }

            // A new listener is bound on every call because a recycled row may now show a
            // different coupon; keeping the old one would open the previous user.
            holder.topMenu.setOnClickListener(new FrontItemClickListener(this, coupon));

            // A VIP level above zero shows its badge, and zero or below hides the icon with GONE
            // so it takes no space; both cases are set because the view may be recycled.
            if (coupon.getVip() > 0) {
                holder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(activity, coupon.getVip()));
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            loadAvatar(coupon, holder.avatar);
            setTextIfNotEmpty(coupon.getNickname(), holder.nickname);
            setGenderBackground(coupon.getSex(), holder.sexIcon);
            MiscUtils.setGradeBadge(activity, coupon.getLevel(), holder.levelText);
            // The score sits inside a font tag, so Html.fromHtml colors only the number within the
            // fixed contribution text.
            holder.scoreText.setText(Html.fromHtml("贡献 <font color='#ff5a21'>" + coupon.getSocre() + "</font> 金券"));

        } else {

            BehindViewHolder holder = null;
            if (convertView == null || !(convertView.getTag() instanceof BehindViewHolder)) {
                holder = new BehindViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.coupon_list_behind_layout, null);
                holder.menu = (LinearLayout) convertView.findViewById(R.id.fourmenu);
                holder.rankText = (TextView) convertView.findViewById(R.id.rankingnum);
                holder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
                holder.nickname = (TextView) convertView.findViewById(R.id.fourusergouponname);
                holder.sexIcon = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
                holder.levelText = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
                holder.scoreText = (TextView) convertView.findViewById(R.id.fourusercouponnumber);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
                convertView.setTag(holder);
            } else {
                holder = (BehindViewHolder) convertView.getTag();
            }
            // Rebound per call for the same recycling reason as the podium rows.
            holder.menu.setOnClickListener(new BehindItemClickListener(this, coupon));

            if (coupon.getVip() > 0) {
                holder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(activity, coupon.getVip()));
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // One-based label: position 3 shows "NO.4", position 10 shows "NO.11".
            holder.rankText.setText("NO." + (position + 1));

            loadAvatar(coupon, holder.avatar);
            setTextIfNotEmpty(coupon.getNickname(), holder.nickname);
            setGenderBackground(coupon.getSex(), holder.sexIcon);
            MiscUtils.setGradeBadge(activity, coupon.getLevel(), holder.levelText);
            holder.scoreText.setText(Html.fromHtml("贡献 <font color='#ff5a21'>" + coupon.getSocre() + "</font> 金券"));
        }

        return convertView;

    }

    /**
     * For a null or empty URL the loader shows the options' default avatar for an empty URL and drops a load still running for a recycled view.
     */
    private void loadAvatar(final CouponBean.CouponClass coupon, final ImageView userAvatar) {
        ImageLoader.getInstance().displayImage(coupon.getAppface(), userAvatar, displayOptions);
    }

    /**
     * Null or empty text leaves the view's current text untouched; for a recycled row that is
     * whatever was last set.
     */
    private static void setTextIfNotEmpty(final String text, final TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Any sex value other than 1, including 0 or unknown codes, gets the girl icon.
     */
    @SuppressLint("NewApi")
    private void setGenderBackground(final int sex, final ImageView genderIcon) {
        if (sex == 1) { // Male sex
            genderIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_boy));
        } else {
            genderIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_girl));
        }
    }

    /**
     * Caches the podium row's child views so rebinding skips findViewById; stored as the row's
     * tag, where the instanceof test uses it to tell row kinds apart.
     */
    final class FrontViewHolder {

        RelativeLayout topMenu;

        ImageView rankIcon;

        ImageView avatar;

        TextView nickname;

        ImageView sexIcon;

        ImageView vipIcon;

        TextView levelText;

        TextView scoreText;

        RelativeLayout photoLayout;
    }

    /**
     * Same role for compact rows: menu is the clickable area, and rankText carries the "NO.n"
     * label in place of a medal image.
     */
    final class BehindViewHolder {

        LinearLayout menu;

        TextView rankText;

        ImageView avatar;

        TextView nickname;

        ImageView sexIcon;

        ImageView vipIcon;

        TextView levelText;

        TextView scoreText;
    }

}
