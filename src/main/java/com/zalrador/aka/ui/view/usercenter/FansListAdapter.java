/*
 * Binds a list of FansInfo items to rows holding an avatar, nickname, intro, level badge and
 * follow checkbox. Each bind wires the avatar to FansAvatarClickListener and the checkbox to
 * FansCheckClickListener. The checkbox path ends in FansFollowCallback, which uses this adapter's
 * activity and posts through its handler to flip the item's follow flag and call
 * notifyDataSetChanged, so getView redraws the checkbox from the model.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.FansInfo;
import com.zalrador.aka.ui.activity.UserCenterFansActivity;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;

public final class FansListAdapter extends BaseAdapter {
    /**
     * Package-visible so the listeners and callbacks can use it for intents, toasts and strings.
     */
    UserCenterFansActivity activity;
    private ArrayList<FansInfo> fans;
    /**
     * Created with the adapter, so it is bound to the looper of the constructing thread;
     * FansFollowCallback posts model updates through it.
     */
    Handler handler = new Handler();
    private DisplayImageOptions imageOptions;

    public FansListAdapter(ArrayList<FansInfo> arrayList, UserCenterFansActivity userCenterFansActivity) {
        this.fans = arrayList;
        this.activity = userCenterFansActivity;
        this.imageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.fans.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.fans.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is the position, so it changes when the list is reordered.
        return (long) position;
    }

    /**
     * Caches a row's views in the convertView tag so recycled rows skip findViewById.
     */
    final class FansViewHolder {
        CheckBox checkBox;
        TextView grade;
        TextView intro;
        TextView name;
        ImageView photo;

        FansViewHolder() {
        }
    }

    @SuppressLint({"InflateParams"})
    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder fansHolder;
        if (convertView == null) {
            fansHolder = new FansViewHolder();
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.usercenter_fans_list_item_layout, (ViewGroup) null);
            fansHolder.photo = (ImageView) convertView.findViewById(R.id.user_list_item_photo);
            fansHolder.name = (TextView) convertView.findViewById(R.id.user_list_item_name);
            fansHolder.grade = (TextView) convertView.findViewById(R.id.user_list_item_grade);
            fansHolder.intro = (TextView) convertView.findViewById(R.id.user_list_item_intro);
            fansHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_check_change);
            convertView.setTag(fansHolder);
        } else {
            fansHolder = (FansViewHolder) convertView.getTag();
        }
        FansInfo fansInfo = this.fans.get(position);
        // The box is checked only for follow == 1 and unchecked for any other value. Both branches
        // run, so a recycled row never keeps the previous fan's state.
        if (fansInfo.getFollow() == 1) {
            fansHolder.checkBox.setChecked(true);
        } else {
            fansHolder.checkBox.setChecked(false);
        }
        fansHolder.name.setText(fansInfo.getNickname());
        // An empty url shows the options' default face.
        ImageLoader.getInstance().displayImage(fansInfo.getAppface(), fansHolder.photo, this.imageOptions);
        fansHolder.photo.setOnClickListener(new FansAvatarClickListener(this, fansInfo));
        fansHolder.intro.setText(fansInfo.getIntro());
        MiscUtils.setGradeBadge(this.activity, fansInfo.getLevel(), fansHolder.grade);
        // New listeners replace those of the previous fan on a recycled row.
        fansHolder.checkBox.setOnClickListener(new FansCheckClickListener(this, fansHolder, fansInfo));
        return convertView;
    }
}
