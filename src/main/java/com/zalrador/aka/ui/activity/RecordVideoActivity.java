/*
 * Plays back a recorded live-room video and lets the viewer follow the host, like the recording,
 * send a gift and share it. onCreate requests the recording's details by room id and file index,
 * wires the controls and builds a VideoPlayer whose surface comes from the TextureView listener.
 * It then fills the header from intent extras and starts the PlayController. Many fields are
 * package-visible, and several helpers are static methods that take the activity, which gives the
 * callback objects built with this a way to reach its state. Leaving by back or by the exit button
 * returns followFlag under "isResult" with RESULT_OK.
 */
package com.zalrador.aka.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.GiftDialog;
import com.zalrador.aka.base.ui.view.LiveUserDialog;
import com.zalrador.aka.base.ui.view.SharePopupWindow;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.RecordVideoBean;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.live.LiveRoomView;
import com.zalrador.aka.ui.view.live.RecordingEndDialog;
import com.zalrador.aka.ui.view.msg.GiftMessage;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.video.player.VideoPlayer;
import com.zalrador.aka.wxapi.WXEntryActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class RecordVideoActivity extends BaseActivity implements
		View.OnClickListener, LiveRoomView, IMediaPlayer.OnErrorListener {

	private ImageView bottomMsgButton;
	private ImageView bottomPaopaoButton;
	private ImageView bottomExitButton;
	private ImageView bottomPaopaoFlyView;
	RelativeLayout bottomLayout;
	SeekBar seekBar;
	TextView playMinuteText;
	TextView playSecondText;
	TextView allMinuteText;
	TextView allSecondText;
	/**
	 * Owns the isPlaying flag, the play/pause icon and the progress ticking; it is switched
	 * together with the player, never instead of it.
	 */
	private PlayController playController;
	/**
	 * Reflects PlayController's state, not the player's; onClick asks the player itself which way
	 * to toggle.
	 */
	private boolean isPlaying;
	RecordingEndDialog exitDialog;
	LiveUserDialog profileDialog;
	private GiftDialog giftDialog;    //礼物dialog
	UserInfo currentUser;
	RecordVideoBean.RecordVideo recordVideo;
	
	private String videoUrl;
	/**
	 * Sent with the record-details request and with both like and unlike requests; those like
	 * requests are refused when it is empty.
	 */
	private String fileIndex; //录制文件的序号
	
	/**
	 * 分享url
	 */
	String shareUrl;
	
	/**
	 * 房间号
	 */
	String roomId;
	
	/**
	 * 视频时长
	 */
	long videoLength;
	
	/**
	 * 点赞数
	 */
	TextView likeText;
	
	/**
	 * 是否关注
	 */
	int followFlag;
	private ImageView shareView;
	ImageView followView;
	private ImageView playView;
	private IUiListener qqAuth;
	private UserLoginInfo loginInfo;
	private SharePopupWindow shareDialog;

	/**
	 * Default 368x640 frame, a ratio of 0.575, that adjustVideoSize scales to the screen; it is
	 * package-visible, so other classes in the package can change it.
	 */
	int videoWidth = 368;
	int videoHeight = 640;
	private DisplayImageOptions bgOptions = MiscUtils
			.buildImageOptions(R.drawable.default_dynamic_bg);
	/**
	 * 是否已点赞
	 */
	boolean isLiked = false;
	private ImageView photoView;
	private ImageView nextView;

	/**
	 * Sets only the flag, which the back and exit results and the profile dialog read; the follow
	 * button's visibility is not changed here.
	 */
	static void markFollowed(RecordVideoActivity activity) {
		activity.followFlag = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		loginInfo = UserLoginInfo.getInstance();
		Intent intent = getIntent();
		// roomId is read again from the same intent further down, with the same value.
		roomId = intent.getStringExtra("roomid");
		fileIndex = intent.getStringExtra("fileindex");
		//根据房间号取得录像文件
		loading();
		HashMap<String, String> loginParams = MiscUtils.getLoginParams();
		loginParams.put("roomid", roomId);
		loginParams.put("fileindex", fileIndex);
		RequestParams upParams = new RequestParams(loginParams);
		HttpHelper.sendRequest(Urls.buildUrl("/subroom/video/record"), upParams,
				new VideoInfoCallback(this, RecordVideoBean.class));
		
		loadImageView = (ImageView) findViewById(R.id.record_load_img);
		photoView = (ImageView) findViewById(R.id.record_photo);
		viewNumText = (TextView) findViewById(R.id.record_view_num);
		followView = (ImageView) findViewById(R.id.record_follow);
		playView = (ImageView) findViewById(R.id.record_bottom_play);
		shareView = (ImageView) findViewById(R.id.record_bottom_share);
		bottomMsgButton = (ImageView) findViewById(R.id.record_bottom_msg);
		bottomPaopaoButton = (ImageView) findViewById(R.id.record_bottom_paopao);
		bottomExitButton = (ImageView) findViewById(R.id.record_bottom_exit);
		bottomLayout = (RelativeLayout) findViewById(R.id.record_bottom_layout);
		bottomPaopaoFlyView = (ImageView) findViewById(R.id.record_bottom_paopao_fly);
		roomNumText = (TextView) findViewById(R.id.tv_record_numid);
		nextView = (ImageView) findViewById(R.id.record_bottom_next);
		followView.setOnClickListener(this);
		playView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		bottomMsgButton.setOnClickListener(this);
		bottomPaopaoButton.setOnClickListener(this);
		bottomExitButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		
		seekBar = (SeekBar) findViewById(R.id.record_seek);
		playMinuteText = (TextView) findViewById(R.id.record_play_mintute);
		playSecondText = (TextView) findViewById(R.id.record_play_second);
		allMinuteText = (TextView) findViewById(R.id.record_all_mintute);
		allSecondText = (TextView) findViewById(R.id.record_all_second);
		likeText = (TextView) findViewById(R.id.tv_record_bottom_zan);
		likeText.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
		// playerCallback and surfaceListener are field initializers, so they already exist when
		// onCreate runs, even though they are declared further down.
		player = new VideoPlayer(playerCallback);
		textureView = (TextureView) findViewById(R.id.surface);
		textureView.setSurfaceTextureListener(surfaceListener);
		
		Intent data = getIntent();
		roomId = data.getStringExtra("roomid");
		uid = data.getStringExtra("uid");
		appFace = data.getStringExtra("appface");
		nickname = data.getStringExtra("nickname");
		videoUrl = data.getStringExtra("video_url");
		intro = data.getStringExtra("intro");
		videoLength = data.getIntExtra("video_length", 0);
		int view_num = data.getIntExtra("video_num", 0);
		// Shown from the intent first; bindRecordVideo overwrites it with the server's count.
		viewNumText.setText(view_num+"人");
		userLevel = data.getIntExtra("user_level", 0);
		followFlag = data.getIntExtra("is_follow", 0);
		// A followFlag of 1 means already followed, so the follow button is hidden; any other
		// value shows it.
		if (followFlag == 1) {
			followView.setVisibility(View.GONE);
		} else {
			followView.setVisibility(View.VISIBLE);
		}
		// The avatar is always shown in photoView with the default face as placeholder; the second
		// load below only runs for a non-empty URL.
		ImageLoader.getInstance().displayImage(appFace, photoView, MiscUtils.buildRoundedImageOptions(R.drawable.default_face));
		
		if(!TextUtils.isEmpty(appFace)){
			ImageLoader.getInstance().loadImage(appFace, new BitmapLoadCallback(this));
		}
		String video_bg = data.getStringExtra("video_bg");
		if(!TextUtils.isEmpty(video_bg)){
			ImageLoader.getInstance().displayImage(video_bg, loadImageView, bgOptions, new ThumbnailLoadCallback(this));
		}
		
		if (videoUrl != null && videoUrl.length() > 0) {
			try {
				player.setDataSource(videoUrl);
			} catch (Exception e) {
				
			}
		} else {
			Log.e("RecordVideoActivity", "Null Data Source\n");
		}
		seekBar.setProgress(0);
		// The total-time labels come from the intent's video_length, which is read before
		// videoLength is replaced below.
		setDurationText(allMinuteText, allSecondText, videoLength);
		HashMap<String, String> upParams2 = MiscUtils
				.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"),
				new RequestParams(upParams2),
				new VideoUserInfoCallback(this, UserCenterResponse.class));
		playController = new PlayController();
		// Converts the player's duration from milliseconds to seconds, for example 93500 becomes
		// 93; the labels above are not refreshed from it.
		videoLength = player.getDuration() / 1000L;
		// Only the controller starts here, which sets the pause icon and begins progress ticks.
		playController.play();
	}

	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Runs before super, so the new layout params are in place when the configuration change
		// is passed on.
		adjustVideoSize();
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("NewApi")
	final void adjustVideoSize() {
		// 调整视频大小，按比例铺满屏幕
		double videoRatio = (double) videoWidth / videoHeight;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		int newWidth;
		int newHeight = screenHeight;
		// This test is integer division, so it is nonzero only when the screen is at least as wide
		// as it is tall. At 1920x1080, 1920/1080 = 1 > 0.575 and scaledHeight = 1920/0.575 = 3339,
		// so the view becomes 1920x3339. At 1080x1920 the test is 0, and the else branch gives
		// 1104x1920.
		if (screenWidth / screenHeight > videoRatio) {
			int scaledHeight = (int) (screenWidth / videoRatio);
			if (scaledHeight < screenHeight) {
				newWidth = (int) (screenHeight * videoRatio);
			} else {
				newHeight = scaledHeight;
				newWidth = screenWidth;
			}
		} else {
			// Fits the height first; if that leaves the view narrower than the screen, it widens
			// to the screen width and grows the height to match. Either way the view covers the
			// screen and may overflow it.
			newWidth = (int) (screenHeight * videoRatio);
			if (newWidth < screenWidth) {
				newHeight = (int) (screenWidth / videoRatio);
				newWidth = screenWidth;
			}
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				newWidth, newHeight);
		// Horizontally centred and pinned to the top, so any overflow is cut off at the sides or
		// the bottom.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		textureView.setLayoutParams(params);
	}

	/**
	 * 将录像信息显示到界面上
	 */
	static void bindRecordVideo(RecordVideoActivity activity) {
		// Does nothing until recordVideo has been set.
		if (activity.recordVideo != null) {
			activity.shareUrl = activity.recordVideo.getShare_addr();
			// Integer.valueOf throws NumberFormatException if the sex string is not a whole
			// number.
			activity.sex = Integer.valueOf(activity.recordVideo.getSex());
			activity.numId = activity.recordVideo.getNumid();
			activity.intro = activity.recordVideo.getIntro();
			String view_num = activity.recordVideo.getView_num();
			activity.viewNumText.setText(String.valueOf(view_num) + "人");
			// The uid used for the profile card and for the self-gift check becomes the room id.
			activity.uid = activity.roomId;
			activity.likeNum = activity.recordVideo.getRecordLikeNum();
			// Only a status of 1 marks the recording as liked and swaps the background; it is
			// never cleared here.
			if (activity.recordVideo.getLikeStatus() == 1) {
				activity.isLiked = true;
				activity.likeText.setBackgroundResource(R.drawable.zan_lbj);
			}
			activity.likeText.setText(formatCount(activity.likeNum));
			activity.roomNumText.setText("直播号:  " + activity.numId);
		}
	}

	/**
	 * Package-visible way to reach the private formatter from outside the class.
	 */
	static String formatLikeCount(int count) {
		return formatCount(count);
	}

	/**
	 * 格式化点赞数
	 */
	private static String formatCount(int count) {
		if (count > 9999) {
			// Integer division drops the remainder before floor/round, so 25678 gives "2万" and
			// 10000 gives "1万". Counts of 9999 or less, including negatives, are printed as they
			// are.
			String wan = String.valueOf(Math.round(Math.floor(count / 10000)));
			return wan + "万";
		} else {
			return String.valueOf(count);
		}
	}

	@Override
	public void onBackPressed() {
		// Same result as the exit button, so the caller learns the follow state whichever way the
		// screen is left.
		Intent data = new Intent();
		Bundle result = new Bundle();
		result.putInt("isResult", followFlag);
		data.putExtras(result);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the toast appears once after returning from a share flow.
		Object result = WXEntryActivity.lastResp;
		if (result != null) {
			if (WXEntryActivity.lastResp.transaction.equals("share_to_qq")
					|| WXEntryActivity.lastResp.transaction.equals("share_to_qzone")
					|| WXEntryActivity.lastResp.transaction.equals("share_to_sina")
					|| WXEntryActivity.lastResp.transaction.equals("share_to_wechat")
					|| WXEntryActivity.lastResp.transaction
							.equals("share_to_wechat_friends")) {
				MiscUtils.showToast(RecordVideoActivity.this, "分享成功");
				// lastResp is static and shared with the share entry activity. It is cleared only
				// when its transaction matches one of these five share tags, so any other response
				// stays in place for later screens.
				WXEntryActivity.lastResp = null;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the controller stops progress ticks, so the seek bar stays still while the
		// screen is in the background.
		if (player != null && player.isPlaying()) {
			playController.pause();
			player.pause();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (player != null && player.isPlaying()) {
			player.stop();
		}
	}

	private VideoPlayer.PlayerCallback playerCallback = new VideoSizeCallback(this);
	@SuppressLint("NewApi")
	private TextureView.SurfaceTextureListener surfaceListener = new PreviewSurfaceListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			// The player is released whether or not it was playing.
			player.release();
		}
		
		// The bitmap is recycled only if present and not already recycled, then dropped, so a
		// later check sees null.
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		bitmap = null;
	}

	VideoPlayer player;
	Bitmap bitmap;
	private TextureView textureView;
	Surface surface;

	private Handler handler = new Handler();
	private String nickname;

	private String appFace;

	String uid;

	private int userLevel;
	int likeNum;
	String numId;
	String intro;
	int sex;
	ImageView loadImageView;
	TextView viewNumText;
	TextView roomNumText;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_photo:
			// Built once and reused; cancellable by back or by an outside touch, with follow
			// clicks routed to RecordClickListener.
			if (profileDialog == null) {
				profileDialog = new LiveUserDialog(this);
				profileDialog.setCancelable(true);
				profileDialog.setCanceledOnTouchOutside(true);
				profileDialog.setLiveUserListener((LiveRoomView) this);
				profileDialog.setFollowClickListener(new RecordClickListener(this));
			}

			if (!profileDialog
					.isShowing()) {
				// The current user data, including the latest followFlag, is bound both before and
				// after show().
				profileDialog.bindUser(uid, nickname,
						sex, userLevel, numId, intro, appFace, followFlag);
				profileDialog.show();
				profileDialog.bindUser(uid, nickname,
						sex, userLevel, numId, intro, appFace, followFlag);
			}
			break;
		case R.id.record_follow:
			// The follow request runs through showMessage, which posts it to the UI thread.
			showMessage(roomId);
			break;
		case R.id.record_bottom_play:
			// The branch follows the player's real state, and the controller is moved the same way
			// so the icon and ticking stay in step.
			if (player.isPlaying()) {
				playController.pause();
				player.pause();
			} else {
				playController.play();
				player.start();
			}
			break;
		case R.id.record_bottom_exit:
			Intent data = new Intent();
			Bundle result = new Bundle();
			result.putInt("isResult", followFlag);
			data.putExtras(result);
			setResult(Activity.RESULT_OK, data);
			finish();
			break;

		case R.id.record_bottom_msg:// 礼物
			// Created once with a rose image and a fixed price, and its send button goes to
			// StartRecordClickListener. The count is reset to 0 on every open.
			if (giftDialog == null) {
				giftDialog = new GiftDialog(this);
				giftDialog.setCanceledOnTouchOutside(true);
				giftDialog.setCancelable(true);
				giftDialog.setGiftImage(BitmapFactory.decodeResource(getResources(),
						R.drawable.rose_gift));
				giftDialog.setPrice("10钻石");
				giftDialog.setMessage("");
				giftDialog.setPositiveButton("送出", new StartRecordClickListener(this));
			}
			giftDialog.setCount(0);
			giftDialog.show();
			break;

		case R.id.record_bottom_share:
			// 分享
			ShareBean info = new ShareBean();
			// The target URL is only set when loginInfo exists; the icon set here is always
			// replaced by the host's avatar two lines down.
			if (loginInfo != null) {
				info.setTargetUrl(shareUrl);
				info.setImageIconURL(loginInfo.getAppface());
			}
			info.setParams(MiscUtils.getRandomShareTips(this));
			info.setImageIconURL(appFace);
			shareDialog = new SharePopupWindow(this, info, 0);
			shareDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			shareDialog.setOnDismissListener(new RecordPopupDismissListener(this));
			// Hides the bottom bar while the share popup is open.
			animateView(bottomLayout, false);
			break;
		
		case R.id.tv_record_bottom_zan:
			// 点赞 
			if(recordVideo == null){
				MiscUtils.showToast(getApplicationContext(), getResources().getString(R.string.fail_to_net));
				return;
			}
			// isLiked picks cancel_like or vsend_like; both need a non-empty roomId and fileIndex,
			// or the request is skipped with the same toast.
			if(isLiked){
				HashMap<String, String> loginParams = MiscUtils.getLoginParams();
				if (!TextUtils.isEmpty(roomId)&&!TextUtils.isEmpty(fileIndex)) {
					loginParams.put("roomid", roomId);
					loginParams.put("fileindex", fileIndex);
				}else{
					MiscUtils.showToast(getApplicationContext(), getResources().getString(R.string.fail_to_net));
					return;
				}
				HttpHelper.sendRequest(Urls.buildUrl("/subroom/video/cancel_like"),
						new RequestParams(loginParams),
						new UnlikeSuccessCallback(this,
								HttpBaseResponse.class));
			}else{
				HashMap<String, String> loginParams = MiscUtils.getLoginParams();
				if (!TextUtils.isEmpty(roomId)&&!TextUtils.isEmpty(fileIndex)) {
					loginParams.put("roomid", roomId);
					loginParams.put("fileindex", fileIndex);
				}else{
					MiscUtils.showToast(getApplicationContext(), getResources().getString(R.string.fail_to_net));
					return;
				}
				HttpHelper.sendRequest(Urls.buildUrl("/subroom/video/vsend_like"),
						new RequestParams(loginParams),
						new LikeSuccessCallback(this,
								HttpBaseResponse.class));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 赠送礼物
	 */
	protected final void sendGift() {
		// With no RongIM instance nothing happens, and the gift dialog stays open.
		if (RongIM.getInstance() != null) {
			String text = giftDialog.getMessage();
			if (TextUtils.isEmpty(text)) {
				// 设置一个默认消息
				text = "此用户很懒，什么都没有留下";
			}
			GiftMessage giftMessage = new GiftMessage(text);
			// Compares with the host uid that bindRecordVideo set to the room id; currentUser must
			// be loaded first.
			if (uid.equals(currentUser.getUid())) {
				MiscUtils.showToast(getApplicationContext(), "不能给自己送礼物");
				giftDialog.dismiss();
				return;
			}
			// 将礼物往网络传
			String tid = roomId;
			HashMap<String, String> loginParams = MiscUtils.getLoginParams();
			loginParams.put("touid", tid);
			loginParams.put("giftID", "1");
			RequestParams params = new RequestParams(loginParams);
			HttpHelper.sendRequest(Urls.buildUrl("/gift/im_send_gift"),
					params,
					new VideoResponseToastCallback(this, HttpBaseResponse.class));
			// The IM gift message goes to a private conversation keyed by the room id, after the
			// HTTP request has been sent.
			if (RongIM.getInstance() != null
					&& RongIM.getInstance().getRongIMClient() != null) {
				RongIM.getInstance()
						.getRongIMClient()
						.sendMessage(Conversation.ConversationType.PRIVATE,
								roomId, giftMessage, null, null,
								new EmptySendMessageCallback(this),
								new EmptyResultCallback(this));
			}
			giftDialog.dismiss();
		}
	}

	static void showBottomLayout(RecordVideoActivity activity, View view) {
		activity.animateView(view, true);
	}

	final void animateView(final View view, boolean showAnimation) {
		Animation anim;
		if (showAnimation) {
			// push_down_in shows the view and push_down_out hides it. VisibilityAnimationListener
			// receives the direction and the view.
			anim = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
		} else {
			anim = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
		}
		anim.setAnimationListener(new VisibilityAnimationListener(this, showAnimation, view));
		view.startAnimation(anim);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requests 10103 and 10104 are passed to Tencent, and only once a QQ listener exists;
		// super is not called.
		if (qqAuth != null && (requestCode == 10103 || requestCode == 10104)) {
			Tencent.onActivityResultData(requestCode,
					resultCode, data, qqAuth);
		}
	}
	
	static void setDurationText(TextView minuteText, TextView secondText,
			long duration) {
		// By this use, formatDurationParts returns minutes at index 0 and seconds at index 1.
		String[] parts = MiscUtils.formatDurationParts(duration);
		String min = parts[0];
		String sec = parts[1];
		minuteText.setText(min);
		secondText.setText(sec);
	}

	/**
	 * 显示播放结束对话框
	 */
	static void showEndDialog(RecordVideoActivity activity) {
		// Created once and cannot be dismissed by back or by an outside touch. It reports through
		// this activity's LiveRoomView methods, of which startLive and stopLive have bodies here.
		if (activity.exitDialog == null) {
			activity.exitDialog = new RecordingEndDialog(activity);
			activity.exitDialog.setCancelable(false);
			activity.exitDialog.setCanceledOnTouchOutside(false);
			activity.exitDialog.setListener(activity);
		}
		activity.exitDialog.show();
	}

	final class PlayController {
		final RecordVideoActivity activity = RecordVideoActivity.this;
		Handler handler = new Handler();
		Runnable progressTask = new ProgressTickRunnable(this);

		private PlayController() {
		}

		/**
		 * Safe to call twice, since a second play while running does not post the progress task
		 * again.
		 */
		public final void play() {
			if (!isPlaying) {
				isPlaying = true;
				playView.setImageDrawable(getResources().getDrawable(
						R.drawable.pause));
				handler.post(progressTask);
			}
		}

		/**
		 * Removing the callbacks stops further progress ticks until play posts the task again.
		 */
		public final void pause() {
			if (isPlaying) {
				isPlaying = false;
				playView.setImageDrawable(getResources().getDrawable(
						R.drawable.play));
				handler.removeCallbacks(progressTask);
			}
		}
	}

	@Override
	public boolean onError(IMediaPlayer player, int what, int extra) {
		Log.e("sym", "onError");
		return true;
	}

	public final void showMessage(String roomId) {
		// The follow work is posted to the UI thread, so this may be called from a background
		// thread.
		this.runOnUiThread(new FollowUserRunnable(this, roomId));
	}

	@Override
	public final boolean isMuted() {
		return false;
	}

	@Override
	public final void refreshList() {

	}

	@Override
	public final void dismissDialog() {

	}

	@Override
	public final void startLive() {
		// Closes the end dialog and the screen; exitDialog must have been created by
		// showEndDialog.
		exitDialog.dismiss();
		finish();
	}

	@Override
	public final void stopLive() {
		// Replays from the start: the player restarts, the seek bar goes back to zero and the
		// controller resumes ticking.
		player.restart();
		seekBar.setProgress(0);
		playController.play();
	}

	@Override
	public final String getRoomTitle() {
		// This and most of the LiveRoomView methods below have empty bodies or fixed return values
		// here.
		return null;
	}

	@Override
	public final void setMicEnabled(boolean enabled) {

	}

	@Override
	public final void showRoomStats(int onlineCount, int likeCount, int aveViewerMinute) {

	}

	@Override
	public final void setOnlineCount(int onlineCount) {

	}

	@Override
	public final boolean isFullScreen() {
		// Returns the login state rather than anything about the video's layout.
		return UserLoginInfo.getInstance().isLogin();
	}

	@Override
	public final void showUserCard(int uid, String userName, String avatar,
			String id, String intro) {

	}

	@Override
	public final void showToast(String msg) {

	}

	@Override
	public final void showGiftPanel() {

	}

	@Override
	public final void showNotice(String backImage, String url, String params) {

	}

	@Override
	public final void showHallMaster(HallMasterData response) {

	}

	@Override
	public final void setFollowed(boolean result) {

	}

	@Override
	public final void showError(String msg) {

	}

	@Override
	public final void closeRoom() {

	}

	/**
	 * Last of the interface stubs; it has no effect here.
	 */
	@Override
	public final void switchCamera() {

	}

}
