/*
 * Backs the fans search result list. Each row shows a SearchResult's nickname, intro, grade badge,
 * follow checkbox and live icon, and gets three click listeners created at every bind. The
 * checkbox goes through FollowClickListener, whose FollowResponseCallback updates the result's
 * follow flag and refreshes this adapter. The live icon opens LiveActivity, and the row opens
 * UserInfoActivity. The listeners reach context through the package-visible field.
 */
package com.zalrador.aka.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zalrador.aka.bean.http.SearchResultResponse;
import com.zalrador.aka.bean.http.SearchResultResponse.SearchResult;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

/**
 * 粉丝界面顶部搜索的适配器
 *
 */
public final class FansListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the listeners and the response callback in this package can start
	 * activities and show toasts.
	 */
	Context context;

	/**
	 * The caller's list is kept by reference, so flags changed on its elements by
	 * FollowResponseCallback show after notifyDataSetChanged.
	 */
	private List<SearchResultResponse.SearchResult> results;

	private DisplayImageOptions displayOptions;

	public FansListAdapter(Context context,
			List<SearchResultResponse.SearchResult> results) {
		this.context = context;
		this.results = results;
		displayOptions = MiscUtils
				.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return results != null ? results.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder = null;
		// Inflates and looks up views only when no recycled view is supplied; otherwise the holder
		// comes back from the view's tag.
		if (null == convertView) {
			holder = new FansViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.usercenter_fans_list_item_layout, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.user_list_item_photo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.user_list_item_name);
			holder.gradeView = (TextView) convertView
					.findViewById(R.id.user_list_item_grade);
			holder.introView = (TextView) convertView
					.findViewById(R.id.user_list_item_intro);
			holder.followCheckBox = (CheckBox) convertView
					.findViewById(R.id.cb_item_check_change);
			holder.liveIcon = (ImageView) convertView
					.findViewById(R.id.user_list_item_is_living);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}
		// Every field and listener below is set again on each call, because a recycled view still
		// carries the previous row's state.
		SearchResult result = results.get(position);
		holder.nameView.setText(result.getNickname());
		holder.introView.setText(result.getIntro());
		MiscUtils.setGradeBadge(context, result.getLevel(), holder.gradeView);
		// The follow flag 1 means followed. A CheckBox toggles itself before its click listener
		// runs, so FollowClickListener sees the state the user just chose.
		if (result.getFollow() == 1) {
			holder.followCheckBox.setChecked(true);
		} else {
			holder.followCheckBox.setChecked(false);
		}
		// The live icon appears only when is_online is 1 and the pull stream address is non-empty,
		// the address LiveEnterClickListener passes on.
		if (result.getIs_online() == 1 && !TextUtils.isEmpty(result.getPull_stream())) {
			holder.liveIcon.setVisibility(View.VISIBLE);
		} else {
			holder.liveIcon.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().displayImage(result.getAppface(), holder.avatarView, displayOptions);
		// Fresh listener objects capture the current holder and result, so a recycled row acts on
		// the item it now shows.
		holder.followCheckBox.setOnClickListener(new FollowClickListener(this, holder, result));

		holder.liveIcon.setOnClickListener(new LiveEnterClickListener(this, result));

		convertView.setOnClickListener(new UserInfoClickListener(this, result));
		return convertView;
	}

	/**
	 * 防止重复createView和findVewById浪费时间，增强xml布局的复用性
	 * 
	 */
	final class FansViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView gradeView;
		TextView introView;
		CheckBox followCheckBox;
		ImageView liveIcon;
	}

}
