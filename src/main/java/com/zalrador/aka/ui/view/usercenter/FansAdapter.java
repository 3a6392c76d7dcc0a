/*
 * Supplies the rows of a user list in which each row shows an avatar, nickname, intro, level badge
 * and a follow or cancel-follow button. getView binds one FansSearchInfo to a recycled row through
 * a FansViewHolder kept in the view's tag, and it gives each button a fresh listener that holds
 * this adapter and the row's item. Those listeners call back into changeFollow, which posts the
 * request with the login parameters and passes the result to FollowResponseCallback. The activity
 * given to the constructor inflates the rows and is also used to start UserInfoActivity from
 * openUserInfo.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse.FansSearchInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.UserCenterFansActivity;
import com.zalrador.aka.ui.activity.UserInfoActivity;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 粉丝or关注适配器
 *
 */
public final class FansAdapter extends BaseAdapter {
	
	/**
	 * 列表数据
	 */
	private ArrayList<FansSearchInfo> infos;
	
	/**
	 * 预处理用户图像选项
	 */
	private DisplayImageOptions defaultImageOptions;
	
	/**
	 * Activity对象
	 */
	UserCenterFansActivity user;
	
	/**
	 * 触发
	 */
	Handler  handler = new Handler();
	
	/**
	 * 初始化
	 */
	public FansAdapter(ArrayList<FansSearchInfo> infos, UserCenterFansActivity user) {
		// The list is held by reference and read on every call, so the caller's later changes
		// appear after notifyDataSetChanged; it must not be null, because getCount calls size on
		// it.
		this.infos = infos;
		this.user = user;
		// Built once here, so every row's avatar load reuses the same options, with default_face
		// passed as the drawable.
		defaultImageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_face);
	}

	@Override
	public final int getCount() {
		return this.infos.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.infos.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is simply the position, so ids follow the order of the list rather than the
		// user.
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		final FansViewHolder holder;
		
		// A null convertView means no row can be recycled, so a new one is inflated and its child
		// views are looked up once.
		if (convertView == null) {
			holder = new FansViewHolder();
			
			// With no parent, the root's layout attributes are not resolved against the list,
			// which is why the InflateParams lint warning is suppressed.
			convertView = LayoutInflater.from(this.user).inflate(R.layout.usercenter_list_item_layout, null);
			
			holder.photo = (ImageView) convertView.findViewById(R.id.user_list_item_photo);
			holder.name = (TextView) convertView.findViewById(R.id.user_list_item_name);
			holder.grade = (TextView) convertView.findViewById(R.id.user_list_item_grade);
			holder.intro = (TextView) convertView.findViewById(R.id.user_list_item_intro);
			holder.follow = (ImageView) convertView.findViewById(R.id.user_list_item_follow);
			holder.cancelFollow = (ImageView) convertView.findViewById(R.id.user_list_item_cancel_follow);
			
			// The holder is stored in the tag so that a recycled row skips findViewById in the
			// else branch.
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}
		
		final FansSearchInfo info = this.infos.get(position);
		
		// A follow value of 1 shows is_follow and any other value shows user_follow; both branches
		// make the button visible, so a recycled row that had it hidden shows it again.
		if(info.getFollow() ==1){
			holder.follow.setVisibility(View.VISIBLE);
			holder.follow.setImageResource(R.drawable.is_follow);
		}else{
			holder.follow.setVisibility(View.VISIBLE);
			holder.follow.setImageResource(R.drawable.user_follow);
		}
		
		holder.name.setText(info.getNickname());
		// 加载头像 (an empty URL shows the options' default face)
		ImageLoader.getInstance().displayImage(info.getAppface(), holder.photo, this.defaultImageOptions);
		holder.photo.setOnClickListener(new FansSearchClickListener(this, info));
		holder.intro.setText(info.getIntro());
		// 设置关注or取消关注按钮图像
		if (!MiscUtils.isSelf(info.getUid())) {
			if(info.getFollow() == 0){     //未关注
				holder.follow.setVisibility(View.VISIBLE);
				holder.cancelFollow.setVisibility(View.GONE);
				holder.follow.setImageResource(R.drawable.user_follow);
			}else{                         //已关注
				holder.follow.setVisibility(View.GONE);
				holder.cancelFollow.setVisibility(View.VISIBLE);
				holder.follow.setImageResource(R.drawable.is_follow);
			}
		}
		// New listeners are created on every bind so that a recycled row acts on its current item,
		// not on the one it showed before.
		holder.follow
		      .setOnClickListener(new FansFollowClickListener(this, info, holder.follow, holder.cancelFollow));
		holder.cancelFollow
		      .setOnClickListener(new FansCancelFollowClickListener(this, info, holder.follow, holder.cancelFollow));
		MiscUtils.setGradeBadge(user, info.getLevel(), holder.grade);
		return convertView;
	}
	
	/**
	 * 设置TextView
	 */
	/**
	 * 打开用户信息页面
	 */
	static void openUserInfo(FansAdapter adapter, FansSearchInfo info) {
		// UserInfoActivity receives the uid under the key touid and the numid under the key numid.
		Intent intent = new Intent(adapter.user, UserInfoActivity.class);
		intent.putExtra("touid", info.getUid());
		intent.putExtra("numid", info.getNumid());
		adapter.user.startActivity(intent);
	}

	/**
	 * 调用服务器，添加或取消关注
	 */
	static void changeFollow(FansAdapter adapter, boolean follow, FansSearchInfo info, ImageView followView) {
		// The flag picks the endpoint: true posts to /fans/follow and false posts to
		// /fans/cancel_follow.
		String path = follow ? "/fans/follow" : "/fans/cancel_follow";
		HashMap<String, String> params = MiscUtils.getLoginParams();
		// The target uid is added to the login parameter map, so one request carries both the
		// login fields and follow_uid.
		params.put("follow_uid", info.getUid());
		// The response is parsed as HttpBaseResponse and given to FollowResponseCallback along
		// with the flag, the item and the follow image view.
		HttpHelper.sendRequest(Urls.buildUrl(path), new RequestParams(params),
				new FollowResponseCallback(adapter, HttpBaseResponse.class, follow, info, followView));
	}

	/**
	 * 组件
	 *
	 */
	final class FansViewHolder {
		ImageView photo;        //用户图像
		TextView name;          //昵称
		TextView grade;         //等级
		TextView intro;         //签名
		ImageView follow;       //关注
		ImageView cancelFollow; //取消关注
	}
}
