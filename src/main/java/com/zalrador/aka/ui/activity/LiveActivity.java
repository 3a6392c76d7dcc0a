/*
 * Runs one live room for a viewer: it reads the room from the launching intent's
 * "hall_master_bundle", starts PlayerService to pull the stream, and looks up the chat server's
 * "host:port" in the cached "slot_N" preference or over HTTP. It registers one observer per chat
 * message key on the MessageObserver singleton. A cocos2d GL surface drawn over the video shows
 * effects, and its work is queued with glSurfaceView.queueEvent. Switching rooms in onLiveSwitched
 * drops the chat link, observers and renderer, then asks PlayerService to exit. When PlayerService
 * reports EXIT with pendingRoomSwitch set, notifyPlayStateListener rebuilds them for the new room;
 * otherwise it posts FinishActivityRunnable.
 */
package com.zalrador.aka.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.GiftbannerViewItemLayout;
import com.zalrador.aka.bean.DanmuBean;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.MasterInfoBean;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.bean.http.home.hall.HallResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.bean.tcp.send.SendDanmuMsgPacket;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.ffmpeg.Player;
import com.zalrador.aka.ffmpeg.VideoView;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.ui.view.live.LiveEndDialog;
import com.zalrador.aka.ui.view.live.LiveKickedDialog;
import com.zalrador.aka.ui.view.live.LiveMainFrameLayout;
import com.zalrador.aka.ui.view.live.LiveMasterLayout;
import com.zalrador.aka.ui.view.live.LiveRoomView;
import com.zalrador.aka.ui.view.live.RoomUserAdapter;
import com.zalrador.aka.ui.view.live.UserInfoDialog;
import com.zalrador.aka.ui.view.live.danmu.DanmuMasterView;
import com.zalrador.aka.ui.view.live.manage.ManageOptionDialog;
import com.zalrador.aka.ui.view.usercenter.UserGoldCouponActivtiy;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;
import com.zalrador.aka.utils.ScreenUtils;
import com.zalrador.aka.wxapi.WXEntryActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Most LiveRoomView and listener callbacks may arrive off the main thread, so those that touch
 * views post a runnable to the UI thread and those that send packets start a new thread.
 */
public class LiveActivity extends BaseActivity implements View.OnClickListener,
		PlayerService.NotifyPlayStateListener, TcpClient.TcpClientListener,
		LiveMainFrameLayout.OnSwitchLiveListener, LiveRoomView,
		Cocos2dxHelper.Cocos2dxHelperListener {
	private Handler delayHandler = new Handler();
	/**
	 * Banner views picked by GiftSlotPool.acquire; its idle scan walks indices 0 to 2, so this
	 * array must keep exactly three entries.
	 */
	private GiftbannerViewItemLayout[] giftBanners = new GiftbannerViewItemLayout[3];
	/**
	 * Set only by finishOwnRoom; while true, onError stops showing the network-error dialog.
	 */
	private boolean leavingRoom = false;
	/**
	 * Makes releaseTcp run TcpClient.release once per connection; startReconnect clears it again.
	 */
	private boolean tcpReleased = false;// tcp是否已回收

	/** 在线用户列表item点击 */
	private RoomUserAdapter.OnItemClickListener userClickListener = new RoomUserClickListener(
			this);

	/** 登录回调 */
	private Observer loginObserver = new LoginObserver(this);
	/** 聊天消息 */
	private Observer chatMsgObserver = new ChatMsgObserver(this);

	/**
	 * Each observer is paired with a message key in registerObservers; leaveRoom calls
	 * unregisterAllObserver, so after a room switch they must be registered again.
	 */
	private Observer sendGiftObserver = new SendGiftObserver(this);
	private Observer thumbsupResponseObserver = new ThumbsupResponseObserver(
			this);
	private Observer roomInfoObserver = new RoomInfoObserver(this);

	/** 用户进入房间响应 */
	private Observer userInRoomObserver = new UserInRoomObserver(this);
	/** 用户离开房间的响应 */
	private Observer userLeaveObserver = new UserLeaveRoomObserver(this);

	/** 房间发礼消息 */
	private Observer userSendGiftObserver = new UserSendGiftObserver(this);
	/** 用户点赞消息 */
	private Observer thumbsUpObserver = new ThumbsUpObserver(this);
	/** 按房间号获取主播信息 */
	private Observer playerInfoObserver = new PlayerInfoObserver(this);
	/** 删除礼物总数 */
	private Observer deleteGiftTotalObserver = new DeleteGiftTotalNumObserver(
			this);
	/** 关注响应 */
	private Observer focusObserver = new FocusObserver(this);
	/** 关注状态 */
	private Observer focusStateObserver = new FocusStateObserver(this);
	/** 踢出 */
	private Observer kickOutObserver = new KickOutObserver(this);
	/** 结束直播 */
	private Observer offBroadcastObserver = new OffBroadcastObserver(this);
	/** 走马灯 */
	private Observer scrollMsgObserver = new ScrollMsgObserver(this);
	/** 走马灯发送失败 */
	private Observer scrollMsgErrorObserver = new ScrollMsgErrorObserver(this);
	/** 房管通知 */
	private Observer adminNotifyObserver = new AdminNotifyObserver(this);
	/** 发送冲天炮 */
	private Observer sendRocketObserver = new SendRocketObserver(this);
	/** 发送烟花 */
	private Observer sendFireworkObserver = new SendFireworkObserver(this);
	/** 剩余秒数 */
	private Observer remainSecondsObserver = new RemainSecondsObserver(this);

	/**
	 * Main-thread handler that runs layoutRunner once after onCreate and again after each room
	 * switch.
	 */
	Handler uiHandler = new Handler();
	Runnable layoutRunner = new LayoutInitRunner(this);
	/** 网络变化广播 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	/**
	 * Message code posted to queueHandler 10 ms after onCreate.
	 */
	private final int initMessageWhat = 300;
	/**
	 * Blocking queue, so threads other than the UI thread can add entries; initGiftList clears it.
	 */
	LinkedBlockingQueue<RoomUserInfo> userQueue = new LinkedBlockingQueue<RoomUserInfo>();
	Handler queueHandler = new RoomUserQueueHandler(this);
	private BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(this);
	/** 是否正在切换直播 */
	private boolean pendingRoomSwitch = false;

	/**
	 * settingsPrefs ("file_settings") maps "slot_<slot>" to a "host:port" string; hallPrefs
	 * ("file_hall_list") holds the hall list as JSON under "hall_key".
	 */
	PreferenceHelper settingsPrefs, hallPrefs;// 偏好设置Helper
	/** 在房间中的用户列表 */
	List<RoomUserInfo> roomUsers = new Vector<RoomUserInfo>();// 线程安全
	/**
	 * Cleared on every room switch; getRoomTitle returns "" and the follow click sends nothing
	 * while it is null.
	 */
	RoomUserInfo selectedUser;
	/**
	 * When set, tapping the anchor photo builds the card from this object; when null,
	 * requestMasterTips fetches it over HTTP.
	 */
	RoomUserInfo masterUser;
	MasterInfoBean.MasterInfo masterInfo;
	RoomUserAdapter topUserAdapter;
	private DisplayImageOptions defaultBgOptions = MiscUtils
			.buildImageOptions(R.drawable.default_dynamic_bg);
	private DisplayImageOptions defaultAvatarOptions = MiscUtils
			.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
	private DisplayImageOptions avatarOptions;
	/**
	 * Guards PeriodicTimer so startTimer posts its runnable only once and leaveRoom stops it only
	 * if it was started.
	 */
	boolean timerRunning;// 定时器是否执行
	PeriodicTimer periodicTimer;// 定时器
	UserInfoDialog userInfoDialog;// 用户信息dialog
	Bitmap backgroundBitmap;
	Bitmap avatarBitmap;
	/**
	 * Set when the chat server connects, reset to false on a room switch, and reported by isMuted.
	 */
	boolean muted;
	int onlineNum;
	private GiftSlotPool slotPool;// 礼物框分配

	String masterAppface;// 主播头像
	/**
	 * Also compared with the logged-in uid: equal values mean the viewer opened their own room.
	 */
	int roomId;// 房间号
	private int numId;// 直播号

	String masterNickname;
	private String roomName;// 房间名
	private String shareUrl;// 分享地址
	private String pullStreamUrl;// 拉流地址

	int masterLevel;
	int roomState;
	/**
	 * dismissDialog opens HomeActivity as well when this is 1.
	 */
	private int exitTarget;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	RoomUserComparator userComparator;// 用户列表比较器
	/** 服务器slot编号 */
	int slot;
	/** 服务器ip */
	String slotHost;
	/** 服务器端口 */
	int slotPort;

	private String[] shareTips1, shareTips2, shareTips3;

	private LiveMainFrameLayout mainFrame;
	LiveMasterLayout masterLayout;// 直播视图布局
	LiveMasterLayout liveMasterLayout;
	/**
	 * True from onResume until onDestroy; onError shows its dialog only while this is true.
	 */
	boolean resumed;

	private RelativeLayout liveShowLayout;// 直播加载view
	private VideoView videoView;// 直播view
	private LiveEndDialog liveEndDialog;// 直播结束dialog
	ConfirmDialog errorDialog;

	LiveKickedDialog kickedDialog;// 看客踢出dialog

	/** QQ 回调 */
	private IUiListener tencentAuth;

	/* 界面控件 */
	/** 直播号 */
	private TextView numidText;
	private TextView numidText2;

	/** 在线用户列表 */
	private RecyclerView topUserList;
	/** 主播头像 */
	private ImageView masterPhoto;
	/** 是否Vip */
	ImageView vipIcon;
	/** 在线人数 */
	private TextView onlineNumText;
	/** 关注 */
	private TextView followView;
	/** 头像右边布局 */
	LinearLayout topLeftLayout;
	/** 顶部布局，包括主播头像，在线用户列表 */
	private LinearLayout topLayout;
	/** 金券布局 */
	private LinearLayout jqLayout;
	/** 金券 */
	TextView jqNumberText;
	/**
	 * Cocos2d surface stacked above the video; GL work goes through queueEvent so it runs on the
	 * GL thread.
	 */
	Cocos2dxGLSurfaceView glSurfaceView;
	/** 弹幕 */
	DanmuMasterView danmuView;
	/** 退出确认、网络切换提示 */
	ConfirmDialog exitDialog, networkDialog;

	/** 在线人数单位 ，k */
	private String onlineUnit;

	final void markMuted() {
		muted = true;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_main);
		// 加载 cocos2d 原生库
		try {
			// The native library name comes from the manifest meta-data key
			// "android.app.coc.lib_name"; any failure is only printed, and later cocos2d calls
			// then run without the library.
			System.loadLibrary(getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("android.app.coc.lib_name"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// layoutRunner runs on the main thread after onCreate returns, once the views below exist.
		uiHandler.post(layoutRunner);

		// Observers are registered here, before onResume can start the chat connection.
		registerObservers();

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		settingsPrefs = PreferenceHelper.getInstance(this, "file_settings");// 偏好
		hallPrefs = PreferenceHelper.getInstance(this, "file_hall_list");
		periodicTimer = new PeriodicTimer();// 定时器
		userComparator = new RoomUserComparator();
		slotPool = new GiftSlotPool();

		// PlayerService keeps one static listener; each service command method sets it again
		// before sending its intent.
		PlayerService.setListener(this);
		//注册网络监听广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// networkReceiver and homeKeyReceiver are unregistered in onDestroy.
		registerReceiver(networkReceiver, intentFilter);
		
		// The system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS when the home or recent-apps key is
		// pressed.
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		shareTips1 = getStringArray(R.array.share_tips1);
		shareTips2 = getStringArray(R.array.share_tips2);
		shareTips3 = getStringArray(R.array.share_tips3);

		// Sends message 300 to queueHandler after 10 ms.
		queueHandler.sendEmptyMessageDelayed(initMessageWhat, 10);
		// Sets the system property that the JDK's Arrays reads to choose the legacy merge sort for
		// object sorts.
		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

		// initViews assigns masterLayout and numidText, so it must run before the lookups and
		// intent handling below.
		initViews();

		liveShowLayout = (RelativeLayout) masterLayout
				.findViewById(R.id.live_show_layout);
		videoView = (VideoView) masterLayout.findViewById(R.id.live_videoview);

		// 传过来的数据
		Intent intent = getIntent();
		if (intent != null) {
			// 大厅传过来的数据
			Bundle hallBundle = intent
					.getBundleExtra("hall_master_bundle");
			if (hallBundle != null) {
				HallMasterData hallData = (HallMasterData) hallBundle
						.getSerializable("hall_master_data");
				if (hallData != null) {
					// Integer.valueOf throws NumberFormatException if the hall data holds a
					// non-numeric room id or live number.
					roomId = Integer.valueOf(hallData.getRoomid());
					numId = Integer.valueOf(hallData.getNumid());
					numidText.setText("直播号:  " + numId);
					numidText2.setText("直播号:  " + numId);
					masterAppface = hallData.getAppface();

					masterLayout.setMasterAppface(masterAppface);
					masterNickname = hallData.getNickname();
					roomName = hallData.getRoomname();
					shareUrl = hallData.getShare_addr();

					// 直播结束分享share
					masterLayout.setShareUrl(shareUrl);
					pullStreamUrl = hallData.getPull_stream();
					slot = hallData.getSlot();
					// The cached value is "host:port": parts[0] becomes slotHost and parts[1] the
					// port. A value with no ':' throws at parts[1]. An empty cache starts the HTTP
					// lookup instead, and slotPort stays 0 until its reply.
					String slotCache = (String) settingsPrefs.get("slot_" + slot, "");
					if (TextUtils.isEmpty(slotCache)) {
						fetchChatServerConfig();
					} else {
						String[] parts = slotCache.split(":");
						slotHost = parts[0];
						slotPort = Integer.valueOf(parts[1]);
					}
					// 拉流的服务
					startPlayerService(pullStreamUrl);

					loadAvatar();
					loadRoomBackground(hallData.getRoombg());

					// 设置主播头像
					ImageLoader.getInstance().displayImage(masterAppface, masterPhoto,
							defaultAvatarOptions);
					// 房间是自己
					if (roomId == Integer.valueOf(UserLoginInfo.getInstance()
							.getUid())) {
						// The viewer opened their own room, so the room is closed at once and the
						// live-end dialog is shown.
						finishOwnRoom();
					}
				}
			}
		}
		// Runs even without intent data, in which case roomId is still 0 and no hall entry
		// matches.
		initHallNavigation();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		mainFrame = (LiveMainFrameLayout) findViewById(R.id.live_main_layout);
		mainFrame.setSwitchLiveListener(this);
		masterLayout = mainFrame.getMasterLayout();
		liveMasterLayout = (LiveMasterLayout) masterLayout
				.findViewById(R.id.live_master_layout);
		liveMasterLayout.setLiveListener(this);

		// Height is set to the full screen height. setZOrderOnTop, a transparent surface format
		// and an 8-bit alpha EGL config (RGBA 8/8/8/8, depth 16, stencil 8) let the GL layer draw
		// over the video with see-through pixels.
		glSurfaceView = (Cocos2dxGLSurfaceView) masterLayout
				.findViewById(R.id.live_zhangyu_layout);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) glSurfaceView
				.getLayoutParams();
		params.height = (int) ScreenUtils.screenHeight;
		glSurfaceView.setZOrderOnTop(true);
		glSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		glSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
		// The helper is initialised before resumeRender, which calls Cocos2dxHelper.onResume.
		Cocos2dxHelper.init(this);
		resumeRender();

		// 在线用户列表
		topUserList = (RecyclerView) masterLayout
				.findViewById(R.id.live_top_user_layout);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		topUserList.setLayoutManager(layoutManager);
		// The adapter shares the roomUsers list, so clearing that list only needs
		// notifyDataSetChanged afterwards.
		topUserAdapter = new RoomUserAdapter(this, roomUsers);
		topUserList.setAdapter(topUserAdapter);
		topUserAdapter.setOnItemClickListener(userClickListener);

		masterPhoto = (ImageView) masterLayout
				.findViewById(R.id.live_master_photo);// 主播头像
		vipIcon = (ImageView) masterLayout
				.findViewById(R.id.live_master_photo_vip_ico);
		onlineNumText = (TextView) masterLayout
				.findViewById(R.id.live_online_num);// 在线人数
		followView = (TextView) masterLayout.findViewById(R.id.livefollow);
		masterPhoto.setOnClickListener(this);
		followView.setOnClickListener(this);
		topLeftLayout = (LinearLayout) masterLayout
				.findViewById(R.id.live_top_left);
		topLayout = (LinearLayout) masterLayout
				.findViewById(R.id.live_top_layout);
		jqLayout = (LinearLayout) masterLayout.findViewById(R.id.live_jq_layout);
		jqNumberText = (TextView) masterLayout.findViewById(R.id.master_jqnumber);// 金券文本
		jqLayout.setOnClickListener(this);

		// start of gift slots
		giftBanners[0] = (GiftbannerViewItemLayout) masterLayout
				.findViewById(R.id.giftbannerone);
		giftBanners[1] = (GiftbannerViewItemLayout) masterLayout
				.findViewById(R.id.giftbannertwo);
		giftBanners[2] = (GiftbannerViewItemLayout) masterLayout
				.findViewById(R.id.giftbannerthree);
		// Each banner keeps its layout left margin and starts 183 dp left of it, converted with
		// the screen density; at density 2.0 that is -366 px.
		for (int i = 0; i < giftBanners.length; i++) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftBanners[i]
					.getLayoutParams();
			giftBanners[i].setLeft_margin(layoutParams.leftMargin);
			giftBanners[i].setStart_x((int) (-(183 * ScreenUtils.density)));
		}
		// end of gift slots

		danmuView = (DanmuMasterView) masterLayout.findViewById(R.id.danmu_master);
		jqNumberText.setText("0");
		// onlineNumText is assigned above, so this call must come after that lookup.
		updateOnlineCount(0);// 更新在线人数
		numidText = (TextView) masterLayout.findViewById(R.id.live_numid);
		numidText2 = (TextView) masterLayout.findViewById(R.id.live_numid2);
	}

	/**
	 * Gives the main frame the previous and next rooms from the cached hall list, wrapping at both
	 * ends. With 4 entries and the current room at index 0, previous is index 3 and next is index
	 * 1; at index 3, next wraps to index 0. setDisplayType(false) is used only when the list has
	 * more than one entry and contains this room. An empty cache, one entry or a missing room
	 * falls through to setDisplayType(true).
	 */
	private void initHallNavigation() {
		String hallJson = (String) hallPrefs.get("hall_key",
				"");// 大厅列表缓存
		if (!TextUtils.isEmpty(hallJson)) {
			HallResponse.HallItemList hallItemList = new Gson().fromJson(hallJson,
					HallResponse.HallItemList.class);// 列表不止一条数据时才支持切换直播
			if (hallItemList != null && hallItemList.getList() != null
					&& hallItemList.getList().size() > 1) {
				List<HallMasterData> hallMasterList = hallItemList.getList();
				if (hallMasterList != null) {
					boolean inList = false;
					int index = -1;
					for (int i = 0, size = hallMasterList.size(); i < size; i++) {
						// Room ids are stored as strings, so the int roomId is turned into a
						// string before comparing.
						if (hallMasterList.get(i).getRoomid()
								.equals(roomId + "")) {
							inList = true;
							index = i;
							break;
						}
					}
					if (inList) {
						if (index - 1 >= 0)
							mainFrame.setLastHallMasterData(hallMasterList
									.get(index - 1));
						else
							mainFrame.setLastHallMasterData(hallMasterList
									.get(hallMasterList.size() - 1));
						if (index + 1 < hallMasterList.size())
							mainFrame.setNextHallMasterData(hallMasterList
									.get(index + 1));
						else
							mainFrame.setNextHallMasterData(hallMasterList
									.get(0));
						mainFrame.setDisplayType(false);
						return;
					}
				}
			}
		}
		mainFrame.setDisplayType(true);
	}

	private void loadRoomBackground(final String url) {
		// The previous room's background is cleared first, so an empty URL leaves no background
		// and a new one is set only when BackgroundImageListener gets its image.
		Player.getInstance().setBackgroundBitmap(null);
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().loadImage(url, defaultBgOptions,
					new BackgroundImageListener(this));
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		// Back is handled on key up by building a fresh exit dialog and returning true. Consuming
		// the up event keeps the default back handling, which acts on key up, from finishing the
		// activity. All other keys and actions go to super.
		if (action == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
				exitDialog = new ConfirmDialog(LiveActivity.this);
				exitDialog.setCanceledOnTouchOutside(false);
				exitDialog.hideTitle();
				exitDialog.setMessage("你确认退出直播吗?");
				exitDialog.setPositiveButton(getResources().getString(R.string.ok),
						new CloseAndDismissClickListener(LiveActivity.this));
				exitDialog.setNegativeButton(getResources().getString(R.string.cancel),
						new DismissDialogClickListener(LiveActivity.this));
				exitDialog.show();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	final void hideFollowButton() {
		if (followView.getVisibility() != View.GONE) {
			followView.setVisibility(View.GONE);
			// Both widths are read right after GONE is set, before the next layout pass, so they
			// are still the widths from the last layout.
			int initialWidth = topLeftLayout.getWidth();
			int endWidth = followView.getWidth();

			// Animates from 0 to the follow button's old width over 1000 ms; WidthAnimatorListener
			// gets topLeftLayout's starting width to apply each value to.
			ValueAnimator valueAnimator = ValueAnimator.ofInt(0, endWidth);
			valueAnimator.setTarget(topLeftLayout);
			valueAnimator.setDuration(1000).start();
			valueAnimator.addUpdateListener(new WidthAnimatorListener(this, initialWidth));
		}
	}

	private void startPlayerService(String pullStreamUrl) {
		if (pullStreamUrl != null && pullStreamUrl.length() > 0) {
			Intent intent = new Intent(this, PlayerService.class);
			intent.putExtra("value_extra", "start_extra");

			Bundle bundle = new Bundle();
			// The URL put into PlayerParams comes from the pullStreamUrl field; the argument only
			// gates the call, and both callers pass that field.
			String posterUrl = this.pullStreamUrl;
			PlayerService.PlayerParams params = new PlayerService.PlayerParams();
			params.pull_stream_url = posterUrl;

			bundle.putSerializable("poster_extra", params);
			intent.putExtras(bundle);
			startService(intent);
		} else {
			// An empty or null URL starts no service and only logs.
			Log.e("LiveActivity", "Null Data Source\n");
		}
	}

	final void startReconnect() {
		// Clearing the flag first lets the next releaseTcp release the new connection.
		tcpReleased = false;
		new Thread(new ReconnectRunnable(this)).start();
	}

	/**
	 * Reconnects on every resume once a chat port is known (slotPort is not 0). A share result
	 * left in WXEntryActivity.lastResp with one of the five share transactions shows one toast and
	 * is cleared, so it is not reported twice.
	 */
	@Override
	protected void onResume() {
		//直播断开后重连
		if(slotPort != 0){
			startReconnect();
		}
		resumed = true;
		super.onResume();
		if (WXEntryActivity.lastResp != null 
				&& (WXEntryActivity.lastResp.transaction.equals("share_to_qq")
						|| WXEntryActivity.lastResp.transaction.equals("share_to_qzone")
						|| WXEntryActivity.lastResp.transaction.equals("share_to_sina")
						|| WXEntryActivity.lastResp.transaction.equals("share_to_wechat")
						|| WXEntryActivity.lastResp.transaction.equals("share_to_wechat_friends"))) {
			MiscUtils.showToast(this, "分享成功");
			WXEntryActivity.lastResp = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Intent intent = new Intent();
		// Broadcasts "cocos2d_surface_change" each time the activity stops.
		intent.setAction("cocos2d_surface_change");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		// resumed is cleared first, so an onError arriving during teardown no longer shows a
		// dialog.
		resumed = false;
		releaseTcp();

		// Both bitmaps are recycled only if still live, then nulled so a later check cannot touch
		// a recycled bitmap.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
		}

		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
		}

		avatarBitmap = null;

		backgroundBitmap = null;
		if (networkReceiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered, so that case is caught and ignored.
				unregisterReceiver(networkReceiver);
			} catch (Exception e) {
			}
		}
		if (homeKeyReceiver != null){
			try {
				unregisterReceiver(homeKeyReceiver);
			} catch (Exception e) {
			}
		}
		liveMasterLayout.unregisterMessageReceiver();
		if (userInfoDialog != null) {
			userInfoDialog.dismiss();
			userInfoDialog.recycleAvatar();
		}
		super.onDestroy();
	}

	/**
	 * 离开房间
	 */
	public final void leaveRoom() {
		// Tears down the room link: stops the master layout and danmu worker, tells the chat
		// server on a new thread, removes every observer, sends /room/away_room with the reply
		// ignored, stops the timer and pauses rendering.
		liveMasterLayout.onClose();
		liveMasterLayout.setWantToLiveFlag(false);
		danmuView.stopWorker();
		// 新建线程通知退出房间
		new Thread(new LeaveRoomRunnable(this)).start();

		// After this no chat message reaches this activity until registerObservers runs again,
		// which the switch path in notifyPlayStateListener does.
		MessageObserver.getInstance().unregisterAllObserver();
		HashMap<String, String> map = MiscUtils.getLoginParams();
		RequestParams params = new RequestParams(map);
		HttpHelper.sendRequest(Urls.buildUrl("/room/away_room"), params,
				new IgnoreResponseCallback(this, HttpBaseResponse.class));
		if (timerRunning) {
			timerRunning = false;
			periodicTimer.stop();
		}

		// ReleaseAllRunnable is queued to the GL thread before the helper and surface are paused.
		glSurfaceView.queueEvent(new ReleaseAllRunnable(this));
		Cocos2dxHelper.onPause();
		glSurfaceView.onPause();
	}

	/**
	 * Counterpart of the pause at the end of leaveRoom; called from initViews and when a room
	 * switch completes.
	 */
	private void resumeRender() {
		Cocos2dxHelper.onResume();
		glSurfaceView.queueEvent(new ResumeRenderRunnable(this));
		glSurfaceView.onResume();
	}

	final void finishOwnRoom() {// 房间是自己
		// Setting leavingRoom first stops onError from showing a network dialog while the room
		// closes.
		leavingRoom = true;
		releaseTcp();
		leaveRoom();
		startOfflineService();
		// 直播结束时移除缓存列表数据
		String hallListCache = (String) hallPrefs.get(
				"hall_key", "");// 大厅列表缓存
		// Removes this room from the cached hall list so swiping cannot return to it. With [A, B,
		// C] cached and B being this room, [A, C] is saved. Lists of one entry or fewer are not
		// rewritten.
		if (!TextUtils.isEmpty(hallListCache)) {
			HallResponse.HallItemList hallItemList = new Gson().fromJson(hallListCache,
					HallResponse.HallItemList.class);
			if (hallItemList != null && hallItemList.getList() != null
					&& hallItemList.getList().size() > 1) {
				List<HallMasterData> hallMasterList = hallItemList.getList();
				if (hallMasterList != null) {
					int index = -1;
					for (int i = 0, size = hallMasterList.size(); i < size; i++) {
						if (hallMasterList.get(i).getRoomid()
								.equals(roomId + "")) {
							index = i;
							break;
						}
					}
					if (index != -1) {
						hallMasterList.remove(index);
					}
				}

				hallPrefs.put("hall_key",
						new Gson().toJson(hallItemList));
			}
		}
		showLiveEndDialog();
	}

	/** Called on the chat thread: the dialog is built on the UI thread. */
	static void showKickNotice(LiveActivity activity, String title, String content, boolean flag) {
		activity.runOnUiThread(new KickNoticeRunnable(activity, title, content, flag));
	}

	/** Called on the chat thread when the anchor is off: the room ends on the UI thread. */
	final void onLiveOff() {
		runOnUiThread(new LiveOffRunnable(this));
	}

	final void showKickedDialog(String title, String content, boolean flag) {
		// Closes the link and the player before showing the notice. The dialog is built once and
		// reused, with its title and tips replaced on each call.
		releaseTcp();
		leaveRoom();
		startOfflineService();
		if (kickedDialog == null) {
			kickedDialog = new LiveKickedDialog(this);
			kickedDialog.setCancelable(false);
			kickedDialog.setCanceledOnTouchOutside(false);
			kickedDialog.setListener(this);
		}
		kickedDialog.setTitle(title, flag);
		kickedDialog.setTips(content, flag);
		kickedDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.live_master_photo:
			// 点击主播头像显示信息
			if (masterUser != null) {
				RoomUserInfo user = masterUser;
				// Integer.valueOf on the numid and parseInt on the uid throw if the cached anchor
				// data is not numeric.
				showUserTipsDialog(
						user.getUid(), 		user.getNickname(), (short) user.getSex(),
						user.getLevel(), 	Integer.valueOf(user.getNumid()), user.getIntro(),
						user.getAppface(), 	user.getVip_level(), user.getIs_admin());
				getFocusState(Integer.parseInt(user.getUid()));
			} else {
				requestMasterTips();
			}
			break;
		case R.id.livefollow:
			// The button is hidden on every tap, but a follow request is sent only when
			// selectedUser is set.
			hideFollowButton();
			if (selectedUser != null) {
				hideFollowButton();
				addFollowRoom(selectedUser.getUid());
			}
			break;
		case R.id.live_jq_layout:// 跳转到金券界面
			Intent intent = new Intent(LiveActivity.this, UserGoldCouponActivtiy.class);
			intent.putExtra("roomid", roomId);// 房间号
			startActivity(intent);
			break;
		}
	}

	/**
	 * Only the first call after a connection reaches TcpClient.release; repeated teardown paths
	 * call this freely.
	 */
	final void releaseTcp(){
		if (!tcpReleased){
			tcpReleased = true;
			TcpClient.getInstance().release();
		}
	}

	private void registerObservers() {
        // Each key string picks which chat server messages the paired observer receives.
        MessageObserver.getInstance().registerObserver(loginObserver,
                new ObserverFilter("MS_LOGIN"));
        // 聊天消息
        MessageObserver.getInstance().registerObserver(chatMsgObserver,
                new ObserverFilter("MS_ChatMsgResponse"));
        // 点赞响应
        MessageObserver.getInstance().registerObserver(
                thumbsupResponseObserver,
                new ObserverFilter("MS_SendThumbsupResponse"));
        // 发送礼物回调
        MessageObserver.getInstance().registerObserver(sendGiftObserver,
                new ObserverFilter("MS_SendGiftResponse"));
        // 房间信息回调
        MessageObserver.getInstance().registerObserver(roomInfoObserver,
                new ObserverFilter("MS_ROOMINFO_ACTION"));
        // 用户进入房间
        MessageObserver.getInstance().registerObserver(userInRoomObserver,
                new ObserverFilter("MS_UserInRoomResponse"));
        // 用户离开房间
        MessageObserver.getInstance().registerObserver(userLeaveObserver,
                new ObserverFilter("MS_LeaveRoomResponse"));
        // 房间发礼消息
        MessageObserver.getInstance().registerObserver(userSendGiftObserver,
                new ObserverFilter("MS_UserSendGiftResponse"));
        // 接收点赞消息
        MessageObserver.getInstance().registerObserver(thumbsUpObserver,
                new ObserverFilter("MS_UserSendThumbsUpResponse"));
        // 按房间号获取主播信息
        MessageObserver.getInstance().registerObserver(playerInfoObserver,
                new ObserverFilter("MS_GetPlayerInfoByRoomIdResponse"));
        // 删除礼物总数
        MessageObserver.getInstance().registerObserver(
                deleteGiftTotalObserver,
                new ObserverFilter("MS_DeleteGiftTotalNumResponse"));
        // 关注响应
        MessageObserver.getInstance().registerObserver(focusObserver,
                new ObserverFilter("MS_FocusResponse"));
        // 关注状态
        MessageObserver.getInstance().registerObserver(focusStateObserver,
                new ObserverFilter("MS_GetFocusStateResponse"));
        // 请离
        MessageObserver.getInstance().registerObserver(kickOutObserver,
                new ObserverFilter("MS_KickOutResponse"));
        // 结束直播
        MessageObserver.getInstance().registerObserver(offBroadcastObserver,
                new ObserverFilter("MS_OffBroadResponse"));
        // 走马灯
        MessageObserver.getInstance().registerObserver(scrollMsgObserver,
                new ObserverFilter("MS_ScrollMsgResponse"));
        // 走马灯错误消息
        MessageObserver.getInstance().registerObserver(scrollMsgErrorObserver,
                new ObserverFilter("MS_ScrollMsgErrorResponse"));
        // 房管通知回调
        MessageObserver.getInstance().registerObserver(adminNotifyObserver,
                new ObserverFilter("MS_SetAdminNotifyResponse"));
        // 发送冲天炮回调
        MessageObserver.getInstance().registerObserver(sendRocketObserver,
                new ObserverFilter("MS_SendRocketResponse"));
        // 发送烟花回调
        MessageObserver.getInstance().registerObserver(sendFireworkObserver,
                new ObserverFilter("MS_SendFireworkResponse"));
        // 剩余秒数
        MessageObserver.getInstance().registerObserver(remainSecondsObserver,
                new ObserverFilter("MS_REMAIN_SECONDS"));
    }

	@Override
	public final void onConnectStateChanged(boolean isConnected) {
		// On connect, the muted flag is set and the token login runs on a new thread. On failure,
		// a reconnect thread starts at once if the device has a network. With no network, the
		// thread that delivered this callback sleeps 5000 ms, then TcpClient.scheduleReconnect is
		// called.
		if (isConnected) {
			logger.debug("connect chat server success");
			markMuted();
			new Thread(new LoginTokenRunnable(this)).start();
		} else {
			logger.debug("connect chat server fail");
			if (DeviceUtils.isNetworkConnected(this)) {
				logger.debug("retry connect chat server");
				try {
					startReconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				logger.debug("connect chat server fail--> 无网络");
				try {
					Thread.sleep(5000);
					TcpClient.getInstance().scheduleReconnect();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Starting twice would post refreshRunnable twice, so timerRunning keeps it to one post until
	 * leaveRoom stops it.
	 */
	final void startTimer() {
		if (!timerRunning) {
			timerRunning = true;
			periodicTimer.start();
		}
	}

	/**
	 * Sends the login parameters plus roomid to the polling endpoint; ResultCheckCallback handles
	 * the reply.
	 */
	final void requestPolling() {
		HashMap<String, String> map = MiscUtils.getLoginParams();
		map.put("roomid", roomId + "");
		RequestParams params = new RequestParams(map);
		HttpHelper.sendRequest(Urls.buildUrl("/subroom/polling/index"), params,
				new ResultCheckCallback(this, HttpBaseResponse.class));
	}

	@Override
	public void showDialog(String title, String content) {
	}

	@Override
	public void showEditTextDialog(String title, String content, int maxLength,
			int uid, int yluid, int type) {
	}

	@Override
	public void showUserTipsDialog(String uid, String nickName, short  sex, int level,
			int numid, String intro, String appface, int vipLevel, int isAdmin) {
		// masterLevel is stored on the calling thread; the dialog itself is built on the UI thread
		// by ShowUserInfoRunnable.
		masterLevel = level;
		runOnUiThread(new ShowUserInfoRunnable(this, nickName, uid, appface, isAdmin, sex, numid, intro));
	}

	/**
	 * Gives cocos2d code a way to run work on the GL thread.
	 */
	@Override
	public void runOnGLThread(Runnable r){
		glSurfaceView.queueEvent(r);
	}

	@Override
	public void dismissDialog() {
		// After the exit command, PlayerService reports EXIT; with pendingRoomSwitch false,
		// notifyPlayStateListener then posts FinishActivityRunnable.
		leaveRoom();
		videoView.stopDrawThread();
		if (exitTarget == 1) {// 退出到首页
			startExitService();
			Intent intent = new Intent(LiveActivity.this, HomeActivity.class);
			startActivity(intent);
		} else {
			startExitService();
		}
	}

	@Override
	public final boolean isMuted() {
		return muted;
	}

	@Override
	public final String getRoomTitle() {
		// Returns the selected user's live number, or "" when no user is selected.
		if (selectedUser == null) {
			return "";
		}
		return selectedUser.getNumid();
	}

	@Override
	public final void showRoomStats(final int giftId, final int giftCount, final int giftTotal) {
		// Gift ids 15, 18, 19 and 20 are not queued to the GL thread; every gift, those included,
		// is sent on a new thread with its total.
		if (giftId != 15 && giftId != 18 && giftId != 19 && giftId != 20){
			glSurfaceView.queueEvent(new AddMyGiftRunnable(this, giftId, giftCount, giftTotal));
		}
		new Thread(new SendGiftRunnable(this, giftId, giftTotal)).start();
	}

	@Override
	public final void refreshList() {
		Intent intent = new Intent(LiveActivity.this, UserInfoActivity.class);
		// Opens the profile of the room owner, whose uid is the room id.
		intent.putExtra("touid", roomId + "");
		intent.putExtra("numid", numId + "");
		startActivity(intent);
	}

	@Override
	public void addFollowRoom(final String anchorId) {
		// isFullScreen doubles as the login check and opens the login screen when the user is not
		// logged in; anchorId is not read.
		if (isFullScreen()) {
			hideFollowButton();
			new Thread(new SendFocusRunnable(this)).start();
		}
	}

	private String[] getStringArray(int id) {
		return getResources().getStringArray(id);
	}

	private void loadAvatar() {
		// 小头像
		if (selectedUser != null && !TextUtils.isEmpty(masterAppface)) {
			// Does nothing unless a user is selected and the anchor face URL is set; the bitmap
			// arrives in AvatarBitmapListener.
			ImageLoader.getInstance().loadImage(masterAppface, avatarOptions,
					new AvatarBitmapListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request codes 10103 and 10104 are forwarded to Tencent.onActivityResultData, and
		// only when tencentAuth is set.
		if ((requestCode == 10103 || requestCode == 10104) && tencentAuth != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data, tencentAuth);
		}
	}

	/**
	 * The dialog is built once and then reshown with the same listeners.
	 */
	final void showNetworkDialog() {
		if (networkDialog == null) {
			networkDialog = new ConfirmDialog(this);
			networkDialog.setCanceledOnTouchOutside(false);
			networkDialog.setMessage("已切换3G/4G,是否继续播放?");
			networkDialog.setPositiveButton(getResources().getString(R.string.ok),
					new DismissAndLeaveClickListener(this));
			networkDialog.setNegativeButton(getResources().getString(R.string.cancel),
					new NetworkDialogCancelListener(this));
		}
		networkDialog.show();
	}

	@Override
	public final void startLive() {
		
	}

	@Override
	public final void stopLive() {
		
	}

	@Override
	public final void showToast(String msg) {
		// Sends msg on a new thread through SendMsgRunnable rather than showing anything locally.
		new Thread(new SendMsgRunnable(this, msg)).start();
	}

	@Override
	public void getFocusState(int uid) {
		new Thread(new GetFocusStateRunnable(this, uid)).start();
	}

	@Override
	public void sendLike(int uid) {
		if (isFullScreen()) {
			new Thread(new SendThumbsUpRunnable(this)).start();
		}
	}

	/**
	 * 未登录时跳转登录界面
	 * 
	 * @return 是否已登录
	 */
	@Override
	public final boolean isFullScreen() {
		// Opens the login activity with request code 10003 and returns false when the user is not
		// logged in.
		if (!UserLoginInfo.getInstance().isLogin()) {
			startActivityForResult(new Intent(this, AvtivityLogin.class),
					10003);
			return false;
		}
		return true;
	}

	/**
	 * The reply goes to ServerConfigCallback; until it arrives, slotPort stays 0 and no reconnect
	 * starts.
	 */
	private void fetchChatServerConfig() {// 获取Tcp服务器的地址
		HashMap<String, String> map = MiscUtils.getLoginParams();
		RequestParams params = new RequestParams(map);
		HttpHelper.sendRequest(Urls.buildUrl("/apis/chat/iplist"), params,
				new ServerConfigCallback(this, ServerConfigResponse.class));
	}

	@Override
	public void focusStatusByUserId(int roomId, short status, int fusion, int topMember, int weeklyRank, int total) {
	
	}

	@Override
	public final void setOnlineCount(int currentRoomId) {
		// The id is always queued to the GL thread; a follow request is sent only when it matches
		// the current room.
		glSurfaceView.queueEvent(new SetFocusStatusRunnable(this, currentRoomId));
		if (currentRoomId == roomId) {
			addFollowRoom("" + currentRoomId);
		}
	}

	/**
	 * PlayerService takes one command string in "value_extra": "start_extra" from
	 * startPlayerService, "play_extra" here, and "offline_extra" and "exit_extra" below.
	 */
	final void startPlayback() {
		PlayerService.setListener(this);
		Intent intent = new Intent(this, PlayerService.class);
		intent.putExtra("value_extra", "play_extra");
		startService(intent);
	}

	final void startOfflineService() {
		PlayerService.setListener(this);
		Intent intent = new Intent(this, PlayerService.class);
		intent.putExtra("value_extra", "offline_extra");
		startService(intent);
	}

	private final void startExitService() {
		PlayerService.setListener(this);
		Intent intent = new Intent(this, PlayerService.class);
		intent.putExtra("value_extra", "exit_extra");
		startService(intent);
	}

	@Override
	public void notifyPlayStateListener(final PlayerService.State state) {
		if (state == PlayerService.State.EXIT) {
			// pendingRoomSwitch is set by onLiveSwitched before it sends the exit command, so this
			// EXIT ends the old room rather than the activity.
			if (pendingRoomSwitch) {
				pendingRoomSwitch = false;// 切完直播
				// Rebuilds, in order, what leaveRoom tore down: rendering, layout, observers, the
				// chat address and connection, the stream and the danmu worker.
				resumeRender();
				uiHandler.post(layoutRunner);
				registerObservers();
				// With no cached address, slotHost and slotPort are cleared, so the check below
				// skips the reconnect until the HTTP reply arrives. With a cached value, the new
				// port is parsed and the reconnect starts at once.
				String slotCache = (String) settingsPrefs.get("slot_" + slot, "");
				if (TextUtils.isEmpty(slotCache)) {
					slotHost = null;
					slotPort = 0;
					fetchChatServerConfig();
				} else {
					String[] parts = slotCache.split(":");
					slotHost = parts[0];
					slotPort = Integer.valueOf(parts[1]);
				}
				if (slotPort != 0){
					startReconnect();
				}
				startPlayerService(pullStreamUrl);
				danmuView.startWorker();
			} else {
				// Any EXIT without a pending switch, such as after the exit dialog, posts
				// FinishActivityRunnable.
				runOnUiThread(new FinishActivityRunnable(this));
			}
		}
	}

	/** 主动查询,主播信息 */
	public final void requestMasterTips() {
		// Sends the login parameters plus roomid; MasterInfoCallback receives the MasterInfoBean
		// reply.
		HashMap<String, String> map = MiscUtils.getLoginParams();
		map.put("roomid", String.valueOf(roomId));// 房间号
		RequestParams params = new RequestParams(map);
		HttpHelper
				.sendRequest(Urls.buildUrl("/room/user_tips"), params,
						new MasterInfoCallback(this, MasterInfoBean.class));
	}

	/** A new login drops the host found in the last session; room info and entries set it again. */
	static void resetRoomState(LiveActivity activity) {
		activity.masterUser = null;
	}

	/** Gifts still queued for a banner from the last session are dropped. */
	static void initGiftList(LiveActivity activity) {
		activity.userQueue.clear();
	}

	/**
	 * Linear search comparing each uid string with uid + "". If another thread changes the Vector
	 * during the loop, its iterator throws ConcurrentModificationException; the catch turns that
	 * into a null result.
	 */
	RoomUserInfo findRoomUser(int uid) {
		List<RoomUserInfo> roomUserInfos = roomUsers;
		if (roomUserInfos != null) {
			try {
				for (RoomUserInfo userInfo : roomUserInfos) {
					if (userInfo.getUid().equals(uid + "")) {
						return userInfo;
					}
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Counts above 1000 are cut down by integer division: 999 and 1000 show as is, 1500 shows
	 * "1k", and 2,500,000 shows "2m".
	 */
	public final void updateOnlineCount(final int count) {//在线人数
		if (count > 1000){//1000以上做分割
			if (count < 1000000){
				int num = count/1000;
				onlineUnit = "k";
				onlineNumText.setText(String.valueOf(num) + onlineUnit + "  人");
			}else{
				int num = count/1000000;
				onlineUnit = "m";
				onlineNumText.setText(String.valueOf(num) + onlineUnit + "  人");
			}
		} else {
			onlineNumText.setText(String.valueOf(count) + "  人");
		}
	}

	/** 在礼物框中显示用户送出的礼物 */
	public final void showGiftBanner(RoomUserInfo userInfo) {
		// The pool picks the banner; each sender and gift field is then overwritten. A banner that
		// is already running keeps going with the new counts.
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
		// Only an idle banner is started, through showWithDelay(1500).
		if (banner.isIdle()) {
			banner.showWithDelay(1500);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public final void setMicEnabled(boolean mute) {
		ObjectAnimator topAnim, jqAnim;
		// true fades the top bar and coupon layout in (alpha 0 to 1); false fades them out. Both
		// fades play together over 350 ms.
		if (mute) {
			topAnim = ObjectAnimator.ofFloat(topLayout, "alpha", 0f, 1f);
			jqAnim = ObjectAnimator.ofFloat(jqLayout, "alpha", 0f, 1f);
		} else {
			topAnim = ObjectAnimator.ofFloat(topLayout, "alpha", 1f, 0f);
			jqAnim = ObjectAnimator.ofFloat(jqLayout, "alpha", 1f, 0f);
		}
		AnimatorSet set = new AnimatorSet();
		set.play(topAnim).with(jqAnim);
		set.setDuration(350);
		set.start();
	}

	@Override
	public final void setFollowed(boolean followed) {
		// The toggle runs on the GL thread through ChatViewToggleRunnable.
		glSurfaceView.queueEvent(new ChatViewToggleRunnable(this, followed));
	}

	@Override
	public void addFollow(int uid, int otherUid) {
		// Following oneself (uid equal to otherUid) hides the button first; the focus packet is
		// sent on a new thread in both cases.
		if (uid == otherUid) {
			hideFollowButton();
		}
		new Thread(new FocusPacketSendRunnable(this, uid, otherUid)).start();
	}

	@Override
	public void sendThumbsup(int uid) {
		new Thread(new ThumbsUpPacketSendRunnable(this, uid)).start();
	}

	@Override
	public final void showError(String msg) {
		// The message is shown locally as danmu only if the logged-in user is in roomUsers, and is
		// sent to the chat server only if connected. parseInt throws if the stored uid is not
		// numeric.
		RoomUserInfo userInfo = findRoomUser(Integer.parseInt(UserLoginInfo.getInstance().getUid()));
		if (userInfo != null) {
			DanmuBean danmuBean = new DanmuBean();
			danmuBean.setTitle(userInfo.getNickname());
			danmuBean.setMsg(msg);
			danmuBean.setPhotoUrl(userInfo.getAppface());
			danmuBean.setVip(userInfo.getVip_level());
			danmuView.addDanmu(danmuBean);
		}
		TcpClient.getInstance();
		TcpClient.sendIfConnected(SendDanmuMsgPacket.encodePacket(roomId, msg));
	}

	@Override
	public final void showGiftPanel() {
	}

	@Override
	public final void showNotice(String title, String icon, String url) {
		liveMasterLayout.onAction(title, icon, url,0);
	}

	final void updateJqCount(int count) {
		// Negative counts are ignored; the text is set on the UI thread by JqCountRunnable.
		if (count >= 0) {
			runOnUiThread(new JqCountRunnable(this, count));
		}
	}

	@Override
	public final void showUserCard(final int uid, String mNumid, String nickName,
			String avatar, String intro) {
		// A bottom-anchored manage dialog for the given user, opened with mode 1 and the current
		// room id.
		ManageOptionDialog dialog = new ManageOptionDialog(this);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setActionListener(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setManageData(1, uid, mNumid, nickName, avatar, intro, roomId);
		dialog.show();
	}

	@Override
	public final void closeRoom() {
		// Dismisses only the user info dialog, if one was built.
		if (userInfoDialog != null) {// 用户信息dialog
			userInfoDialog.dismiss();
		}
	}

	@Override
	public final void switchCamera() {
		// Opens ManagerActivity with the room id as a string.
		Intent intent = new Intent(this, ManagerActivity.class);
		intent.putExtra("roomid", roomId + "");
		startActivity(intent);
	}

	@Override
	public void showTipsString(final String tips) {
		runOnUiThread(new ToastMessageRunnable(this, tips));
	}

	@Override
	public final void showHallMaster(final HallMasterData hallData) {
			// liveEndDialog must already exist, which only showLiveEndDialog makes sure of.
			liveEndDialog.dismiss();
			onLiveSwitched(hallData);
	}

	/**
	 * Resets all per-room state to the new room, then tears the old room down and sends the exit
	 * command. The rebuild continues in notifyPlayStateListener once PlayerService reports EXIT.
	 * Null hall data does nothing.
	 */
	@Override
	public void onLiveSwitched(final HallMasterData hallData) {
		if (hallData != null) {
			masterLayout.showHeadFire(3);
			// 更新对对应数据
			masterUser = null;
			selectedUser = null;
			muted = false;
			// Set before startExitService so the EXIT callback takes the switch path.
			pendingRoomSwitch = true;
			roomId = Integer.valueOf(hallData.getRoomid());
			numId = Integer.valueOf(hallData.getNumid());
			numidText.setText("直播号:  " + numId);
			numidText2.setText("直播号:  " + numId);
			masterAppface = hallData.getAppface();
			masterLayout.setMasterAppface(masterAppface);
			masterNickname = hallData.getNickname();
			roomName = hallData.getRoomname();
			shareUrl = hallData.getShare_addr();
			// 直播结束分享share
			masterLayout.setShareUrl(shareUrl);
			pullStreamUrl = hallData.getPull_stream();
			slot = hallData.getSlot();
			
			updateOnlineCount(0);
			jqNumberText.setText("0");//金券清零

			// Old bitmaps are recycled and nulled here as in onDestroy, since the new room loads
			// its own.
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
			}

			if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
				avatarBitmap.recycle();
			}

			avatarBitmap = null;
			backgroundBitmap = null;
			if (userInfoDialog != null) {// 用户信息dialog
				userInfoDialog.dismiss();
				userInfoDialog.recycleAvatar();
			}
			// The adapter shares roomUsers, so the cleared list shows once notifyDataSetChanged
			// runs.
			roomUsers.clear();// 清空在线用户列表
			topUserAdapter.notifyDataSetChanged();
			// All three banners are marked idle, so GiftSlotPool can hand them out for the new
			// room.
			for (int i = 0; i < giftBanners.length; i++) {
				giftBanners[i].markIdle();// 将礼物框设置为空闲
			}
			masterLayout.resetSendProgress();
			releaseTcp();
			leaveRoom();
			startExitService();
			loadRoomBackground(hallData.getRoombg());
			initHallNavigation();
			loadAvatar();
			ImageLoader.getInstance().displayImage(masterAppface, masterPhoto,
					defaultAvatarOptions);
			// 房间是自己
			if (roomId == Integer.valueOf(UserLoginInfo.getInstance().getUid())) {
				// Switching onto one's own room shows the end dialog.
				showLiveEndDialog();
			}
		}
	}

	private void showLiveEndDialog() {
		// Built once with the share data of the room open at that time; later calls reshow the
		// same dialog.
		if (liveEndDialog == null) {
			ShareBean shareBean = new ShareBean();
			shareBean.setImageIconURL(masterAppface);
			shareBean.setTargetUrl(shareUrl);
			shareBean.setParams(MiscUtils.getRandomShareTips(this));
			liveEndDialog = new LiveEndDialog(this, roomId, shareBean);
			liveEndDialog.setCancelable(false);
			liveEndDialog.setCanceledOnTouchOutside(false);
			liveEndDialog.setListener(this);
		}
		liveEndDialog.show();
	}

	/**
	 * Wraps the target room as HallMasterData, with the uid used as room id, and posts
	 * HallMasterDataRunnable to the UI thread.
	 */
	@Override
	public void jumpToRoom(int uid, int numid, String appface, String nickname,
			int slot, String pull_stream, String roombg, String share_addr) {
		HallMasterData hallMasterData = new HallMasterData();
		hallMasterData.setRoomid(uid + "");
		hallMasterData.setNumid(numid + "");
		hallMasterData.setAppface(appface);
		hallMasterData.setNickname(nickname);
		hallMasterData.setSlot(slot);
		hallMasterData.setPull_stream(pull_stream);
		hallMasterData.setRoombg(roombg);
		hallMasterData.setShare_addr(share_addr);
		runOnUiThread(new HallMasterDataRunnable(this, hallMasterData));
	}

	@Override
	public void showRocketEffects(int type) {
		Log.e("sym", "showRocketEffects-->type:" + type);
		// The effect is started on the UI thread by RocketEffectsRunnable.
		runOnUiThread(new RocketEffectsRunnable(this, type));
	}

	@Override
	public void openTreasureBox(String data) {
		// Handled on the UI thread by TreasurePrizeRequestRunnable.
		runOnUiThread(new TreasurePrizeRequestRunnable(this, data));
	}

	@Override
	public void onError(String errMsg) {
		// The error dialog is shown only while the activity is resumed and not closing the
		// viewer's own room.
		if (resumed && !leavingRoom) {
			runOnUiThread(new NetworkErrorDialogRunnable(this, errMsg));// 提示网络断开，加载失败并退出
		}
	}

	/**
	 * 礼物框分配，优先复用同一用户同一礼物的框，其次空闲框，否则回收最早使用的框
	 */
	private class GiftSlotPool {
		private int lastSlot;
		/**
		 * Banner indices in order of use, least recent first; eviction takes index 0 of this list.
		 */
		private List<Integer> usedSlots = new ArrayList<Integer>();

		/**
		 * The very first call, with the list empty, returns banner 0 without checking it. After
		 * that, a banner showing the same uid and gift is reused and moved to the end. Failing
		 * that, the first idle banner is taken; failing that, the least recently used one is
		 * marked idle and reused. With [0, 1, 2] all busy and a new sender, banner 0 is returned
		 * and the list becomes [1, 2, 0].
		 */
		public final synchronized int acquire(int uid, int giftId) {
			int index = 0;
			synchronized (GiftSlotPool.class) {
				if (usedSlots.size() != 0) {
					int length = giftBanners.length;
					for (int i = 0; i < length; i++) {
						if (giftBanners[i].getUid() == uid && giftBanners[i].getGiftId() == giftId) {
							if (usedSlots.contains(i)) {
								usedSlots.remove(Integer.valueOf(i));
								usedSlots.add(Integer.valueOf(i));
							}
							lastSlot = i;
							return i;
						}
					}
					for (; index < 3; index++) {
						if (giftBanners[index].isIdle()) {
							usedSlots.add(Integer.valueOf(index));
							lastSlot = index;
							return index;
						}
					}
					index = usedSlots.get(0).intValue();
					giftBanners[index].markIdle();
					usedSlots.remove(Integer.valueOf(index));
					usedSlots.add(Integer.valueOf(index));
					lastSlot = index;
					return index;
				}
				usedSlots.add(Integer.valueOf(0));
				lastSlot = 0;
			}
			return index;
		}
	}

	/**
	 * 定时刷新
	 */
	final class PeriodicTimer {
		/**
		 * Handler bound to the creating thread; start posts refreshRunnable once and stop removes
		 * it if it is still pending.
		 */
		Handler handler = new Handler();
		Runnable refreshRunnable = new DelayedRefreshRunnable(this);
		LiveActivity liveActivity = LiveActivity.this;

		public final void start() {
			handler.post(refreshRunnable);
		}

		public final void stop() {
			handler.removeCallbacks(refreshRunnable);
		}
	}

	/**
	 * 用户列表比较器
	 * 
	 */
	public final class RoomUserComparator implements Comparator {
		/**
		 * Orders users by higher vip level, then more money, then more thumbs, then lower
		 * is_robot, then lower enter_room_batch. It returns -1 when lhs goes first, 0 when all
		 * five are equal, and 1 otherwise. For example, with vip, money and thumbs equal, is_robot
		 * 0 against 1 gives -1.
		 */
		@Override
		public final int compare(Object lhs, Object rhs) {
			boolean onTop = false, equal = false;
			RoomUserInfo lhsInfo = (RoomUserInfo) lhs;
			RoomUserInfo rhsInfo = (RoomUserInfo) rhs;
			if (lhsInfo.getVip_level() >= rhsInfo.getVip_level()) {
				if (lhsInfo.getVip_level() > rhsInfo.getVip_level()) {
					onTop = true;
				} else {
					if (lhsInfo.getMoney() >= rhsInfo.getMoney()) {
						if (lhsInfo.getMoney() > rhsInfo.getMoney()) {
							onTop = true;
						} else {
							if (lhsInfo.getThumbs_num() >= rhsInfo
									.getThumbs_num()) {
								if (lhsInfo.getThumbs_num() > rhsInfo
										.getThumbs_num()) {
									onTop = true;
								} else {
									if (lhsInfo.getIs_robot() < rhsInfo
											.getIs_robot()) {
										onTop = true;
									} else if (lhsInfo.getIs_robot() <= rhsInfo
											.getIs_robot()) {
										if (lhsInfo.getEnter_room_batch() < rhsInfo
												.getEnter_room_batch()) {
											onTop = true;
										} else if (lhsInfo
												.getEnter_room_batch() <= rhsInfo
												.getEnter_room_batch()) {
											equal = true;
										}
									}
								}
							}
						}
					}
				}
			}
			if (onTop) {
				return -1;
			}
			if (equal) {
				return 0;
			}
			return 1;
		}
	}
}
