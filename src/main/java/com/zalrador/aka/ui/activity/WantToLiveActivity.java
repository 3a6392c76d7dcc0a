/*
 * Runs the anchor's side of a broadcast over a camera preview and a cocos2d overlay. onCreate sets
 * up the views, registers the chat message observers and the network, close-dialogs and headset
 * receivers, asks for user info and live status, and shows the start dialog. onStartLive sets
 * startWaits to 3 and starts three things: the start-live request, the chat server list request
 * and a four-second countdown. Through readyToStart the last of these calls startLive, which
 * starts pushing and connects to the chat server on background threads. Connection changes then
 * drive the login packet, reconnects or the network dialog, and exitRoom and leaveRoom undo
 * pushing, heartbeat, observers and native views.
 */
package com.zalrador.aka.ui.activity;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalrador.aka.MobileShowApplication;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.CameraManager;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.GiftbannerViewItemLayout;
import com.zalrador.aka.base.ui.view.StartLiveDialog;
import com.zalrador.aka.base.ui.view.tool.ShareHelper;
import com.zalrador.aka.bean.AnchorLiveBean;
import com.zalrador.aka.bean.DanmuBean;
import com.zalrador.aka.bean.EndLiveTipsBean;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.MasterInfoBean;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.bean.http.live.LiveStatusResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.bean.tcp.send.SendDanmuMsgPacket;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.ffmpeg.StartVideo;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.render.CameraRenderer;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.ui.view.live.LiveMasterLayout;
import com.zalrador.aka.ui.view.live.LiveRoomView;
import com.zalrador.aka.ui.view.live.RoomUserAdapter;
import com.zalrador.aka.ui.view.live.ShowLiveEndDialog;
import com.zalrador.aka.ui.view.live.UserInfoDialog;
import com.zalrador.aka.ui.view.live.danmu.DanmuMasterView;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;
import com.zalrador.aka.utils.ScreenUtils;
import com.zalrador.aka.utils.StopWatch;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * 我要直播: the anchor's own room. The start dialog comes first; its start button fetches the push
 * address and the chat server, counts down, starts pushing and logs in to the chat server. The
 * room (audience, chat, gifts, danmu) is then shown as in LiveActivity, over the camera preview.
 */
public class WantToLiveActivity extends BaseActivity implements View.OnClickListener,
		TcpClient.TcpClientListener, LiveRoomView, Cocos2dxHelper.Cocos2dxHelperListener,
		StartLiveDialog.StartLiveCallback, StopWatch.UploadListener {

	/** The last cropped picture (SelectPicActivity / CustomtailoringActivtiy), for the room background. */
	static Bitmap pickedImage;

	/**
	 * Recycles the shared picture and clears it. A later onActivityResult with no new picture then
	 * sees null and only shows the choose-a-picture toast.
	 */
	static void releaseImage() {
		if (pickedImage != null) {
			if (!pickedImage.isRecycled()) {
				pickedImage.recycle();
			}
			pickedImage = null;
		}
	}

	/** 倒计时的秒数 */
	private static final int COUNTDOWN_SECONDS = 4;

	/**
	 * Carries the countdown end, initRunnable and RefreshRunnable. onDestroy removes everything on
	 * it, so none of these runs after the page is gone.
	 */
	Handler delayHandler = new Handler();
	/** 倒计时 */
	Handler tickHandler = new CountdownHandler(this);
	/** 礼物框队列 */
	Handler messageHandler = new UserQueueHandler(this);
	/** 更换背景的上传结果 */
	private Handler uploadHandler = new MainHandler(this);
	/**
	 * One instance, posted again each time setRoomUserListViewDisplay is called.
	 */
	Runnable initRunnable = new InitLayoutRunnable(this);
	/**
	 * Reset to 0 at every start of a live.
	 */
	int retryCount;
	/**
	 * Countdown timer from onStartLive, ticking at once and then every second; only onDestroy
	 * cancels it here.
	 */
	Timer clockTimer;
	TimerTask clockTask;
	/** 心跳,每 60 秒 */
	HeartbeatTimer heartbeat;

	/** 登录回调 */
	private Observer loginObserver = new AnchorLoginObserver(this);
	private Observer chatMsgObserver = new AnchorChatMsgObserver(this);
	private Observer giftObserver = new GiftObserver(this);
	private Observer thumbsupResponseObserver = new AnchorThumbsupResponseObserver(this);
	private Observer roomInfoObserver = new AnchorRoomInfoObserver(this);
	private Observer userEnterObserver = new UserEnterObserver(this);
	private Observer userLeaveObserver = new UserLeaveObserver(this);
	private Observer userGiftObserver = new UserGiftObserver(this);
	private Observer userThumbsupObserver = new ThumbsupObserver(this);
	private Observer playerInfoObserver = new AnchorPlayerInfoObserver(this);
	private Observer deleteGiftObserver = new AnchorDeleteGiftObserver(this);
	private Observer focusObserver = new AnchorFocusObserver(this);
	private Observer focusStateObserver = new AnchorFocusStateObserver(this);
	private Observer kickOutObserver = new AnchorKickOutObserver(this);
	private Observer scrollMsgObserver = new AnchorScrollMsgObserver(this);
	private Observer scrollMsgErrorObserver = new AnchorScrollMsgErrorObserver(this);
	private Observer setAdminObserver = new SetAdminObserver(this);
	private Observer sendRocketObserver = new AnchorSendRocketObserver(this);
	private Observer sendFireworkObserver = new AnchorSendFireworkObserver(this);

	private BroadcastReceiver networkReceiver = new AnchorNetworkChangeReceiver(this);
	private BroadcastReceiver homeKeyReceiver = new AnchorHomeKeyReceiver(this);
	private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	/**
	 * The "file_settings" preferences. They hold the slot_<n> to host:port entries written from
	 * the chat server list, which startLive reads back when no port came in the reply.
	 */
	PreferenceHelper settings;
	/**
	 * Starts as the anchor's uid and is replaced in startLive by the room id from the live data.
	 * The heartbeat, end_live, away_room, user_tips and danmu requests all read the current value.
	 */
	int roomId;
	int slot;
	String slotServerIp;
	/**
	 * 0 means no chat server is known. restartSocket does nothing while it is 0, and startLive
	 * then tries the cached slot entry.
	 */
	int slotPort;
	String appFace;
	String nickname;
	/** 房间背景 */
	String streamTag;

	AnchorLiveBean.AnchorLive anchorLive;
	EndLiveTipsBean.EndLiveTips endLiveTips;
	MasterInfoBean.MasterInfo masterInfo;
	UserInfo userInfo;
	RoomUserInfo currentUserInfo;
	RoomUserInfo selfRoomUser;
	RoomUserInfo selfUserInfo;

	/** 在房间中的用户列表 */
	List<RoomUserInfo> roomUsers = new Vector<RoomUserInfo>();
	/** 等待显示礼物框的用户 */
	List<RoomUserInfo> pendingUsers = new Vector<RoomUserInfo>();
	/**
	 * Raw Comparator set in onCreate; see RoomUserComparator for the order.
	 */
	Comparator roomUserComparator;
	RoomUserAdapter topUserAdapter;
	/** 在线人数 */
	int pendingCount;

	Cocos2dxGLSurfaceView cocosView;
	LiveMasterLayout masterLayout;
	DanmuMasterView danmuView;
	TextView jqNumberText;
	ImageView masterPhoto;
	ImageView masterVipIcon;
	ImageView liveTimeView;
	LinearLayout topLeftLayout;
	private TextView onlineNumText;
	private View followView;
	/**
	 * Filled in initViews; GiftSlotPool returns indexes 0 to 2 into this array.
	 */
	private GiftbannerViewItemLayout[] giftBanners = new GiftbannerViewItemLayout[3];
	private GiftSlotPool slotPool = new GiftSlotPool();

	/** 摄像头预览 */
	private GLSurfaceView cameraView;
	CameraRenderer cameraRenderer;
	CameraManager cameraController;

	UserInfoDialog userTipsDialog;
	ConfirmDialog exitDialog, networkDialog, tipDialog;
	/** 开播 dialog */
	StartLiveDialog startLiveDialog;
	private ShowLiveEndDialog liveEndDialog;

	DisplayImageOptions avatarLoader = MiscUtils.buildImageOptions(R.drawable.default_face);
	DisplayImageOptions defaultAvatar = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
	Bitmap snapshotBitmap;
	/** 待上传的房间背景 */
	byte[] imageBytes = new byte[0];

	/**
	 * Set by kick-out and killProcess. After that, dropped connections neither reconnect nor show
	 * the network dialog, and onError is ignored.
	 */
	boolean finishRequested;
	/**
	 * True from onResume and false from onDestroy; onPause leaves it set. showNetworkDialog only
	 * shows while it is true.
	 */
	boolean activityAlive;
	/** 聊天服务器已连接 */
	private boolean connected;
	/**
	 * Set by startLive or by a live_status state of 1, and cleared by leaveRoom. While it is true
	 * the back key asks to end the live instead of leaving.
	 */
	private boolean living;
	/**
	 * Makes leaveRoom run once, since both the end-of-live path and onDestroy can call it.
	 */
	private boolean leftRoom;
	/** 开播时选的分享: 0 无, 1 微信, 2 朋友圈, 3 QQ空间, 4 QQ */
	private int shareChannel;
	/** 开播前还在等的: 开播数据, 聊天服务器, 倒计时 (readyToStart) */
	private int startWaits;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_want_to_live);
		// 加载 cocos2d 原生库
		try {
			// The native library name comes from the manifest meta-data
			// "android.app.coc.lib_name". Any failure, including a missing entry, is only printed
			// and onCreate carries on.
			System.loadLibrary(getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("android.app.coc.lib_name"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// 主播的房间号, until the live data names it
		roomId = Integer.parseInt(UserLoginInfo.getInstance().getUid());
		// Must be set before the chat server list reply arrives, because
		// AnchorServerConfigCallback writes slot entries into it.
		settings = PreferenceHelper.getInstance(this, "file_settings");
		heartbeat = new HeartbeatTimer();
		roomUserComparator = new RoomUserComparator();
		initViews();
		registerObservers();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		messageHandler.sendEmptyMessageDelayed(300, 10);
		// Asks java.util.Arrays for the legacy merge sort on runtimes that read this property;
		// that sort does not throw when a comparator breaks the sort contract.
		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

		// Both requests are sent while the start dialog is up, so their replies can fill it in
		// before the anchor starts.
		requestUserInfo();
		requestLiveStatus();
		showStartDialog();
	}

	private void initViews() {
		masterLayout = (LiveMasterLayout) findViewById(R.id.live_master_layout);
		masterLayout.setLiveListener(this);
		masterLayout.setWantToLiveFlag(true);

		cameraView = (GLSurfaceView) findViewById(R.id.live_camera_view);
		cameraRenderer = new CameraRenderer(this, cameraView);

		cocosView = (Cocos2dxGLSurfaceView) masterLayout.findViewById(R.id.live_zhangyu_layout);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cocosView.getLayoutParams();
		// The overlay is stretched to the full screen height from ScreenUtils.
		params.height = (int) ScreenUtils.screenHeight;
		cocosView.setZOrderOnTop(true);
		cocosView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		// Kept on top with a transparent holder and an 8-bit alpha config (RGBA 8/8/8/8, depth 16,
		// stencil 8), so the camera view underneath shows through.
		cocosView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		cocosView.setCocos2dxRenderer(new Cocos2dxRenderer());
		Cocos2dxHelper.init(this);
		// The helper and the view are resumed here rather than in onResume, and only leaveRoom
		// pauses them.
		Cocos2dxHelper.onResume();
		cocosView.onResume();

		RecyclerView topUserList = (RecyclerView) masterLayout.findViewById(R.id.live_top_user_layout);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		topUserList.setLayoutManager(layoutManager);
		topUserAdapter = new RoomUserAdapter(this, roomUsers);
		topUserList.setAdapter(topUserAdapter);
		topUserAdapter.setOnItemClickListener(new AnchorRoomUserClickListener(this));

		masterPhoto = (ImageView) masterLayout.findViewById(R.id.live_master_photo);
		masterPhoto.setOnClickListener(this);
		masterVipIcon = (ImageView) masterLayout.findViewById(R.id.live_master_photo_vip_ico);
		onlineNumText = (TextView) masterLayout.findViewById(R.id.live_online_num);
		followView = masterLayout.findViewById(R.id.livefollow);
		topLeftLayout = (LinearLayout) masterLayout.findViewById(R.id.live_top_left);
		jqNumberText = (TextView) masterLayout.findViewById(R.id.master_jqnumber);
		jqNumberText.setText("0");
		danmuView = (DanmuMasterView) masterLayout.findViewById(R.id.danmu_master);
		liveTimeView = (ImageView) findViewById(R.id.live_countdown);
		findViewById(R.id.live_switch_camera).setOnClickListener(new RoomBottomClickListener(this));
		findViewById(R.id.live_change_bg).setOnClickListener(new SelectPicClickListener(this));

		giftBanners[0] = (GiftbannerViewItemLayout) masterLayout.findViewById(R.id.giftbannerone);
		giftBanners[1] = (GiftbannerViewItemLayout) masterLayout.findViewById(R.id.giftbannertwo);
		giftBanners[2] = (GiftbannerViewItemLayout) masterLayout.findViewById(R.id.giftbannerthree);
		// Each banner keeps its layout's left margin and gets a start x of -183 dp in pixels; at
		// density 2.0 that is -366.
		for (int i = 0; i < giftBanners.length; i++) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftBanners[i].getLayoutParams();
			giftBanners[i].setLeft_margin(layoutParams.leftMargin);
			giftBanners[i].setStart_x((int) (-(183 * ScreenUtils.density)));
		}
		// Shows "0  人" until a real count arrives.
		showOnlineNum(0);
	}

	/**
	 * Each filter names one message type; unregisterAllObserver in leaveRoom drops all of them
	 * together.
	 */
	private void registerObservers() {
		MessageObserver observer = MessageObserver.getInstance();
		observer.registerObserver(loginObserver, new ObserverFilter("MS_LOGIN"));
		observer.registerObserver(chatMsgObserver, new ObserverFilter("MS_ChatMsgResponse"));
		observer.registerObserver(thumbsupResponseObserver, new ObserverFilter("MS_SendThumbsupResponse"));
		observer.registerObserver(giftObserver, new ObserverFilter("MS_SendGiftResponse"));
		observer.registerObserver(roomInfoObserver, new ObserverFilter("MS_ROOMINFO_ACTION"));
		observer.registerObserver(userEnterObserver, new ObserverFilter("MS_UserInRoomResponse"));
		observer.registerObserver(userLeaveObserver, new ObserverFilter("MS_LeaveRoomResponse"));
		observer.registerObserver(userGiftObserver, new ObserverFilter("MS_UserSendGiftResponse"));
		observer.registerObserver(userThumbsupObserver, new ObserverFilter("MS_UserSendThumbsUpResponse"));
		observer.registerObserver(playerInfoObserver, new ObserverFilter("MS_GetPlayerInfoByRoomIdResponse"));
		observer.registerObserver(deleteGiftObserver, new ObserverFilter("MS_DeleteGiftTotalNumResponse"));
		observer.registerObserver(focusObserver, new ObserverFilter("MS_FocusResponse"));
		observer.registerObserver(focusStateObserver, new ObserverFilter("MS_GetFocusStateResponse"));
		observer.registerObserver(kickOutObserver, new ObserverFilter("MS_KickOutResponse"));
		observer.registerObserver(scrollMsgObserver, new ObserverFilter("MS_ScrollMsgResponse"));
		observer.registerObserver(scrollMsgErrorObserver, new ObserverFilter("MS_ScrollMsgErrorResponse"));
		observer.registerObserver(setAdminObserver, new ObserverFilter("MS_SetAdminNotifyResponse"));
		observer.registerObserver(sendRocketObserver, new ObserverFilter("MS_SendRocketResponse"));
		observer.registerObserver(sendFireworkObserver, new ObserverFilter("MS_SendFireworkResponse"));
	}

	private void requestUserInfo() {
		HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"), new RequestParams(MiscUtils.getLoginParams()),
				new AnchorUserInfoCallback(this, UserCenterResponse.class));
	}

	/** 直播状态: 房间背景和地区填入开播 dialog */
	private void requestLiveStatus() {
		HttpHelper.sendRequest(Urls.buildUrl("/anchor/live_status"), new RequestParams(MiscUtils.getLoginParams()),
				new LiveStatusCallback(this, LiveStatusResponse.class));
	}

	/**
	 * Not cancelable, so the back key does not dismiss it; it is left through its own back
	 * listener (onBack finishes) or through the start button (onStartLive).
	 */
	private void showStartDialog() {
		startLiveDialog = new StartLiveDialog(this);
		startLiveDialog.setCancelable(false);
		startLiveDialog.setCallback(this);
		startLiveDialog.setBackClickListener(new StartLiveBackListener(this));
		startLiveDialog.setCameraClickListener(new RoomBottomClickListener(this));
		startLiveDialog.setCoverClickListener(new SelectPicClickListener(this));
		startLiveDialog.show();
	}

	/** 1: 房间还在直播 (上次直播没有结束) */
	final void handleLiveState(int state) {
		// Any state other than 1 clears living, even if it was set before.
		living = state == 1;
	}

	@Override
	public void onBack() {
		finish();
	}

	/**
	 * 开播: the live data (push address, slot), the chat server, then the countdown; pushing and the
	 * chat login start when all three are in, whichever comes last.
	 */
	@Override
	public void onStartLive(int share) {
		startLiveDialog.dismiss();
		shareChannel = share;
		// The three arrivals are the start_live reply, the chat iplist reply and the delayed
		// runnable below. The iplist callback calls readyToStart on both success and error.
		startWaits = 3;
		// The choice is stored under "shareId" in the "share" preferences; apply writes it in the
		// background.
		getSharedPreferences("share", MODE_PRIVATE).edit().putInt("shareId", share).apply();
		HttpHelper.sendRequest(Urls.buildUrl("/anchor/start_live"), new RequestParams(MiscUtils.getLoginParams()),
				new AnchorLiveCallback(this, AnchorLiveBean.class));
		HttpHelper.sendRequest(Urls.buildUrl("/apis/chat/iplist"), new RequestParams(MiscUtils.getLoginParams()),
				new AnchorServerConfigCallback(this, ServerConfigResponse.class));
		retryCount = 0;
		liveTimeView.setVisibility(View.VISIBLE);
		clockTimer = new Timer();
		clockTask = new CountdownTimerTask(this);
		// The first tick runs at once and then one every 1000 ms, while the 4000 ms post below
		// ends the countdown's wait.
		clockTimer.schedule(clockTask, 0, 1000);
		// Posted on delayHandler, so onDestroy removes it if the page closes before the four
		// seconds are up.
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				readyToStart();
			}
		}, COUNTDOWN_SECONDS * 1000);
	}

	/** 开播数据, 聊天服务器的回复和倒计时各到一次; 最后一个到了就开播 (页面已关则不开) */
	final void readyToStart() {
		// Pre-decrement: 3 goes to 2, then 1, then 0, and only the call that reaches 0 starts. A
		// fourth call gives -1 and does nothing. If the page is already finishing, the last
		// arrival starts nothing.
		if (--startWaits == 0 && !isFinishing()) {
			startLive();
		}
	}

	/** 开始推流并登录聊天服务器 */
	@Override
	public final void startLive() {
		// Without live data (the start_live reply failed or had none), only a toast is shown and
		// neither pushing nor the chat connection starts.
		if (anchorLive == null) {
			MiscUtils.showToast(this, getString(R.string.fail_to_net));
			return;
		}
		roomId = Integer.parseInt(anchorLive.getRoomid());
		slot = anchorLive.getSlot();
		// The port is still 0 when the iplist reply failed or had no matching slot. The cached
		// "slot_<n>" entry is then split the same way, so "host:9000" gives port 9000. An empty
		// cache leaves the port at 0.
		if (slotPort == 0) {
			String slotCache = (String) settings.get("slot_" + slot, "");
			if (!TextUtils.isEmpty(slotCache)) {
				String[] parts = slotCache.split(":");
				slotServerIp = parts[0];
				slotPort = Integer.valueOf(parts[1]);
			}
		}
		if (shareChannel != 0) {
			// ShareHelper's channels: 0 微信, 1 朋友圈, 2 QQ, 3 QQ空间
			int[] channels = {0, 1, 3, 2};
			new ShareHelper(this).share(buildShareBean(), channels[shareChannel - 1]);
		}
		// Pushing and connecting each run on a new thread, and living is set right away rather
		// than after either succeeds.
		new Thread(new StartPushRunnable(this)).start();
		new Thread(new ConnectServerTask(this)).start();
		living = true;
	}

	@Override
	public final void onConnectStateChanged(boolean isConnected) {
		// connected is never cleared in this class, so once any connection succeeds, isMuted and
		// onDestroy see true.
		if (isConnected) {
			connected = true;
			new Thread(new SendLoginPacketTask(this)).start();
		} else if (!finishRequested) {
			// A drop while the network is up reconnects at once. With no network the dialog is
			// shown through runOnUiThread, since this listener may be called off the main thread.
			if (DeviceUtils.isNetworkConnected(this)) {
				restartSocket();
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showNetworkDialog();
					}
				});
			}
		}
	}

	/** 网络断开: 结束直播或等网络回来 */
	final void showNetworkDialog() {
		// Built once and reused. It shows only while the page is alive and not already showing, so
		// repeated drops give one dialog.
		if (networkDialog == null) {
			networkDialog = new ConfirmDialog(this);
			networkDialog.setCanceledOnTouchOutside(false);
			networkDialog.setMessage(getString(R.string.fail_to_net2));
			networkDialog.setPositiveButton("结束直播", new CloseAndExitClickListener(this));
			networkDialog.setNegativeButton(getResources().getString(R.string.cancel), new CloseDialogClickListener(this));
		}
		if (activityAlive && !networkDialog.isShowing()) {
			networkDialog.show();
		}
	}

	@Override
	public void onError(String errMsg) {
		if (!finishRequested) {
			runOnUiThread(new AnchorNetworkErrorDialogTask(this, errMsg));
		}
	}

	/** 心跳, 登录成功后开始 */
	final void startPing() {
		// Removing the pending tick before posting keeps a second call from running two heartbeat
		// chains.
		heartbeat.stop();
		heartbeat.start();
	}

	/**
	 * Static and reads roomId when called, so heartbeats sent after startLive carry the live's
	 * room id.
	 */
	static void sendHeartbeat(WantToLiveActivity activity) {
		HashMap<String, String> map = MiscUtils.getLoginParams();
		map.put("roomid", activity.roomId + "");
		HttpHelper.sendRequest(Urls.buildUrl("/anchor/heartbeat"), new RequestParams(map),
				new HttpErrorCallback(activity, HttpBaseResponse.class));
	}

	final void setRoomUserListViewDisplay() {
		delayHandler.post(initRunnable);
	}

	final void restartSocket() {
		if (slotPort != 0 && !finishRequested) {
			// The old socket is closed before a new connect thread starts; nothing happens while
			// no port is known or after finishRequested.
			TcpClient.getInstance().disconnect();
			new Thread(new ConnectServerTask(this)).start();
		}
	}

	/** Home key while live: the live can't go on without the camera, so the app ends. */
	final void killProcess() {
		// Set before the process dies so that no reconnect or dialog is started in between;
		// pushing is stopped first.
		finishRequested = true;
		StartVideo.getInstance().StopPush();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	final void handleKickOut(String msg) {
		// Set before the dialog so the disconnect that follows the kick-out neither reconnects nor
		// shows the network dialog.
		finishRequested = true;
		runOnUiThread(new AnchorNetworkErrorDialogTask(this, msg));
	}

	final void applyVipLevel(int vipLevel) {
		runOnUiThread(new BadgeUpdater(this, vipLevel));
	}

	final void toggleCamera() {
		cameraRenderer.onResume();
		cameraController = CameraManager.getInstance();
	}

	/**
	 * 结束直播: the end-of-live tips are asked for; the room is left when they come (showShareDialog).
	 * showTips false only leaves.
	 */
	final void exitRoom(boolean showTips) {
		// Pushing, camera and heartbeat stop in both branches before anything else. The tips path
		// keeps the room until the end_live reply arrives.
		StartVideo.getInstance().StopPush();
		cameraRenderer.stopCamera();
		heartbeat.stop();
		if (showTips) {
			HashMap<String, String> map = MiscUtils.getLoginParams();
			map.put("roomid", roomId + "");
			HttpHelper.sendRequest(Urls.buildUrl("/anchor/end_live"), new RequestParams(map),
					new EndLiveResponseHandler(this, EndLiveTipsBean.class));
		} else {
			runOnUiThread(new FinishActivityTask(this));
		}
	}

	/**
	 * 离开房间
	 */
	public final void leaveRoom() {
		// onDestroy calls this again when the chat server was connected; the flag turns that
		// second call into a no-op.
		if (leftRoom) {
			return;
		}
		leftRoom = true;
		living = false;
		danmuView.stopWorker();
		new Thread(new AnchorSendLeaveRoomTask(this)).start();
		// From here on, no chat message reaches any of this page's observers.
		MessageObserver.getInstance().unregisterAllObserver();
		HashMap<String, String> map = MiscUtils.getLoginParams();
		map.put("roomid", roomId + "");
		HttpHelper.sendRequest(Urls.buildUrl("/room/away_room"), new RequestParams(map),
				new AnchorEmptyHttpCallback(this, HttpBaseResponse.class));
		masterLayout.unregisterMessageReceiver();
		// The native release is queued on the GL thread before the helper and view are paused.
		cocosView.queueEvent(new ReleaseNativeTask(this));
		Cocos2dxHelper.onPause();
		cocosView.onPause();
	}

	/** 直播结束的提示和分享 */
	final void showShareDialog() {
		// Leaves the room first, then needs endLiveTips to be set, since every counter shown is
		// read from it.
		leaveRoom();
		liveEndDialog = new ShowLiveEndDialog(this, buildShareBean());
		liveEndDialog.setCancelable(false);
		liveEndDialog.setLiveEndListener(this);
		liveEndDialog.setLiveDuration(endLiveTips.getLive_time())
				.setCoinText(endLiveTips.getCash_num() + "")
				.setFansText(endLiveTips.getFans_num() + "")
				.setLightText(endLiveTips.getLike_num() + "")
				.setReadText(endLiveTips.getView_num() + "");
		liveEndDialog.show();
	}

	private ShareBean buildShareBean() {
		ShareBean shareBean = new ShareBean();
		// Without live data the bean carries only the random share tips, with no icon or target
		// link.
		if (anchorLive != null) {
			shareBean.setImageIconURL(anchorLive.getAppface());
			shareBean.setTargetUrl(anchorLive.getShare_addr());
		}
		shareBean.setParams(MiscUtils.getRandomShareTips(this));
		return shareBean;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-up of back while live is taken: it opens the end-live confirmation and is
		// consumed. Every other key event goes on as usual.
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && living) {
			dismissDialog();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.live_master_photo) {
			// 主播头像: 自己的信息
			HashMap<String, String> map = MiscUtils.getLoginParams();
			map.put("roomid", String.valueOf(roomId));
			HttpHelper.sendRequest(Urls.buildUrl("/room/user_tips"), new RequestParams(map),
					new AnchorMasterInfoCallback(this, MasterInfoBean.class));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the camera GL view is resumed here; the cocos overlay is resumed once, in
		// initViews.
		activityAlive = true;
		cameraView.onResume();
		delayHandler.post(new RefreshRunnable(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		cameraView.onPause();
		// The camera is released on every pause, whether or not the live is running.
		CameraManager.getInstance().releaseCamera();
	}

	@Override
	protected void onDestroy() {
		activityAlive = false;
		// Dismissed so the dialog's window does not outlive the page.
		if (startLiveDialog != null) {
			startLiveDialog.dismiss();
		}
		// The room is left here only if it was never left before and a chat connection was made.
		if (!leftRoom && connected) {
			leaveRoom();
		}
		heartbeat.stop();
		// Removes the countdown's readyToStart post, so startLive cannot run after the page is
		// destroyed.
		delayHandler.removeCallbacksAndMessages(null);
		if (clockTimer != null) {
			clockTimer.cancel();
		}
		TcpClient.getInstance().release();
		cameraRenderer.release();
		CameraManager.getInstance().releaseCamera();
		// One try around all three calls: if one unregister throws, the ones after it are skipped.
		try {
			unregisterReceiver(networkReceiver);
			unregisterReceiver(homeKeyReceiver);
			unregisterReceiver(headsetReceiver);
		} catch (Exception e) {
		}
		if (userTipsDialog != null) {
			userTipsDialog.dismiss();
			userTipsDialog.recycleAvatar();
		}
		// The snapshot is recycled at most once and the reference dropped either way.
		if (snapshotBitmap != null && !snapshotBitmap.isRecycled()) {
			snapshotBitmap.recycle();
		}
		snapshotBitmap = null;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选好的背景图缩放到 750x750 上传
		if (resultCode == RESULT_OK && requestCode == 10 && pickedImage != null) {
			int w = pickedImage.getWidth();
			int h = pickedImage.getHeight();
			Matrix matrix = new Matrix();
			// Width and height are scaled separately, so any picture becomes 750x750; for example,
			// 1500x1000 scales by 0.5 and 0.75 and is stretched.
			matrix.postScale(750.0F / w, 750.0F / h);
			Bitmap scaled = Bitmap.createBitmap(pickedImage, 0, 0, w, h, matrix, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 60 has no effect on the bytes.
			scaled.compress(Bitmap.CompressFormat.PNG, 60, baos);
			imageBytes = baos.toByteArray();
			if (startLiveDialog != null) {
				// The dialog shows the original picture, not the 750x750 copy.
				startLiveDialog.setCoverBitmap(pickedImage);
			}
			// The upload is started through uploadHandler with what = 1 rather than directly from
			// here.
			uploadHandler.sendEmptyMessage(1);
		} else if (requestCode == 10) {
			MiscUtils.showToast(getApplicationContext(), "请选择图片");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void uploadRoomBackground() {
		if (MiscUtils.getNetworkType(this) == -1) {
			MiscUtils.showToast(getApplicationContext(), "网络不稳定");
			return;
		}
		// imageBytes starts as an empty array, so this stops the upload until a picture has been
		// chosen.
		if (imageBytes.length == 0) {
			MiscUtils.showToast(getApplicationContext(), "请选择图片");
			return;
		}
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("deviceSystemName", "android");
		params.put("version_code", DeviceUtils.getVersionCode(MobileShowApplication.getInstance()) + "");
		StopWatch uploader = StopWatch.getInstance();
		uploader.setUploadListener(this);
		// The file name is the current milliseconds followed by the uid; for example, 5000 and uid
		// 42 give "500042".
		uploader.upload(imageBytes, System.currentTimeMillis() + UserLoginInfo.getInstance().getUid(), "roombg",
				Urls.buildUrl("/anchor/change_live_roombg"), params);
	}

	final void handleChangeResult(String value) {
		try {
			// Gson returns null for empty input, which gives the network-failure toast. Malformed
			// JSON throws and gives the retry toast instead.
			UserCenterResponse response = new Gson().fromJson(value, UserCenterResponse.class);
			if (response == null) {
				MiscUtils.showToast(this, getString(R.string.fail_to_net));
			} else if (response.getResult() == 1) {
				MiscUtils.showToast(this, "更换成功");
			} else {
				MiscUtils.showToast(this, response.getMsg());
			}
		} catch (JsonSyntaxException ex) {
			MiscUtils.showToast(this, "更换失败，请重试");
		}
	}

	@Override
	public final void onUploadError(int code, String msg) {
		// The error, progress (4) and finished (3) callbacks each pack their values into a Message
		// for uploadHandler, so the handling runs on that handler's thread rather than the
		// uploader's.
		Message message = Message.obtain();
		message.what = 2;
		message.arg1 = code;
		message.obj = msg;
		uploadHandler.sendMessage(message);
	}

	@Override
	public final void onUploadProgress(int progress) {
		Message message = Message.obtain();
		message.what = 4;
		message.arg1 = progress;
		uploadHandler.sendMessage(message);
	}

	@Override
	public final void onUploadFinished(int result) {
		Message message = Message.obtain();
		message.what = 3;
		message.arg1 = result;
		uploadHandler.sendMessage(message);
	}

	RoomUserInfo findRoomUser(int uid) {
		try {
			for (RoomUserInfo user : roomUsers) {
				// The uid is matched as its decimal string, so 42 matches "42" but not "042". Any
				// exception while iterating, such as the Vector changing under the iterator, gives
				// null.
				if (user.getUid().equals(uid + "")) {
					return user;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/** 在线人数, 1000 以上以 k / m 为单位 */
	final void showOnlineNum(int count) {
		// Counts over 1000 use whole thousands or millions, so 1000 stays "1000  人", 1500 gives
		// "1k  人" and 2500000 gives "2m  人".
		if (count > 1000) {
			if (count < 1000000) {
				onlineNumText.setText(count / 1000 + "k  人");
			} else {
				onlineNumText.setText(count / 1000000 + "m  人");
			}
		} else {
			onlineNumText.setText(count + "  人");
		}
	}

	/** 在礼物框中显示用户送出的礼物 */
	final void showGiftBanner(RoomUserInfo userInfo) {
		// The pool picks the banner, and the banner's fields are always updated. Only an idle
		// banner is started with showWithDelay(1500); a busy one just shows the new numbers.
		int index = slotPool.acquire(Integer.parseInt(userInfo.getUid()), userInfo.getGift_id());
		GiftbannerViewItemLayout banner = giftBanners[index];
		banner.setUid(Integer.parseInt(userInfo.getUid()));
		banner.setGift_id(userInfo.getGift_id());
		banner.setAppface(userInfo.getAppface());
		banner.setNickname(userInfo.getNickname());
		banner.setGift_num(userInfo.getGift_num());
		banner.setGiftWinMul(userInfo.getMultiple());
		banner.setGift_total_num(userInfo.getGift_total_num());
		banner.setUserInfo(userInfo);
		if (banner.isIdle()) {
			banner.showWithDelay(1500);
		}
	}

	final void hideFollowButton() {
		if (followView.getVisibility() != View.GONE) {
			followView.setVisibility(View.GONE);
			// The layout's width is read before the animation starts and is handed to the update
			// listener with each value from 0 to the follow view's width over 1000 ms.
			int initialWidth = topLeftLayout.getWidth();
			ValueAnimator valueAnimator = ValueAnimator.ofInt(0, followView.getWidth());
			valueAnimator.setTarget(topLeftLayout);
			valueAnimator.setDuration(1000).start();
			valueAnimator.addUpdateListener(new AnchorWidthAnimatorListener(this, initialWidth));
		}
	}

	/**
	 * Sends the same user_tips request as the avatar click, for roomId.
	 */
	final void loadUserTips(String uid) {
		HashMap<String, String> map = MiscUtils.getLoginParams();
		map.put("roomid", String.valueOf(roomId));
		HttpHelper.sendRequest(Urls.buildUrl("/room/user_tips"), new RequestParams(map),
				new AnchorMasterInfoCallback(this, MasterInfoBean.class));
	}

	// ---- Cocos2dxHelperListener

	@Override
	public void showDialog(String title, String content) {
	}

	@Override
	public void showEditTextDialog(String title, String content, int maxLength, int uid, int yluid, int type) {
	}

	@Override
	public void showUserTipsDialog(String uid, String nickName, short sex, int level, int numid, String intro,
			String appface, int vipLevel, int isAdmin) {
		runOnUiThread(new AnchorShowLiveDialogTask(this, nickName, uid, appface, isAdmin, sex, level, numid, intro));
	}

	@Override
	public void runOnGLThread(Runnable r) {
		// Runs the given work on the cocos view's GL thread.
		cocosView.queueEvent(r);
	}

	@Override
	public void addFollowRoom(String anchorId) {
		// The follow button is hidden on the calling thread before the focus packet is sent on a
		// new one.
		hideFollowButton();
		new Thread(new SendFocusTask(this)).start();
	}

	@Override
	public void getFocusState(int uid) {
		new Thread(new AnchorGetFocusStateTask(this, uid)).start();
	}

	@Override
	public void sendLike(int uid) {
		new Thread(new AnchorSendThumbsUpTask(this)).start();
	}

	@Override
	public void focusStatusByUserId(int roomId, short status, int fusion, int topMember, int weeklyRank, int total) {
	}

	@Override
	public void addFollow(int uid, int otherUid) {
		new Thread(new SendFocusWithIdsTask(this, uid, otherUid)).start();
	}

	@Override
	public void sendThumbsup(int uid) {
		new Thread(new ThumbsUpSender(this, uid)).start();
	}

	@Override
	public void showTipsString(String tips) {
		runOnUiThread(new ToastShower(this, tips));
	}

	@Override
	public void jumpToRoom(int uid, int numid, String appface, String nickname, int slot, String pullStream,
			String roombg, String shareAddr) {
	}

	@Override
	public void showRocketEffects(int type) {
	}

	@Override
	public void openTreasureBox(String data) {
		runOnUiThread(new TreasureBoxRequester(this, data));
	}

	// ---- LiveRoomView

	@Override
	public final void showRoomStats(int giftId, int giftCount, int giftTotal) {
	}

	@Override
	public final void showUserCard(int uid, String numid, String nickName, String avatar, String intro) {
	}

	@Override
	public final void showHallMaster(HallMasterData hallData) {
	}

	@Override
	public final void showNotice(String title, String icon, String url) {
		masterLayout.onAction(title, icon, url, 0);
	}

	@Override
	public final void setOnlineCount(int currentRoomId) {
		// The room id is handed to AnchorSetFocusStatusTask on the cocos GL thread.
		cocosView.queueEvent(new AnchorSetFocusStatusTask(this, currentRoomId));
	}

	/** 退出直播的确认 */
	@Override
	public final void dismissDialog() {
		// A new dialog is built on each call, so a second back press while one is open builds
		// another.
		exitDialog = new ConfirmDialog(this);
		exitDialog.setCanceledOnTouchOutside(false);
		exitDialog.hideTitle();
		exitDialog.setMessage("你确认结束直播吗?");
		exitDialog.setPositiveButton(getResources().getString(R.string.ok), new ConfirmExitClickListener(this));
		exitDialog.setNegativeButton(getResources().getString(R.string.cancel), new AnchorExitCancelListener(this));
		exitDialog.show();
	}

	@Override
	public final void showToast(String msg) {
		// Sends msg through SendMsgTask on a new thread; nothing is toasted here.
		new Thread(new SendMsgTask(this, msg)).start();
	}

	@Override
	public final void setMicEnabled(boolean enabled) {
	}

	@Override
	public final void showError(String msg) {
		RoomUserInfo self = selfRoomUser;
		// The own danmu is drawn only once selfRoomUser is known. The packet below is passed to
		// sendIfConnected either way.
		if (self != null) {
			DanmuBean danmuBean = new DanmuBean();
			danmuBean.setTitle(nickname);
			danmuBean.setMsg(msg);
			danmuBean.setPhotoUrl(appFace);
			danmuBean.setVip(self.getVip_level());
			danmuView.addDanmu(danmuBean);
		}
		TcpClient.sendIfConnected(SendDanmuMsgPacket.encodePacket(roomId, msg));
	}

	@Override
	public final void setFollowed(boolean followed) {
		cocosView.queueEvent(new ChatViewToggleTask(this, followed));
	}

	@Override
	public final boolean isFullScreen() {
		return true;
	}

	@Override
	public final String getRoomTitle() {
		return roomId + "";
	}

	@Override
	public final void refreshList() {
	}

	@Override
	public final void closeRoom() {
		if (userTipsDialog != null) {
			userTipsDialog.dismiss();
		}
	}

	@Override
	public final boolean isMuted() {
		// Returns whether the chat server was ever connected.
		return connected;
	}

	/** 直播结束的提示关闭后退出 */
	@Override
	public final void showGiftPanel() {
		// Called when the end-of-live dialog is closed, and ends the page.
		finish();
	}

	/** 房管 */
	@Override
	public final void switchCamera() {
		// Opens ManagerActivity with the room id as a string extra.
		Intent intent = new Intent(this, ManagerActivity.class);
		intent.putExtra("roomid", roomId + "");
		startActivity(intent);
	}

	@Override
	public final void stopLive() {
	}

	/**
	 * 定时任务: TimerTickTask 每 60 秒发一次心跳
	 */
	final class HeartbeatTimer {
		WantToLiveActivity activity = WantToLiveActivity.this;
		/**
		 * Created while the page is constructed on the main thread, so ticks run on the main
		 * looper.
		 */
		Handler handler = new Handler();
		Runnable task = new TimerTickTask(this);

		final void start() {
			// The first tick is posted at once rather than after a full interval.
			handler.post(task);
		}

		final void stop() {
			handler.removeCallbacks(task);
		}

		/** 服务器说直播已结束: 不再发心跳 */
		final void onLiveEnded() {
			stop();
		}
	}

	/**
	 * 用户列表比较器, as in LiveActivity: higher vip level, more money, more thumbs-up, then the
	 * smaller is_robot and enter_room_batch first.
	 */
	static final class RoomUserComparator implements Comparator {
		/**
		 * Returns -1 when lhs goes first. For example, vip 3 against vip 1 gives -1, and with vip,
		 * money and thumbs-up equal, a robot flag of 0 comes before 1. All five equal gives 0.
		 */
		@Override
		public final int compare(Object lhs, Object rhs) {
			RoomUserInfo l = (RoomUserInfo) lhs;
			RoomUserInfo r = (RoomUserInfo) rhs;
			if (l.getVip_level() != r.getVip_level()) {
				return l.getVip_level() > r.getVip_level() ? -1 : 1;
			}
			if (l.getMoney() != r.getMoney()) {
				return l.getMoney() > r.getMoney() ? -1 : 1;
			}
			if (l.getThumbs_num() != r.getThumbs_num()) {
				return l.getThumbs_num() > r.getThumbs_num() ? -1 : 1;
			}
			if (l.getIs_robot() != r.getIs_robot()) {
				return l.getIs_robot() < r.getIs_robot() ? -1 : 1;
			}
			if (l.getEnter_room_batch() != r.getEnter_room_batch()) {
				return l.getEnter_room_batch() < r.getEnter_room_batch() ? -1 : 1;
			}
			return 0;
		}
	}

	/**
	 * 礼物框分配, as in LiveActivity: the same user and gift first, then an idle banner, else the
	 * one used longest ago.
	 */
	private final class GiftSlotPool {
		/**
		 * Banner indexes in order of last use, oldest first. Each index is removed before it is
		 * added, so it appears at most once.
		 */
		private List<Integer> usedSlots = new ArrayList<Integer>();

		/**
		 * Synchronized on the pool, and three passes in order. With all three banners busy on
		 * other gifts and usedSlots [2,0,1], banner 2 is marked idle and the list becomes [0,1,2].
		 * With an empty list, 0 is used.
		 */
		final synchronized int acquire(int uid, int giftId) {
			for (int i = 0; i < giftBanners.length; i++) {
				if (giftBanners[i].getUid() == uid && giftBanners[i].getGiftId() == giftId) {
					usedSlots.remove(Integer.valueOf(i));
					usedSlots.add(Integer.valueOf(i));
					return i;
				}
			}
			for (int i = 0; i < giftBanners.length; i++) {
				if (giftBanners[i].isIdle()) {
					usedSlots.remove(Integer.valueOf(i));
					usedSlots.add(Integer.valueOf(i));
					return i;
				}
			}
			int index = usedSlots.isEmpty() ? 0 : usedSlots.remove(0).intValue();
			giftBanners[index].markIdle();
			usedSlots.add(Integer.valueOf(index));
			return index;
		}
	}
}
