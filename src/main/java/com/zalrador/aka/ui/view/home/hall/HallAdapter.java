/*
 * Supplies the hall screen's rows from a list of host entries that the fragment owns and changes
 * in place; callers edit that list and then call notifyDataSetChanged. Each row is inflated once,
 * its child views are cached in a ViewHolder kept as the view tag, and later rebinds reuse them.
 * Binding fills the avatar, nickname, viewer count, badges and a square cover, and attaches click
 * listeners that carry the row's entry to the profile or room screens. Entries whose is_common
 * value is 1 get replay styling; all others get live styling with region and master level.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.List;

public final class HallAdapter extends BaseAdapter {

	/**
	 * The same list object the fragment passes in, since the constructor only keeps the reference;
	 * the size and order seen here are whatever the callbacks last left in it.
	 */
	private List<HallMasterData> items;
	/**
	 * Package-visible so the row click listeners can build intents and start activities from it.
	 */
	Context context;
	private DisplayImageOptions bgOptions, faceOptions;
	private int imageWidth, imageHeight;

	public HallAdapter(Context context, List<HallMasterData> items) {
		this.items = items;
		this.context = context;

		bgOptions = MiscUtils
				.buildImageOptions(R.drawable.default_dynamic_bg);
		faceOptions = MiscUtils
				.buildRoundedImageOptions(R.drawable.default_newblogfaceico);

		// The cover is a square as wide as the screen; a screen width of 1080 gives a 1080 by 1080
		// cover.
		imageWidth = (int) ScreenUtils.screenWidth;
		imageHeight = imageWidth;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids follow position, so an entry's id changes whenever entries are inserted ahead of it.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only a fresh row is inflated and searched for its child views; a recycled row gets its
		// holder back from the tag set below.
		if (null == convertView) {
			holder = new ViewHolder();

			// Inflated without a parent, so the root's layout parameters from the XML are not
			// applied; the lint warning for this is suppressed on the method.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hall_list_item_layout, null);
			holder.topLayout = (RelativeLayout) convertView
					.findViewById(R.id.hall_list_item_top);
			holder.faceImage = (ImageView) convertView
					.findViewById(R.id.hall_list_item_faceimg);
			holder.nicknameText = (TextView) convertView
					.findViewById(R.id.hall_list_item_nickname);
			holder.gradeIcon = (TextView) convertView
					.findViewById(R.id.hall_list_item_gradeico);
			holder.autographText = (TextView) convertView
					.findViewById(R.id.hall_list_item_autograph);
			holder.viewingText = (TextView) convertView
					.findViewById(R.id.hall_list_item_viewing);
			holder.livingIcon = (ImageView) convertView
					.findViewById(R.id.hall_list_item_living_ico);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.hall_list_item_image);
			holder.viewNumText = (TextView) convertView
					.findViewById(R.id.hall_list_item_viewnum);
			holder.topLine = convertView.findViewById(R.id.top_line);
			holder.signText=(TextView)convertView.findViewById(R.id.hall_list_item_sign);

			holder.hjFlagIcon=(ImageView)convertView.findViewById(R.id.hall_list_item_hjflag);
			holder.mlevelIcon=(ImageView)convertView.findViewById(R.id.hall_list_item_mlevel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The separator above a row is hidden only for the first entry; because views are
		// recycled, both branches must set the visibility.
		if (position == 0) {
			holder.topLine.setVisibility(View.GONE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
		}

		HallMasterData data = items.get(position);

		// 设置头像
		ImageView faceImage = holder.faceImage;
		String appface = data.getAppface();

		if (!TextUtils.isEmpty(appface)) {
			// The view's id is appended as a query parameter before loading, so a URL used for
			// view id 7 is requested as that URL plus "?id=7".
			appface = appface + "?id=" + faceImage.getId();
			ImageLoader.getInstance().displayImage(appface, faceImage, faceOptions);
		}
		// A new listener is attached on each bind so a tap acts on this row's entry, not on the
		// one the recycled view showed before.
		faceImage.setOnClickListener(new UserInfoClickListener(this, 
				data));

		// 设置昵称
		setTextOrEmpty(data.getNickname(), holder.nicknameText);
		
		//设置房间名显示长度
		String roomName=data.getRoomname();
		// Room names over 16 characters are cut to 16 and given "..."; a 20-character name is
		// shown as its first 16 characters plus three dots.
		if(roomName.length()>16){
			roomName=roomName.substring(0, 16)+"...";
		}
		
		// The flag icon shows only when the rocket room id is neither empty nor "0".
		if("0".equals(data.getRocketRoomid())||TextUtils.isEmpty(data.getRocketRoomid())){
			holder.hjFlagIcon.setVisibility(View.GONE);
		}else{
			holder.hjFlagIcon.setVisibility(View.VISIBLE);
		}
		
		// The trailing space keeps the text non-empty, so a count of 0 is shown as "0 " rather
		// than cleared.
		setTextOrEmpty(data.getView_num()+" ", holder.viewNumText);
		MiscUtils.setGradeBadge(context, data.getLevel(), holder.gradeIcon);
		ImageView coverImage = holder.coverImage;
		final int isCommon = data.getIs_common();

		// The cover must sit inside a RelativeLayout for this cast. Its size is reset on every
		// bind, so recycled rows keep the square shape.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage
				.getLayoutParams();
		lp.width = imageWidth;
		lp.height = imageHeight;
		coverImage.setLayoutParams(lp);

		String roombg = data.getRoombg();

		if (!TextUtils.isEmpty(roombg)) {
			roombg = roombg + "?id=" + coverImage.getId();
			ImageLoader.getInstance().displayImage(roombg, coverImage, bgOptions);
		} else {
			coverImage.setImageDrawable(context.getResources().getDrawable(
					R.drawable.default_dynamic_bg));
		}
		
		coverImage.setOnClickListener(new LiveRoomClickListener(this, 
				isCommon, data));

		// An is_common value of 1 puts the room name in the autograph line, hides the sign line
		// and master level and shows the grade badge. Other values show the region there, with the
		// room name in the sign line and the master level instead of the grade. Both branches set
		// every visibility because rows are reused.
		if (1 == data.getIs_common()) {
			holder.livingIcon.setImageResource(R.drawable.hall_replay);

			holder.autographText.setText(roomName);
			holder.signText.setText("");
			holder.signText.setVisibility(View.GONE);
			holder.mlevelIcon.setVisibility(View.GONE);
			holder.gradeIcon.setVisibility(View.VISIBLE);
		} else {
			holder.livingIcon.setImageResource(R.drawable.live);
			holder.autographText.setText(data.getRegion());
			holder.signText.setText(roomName);
			holder.signText.setVisibility(View.VISIBLE);
			holder.mlevelIcon.setVisibility(View.VISIBLE);
			holder.gradeIcon.setVisibility(View.GONE);
			ImageView mlevelIcon= holder.mlevelIcon;
			int mlevel=data.getMlevel();
			MiscUtils.setMasterLevelImage(context, mlevel, mlevelIcon);
		}
		return convertView;
	}

	/**
	 * Null or empty text clears the view rather than leaving a recycled row's old text.
	 */
	private static void setTextOrEmpty(String text, TextView textView) {
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
		} else {
			textView.setText("");
		}
	}


	/**
	 * Child views of one inflated row, looked up once when it is created and reused each time the
	 * row is recycled.
	 */
	final class ViewHolder {
		RelativeLayout topLayout;

		ImageView faceImage;

		TextView nicknameText;

		TextView gradeIcon;
		
		TextView autographText;
		
		TextView viewingText;

		ImageView livingIcon;

		ImageView coverImage;

		TextView viewNumText;

		View topLine;
		TextView signText;
		ImageView hjFlagIcon,mlevelIcon;
	}
}
