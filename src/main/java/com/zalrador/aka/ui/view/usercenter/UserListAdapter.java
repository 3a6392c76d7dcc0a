/*
 * Binds a list of UserInfo items to rows with avatar, nickname and intro. A holder kept in each
 * row's tag lets recycled rows skip the view lookups.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;

public final class UserListAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions imageOptions;
    /**
     * Held by reference, so callers must call notifyDataSetChanged after changing it.
     */
    private ArrayList<UserInfo> users;
    private Handler handler = new Handler();

    public UserListAdapter(ArrayList<UserInfo> users, Context context) {
        this.users = users;
        this.context = context;
        // Options built with default_newblogfaceico as their default face, which null or empty
        // urls fall back to.
        this.imageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.users.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.users.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is the row position, so it is not stable across list changes.
        return position;
    }

    @Override // android.widget.Adapter
    @SuppressLint({"InflateParams"})
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder viewHolder;
        // Only a freshly inflated row looks up its views; the holder is stored in the tag for
        // later binds.
        if (convertView == null) {
            viewHolder = new UserViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.usercenter_list_item_layout, (ViewGroup) null);
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.user_list_item_photo);
            viewHolder.name = (TextView) convertView.findViewById(R.id.user_list_item_name);
            viewHolder.intro = (TextView) convertView.findViewById(R.id.user_list_item_intro);
            viewHolder.followIcon = (ImageView) convertView.findViewById(R.id.user_list_item_follow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) convertView.getTag();
        }
        // Position must be within 0 to getCount() - 1; the list's get throws otherwise.
        UserInfo user = this.users.get(position);
        // A missing field is cleared, or shows the default face, so a recycled row does not keep the
        // previous user's value.
        viewHolder.name.setText(user.getNickname());
        // For a null or empty url the loader shows the options' default face and drops a load still
        // running for a recycled view.
        ImageLoader.getInstance().displayImage(user.getAppface(), viewHolder.photo, this.imageOptions);
        // The intro is set on every bind like the name, so a recycled row never shows another
        // user's intro.
        viewHolder.intro.setText(user.getIntro());
        return convertView;
    }

    /**
     * Per-row view cache stored in the convertView tag; getView fills it once, at inflation.
     */
    final class UserViewHolder {
        ImageView followIcon;
        ImageView photo;

        UserViewHolder() {
        }

        TextView intro;
        TextView name;
    }
}
