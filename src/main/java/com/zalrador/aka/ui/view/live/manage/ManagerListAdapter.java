/*
 * ListView adapter that draws one row per ManagerInfo for both pages of ManagerDialog. It keeps
 * the list reference it was given, so the dialog changes rows by editing that list and calling
 * notifyDataSetChanged. getView reuses rows through a ViewHolder stored as the view tag and sets
 * every field on each call, so a recycled row never keeps the previous user's avatar, badge or
 * text.
 */
package com.zalrador.aka.ui.view.live.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

public final class ManagerListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Built once per adapter from the default avatar drawable and reused for every row's image
	 * load.
	 */
	private DisplayImageOptions avatarOptions;

	private class ViewHolder {
		ImageView photo;
		ImageView vipIcon;
		TextView rightTimeView;
		TextView nameView;
		ImageView sexIcon;
		TextView gradeView;
		TextView introView;
		LinearLayout rightLayout;
	}

	private List<ManageListResponse.ManagerInfo> managers;

	public ManagerListAdapter(List<ManageListResponse.ManagerInfo> managers, Context context) {
		this.managers = managers;
		this.context = context;
		this.avatarOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
	}

	@Override
	public int getCount() {
		return managers.size();
	}

	@Override
	public Object getItem(int position) {
		return managers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift when an entry before them is removed.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated and its child views are looked up once; a recycled row takes them
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.manager_list_item_layout, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.manager_list_item_photo);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.manager_list_item_vip);
			holder.rightTimeView = (TextView) convertView.findViewById(R.id.manager_list_item_right_time);
			holder.nameView = (TextView) convertView.findViewById(R.id.manager_list_item_name);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.manager_list_item_sex);
			holder.gradeView = (TextView) convertView.findViewById(R.id.manager_list_item_grade);
			holder.introView = (TextView) convertView.findViewById(R.id.manager_list_item_intro);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.manager_list_item_right_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ManageListResponse.ManagerInfo info = managers.get(position);

		// avatar
		final ImageView photoView = holder.photo;
		final String appface = info.getAppface();
		// A null or empty appface falls back to the default drawable, which also replaces an image
		// left by an earlier use of the row.
		if (appface != null && appface.length() > 0) {
			ImageLoader.getInstance().displayImage(appface, photoView, avatarOptions);
		} else {
			photoView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_newblogfaceico));
		}

		// vip
		final int vip = info.getVip();
		final ImageView vipView = holder.vipIcon;
		Drawable vipDrawable = MiscUtils.getVipDrawable(context, vip);
		// INVISIBLE rather than GONE keeps the icon's space in the row when no badge applies.
		if (vipDrawable != null) {
			vipView.setImageDrawable(vipDrawable);
			vipView.setVisibility(View.VISIBLE);
		} else {
			vipView.setVisibility(View.INVISIBLE);
		}
		// name
		setTextOrEmpty(info.getNickname(), holder.nameView);

		// sex
		final int sex = info.getSex();
		final ImageView genderView = holder.sexIcon;
		// Only 1 maps to the boy icon; every other value, 0 included, shows the girl icon.
		if (sex == 1) {
			genderView.setImageDrawable(context.getResources().getDrawable(R.drawable.gender_boy));
		} else {
			genderView.setImageDrawable(context.getResources().getDrawable(R.drawable.gender_girl));
		}
		// level
		final int level = info.getLevel();
		MiscUtils.setGradeBadge(context, level, holder.gradeView);
		// intro
		final String intro = info.getIntro();
		setTextOrEmpty(intro, holder.introView);

		// right side
		int rightTime = info.getSeconds();
		// Only a positive seconds value shows the right block, as the plain number; for example,
		// 90 shows 90. Zero or a negative value hides the block but keeps its space.
		if (rightTime > 0) {
			holder.rightLayout.setVisibility(View.VISIBLE);
			setTextOrEmpty(rightTime + "", holder.rightTimeView);
		} else {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Null and empty text both clear the view, so a recycled TextView never keeps the previous
	 * row's value.
	 */
	private static void setTextOrEmpty(String text, TextView tv) {
		if (!TextUtils.isEmpty(text)) {
			tv.setText(text);
		} else {
			tv.setText("");
		}
	}

}
