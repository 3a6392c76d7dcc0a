/*
 * Shows the logged-in user's profile screen: it fetches user info over HTTP, fills the header,
 * counters, VIP and rank avatars, and sends taps on each area to other screens. onViewCreated
 * finds the views, attaches click listeners and the unread-message broadcast receiver, marks the
 * fragment initialized and starts the first load. The request callback receives the fragment, and
 * the static showUserInfo and markFirstLoadDone take it as a parameter to update its fields.
 * Screens returning RESULT_OK with data for request code 10000 cause a reload, and the fragment
 * also reloads whenever it is shown again.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.bean.InterestInfo;
import com.zalrador.aka.bean.ParamUserInfo;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.rongim.UnreadCountHelper;
import com.zalrador.aka.ui.activity.EditUserInfoActivity;
import com.zalrador.aka.ui.activity.IMConversationListActivity;
import com.zalrador.aka.ui.activity.MyKuLiveActivity;
import com.zalrador.aka.ui.activity.UserCenterAboutLeveViewActivity;
import com.zalrador.aka.ui.activity.UserCenterFansActivity;
import com.zalrador.aka.ui.activity.UserCenterFollowActivity;
import com.zalrador.aka.ui.activity.UserCenterGoldDetailActivity;
import com.zalrador.aka.ui.activity.UserCenterLiveActivity;
import com.zalrador.aka.ui.activity.UserCenterSettingActivity;
import com.zalrador.aka.ui.activity.UsercenterVipRootActivity;
import com.zalrador.aka.ui.view.home.search.SearchActivity;
import com.zalrador.aka.ui.view.usercenter.coin.CoinwithdrawalsActivity;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Registered once in setupListeners and unregistered in onDestroy.
	 */
	private MessageCountReceiver messageReceiver;
	/**
	 * Cached in onViewCreated; setupListeners, setMessageIcon and showUserInfo read drawables
	 * through it.
	 */
	Resources resources;

	private ImageView messageIcon;

	private RelativeLayout topLayout;
	private ImageView vipGrade;
	private RelativeLayout userInfoLayout;
	/** 昵称 */
	TextView nicknameView;
	/** 头像 */
	ImageView photoView;
	private ImageView editButton;
	/** 性别 */
	ImageView sexIcon;
	/** 等级 */
	TextView gradeView;

	/** 直播id */
	TextView videoIdView;

	/** 靓号标志 */
	ImageView vipBadgeLianghao;

	// VIP头像标志
	ImageView portraitVip;

	/**
	 * Keeps the value from the last response that carried a menu; a response without one leaves
	 * the old value in place.
	 */
	UserInfo.AboutMenu aboutMenu;

	/** 开播 */
	private LinearLayout liveLayout;

	/** 粉丝 */
	private RelativeLayout fansLayout;

	/** 关注 */
	private LinearLayout followLayout;

	/** 直播、粉丝、关注数 */
	TextView[] countViews = new TextView[3];

	/** 礼券 */
	private UserCenterItemLayout honorItem;
	/** 贵族 */
	UserCenterItemLayout vipItem;
	/** 账户 */
	UserCenterItemLayout moneyItem;
	
	/** 提现 */
	UserCenterItemLayout coinWithdrawItem;
	
	/** 我的直播 */
	private UserCenterItemLayout akaLiveItem;
	
	/** 设置 */
	private UserCenterItemLayout settingItem;

	// 用户信息
	UserInfo userInfo;

	// 标识：是否初始化完全
	private boolean initialized;

	// 首次加载
	boolean firstLoad = true;

	/**
	 * A single instance is created in setupListeners and reused; each tap on the user info area
	 * overwrites its fields before passing it to EditUserInfoActivity.
	 */
	ParamUserInfo paramUserInfo = null;

	private RelativeLayout messageButtonLayout;
	
	//贵族
	ImageView vipIconOne,vipIconTwo,vipIconThree;
	
	// 显示默认图的options
	DisplayImageOptions defaultFaceOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
	
	/**
	 * Captured in onViewCreated; loadUserInfo and the click handlers start activities and show
	 * toasts through the referenced activity.
	 */
	WeakReference<Activity> activityRef;

	/**
	 * Decoded and blurred in onViewCreated and recycled in onDestroy.
	 */
	private Bitmap defaultBitmap;

	/**
	 * 首次加载完成后，之后的加载不再显示loading
	 */
	static void markFirstLoadDone(UserCenterFragment fragment) {
		// Once this is cleared, loadUserInfo no longer shows the loading indicator.
		fragment.firstLoad = false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_usercenter, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);	
		
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_newblogface);
		defaultBitmap = MiscUtils.blurBitmap(defaultBitmap, 40);
		
		// Must be set before setupListeners runs, since that method reads drawables through it.
		resources = getResources();
		// Must be set before loadUserInfo, which casts the referenced activity to BaseActivity to
		// show loading on the first load.
		activityRef = new WeakReference<Activity>(getActivity());

		topLayout = (RelativeLayout) view.findViewById(R.id.usercenter_top);
		zhibohaoLabel = (TextView) view.findViewById(R.id.tv_usercenter_zhibohao_label);
		vipGrade = (ImageView) view.findViewById(R.id.userinfo_vip_grade);
		userInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_user_info);
		nicknameView = (TextView) view.findViewById(R.id.userinfo_nickname);
		photoView = (ImageView) view.findViewById(R.id.userinfo_photo);
		editButton = (ImageView) view.findViewById(R.id.userinfo_edit);
		sexIcon = (ImageView) view.findViewById(R.id.userinfo_sex);
		gradeView = (TextView) view.findViewById(R.id.userinfo_grade);
		videoIdView = (TextView) view.findViewById(R.id.userinfo_video_id);
		vipBadgeLianghao = (ImageView) view.findViewById(R.id.userinfo_lianghao);
		portraitVip = (ImageView) view.findViewById(R.id.iv_portric_vip);

		liveLayout = (LinearLayout) view.findViewById(R.id.userinfo_live);
		fansLayout = (RelativeLayout) view.findViewById(R.id.userinfo_fans);
		followLayout = (LinearLayout) view.findViewById(R.id.userinfo_follow);
		// Index 0 holds the live count, 1 the fans count and 2 the follow count, matching the
		// order showUserInfo writes them in.
		countViews[0] = (TextView) view.findViewById(R.id.userinfo_live_num);
		countViews[1] = (TextView) view.findViewById(R.id.userinfo_fans_num);
		countViews[2] = (TextView) view.findViewById(R.id.userinfo_follow_num);
		honorItem = (UserCenterItemLayout) view.findViewById(R.id.item_layout_hornor);
		vipItem = (UserCenterItemLayout) view.findViewById(R.id.item_layout_vip_usercenter);
		moneyItem = (UserCenterItemLayout) view.findViewById(R.id.item_layout_my_money);
		coinWithdrawItem = (UserCenterItemLayout) view.findViewById(R.id.item_layout_my_coinwith);
		akaLiveItem = (UserCenterItemLayout) view.findViewById(R.id.item_layout_my_aka_live);
		settingItem = (UserCenterItemLayout) view.findViewById(R.id.item_layout_setting);
		vipIconOne = (ImageView) view.findViewById(R.id.iv_user_item_vip_one);
		vipIconTwo = (ImageView) view.findViewById(R.id.iv_user_item_vip_two);
		vipIconThree = (ImageView) view.findViewById(R.id.iv_user_item_vip_three);
		
		messageButtonLayout = (RelativeLayout) view.findViewById(R.id.home_message_btn);
		messageIcon = (ImageView) view.findViewById(R.id.message_btn_img);
		
		gradeView.setOnClickListener(this);
		
		// Runs after all lookups because it attaches listeners to the views found above.
		setupListeners();

		// Set before the first load so that onUserVisible can trigger reloads from now on.
		initialized = true;

		// 加载用户信息
		loadUserInfo();
	}

	private void setupListeners() {
		editButton.setOnClickListener(this);
		liveLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		
		akaLiveItem.setOnClickListener(this);
		honorItem.setOnClickListener(this);
		moneyItem.setOnClickListener(this);
		coinWithdrawItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);

		vipItem.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		
		messageIcon.setImageDrawable(resources.getDrawable(R.drawable.home_message_ico));
		messageIcon.setVisibility(View.VISIBLE);
		
		// 首次加载，若有未读消息，更新小信封图标
		if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
			// Reads private and system conversations to decide the initial envelope icon.
			List<Conversation> conversations = RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
			if (conversations != null && conversations.size() > 0) {
				for (Conversation conversation : conversations) {
					if (conversation.getUnreadMessageCount() > 0) {
						// Conversations whose object name is RC:SimpleMsg have their unread count
						// zeroed on the conversation object and never switch the icon; any other
						// conversation with unread messages switches to the new-message icon.
						if (conversation.getObjectName().equals("RC:SimpleMsg")) {
							conversation.setUnreadMessageCount(0);
							continue;
						}
						messageIcon.setImageDrawable(resources.getDrawable(R.drawable.home_message_news_ico));
						messageIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		// The null check keeps a second setupListeners call from registering another receiver.
		if (messageReceiver == null) {
			messageReceiver = new MessageCountReceiver();
			IntentFilter filter = new IntentFilter("message_count_changed_action");
			getActivity().registerReceiver(messageReceiver, filter);
		}
		paramUserInfo = new ParamUserInfo();
	}

	/**
	 * 设置消息图标是否显示为有新消息的图标
	 * 
	 * @param hasNew 有无新消息
	 */
	public final void setMessageIcon(boolean hasNew) {
		// Only swaps the drawable; unlike setupListeners it leaves the icon's visibility
		// unchanged.
		if (hasNew) {
			messageIcon.setImageDrawable(resources.getDrawable(R.drawable.home_message_news_ico));
		} else {
			messageIcon.setImageDrawable(resources.getDrawable(R.drawable.home_message_ico));
		}
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// Only the first load shows the loading indicator, which requires the activity to be a
		// BaseActivity.
		if (firstLoad) {
			((BaseActivity) activityRef.get()).loading();
		}
		HashMap<String, String> params = MiscUtils.getLoginParams();
		// The callback receives this fragment and the response class to parse the reply into.
		HttpHelper.sendRequest(Urls.buildUrl("/account/userinfo7_11"), new RequestParams(params), new UserCenterCallback(this, UserCenterResponse.class));
	}

	/**
	 * 显示用户信息
	 */
	static void showUserInfo(UserCenterFragment fragment, UserInfo info) {
		// Stored first so that the click handlers can read it; until the first response it stays
		// null, and the taps that need it do nothing.
		fragment.userInfo = info;
		if (info.getNickname() != null) {
			fragment.nicknameView.setText(info.getNickname());
		}
		fragment.zhibohaoLabel.setVisibility(View.VISIBLE);
		fragment.videoIdView.setText(info.getNumid());
		String appface = info.getAppface();
		if (!TextUtils.isEmpty(appface)) {
			ImageLoader.getInstance().displayImage(appface, fragment.photoView, fragment.defaultFaceOptions);
		}
		if (info.getSex() == 1) {
			fragment.sexIcon.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.gender_boy));
		} else {
			fragment.sexIcon.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.gender_girl));
		}
		fragment.gradeView.setVisibility(View.VISIBLE);
		MiscUtils.setGradeBadge(fragment.activityRef.get(), info.getLevel(), fragment.gradeView);
		// Negative counts leave the previous text in place, so a count of -1 keeps whatever was
		// shown before.
		if (info.getVideo_num() >= 0) {
			fragment.countViews[0].setText(String.valueOf(info.getVideo_num()));
		}
		if (info.getFans_num() >= 0) {
			fragment.countViews[1].setText(String.valueOf(info.getFans_num()));
		}
		if (info.getFollow_num() >= 0) {
			fragment.countViews[2].setText(String.valueOf(info.getFollow_num()));
		}
		// 主播才显示提现
		if (info.getIs_master() == 1) {
			fragment.coinWithdrawItem.setVisibility(View.VISIBLE);
		} else {
			fragment.coinWithdrawItem.setVisibility(View.GONE);
		}
		// Only sets the badge image; a zero value does not clear an image set by an earlier load.
		if (info.getIsgoodid() != 0) {
			fragment.vipBadgeLianghao.setImageResource(R.drawable.liang);
		}
		fragment.vipItem.setTextContent(MiscUtils.getVipName(1, info.getVip()));
		// The VIP item text and the portrait overlay both come from the same vip value.
		fragment.portraitVip.setImageDrawable(MiscUtils.getVipDrawable(fragment.getActivity(), fragment.userInfo.getVip()));
		fragment.moneyItem.setTextContent("充值");
		// The withdraw item is filled with the cash amount even when it is hidden for non-masters.
		fragment.coinWithdrawItem.setTextContent(String.valueOf(info.getCash()));
		fragment.coinWithdrawItem.setContentTextColor(fragment.getResources().getColor(R.color.color_fabc00));
		// 前三名用户头像
		List<UserInfo.RankUserInfo> rankUsers = info.getRank_userinfo();
		// Only the first three entries fill the three icons; extra entries are ignored, and a
		// shorter list leaves the remaining icons unchanged.
		int size = rankUsers.size();
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				ImageLoader.getInstance().displayImage(rankUsers.get(i).getAppface(), fragment.vipIconOne, MiscUtils.buildRoundedImageOptions(R.drawable.zhanwei_img));
			} else if (i == 1) {
				ImageLoader.getInstance().displayImage(rankUsers.get(i).getAppface(), fragment.vipIconTwo, MiscUtils.buildRoundedImageOptions(R.drawable.zhanwei_img));
			} else if (i == 2) {
				ImageLoader.getInstance().displayImage(rankUsers.get(i).getAppface(), fragment.vipIconThree, MiscUtils.buildRoundedImageOptions(R.drawable.zhanwei_img));
			}
		}
		if (info.getAbout_menu() != null) {
			fragment.aboutMenu = info.getAbout_menu();
		}
	}

	/** 用来缓存兴趣 **/
	ArrayList<InterestInfo> interestInfos = new ArrayList<InterestInfo>();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.userinfo_edit:
			// The edit button opens the search screen.
			startActivity(new Intent(getActivity(),SearchActivity.class));
			break;
		case R.id.message_btn_img:
			Intent imIntent = new Intent(activityRef.get(), IMConversationListActivity.class);
			imIntent.setData(Uri.parse("rong://" + activityRef.get().getApplicationInfo().packageName).buildUpon().appendQueryParameter("push", "false").appendQueryParameter("follow", "true").build());
			startActivity(imIntent);
			break;

		case R.id.rl_user_info: {
			// A network type of -1 is treated as offline: a toast is shown and nothing opens. The
			// same check guards several cases below.
			if (MiscUtils.getNetworkType(activityRef.get()) == -1) {
				MiscUtils.showToast(activityRef.get(), "网络不稳定");
				break;
			}
			// Clears the cached interests before opening the editor.
			if (interestInfos != null) {
				interestInfos.clear();
			}
			// 用户中心点击自人信息跳转页面
			Intent userinfoIntent = new Intent(activityRef.get(), EditUserInfoActivity.class);
			// Nothing opens until user info has loaded; the shared paramUserInfo is refilled from
			// the latest userInfo on every tap.
			if (userInfo != null) {
				paramUserInfo.setUserName(userInfo.getNickname());
				paramUserInfo.setAge(userInfo.getAge());
				paramUserInfo.setAppFace(userInfo.getAppface());
				paramUserInfo.setInterestLabel(userInfo.getTags_cfg());
				paramUserInfo.setSign(userInfo.getIntro());
				paramUserInfo.setTags(userInfo.getTag());
				paramUserInfo.setSex(userInfo.getSex());
				paramUserInfo.setUid(userInfo.getUid());
				paramUserInfo.setState(userInfo.getState());
				userinfoIntent.putExtra("paramUserInfo", paramUserInfo);
				// Started through the activity, so the result is delivered to the activity's
				// onActivityResult rather than to this fragment's.
				activityRef.get().startActivityForResult(userinfoIntent, 10000);
			}
			break;
		}

		case R.id.userinfo_grade: {
			Intent intent = new Intent(getActivity(), UserCenterAboutLeveViewActivity.class);
			intent.putExtra("about_Key", "about_level");
			intent.putExtra("about_value", "关于等级");
			startActivity(intent);
		}
			break;
		case R.id.userinfo_live:// 开播
			if (MiscUtils.getNetworkType(activityRef.get()) == -1) {
				MiscUtils.showToast(activityRef.get(), "网络不稳定");
				break;
			}
			if (userInfo != null) {
				Intent intent = new Intent(activityRef.get(), UserCenterLiveActivity.class);
				intent.putExtra("numid", userInfo.getNumid());
				intent.putExtra("roomid", userInfo.getUid());
				intent.putExtra("nickname", userInfo.getNickname());
				intent.putExtra("level", userInfo.getLevel());
				intent.putExtra("intro", userInfo.getIntro());
				activityRef.get().startActivityForResult(intent, 10000);
			}
			break;
		case R.id.userinfo_fans:// 粉丝
			if (MiscUtils.getNetworkType(activityRef.get()) == -1) {
				MiscUtils.showToast(activityRef.get(), "网络不稳定");
				break;
			}
			Intent intent = new Intent(activityRef.get(), UserCenterFansActivity.class);
			// Uses the logged-in uid rather than userInfo's, so this tap works before user info
			// has loaded.
			intent.putExtra("uid", UserLoginInfo.getInstance().getUid());
			activityRef.get().startActivityForResult(intent, 10000);
			break;
		case R.id.userinfo_follow:// 关注
			if (MiscUtils.getNetworkType(activityRef.get()) == -1) {
				MiscUtils.showToast(activityRef.get(), "网络不稳定");
				break;
			}
			Intent followIntent = new Intent(activityRef.get(), UserCenterFollowActivity.class);
			activityRef.get().startActivityForResult(followIntent, 10000);
			break;
		case R.id.item_layout_hornor: {// 『礼券』

			Intent intent_gift = new Intent(activityRef.get(), UserGoldCouponActivtiy.class);
			// The uid string is parsed as an int; a non-numeric uid throws NumberFormatException.
			intent_gift.putExtra("roomid", Integer.parseInt(UserLoginInfo.getInstance().getUid()));
			startActivity(intent_gift);
			break;
		}
		case R.id.item_layout_vip_usercenter:// 贵族
			Intent intent1 = new Intent();
			intent1.setClass(getActivity(), UsercenterVipRootActivity.class);
			// Started from the fragment, so a RESULT_OK with data reaches onActivityResult here
			// and reloads user info.
			startActivityForResult(intent1, 10000);
			break;
		case R.id.item_layout_my_money: // 金币
			if (MiscUtils.getNetworkType(activityRef.get()) == -1) {
				MiscUtils.showToast(activityRef.get(), "网络不稳定");
				break;
			}

			if (userInfo != null) {
				Intent moneyIntent = new Intent(activityRef.get(), UserCenterGoldDetailActivity.class);
				moneyIntent.putExtra("coin", userInfo.getCoin());
				moneyIntent.putExtra("numid", userInfo.getNumid());
				startActivityForResult(moneyIntent, 10000);
			}

			break;
			
		case R.id.item_layout_my_coinwith: // 提现
			if (MiscUtils.getNetworkType(activityRef.get()) == -1) {
				MiscUtils.showToast(activityRef.get(), "网络不稳定");
				break;
			}

			if (userInfo != null) {
				Intent coinWithIntent = new Intent(getActivity(), CoinwithdrawalsActivity.class);
				coinWithIntent.putExtra("charm_num", userInfo.getCharm_num());
				coinWithIntent.putExtra("cash", userInfo.getCash());
				activityRef.get().startActivityForResult(coinWithIntent, 10000);
			}
			break;
		case R.id.item_layout_my_aka_live: // 我的直播
			// Request code 1 brings back the edited number type and id, which onActivityResult
			// applies directly without a reload.
			startActivityForResult(new Intent(getActivity(), MyKuLiveActivity.class), 1);
			break;

		case R.id.item_layout_setting: { // 设置
			if (userInfo != null) {
				Intent intentSet = new Intent(getActivity(), UserCenterSettingActivity.class);
				intentSet.putExtra("phone", userInfo.getPhone());
				intentSet.putExtra("phoneState", userInfo.getPhone_stats());
				startActivity(intentSet);
			}

			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled; any other result changes nothing.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// 如果在我的直播编辑的靓号，返回页面更新值
			case 1:
				if (data != null && !TextUtils.isEmpty(data.getStringExtra("numType"))) {
					// A numType of "0" hides vipBadgeLianghao and any other non-empty value shows
					// it; an empty or missing numType leaves both the badge and the id untouched.
					if ("0".equals(data.getStringExtra("numType"))) {
						vipBadgeLianghao.setVisibility(View.GONE);
					} else {
						vipBadgeLianghao.setVisibility(View.VISIBLE);
					}

					if (!TextUtils.isEmpty(data.getStringExtra("numId"))) {
						videoIdView.setText(data.getStringExtra("numId"));
					}
				}
				break;
			case 10000: {
				if (data != null) {
					// Reloads only when the returning screen sent data back.
					loadUserInfo();
				}
				break;
			}
			}
			break;
		}
	}

	@Override
	public final void onUserVisible() {
		// Reloads only after onViewCreated has finished and while the inherited visibleToUser flag
		// is set.
		if (initialized && visibleToUser) {
			// 加载用户信息
			loadUserInfo();
		}
	}


	/**
	 * Looked up in onViewCreated and made visible once user info is shown.
	 */
	TextView zhibohaoLabel;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding only clears the flag; showing sets it and triggers a reload through
		// onUserVisible.
		if (hidden) {
			visibleToUser = false;
			this.isVisible();
		} else {
			visibleToUser = true;
			onUserVisible();
		}
	}

	/**
	 * Registered for the message_count_changed_action broadcast in setupListeners.
	 */
	private final class MessageCountReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if ("message_count_changed_action".equals(intent.getAction())) {
				// The icon follows UnreadCountHelper.getUnreadCount: a count above 0 shows the
				// "news" icon.
				if (UnreadCountHelper.getUnreadCount() > 0) {
					setMessageIcon(true);
				} else {
					setMessageIcon(false);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration made in setupListeners.
		getActivity().unregisterReceiver(messageReceiver);

		// The null and isRecycled checks keep the bitmap from being recycled twice.
		if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
			defaultBitmap.recycle();
			defaultBitmap = null;
		}
	}
}
