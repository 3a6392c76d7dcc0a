/*
 * Binds FollowInfo items to rows with avatar, nickname, intro, level badge and a side icon whose
 * meaning depends on fansMode. With fansMode off, the icon is a follow button shown only for
 * unfollowed users and wired to FollowButtonClickListener; its FollowCallback updates the item and
 * calls notifyDataSetChanged. With fansMode on, the icon only marks users whose isfans flag is 1.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;

public final class FollowListAdapter extends BaseAdapter {
    /**
     * Package-visible so FollowCallback can show toasts and read strings with it.
     */
    Context context;
    /**
     * Fixed at construction, so one adapter never mixes the two icon meanings.
     */
    private boolean fansMode;
    private ArrayList<FollowInfo> follows;
    private DisplayImageOptions imageOptions;

    public FollowListAdapter(ArrayList<FollowInfo> arrayList, Context context, boolean fansMode) {
        this.follows = arrayList;
        this.context = context;
        this.fansMode = fansMode;
        this.imageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.follows.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.follows.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is the row position, not a user id.
        return (long) position;
    }

    /**
     * Holds a row's views in the convertView tag so binding a recycled row needs no findViewById.
     */
    final class FollowViewHolder {
        ImageView fansIcon;
        TextView gradeIcon;
        TextView intro;
        TextView nickname;
        ImageView photo;

        FollowViewHolder() {
        }
    }

    @SuppressLint({"InflateParams"})
    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder followHolder;
        if (convertView == null) {
            followHolder = new FollowViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.follow_list_item_layout, (ViewGroup) null);
            followHolder.photo = (ImageView) convertView.findViewById(R.id.follow_list_item_faceimg);
            followHolder.gradeIcon = (TextView) convertView.findViewById(R.id.follow_list_item_gradeico);
            followHolder.nickname = (TextView) convertView.findViewById(R.id.follow_list_item_nickname);
            followHolder.intro = (TextView) convertView.findViewById(R.id.follow_list_item_intro);
            followHolder.fansIcon = (ImageView) convertView.findViewById(R.id.follow_list_item_isfans);
            convertView.setTag(followHolder);
        } else {
            followHolder = (FollowViewHolder) convertView.getTag();
        }
        FollowInfo followInfo = this.follows.get(position);
        // An empty url shows the options' default face.
        ImageLoader.getInstance().displayImage(followInfo.getAppface(), followHolder.photo, this.imageOptions);
        followHolder.nickname.setText(followInfo.getNickname());
        followHolder.intro.setText(followInfo.getIntro());
        MiscUtils.setGradeBadge(this.context, followInfo.getLevel(), followHolder.gradeIcon);
        // Visibility is set on every path because recycled rows keep the previous row's state.
        if (!this.fansMode) {
            // Only exactly 0 shows the follow button; 1 or any other value hides it. The button's
            // image and listener are set on each bind so a recycled row points at the current
            // user.
            if (followInfo.getFollow() == 0) {
                followHolder.fansIcon.setVisibility(View.VISIBLE);
                followHolder.fansIcon.setImageResource(R.drawable.user_follow);
                ImageView imageView = followHolder.fansIcon;
                imageView.setOnClickListener(new FollowButtonClickListener(this, followInfo, imageView));
            } else {
                // A hidden icon keeps its old listener, but a GONE view cannot be tapped.
                followHolder.fansIcon.setVisibility(View.GONE);
            }
        } else if (followInfo.getIsfans() == 1) {
            followHolder.fansIcon.setVisibility(View.VISIBLE);
        } else {
            followHolder.fansIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
