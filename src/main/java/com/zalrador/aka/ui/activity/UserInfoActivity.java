/*
 * Shows another user's profile page: a header with identity, VIP and anchor badges, live status,
 * the top three ranked avatars and fan/follow counts, above a paged grid of recorded videos, with
 * a bottom bar to follow or chat. onCreate wires the views, reads numid/touid from the launching
 * intent, requests the profile and checks the IM blacklist status. Network and IM results arrive
 * through callback objects built with this activity, which change its package-private state
 * through the static helpers. The shared flags isFollowed, canFollow, isBlacklisted,
 * blacklistPending and refreshMsgList decide what the buttons and the more-actions dialog do.
 * refreshMsgList is handed back to the caller when the page closes.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.AvatarPreviewDialog;
import com.zalrador.aka.base.ui.view.CircularRing;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.ProfileMoreDialog;
import com.zalrador.aka.base.ui.view.HeaderGridView;
import com.zalrador.aka.base.ui.view.LoadingDialog;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.InterestInfo;
import com.zalrador.aka.bean.PobCast;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.UserGoldCouponActivtiy;
import com.zalrador.aka.ui.view.userinfo.PobCastAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends BaseActivity
        implements View.OnClickListener {
	public static boolean sIsRunning = false;
	private LinearLayout addFollowLayout;
	String numid;
	String touid;
	ConfirmDialog confirmDialog;
	private LoadingDialog waitDialog;
	private AvatarPreviewDialog avatarPreviewDialog;
	UserInfoResponse.UserInfoData userInfoData;
	UserInfoResponse.UserInfoData pendingUserInfoData;
	private View emptyView;
	boolean isBlacklisted;
	private TextView emptyText;
	private LinearLayout liveEntryLayout;
	private View homeTopLayout;

	private ImageView followImage;
	private TextView followText;

	/**
	 * Static hooks like this one let other classes in the package change the activity's
	 * package-private state, since they only hold a reference to the activity.
	 */
	static void resetHasVideos(UserInfoActivity activity) {
		activity.hasVideos = false;
	}

	/**
	 * Once set, the flag is returned as the "refresh_msg_list" extra by finishWithResult.
	 */
	static void markRefreshMsgList(UserInfoActivity activity) {
		activity.refreshMsgList = true;
	}

	/**
	 * Back goes through finishWithResult so the caller always gets RESULT_OK and the refresh flag,
	 * the same as the on-screen back button.
	 */
	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// A true "cancel" extra only clears the flag. The follow button's look is not redrawn
			// here.
			case 3:
				if (data != null && data.getBooleanExtra("cancel", false)) {
					isFollowed = false;
				}
				break;
			// 10000 is the request code used when opening the fans and follow lists. Coming back
			// from either closes the wait dialog.
			case 10000:
				if (waitDialog != null)
					waitDialog.dismiss();
				break;
			case 10004:// 关注后返回
				// 10004 is the request code used by playVideo. A follow made in the video screen
				// (isResult 1) is copied into both the cached profile and the flag.
				if (resultCode == Activity.RESULT_OK
						&& data.getExtras().getInt("isResult") == 1) {
					if (userInfoData != null) {
						userInfoData.getUserinfo().setIsfollow(1);
					}
					isFollowed = true;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * canFollow is cleared before the request so repeated taps on the follow button are ignored
	 * until enableFollow sets it again.
	 */
	private void follow() {
		canFollow = false;
		loading();
		HashMap<String, String> http_params = MiscUtils.getLoginParams();
		http_params.put("follow_uid", touid);
		HttpHelper.sendRequest(Urls.buildUrl("/fans/follow"), new RequestParams(http_params), new UserInfoFollowCallback(this, HttpBaseResponse.class));
	}

	/**
	 * When the IM client is unavailable, this only requests a token; jumpPage carries the
	 * blacklist on once the connect succeeds.
	 */
	final void addToBlacklist() {
		// The blacklist is added directly only when both the RongIM singleton and its client
		// exist. Otherwise the pending flag makes the next IM connect resume the operation.
		if (!(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null)) {
			blacklistPending = true;
			getIMToken();
		} else
			RongIM.getInstance().getRongIMClient().addToBlacklist(touid, new UserInfoBlacklistOperationCallback(this));
	}

	/**
	 * Mirrors follow(): it shows the loading state and blocks the follow button while the unfollow
	 * request is in flight.
	 */
	final void cancelFollow() {
		loading();
		canFollow = false;
		HashMap<String, String> http_params= MiscUtils.getLoginParams();
		http_params.put("follow_uid",touid);
		HttpHelper.sendRequest(Urls.buildUrl("/fans/cancel_follow"), new RequestParams(http_params), new UserInfoUnfollowCallback(this, HttpBaseResponse.class));
	}

	/** Set while a blacklist waits for the IM connect; other connects (onCreate's) do nothing here. */
	boolean blacklistPending;

	@Override
	public void jumpPage() {
		// Returns at once for connects that no blacklist operation is waiting on, such as the one
		// started from onCreate.
		if (!blacklistPending) {
			return;
		}
		// The flag is cleared before acting. If addToBlacklist still finds no client, it sets the
		// flag again and requests another token, waiting for the next connect.
		blacklistPending = false;
		if (isBlacklisted) {
			follow();
		} else {
			addToBlacklist();
		}
	}

	ImageView vipOneImage;
	ImageView vipTwoImage;
	ImageView vipThreeImage;
	ImageView vipGradeImage;
	ImageView vipGrade2Image;
	ImageView anchorGradeImage;
	private TextView dynamicTitleText;

	/**
	 * Lets classes outside this one redraw the follow button, since updateFollowState is private.
	 */
	static void applyFollowState(UserInfoActivity activity, boolean isFollow) {
		activity.updateFollowState(isFollow);
	}

	private void updateFollowState(boolean isFollow) {
		// Swaps both the icon and the label, "followed" versus "follow", so the bottom button
		// reflects isFollow.
		if (isFollow) {
			followImage.setImageResource(R.drawable.userinfo_followed);
			followText.setText("已关注");
		} else {
			followImage.setImageResource(R.drawable.userinfo_to_follow);
			followText.setText("加关注");
		}
	}

	/**
	 * Copies a loaded profile into the header. It does nothing if the profile has no userinfo
	 * block. The user counts as live only when master_online exists with a non-empty pull stream,
	 * the same test the live entry click uses.
	 */
	static void showUserInfo(UserInfoActivity activity, UserInfoResponse.UserInfoData data) {
		UserInfo userinfo = data.getUserinfo();
		if (userinfo != null) {
			activity.nicknameTitleText.setText(userinfo.getNickname());
			activity.nicknameText.setText(userinfo.getNickname());
			activity.videoIdText.setText(userinfo.getNumid());
			if (userinfo.getSex() == 1) {
				activity.sexImage.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.gender_boy));
			} else {
				activity.sexImage.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.gender_girl));
			}
			activity.gradeText.setVisibility(View.VISIBLE);
			MiscUtils.setGradeBadge(activity, userinfo.getLevel(), activity.gradeText);
			activity.rankText.setText(data.getRank_num() + "  金券");
			activity.autographText.setText(userinfo.getIntro());
			if (data.getMaster_online() != null && !TextUtils.isEmpty(data.getMaster_online().getPull_stream())) {
				activity.playerRing.setNeedRunning(true);
				activity.liveTexts[0].setText("直播中...");
				activity.liveTexts[0].setTextColor(0xFF000000);
			} else {
				activity.playerRing.setNeedRunning(false);
				activity.liveTexts[0].setText("未直播");
			}
			activity.identityText.setVisibility(View.VISIBLE);
			activity.vipGradeImage.setVisibility(View.VISIBLE);
			// The same VIP level drives the main badge, the identity label and the second badge.
			// The second badge is shown only for levels above 0.
			Drawable drawable = MiscUtils.getVipDrawable(activity, userinfo.getVip());
			activity.vipGradeImage.setImageDrawable(drawable);
			activity.identityText.setText(MiscUtils.getVipName(0, userinfo.getVip()));
			if (userinfo.getVip() > 0) {
				activity.vipGrade2Image.setVisibility(View.VISIBLE);
				activity.vipGrade2Image.setImageDrawable(MiscUtils.getVipDrawable(activity, userinfo.getVip()));
			} else {
				activity.vipGrade2Image.setVisibility(View.GONE);
			}
			MiscUtils.setMasterLevelImage(activity, userinfo.getMaster_level(), activity.anchorGradeImage);
			activity.anchorGradeImage.setVisibility(View.VISIBLE);
			String appface = userinfo.getAppface();
			if (!TextUtils.isEmpty(appface)) {
				ImageLoader.getInstance().displayImage(appface, activity.photoImage, activity.defaultAvatar);
			}
			// 前三名用户的头像
			List<UserInfo.RankUserInfo> rankUsers = data.getRank_userinfo();
			// Only the first three ranked users get avatars. With five entries, indices 3 and 4
			// match no branch and are skipped, and a null list gives zero passes.
			int rankCount = rankUsers != null ? rankUsers.size() : 0;
			for (int index = 0; index < rankCount; index++) {
				if (index == 0) {
					ImageLoader.getInstance().displayImage(rankUsers.get(index).getAppface(), activity.vipOneImage,
							MiscUtils.buildImageOptions(R.drawable.zhanwei_img));
				} else if (index == 1) {
					ImageLoader.getInstance().displayImage(rankUsers.get(index).getAppface(), activity.vipTwoImage,
							MiscUtils.buildImageOptions(R.drawable.zhanwei_img));
				} else if (index == 2) {
					ImageLoader.getInstance().displayImage(rankUsers.get(index).getAppface(), activity.vipThreeImage,
							MiscUtils.buildImageOptions(R.drawable.zhanwei_img));
				}
			}
			// Slot 0 of countTexts is never assigned. Slots 1 and 2 hold the fan and follow
			// counts.
			activity.countTexts[1].setText(String.valueOf(data.getFans_num()));
			activity.countTexts[2].setText(String.valueOf(data.getFollow_num()));
			// Only 1 and 0 change the flag. Any other isfollow value keeps the current isFollowed,
			// which is then drawn.
			if (userinfo.getIsfollow() == 1) {
				activity.isFollowed = true;
			} else if (userinfo.getIsfollow() == 0) {
				activity.isFollowed = false;
			}
			activity.updateFollowState(activity.isFollowed);
		}
	}

	/**
	 * Requests the page after videoPage, so videoPage 0 asks for page 1. videoPage itself is not
	 * changed here.
	 */
	static void loadVideoPage(UserInfoActivity activity) {
		activity.loading();
		HashMap<String, String> httpParams = MiscUtils.getLoginParams();
		httpParams.put("numid", String.valueOf(activity.numid));
		httpParams.put("page", String.valueOf(activity.videoPage + 1));
		HttpHelper.sendRequest(Urls.buildUrl("/subroom/video/vlist"), new RequestParams(httpParams), new UserInfoVideoCallback(activity, UserInfoResponse.class));
	}

	/**
	 * Counterpart to the canFollow = false set by follow() and cancelFollow(). It re-enables the
	 * follow button.
	 */
	static void enableFollow(UserInfoActivity activity) {
		activity.canFollow = true;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.userinfo_back:
				finishWithResult();
				break;
			// Before login the more button opens the login screen with a screenshot extra. It does
			// nothing until the profile has loaded.
			case R.id.userinfo_more:
				if (!UserLoginInfo.getInstance().isLogin()) {
					intent = new Intent(this, AvtivityLogin.class);
					screenShot();
					intent.putExtra("screen_shot", screenBit);
					startActivityForResult(intent, 10003);
					return;
				}
				if (userInfoData == null)
					return;

				// The dialog is reused across opens, but its listeners are set on every open so
				// they match the current follow and blacklist state. The "1"/"0" string passes
				// that state to the dialog.
				if (moreActionDialog == null) {
					moreActionDialog = new ProfileMoreDialog(this);
					moreActionDialog.setCanceledOnTouchOutside(true);
				}
				moreActionDialog.setCloseListener(new UserInfoCloseClickListener(this));
				if (isFollowed) {
					moreActionDialog.setFollowAction(new UserInfoActionClickListener(this), "1");// 取消关注
				} else {
					moreActionDialog.setFollowAction(new UserInfoNoopClickListener(this), "0");
				}
				moreActionDialog.setReportListener(new UserInfoReportClickListener(this));
				if(!isBlacklisted){
					moreActionDialog.setBlacklistAction(new UserInfoBlacklistClickListener(this), "0");// 加入黑名单
				}else{
					moreActionDialog.setBlacklistAction(new UserInfoEmptyClickListener(this), "1");
				}
				moreActionDialog.show();
				break;
			case R.id.userinfo_addfollow:
				// Taps are ignored while a follow or unfollow request is pending. The current
				// isFollowed decides whether this tap unfollows or follows.
				if (canFollow) {
					if (!UserLoginInfo.getInstance().isLogin()) {
						intent = new Intent(this, LoginActivity.class);
						screenShot();
						intent.putExtra("screen_shot", screenBit);
						startActivityForResult(intent, 10003);
						break;
					}
					if (isFollowed) {
						cancelFollow();
					} else {
						follow();
					}
				}
				break;
			case R.id.userinfo_sayhello:
				if (!UserLoginInfo.getInstance().isLogin()) {
					intent = new Intent(this, LoginActivity.class);
					screenShot();
					intent.putExtra("screen_shot", screenBit);
					startActivityForResult(intent, 10003);
					return;
				}
				// Chat is allowed only with a followed user. The title nickname is filled by
				// showUserInfo, so an empty one means the profile has not loaded yet.
				if (isFollowed) {
					String nickname = nicknameTitleText.getText().toString();
					if (RongIM.getInstance() == null || TextUtils.isEmpty(nickname))
						return;
					intent = new Intent(this, ConversationMsActivity.class);
					intent.putExtra("nickname", nickname);
					intent.putExtra("uid", touid);
					intent.putExtra("numid", numid);
					intent.setData(Uri.parse("rong://"
							+ RongContext.getInstance().getPackageName())
							.buildUpon().appendPath("msconversation").build());
					// Clears the private conversation's unread mark before opening it, when the IM
					// client is available.
					if (RongIM.getInstance().getRongIMClient() != null) {
						RongIM.getInstance().getRongIMClient()
								.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, touid);
					}
					startActivity(intent);
				} else {
					MiscUtils.showToast(getApplicationContext(), "关注后才能聊天哦~");
				}
				break;
			case R.id.userinfo_photo://头像
				// The preview dialog is created once and reused. Each open reloads the current
				// avatar URL.
				if (userInfoData != null){
					if(avatarPreviewDialog == null){
						avatarPreviewDialog = new AvatarPreviewDialog(this);
						avatarPreviewDialog.setCanceledOnTouchOutside(true);
						avatarPreviewDialog.setCancelable(true);
					}
					avatarPreviewDialog.setImageUrl(userInfoData.getUserinfo().getAppface());
					avatarPreviewDialog.show();
				}
				break;
			case R.id.userinfo_fans://粉丝
				// A network type of -1 is treated as offline. The toast is shown and no list is
				// opened.
				if (MiscUtils.getNetworkType(UserInfoActivity.this) == -1){
					MiscUtils.showToast(UserInfoActivity.this,"网络不稳定");
					return ;
				}
				if (userInfoData != null) {
					intent = new Intent(this, UserCenterFansActivity.class);
					intent.putExtra("uid", userInfoData.getUserinfo().getUid());
					startActivityForResult(intent, 10000);
				}
				break;
			case R.id.userinfo_follow://关注的
				if (MiscUtils.getNetworkType(UserInfoActivity.this) == -1){
					MiscUtils.showToast(UserInfoActivity.this,"网络不稳定");
					return ;
				}
				if (userInfoData != null) {
					intent = new Intent(this, UserCenterFollowActivity.class);
					intent.putExtra("uid", userInfoData.getUserinfo().getUid());
					startActivityForResult(intent, 10000);
				}
				break;
			case R.id.ll_userinfo_live: //直播
				// Builds the HallMasterData the live screen reads from the "hall_master_bundle"
				// bundle. The user's uid serves as the room id.
				if(userInfoData!= null && userInfoData.getMaster_online() != null && !TextUtils.isEmpty(userInfoData.getMaster_online().getPull_stream())){
					intent = new Intent(this, LiveActivity.class);
					Bundle bundle = new Bundle();
					HallMasterData masterData = new HallMasterData();
					masterData.setRoomid(userInfoData.getUserinfo().getUid());
					masterData.setNumid(userInfoData.getUserinfo().getNumid());
					masterData.setAppface(userInfoData.getUserinfo().getAppface());
					masterData.setNickname(userInfoData.getUserinfo().getNickname());
					masterData.setRoomname(userInfoData.getMaster_online().getRoomname());
					masterData.setShare_addr(userInfoData.getMaster_online().getShare_addr());
					masterData.setPull_stream(userInfoData.getMaster_online().getPull_stream());
					masterData.setSlot(userInfoData.getMaster_online().getSlot());
					masterData.setRoombg(userInfoData.getMaster_online().getRoombg());
					masterData.setView_num(userInfoData.getMaster_online().getView_num());
					bundle.putSerializable("hall_master_data", masterData);
					intent.putExtra("hall_master_bundle",bundle);
					startActivity(intent);
				}
				break;
			case R.id.rl_userinfo_honor:
				if (userInfoData != null) {
					// uid must be a decimal integer string. Integer.parseInt throws
					// NumberFormatException for anything else.
					int roomid = Integer.parseInt(userInfoData.getUserinfo().getUid());
					intent = new Intent(this, UserGoldCouponActivtiy.class);
					intent.putExtra("roomid", roomid);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * A new dialog is built on each call. Touching outside does not dismiss it, so the user must
	 * pick OK or Cancel.
	 */
	public final void showUnfollowDialog() {
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setMessage("确认要取消关注吗?");
		confirmDialog.setPositiveButton(getResources().getString(R.string.ok), new UserInfoConfirmClickListener(this));
		confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), new UserInfoDismissClickListener(this));
		confirmDialog.show();
	}

	Resources resources;
	private View headerView;

	private ImageView backButton;
	private ImageView moreButton;
	private LinearLayout sayHelloLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		resources = getResources();
		homeTopLayout = findViewById(R.id.home_top_layout);

		followImage = (ImageView) findViewById(R.id.follow_img);
		followText = (TextView) findViewById(R.id.follow_text);


		// The profile header is inflated without a parent and added as the grid's header, so it
		// scrolls with the videos. Its widgets must therefore be looked up on headerView, not on
		// the activity.
		headerView = LayoutInflater.from(this).inflate(R.layout.userinfo_top_layout, null);
		videoGridView = (HeaderGridView) findViewById(R.id.live_list);
		videoGridView.addHeaderView(headerView);
		liveEntryLayout = (LinearLayout) headerView.findViewById(R.id.ll_userinfo_live);

		backButton = (ImageView) findViewById(R.id.userinfo_back);
		moreButton = (ImageView) findViewById(R.id.userinfo_more);
		nicknameTitleText = (TextView) findViewById(R.id.userinfo_title_nickname);
		photoImage = (ImageView) headerView.findViewById(R.id.userinfo_photo);
		sexImage = (ImageView) headerView.findViewById(R.id.userinfo_sex);
		gradeText = (TextView) headerView.findViewById(R.id.userinfo_grade);
		videoIdText = (TextView) headerView.findViewById(R.id.userinfo_video_id);
		autographText = (TextView) headerView.findViewById(R.id.userinfo_autograph);
		liveLayout = (LinearLayout) headerView.findViewById(R.id.ll_userinfo_live);
		fansLayout = (RelativeLayout) headerView.findViewById(R.id.userinfo_fans);
		followLayout = (LinearLayout) headerView.findViewById(R.id.userinfo_follow);
		liveTexts[0] = (TextView) headerView.findViewById(R.id.userinfo_live_text);
		liveTexts[1] = (TextView) headerView.findViewById(R.id.userinfo_fans_text);
		liveTexts[2] = (TextView) headerView.findViewById(R.id.userinfo_follow_text);
		countTexts[1] = (TextView) headerView.findViewById(R.id.userinfo_fans_num);
		countTexts[2] = (TextView) headerView.findViewById(R.id.userinfo_follow_num);
		honorLayout = headerView.findViewById(R.id.rl_userinfo_honor);

		bottomButtonLayout = (LinearLayout) findViewById(R.id.userinfo_bottom_btn_layout);
		// Alpha 235 of 255 leaves the bottom bar slightly see-through.
		bottomButtonLayout.getBackground().setAlpha(235);
		sayHelloLayout = (LinearLayout) findViewById(R.id.userinfo_sayhello);
		addFollowLayout = (LinearLayout) findViewById(R.id.userinfo_addfollow);

		nicknameText = (TextView) headerView.findViewById(R.id.userinfo_nickname);
		rankText = (TextView) headerView.findViewById(R.id.tv_honr_sum_rank);
		vipOneImage = (ImageView) headerView.findViewById(R.id.iv_user_item_vip_one);
		vipTwoImage = (ImageView) headerView.findViewById(R.id.iv_user_item_vip_two);
		vipThreeImage = (ImageView) headerView.findViewById(R.id.iv_user_item_vip_three);
		vipGrade2Image = (ImageView) headerView.findViewById(R.id.userinfo_vip_grade2);
		anchorGradeImage = (ImageView) headerView.findViewById(R.id.userinfo_zhubo_grade);
		vipGradeImage = (ImageView) headerView.findViewById(R.id.userinfo_vip_grade);
		dynamicTitleText = (TextView) headerView.findViewById(R.id.tv_userinfo_dynamic_title);
		dynamicTopLine = headerView.findViewById(R.id.view_userinfo_dynamic_top_line);

		emptyView = headerView.findViewById(R.id.userinfo_empty_view);
		emptyText = (TextView) headerView.findViewById(R.id.empty_textview);
		emptyText.setText("什么都没有哦");

		playerRing = (CircularRing) headerView.findViewById(R.id.player_ring);

		identityText = (TextView) headerView.findViewById(R.id.tv_userinfo_identity);

		// The adapter wraps videoList itself, so appendVideoList only has to add to the list and
		// notify.
		videoGridView.setOnScrollListener(scrollListener);
		videoAdapter = new PobCastAdapter(this, videoList);
		videoGridView.setAdapter(videoAdapter);
		videoGridView.setOnItemClickListener(new UserInfoCastItemClickListener(this));

		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		liveLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		sayHelloLayout.setOnClickListener(this);
		addFollowLayout.setOnClickListener(this);
		honorLayout.setOnClickListener(this);
		liveEntryLayout.setOnClickListener(this);

		Intent intent = getIntent();
		numid = intent.getStringExtra("numid");
		touid = intent.getStringExtra("touid");

		// The follow/chat bar is hidden only when touid names the signed-in user. A launch with
		// numid alone always shows it.
		if(!TextUtils.isEmpty(touid) && MiscUtils.isSelf(touid)){
			bottomButtonLayout.setVisibility(View.GONE);
		}else{
			bottomButtonLayout.setVisibility(View.VISIBLE);
		}

		HashMap<String, String> httpParams = MiscUtils.getLoginParams();
		// numid takes priority. touid is sent only when no numid was passed.
		if (numid != null) {
			httpParams.put("numid", numid);
		} else {
			httpParams.put("touid", touid);
		}
		HttpHelper.sendRequest(Urls.buildUrl("/anchor/space7_23"), new RequestParams(httpParams), new UserInfoLoadCallback(this, UserInfoResponse.class));

		// 检查是否在黑名单
		if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
			RongIM.getInstance().getRongIMClient().getBlacklistStatus(touid, new UserInfoBlacklistStatusCallback(this));
		} else {
			getIMToken();
		}


	}

	/**
	 * The result is always RESULT_OK. Callers tell whether anything changed only by the
	 * "refresh_msg_list" extra.
	 */
	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("refresh_msg_list", refreshMsgList);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	TextView nicknameTitleText;
	ImageView photoImage;
	ImageView sexImage;
	TextView gradeText;
	TextView videoIdText;
	TextView autographText;
	private LinearLayout liveLayout;
	private LinearLayout followLayout;
	private RelativeLayout fansLayout;
	private View honorLayout;
	private View dynamicTopLine;
	CircularRing playerRing;
	TextView identityText;
	/**
	 * Slot 0 of liveTexts holds the live status label. Slots 1 and 2 hold the fans and follow
	 * labels.
	 */
	TextView[] liveTexts = new TextView[3];
	TextView[] countTexts = new TextView[3];// fans+Follow

	private LinearLayout bottomButtonLayout;
	private HeaderGridView videoGridView;


	private PobCastAdapter videoAdapter;
	/**
	 * Holds every video page loaded so far. Pages are appended, never replaced, here.
	 */
	ArrayList<PobCast> videoList = new ArrayList();
	View placeholderView;
	boolean isFollowed = false;
	/**
	 * Number of the last video page loaded. loadVideoPage asks for the next one.
	 */
	int videoPage = 0;
	/**
	 * True when the most recent page returned at least one video.
	 */
	boolean hasVideos = false;
	boolean refreshMsgList = false;
	TextView nicknameText;
	TextView rankText;
	ArrayList<InterestInfo> interestList = new ArrayList<InterestInfo>();
	DisplayImageOptions defaultAvatar = MiscUtils.buildImageOptions(R.drawable.default_newblogfaceico);

	private Handler handler = new Handler();

	/**
	 * Guards the follow button against repeated taps while a follow or unfollow request is
	 * pending.
	 */
	boolean canFollow = true;

	/**
	 * A non-empty page is appended and marks hasVideos. A null or empty page clears it. The empty
	 * view depends on the whole accumulated list, so an empty second page after a full first one
	 * keeps the grid visible.
	 */
	public final void appendVideoList(UserInfoResponse.UserInfoData data) {
		if (data.getVideo_list() != null && data.getVideo_list().size() > 0) {
			hasVideos = true;
			videoList.addAll(data.getVideo_list());
			videoAdapter.notifyDataSetChanged();
		} else {
			hasVideos = false;
		}

		if (videoList == null || videoList.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs userInfoData to be loaded, since the uid, avatar, nickname and level come from it. The
	 * launch uses request code 10004 so a follow made while watching comes back through
	 * onActivityResult.
	 */
	static void playVideo(UserInfoActivity activity, PobCast cast) {
		Intent intent = new Intent(activity, RecordVideoActivity.class);
		intent.putExtra("roomid", activity.userInfoData.getUserinfo().getUid());
		intent.putExtra("fileindex", cast.getFileindex());
		intent.putExtra("roomtype", 3);
		intent.putExtra("video_bg", cast.getImg_url());
		intent.putExtra("appface", activity.userInfoData.getUserinfo().getAppface());
		intent.putExtra("nickname", activity.userInfoData.getUserinfo().getNickname());
		intent.putExtra("roomname", activity.userInfoData.getUserinfo().getNickname());
		intent.putExtra("video_url", cast.getVideo_url());
		intent.putExtra("video_length", cast.getLive_time());
		intent.putExtra("video_num", cast.getView_num());
		intent.putExtra("is_follow", activity.isFollowed ? 1 : 0);
		intent.putExtra("user_level", activity.userInfoData.getUserinfo().getLevel());
		activity.startActivityForResult(intent, 10004);
	}

	/**
	 * Created as a field initializer with this, before onCreate runs. onCreate attaches it to the
	 * grid.
	 */
	AbsListView.OnScrollListener scrollListener = new UserInfoScrollListener(this);
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ring's running state when the page is destroyed, if showUserInfo started it.
		if (playerRing != null && playerRing.isNeedRunning()) {
			playerRing.setNeedRunning(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	ProfileMoreDialog moreActionDialog;
}
