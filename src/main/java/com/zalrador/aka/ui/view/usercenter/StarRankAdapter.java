/*
 * Binds a list of ranked users to a ListView, each row showing a cash count beside a fixed
 * today's-gold-coupons label. Positions 0 to 2 use a podium layout with a medal image, a per-place
 * row background and one of three avatar frame backgrounds. Later positions use a compact layout
 * with a numeric rank whose badge styling stops after sixth place. Both kinds show avatar,
 * nickname, gender, master-level icon, VIP icon, an icon chosen by isgoodid, and the numid. Every
 * row, whole, opens the user's profile through StarRankClickListener.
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

public final class StarRankAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in and read live by getCount, getItem and getView; a position
     * past its end throws.
     */
    private List<CouponBean.CouponClass> coupons;

    /**
     * Built once with the default avatar drawable and reused for every avatar load.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Package-private because StarRankClickListener reads it to start UserInfoActivity; here it is
     * also the context for inflation and resources.
     */
    UserConsumStarActivity activity;

    public StarRankAdapter(final List<CouponBean.CouponClass> coupons, final UserConsumStarActivity activity) {
        this.coupons = coupons;
        displayOptions = MiscUtils.buildImageOptions(R.drawable.default_newblogfaceico);
        this.activity = activity;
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
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final CouponBean.CouponClass coupon = coupons.get(position);
        // Positions 0, 1 and 2 take the podium layout; position 3 onward takes the compact one.
        if (position <= 2) {

            FrontStarViewHolder holder = null;
            // A recycled compact row handed to a podium position fails the instanceof test and is
            // replaced by a fresh podium inflation instead of being cast to the wrong holder.
            if (convertView == null || !(convertView.getTag() instanceof FrontStarViewHolder)) {
                holder = new FrontStarViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.star_list_layout, null);
                holder.menu = (RelativeLayout) convertView.findViewById(R.id.menu);
                holder.rankIcon = (ImageView) convertView.findViewById(R.id.leftimgRanking);
                holder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
                holder.nickname = (TextView) convertView.findViewById(R.id.fourusergouponname);
                holder.sexIcon = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
                holder.levelIcon = (ImageView) convertView.findViewById(R.id.fourusergouponlevle);
                holder.fansNumber = (TextView) convertView.findViewById(R.id.fansnumber);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
                holder.avatarMenu = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
                holder.weekCouponNumber = (TextView) convertView.findViewById(R.id.weekcousmnumber);
                holder.weekCouponLabel = (TextView) convertView.findViewById(R.id.weekcousm);
                holder.liangIcon = (ImageView) convertView.findViewById(R.id.liangicon);
                convertView.setTag(holder);
            } else {
                holder = (FrontStarViewHolder) convertView.getTag();
            }

            // Fixed label text for every row; the count beside it comes from getCash_num.
            holder.weekCouponLabel.setText("今日金券");
            setLevelIcon(holder.levelIcon, coupon.getMlevel());

            // Each place sets all three images, so a recycled podium row never keeps another
            // place's medal or backgrounds.
            if (position == 0) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
                holder.menu.setBackgroundResource(R.drawable.star_today_bg1);
                holder.avatarMenu.setBackgroundResource(R.drawable.headbg_yellow);

            } else if (position == 1) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
                holder.menu.setBackgroundResource(R.drawable.star_today_bg2);
                holder.avatarMenu.setBackgroundResource(R.drawable.headbg_silvery);
            } else if (position == 2) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
                holder.menu.setBackgroundResource(R.drawable.star_today_bg3);
                holder.avatarMenu.setBackgroundResource(R.drawable.headbg_coppery);
            }

            // A VIP level above zero shows its badge; otherwise GONE removes the icon's space, and
            // both cases are set because views are recycled.
            if (coupon.getVip() > 0) {
                holder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(activity, coupon.getVip()));
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // isgoodid 0 selects liang_default and any other value selects liang_ico; one is
            // always set, so a recycled row's icon is overwritten.
            if (coupon.getIsgoodid() == 0) {
                holder.liangIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_default));
            } else {
                holder.liangIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_ico));
            }

            loadAvatar(coupon, holder.avatar);
            setTextIfNotEmpty(coupon.getNickname(), holder.nickname);
            setGenderBackground(coupon.getSex(), holder.sexIcon);
            // fansNumber displays the coupon's numid, the same value passed as the "numid" extra
            // on click.
            holder.fansNumber.setText(coupon.getNumid());
            // Concatenating "" turns the count into text, so a numeric value is shown rather than
            // taken as a string resource id by setText.
            holder.weekCouponNumber.setText(coupon.getCash_num() + "");

        } else {

            BehindStarViewHolder holder = null;
            if (convertView == null || !(convertView.getTag() instanceof BehindStarViewHolder)) {
                holder = new BehindStarViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.star_fourlist_layout, null);
                holder.menu = (RelativeLayout) convertView.findViewById(R.id.fourmenu);
                holder.rankText = (TextView) convertView.findViewById(R.id.fourleftimgRanking);
                holder.avatar = (ImageView) convertView.findViewById(R.id.fouruserimg);
                holder.nickname = (TextView) convertView.findViewById(R.id.fourusergouponname);
                holder.sexIcon = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
                holder.levelIcon = (ImageView) convertView.findViewById(R.id.fourusergouponlevle);
                holder.fansNumber = (TextView) convertView.findViewById(R.id.fansnumber);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
                holder.weekCouponNumber = (TextView) convertView.findViewById(R.id.weekcousmnumber);
                holder.weekCouponLabel = (TextView) convertView.findViewById(R.id.weekcousm);
                holder.liangIcon = (ImageView) convertView.findViewById(R.id.liangicon);
                convertView.setTag(holder);
            } else {
                holder = (BehindStarViewHolder) convertView.getTag();
            }

            // Compact rows use the same master-level lookup as podium rows.
            setLevelIcon(holder.levelIcon, coupon.getMlevel());

            if (coupon.getIsgoodid() == 0) {
                holder.liangIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_default));
            } else {
                holder.liangIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.liang_ico));
            }

            holder.weekCouponLabel.setText("今日金券");

            if (coupon.getVip() > 0) {
                holder.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(activity, coupon.getVip()));
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // Positions 3 to 5 (ranks 4 to 6) get the today_fourbg badge with white text. From
            // position 6 (rank 7) onward, resource 0 clears the background and the text turns
            // black. Both branches set both properties because rows are recycled across these
            // ranges.
            if (position <= 5) {
                holder.rankText.setBackgroundResource(R.drawable.today_fourbg);
                holder.rankText.setTextColor(Color.WHITE);
            } else {
                holder.rankText.setBackgroundResource(0);
                holder.rankText.setTextColor(Color.BLACK);
            }
            // One-based rank: position 3 shows "4" and position 6 shows "7"; the "" makes it text,
            // not a resource id.
            holder.rankText.setText((1 + position) + "");
            loadAvatar(coupon, holder.avatar);
            setTextIfNotEmpty(coupon.getNickname(), holder.nickname);
            setGenderBackground(coupon.getSex(), holder.sexIcon);
            holder.fansNumber.setText(coupon.getNumid());
            holder.weekCouponNumber.setText(coupon.getCash_num() + "");

        }
        // Set on the whole row for both layouts and replaced on every bind, so a click opens the
        // coupon now shown, not one from before recycling.
        convertView.setOnClickListener(new StarRankClickListener(this, coupon));
        return convertView;
    }

    /**
     * For a null or empty URL the loader shows the options' default avatar for an empty URL and drops a load still running for a recycled view.
     */
    private void loadAvatar(final CouponBean.CouponClass coupon, final ImageView userAvatar) {
        ImageLoader.getInstance().displayImage(coupon.getAppface(), userAvatar, displayOptions);
    }

    /**
     * Null or empty text leaves the view's current text, which on a recycled row is the last value
     * set.
     */
    private static void setTextIfNotEmpty(final String text, final TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Delegates to MiscUtils.setMasterLevelImage with the activity as context; both row kinds pass
     * the coupon's mlevel.
     */
    private void setLevelIcon(final ImageView levelIcon, final int level) {

        MiscUtils.setMasterLevelImage(activity, level, levelIcon);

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
     * Caches the podium row's child views as its tag, so rebinding skips findViewById and the
     * instanceof test can identify the row kind.
     */
    final class FrontStarViewHolder {

        RelativeLayout menu;

        ImageView rankIcon;

        ImageView avatar;

        TextView nickname;

        ImageView sexIcon;

        ImageView vipIcon;

        ImageView levelIcon;

        TextView fansNumber;

        RelativeLayout avatarMenu;

        TextView weekCouponNumber;

        TextView weekCouponLabel;

        ImageView liangIcon;

    }

    /**
     * Compact-row counterpart: rankText holds the numeric rank in place of a medal image, and
     * there is no avatar frame view.
     */
    final class BehindStarViewHolder {

        RelativeLayout menu;

        TextView rankText;

        ImageView avatar;

        TextView nickname;

        ImageView sexIcon;

        ImageView vipIcon;

        ImageView levelIcon;

        TextView fansNumber;

        TextView weekCouponNumber;

        TextView weekCouponLabel;

        ImageView liangIcon;
    }

}
