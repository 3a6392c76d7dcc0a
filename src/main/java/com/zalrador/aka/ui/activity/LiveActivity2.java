/*
 * Drives a live-room viewing screen: it plays the room's pull stream on a TextureView, draws a
 * transparent Cocos2d-x overlay on top, and keeps a TCP chat connection whose decoded messages
 * arrive through observers registered in onPostCreate. The room's data comes from the
 * "hall_master_bundle" intent extra in onCreate. The chat host and port come from a stored
 * "host:port" preference or, failing that, an HTTP server-list request, and onResume opens the
 * connection once a port is known. Connection results come back through onConnectStateChanged,
 * which logs in or retries. Many actions run on a new thread, a UI-thread task or the GL queue, so
 * each callback marshals its work onto the thread that owns it. Three gift banner views share
 * slots handed out by GiftSlotAllocator.
 */
package com.zalrador.aka.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.bean.tcp.send.SendDanmuMsgPacket;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.ffmpeg.Player;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.ui.view.live.LiveEndDialog;
import com.zalrador.aka.ui.view.live.LiveMasterLayout;
import com.zalrador.aka.ui.view.live.LiveRoomView;
import com.zalrador.aka.ui.view.live.RoomUserAdapter;
import com.zalrador.aka.ui.view.live.UserInfoDialog;
import com.zalrador.aka.ui.view.live.danmu.DanmuMasterView;
import com.zalrador.aka.ui.view.live.music.MusicService;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;
import com.zalrador.aka.utils.ScreenUtils;
import com.zalrador.aka.video.player.VideoPlayer;
import com.zalrador.aka.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class LiveActivity2 extends BaseActivity implements View.OnClickListener, PlayerService.NotifyPlayStateListener, TcpClient.TcpClientListener, LiveRoomView, Cocos2dxHelper.Cocos2dxHelperListener {

    /**
     * Maps each incoming gift to one of the three banner views in giftBanners, reusing a banner
     * that already shows the same user and gift so repeated gifts stack on one banner.
     */
    private class GiftSlotAllocator {
        /**
         * Slots in order of last use, oldest at index 0; the head is the one taken back when every
         * banner is busy.
         */
        private List<Integer> slotQueue;
        /**
         * Slot handed out by the previous call; the search for an idle banner starts just after
         * it.
         */
        private int lastSlot;

        private GiftSlotAllocator() {
            slotQueue = new ArrayList<Integer>();
        }

        /**
         * 将userId,giftId匹配到一个显示器
         */
        public synchronized int allocateSlot(int userId, int giftId) {
            // Both the instance monitor and the class lock are held for the whole allocation.
            // Order of checks: the first call ever gets slot 0; then a banner already showing this
            // user and gift; then an idle banner after lastSlot; then the least recently used
            // slot.
            synchronized (GiftSlotAllocator.class) {
                // An empty queue only happens before any slot was handed out, so slot 0 is given
                // without looking at the banners.
                if (slotQueue.size() == 0) {
                    slotQueue.add(0);
                    lastSlot = 0;
                    return 0;
                }
                // Same user and gift found: the slot moves to the tail of the queue as most
                // recently used and is reused, so the banner keeps counting instead of starting
                // over elsewhere.
                int len = giftBanners.length;
                for (int i = 0; i < len; i++) {
                    if (giftBanners[i].getUid() == userId && giftBanners[i].getGiftId() == giftId) {
                        if (slotQueue.contains(i)) {
                            slotQueue.remove(Integer.valueOf(i));
                            slotQueue.add(i);
                        }
                        lastSlot = i;
                        return i;
                    }
                }
                // Checks the two slots after lastSlot, wrapping past 2 to 0. Example: lastSlot 2
                // gives startSlot 3, wrapped to 0, then 1; lastSlot 0 checks 1 then 2.
                int startSlot = lastSlot + 1;
                for (int k = 0; k < 2; k++) {
                    if (startSlot >= 3) {
                        startSlot = 0;
                    }
                    if (giftBanners[startSlot].isIdle()) {
                        slotQueue.add(startSlot);
                        lastSlot = startSlot;
                        return startSlot;
                    }
                    startSlot++;
                }
                // No idle banner: the oldest slot is taken back, marked idle so showGiftBanner
                // will show it again, and moved to the tail. Example: queue [0, 2, 1] with all
                // busy returns 0 and leaves [2, 1, 0].
                int result = slotQueue.get(0);
                giftBanners[result].markIdle();
                slotQueue.remove(0);
                slotQueue.add(result);
                lastSlot = result;
                return result;
            }
        }
    }

    /**
     * Chat connection state; connectToChat, onConnectStateChanged and leaveRoom set it, and
     * onResume only reconnects from UNCONNECTED.
     */
    public enum ConnectionState {
        UNCONNECTED, CONNECTED, CONNECTING
    }

    /**
     * Posts HeartbeatTask on a Handler bound to the thread that builds this timer, here the main
     * thread in onCreate. start posts the task once and stop removes any pending post; the
     * pollingActive flag in the activity keeps start from being called twice.
     */
    final class PollingTimer {
        Handler handler;
        Runnable pollRunnable;
        LiveActivity2 activity = LiveActivity2.this;

        private PollingTimer() {
            handler = new Handler();
            pollRunnable = new HeartbeatTask(this);
        }

        public final void start() {
            handler.post(pollRunnable);
        }

        public final void stop() {
            handler.removeCallbacks(pollRunnable);
        }
    }

    /**
     * Orders room users for display: higher vip_level first, then higher money, then higher
     * thumbs_num, then lower is_robot, then higher enter_room_batch; users equal on all five
     * compare as 0.
     */
    public final class UserComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            // Starts at -1, so when user1 ranks strictly higher on vip_level, money or thumbs_num
            // none of the branches below changes it and user1 sorts first.
            int i = -1;
            RoomUserInfo user1 = (RoomUserInfo) o1;
            RoomUserInfo user2 = (RoomUserInfo) o2;
            if (user1.getVip_level() < user2.getVip_level()) {
                i = 1;
            } else if (user1.getVip_level() <= user2.getVip_level()) {
                if (user1.getMoney() < user2.getMoney()) {
                    i = 1;
                } else if (user1.getMoney() <= user2.getMoney()) {
                    if (user1.getThumbs_num() < user2.getThumbs_num()) {
                        i = 1;
                    } else if (user1.getThumbs_num() <= user2.getThumbs_num()) {
                        // Tie-break on is_robot runs the other way: the smaller value sorts first.
                        // Example: is_robot 0 against 1 gives -1, so user1 goes ahead.
                        if (user1.getIs_robot() < user2.getIs_robot()) {
                            i = -1;
                        } else if (user1.getIs_robot() > user2.getIs_robot()) {
                            i = 1;
                        } else if (user1.getEnter_room_batch() < user2.getEnter_room_batch()) {
                            i = 1;
                        } else {
                            i = user1.getEnter_room_batch() > user2.getEnter_room_batch() ? -1 : 0;
                        }
                    }
                }
            }
            return i;
        }
    }

    private ImageView followButton;
    ConfirmDialog networkDialog;
    ConfirmDialog exitDialog;
    private LinearLayout topLayout;
    private LinearLayout jqLayout;
    TextView jqNumberText;
    /**
     * Message code that onCreate sends to messageHandler to start RoomUserHandler's work 10 ms
     * after creation.
     */
    private final int handlerMsgWhat ;
    /**
     * Set only through markPlaybackReady; isMuted returns this value.
     */
    boolean playbackReady;
    int pendingSlot;
    private String unitSuffix;
    PreferenceHelper prefs;
    MasterInfoBean.MasterInfo masterInfo;
    RoomUserInfo hostUser;
    LinearLayout topLeftLayout;
    RoomUserInfo focusedUser;

    UserInfoDialog userTipsDialog;
    LiveEndDialog liveEndDialog;

    private RoomUserAdapter.OnItemClickListener topUserListener;
    DanmuMasterView danmuView;
    /**
     * Cleared by collapseGiftLayout; RoomUserHandler receives the activity and may fill it.
     */
    ArrayList<RoomUserInfo> sortedUsers;
    Bitmap backgroundBitmap;
    Bitmap avatarBitmap;
    Handler messageHandler;
    /**
     * Created in onCreate before the banners are looked up; showGiftBanner needs giftBanners
     * filled before its first call.
     */
    private GiftSlotAllocator giftSlotAllocator;
    UserComparator userComparator;
    PollingTimer pollingTimer;
    /**
     * Guards startPolling and stopPolling so the heartbeat runnable is never posted twice or
     * removed when not posted.
     */
    boolean pollingActive;
    /**
     * Exactly three banners; GiftSlotAllocator wraps its search at 3, so this length and that
     * bound must change together.
     */
    private GiftbannerViewItemLayout[] giftBanners = new GiftbannerViewItemLayout[3];
    VideoPlayer videoPlayer;
    TextureView videoTexture;
    /**
     * Video size used by resizeVideoView; these defaults apply until some other code replaces
     * them.
     */
    int videoWidth = 368;
    int videoHeight = 640;
    Surface videoSurface;
    private VideoPlayer.PlayerCallback videoPlayerListener;   //播放器状态处理

    private TextureView.SurfaceTextureListener surfaceListener = new LiveSurfaceListener(this);

    LiveMasterLayout masterLayout;
    Cocos2dxGLSurfaceView cocosView;
    private RecyclerView topUserList;
    RoomUserAdapter topUserAdapter;
    List<RoomUserInfo> roomUsers = new ArrayList<>();
    private ImageView masterPhoto;
    private TextView onlineNumText;
    int myGiftNum;
    private RelativeLayout showLayout;
    /**
     * Only connectToChat and leaveRoom reset it to UNCONNECTED, and onConnectStateChanged updates
     * it with each connection result.
     */
    ConnectionState connectionState = ConnectionState.UNCONNECTED;
    int roomId;
    private int masterNumId;
    String appFace;
    String nickname;
    private String roomName;
    /**
     * Host and port of the chat server, split from the "host:port" preference in onCreate or
     * filled by ServerConfigCallback2; a port of 0 keeps onResume from connecting.
     */
    String chatServerHost;
    int chatServerPort;
    private String pullStreamUrl;
    /**
     * Slot number from the hall data; it keys the stored "slot_<n>" server address.
     */
    int hallSlot;
    String shareUrl;
    private DisplayImageOptions defaultBgOptions = MiscUtils.buildImageOptions(R.drawable.default_dynamic_bg);
    private DisplayImageOptions defaultFaceOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
    private DisplayImageOptions avatarOptions;
    private Handler handler = new Handler();
    private String[] liveTipsOne;
    private String[] liveTipsTwo;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    private Observer loginObserver = new LoginResponseObserver(this);
    private Observer chatMsgObserver = new ChatMsgObserver2(this);
    private Observer sendGiftObserver = new SendGiftResponseObserver(this);
    private Observer thumbsupResponseObserver = new ThumbsupResponseObserver2(this);
    private Observer roomInfoObserver = new RoomInfoObserver2(this);
    private Observer userInRoomObserver = new UserInRoomObserver2(this);
    private Observer leaveRoomObserver = new LeaveRoomObserver(this);
    private Observer userSendGiftObserver = new GiftSentObserver(this);
    private Observer userThumbsUpObserver = new ThumbsUpObserver2(this);
    private Observer playerInfoObserver = new PlayerInfoObserver2(this);
    private Observer deleteGiftObserver = new DeleteGiftObserver(this);
    private Observer focusObserver = new FocusObserver2(this);
    private Observer focusStateObserver = new FocusStateObserver2(this);
    private Observer kickOutObserver = new KickOutObserver2(this);
    private Observer offBroadObserver = new OffBroadObserver(this);
    private Observer scrollMsgObserver = new ScrollMsgObserver2(this);
    private Observer scrollMsgErrorObserver = new ScrollMsgErrorObserver2(this);

    Handler postHandler;
    Runnable startupTask;
    private BroadcastReceiver connectivityReceiver;

    /**
     * Listeners, tasks and handlers that need the activity instance are built here, before
     * onCreate runs; the Handlers bind to the thread that constructs the activity.
     */
    public LiveActivity2() {
        handlerMsgWhat = 300;
        topUserListener = new RoomUserClickListener2(this);
        videoPlayerListener = new VideoSizeCallbackHolder(this);
        postHandler = new Handler();
        startupTask = new InitLayoutTask(this);
        connectivityReceiver = new ConnectivityReceiver(this);
        sortedUsers = new ArrayList<>();
        messageHandler = new RoomUserHandler(this);
    }

    /** Gift banners still queued from the last session are dropped. */
    final void collapseGiftLayout() {
        sortedUsers.clear();
    }

    /** A new login drops the host found in the last session; room info and entries set it again. */
    final void initUserInfo() {
        hostUser = null;
    }

    /**
     * Static accessor so helper classes outside this one can set the flag.
     */
    static void markPlaybackReady(LiveActivity2 activity) {
        activity.playbackReady = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationInfo appInfo;
        super.onCreate(savedInstanceState);
        // The native library name is read from the manifest meta-data "android.app.coc.lib_name"
        // and loaded after c++_shared, which must come first. Any failure, including missing
        // meta-data, is printed and onCreate goes on.
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String coc_lib_name = appInfo.metaData.getString("android.app.coc.lib_name");
            System.loadLibrary("c++_shared");
            System.loadLibrary(coc_lib_name);
        } catch (Exception e) {e.printStackTrace();}

        userComparator = new UserComparator();
        giftSlotAllocator = new GiftSlotAllocator();
        PlayerService.setListener(this);
        setContentView(R.layout.activity_live2);
        prefs = PreferenceHelper.getInstance(this, "file_settings");
        getWindow().setFormat(-3);
        pollingTimer = new PollingTimer();
        masterLayout = (LiveMasterLayout) findViewById(R.id.live_master_layout);
        masterLayout.setLiveListener(this);
        // The Cocos2d-x view is sized to the status bar plus 40 dp, placed above other surfaces
        // and given a transparent pixel format so the video shows through it.
        cocosView = (Cocos2dxGLSurfaceView) findViewById(R.id.live_zhangyu_layout);
        ((RelativeLayout.LayoutParams) cocosView.getLayoutParams()).height = (int) (((float) ScreenUtils.statusBarHeight) + (ScreenUtils.density * 40.0f));
        cocosView.setZOrderOnTop(true);
        cocosView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer; the alpha channel is what lets the overlay be see-through.
        cocosView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        cocosView.setCocos2dxRenderer(new Cocos2dxRenderer());
        // Cocos2dxHelper.init must run after the renderer is set, and it receives this activity as
        // its listener, including runOnGLThread.
        Cocos2dxHelper.init(this);

        topUserList = (RecyclerView) findViewById(R.id.live_top_user_layout);
        LinearLayoutManager serParams = new LinearLayoutManager(this);
        serParams.setOrientation(LinearLayoutManager.HORIZONTAL);
        topUserList.setLayoutManager(serParams);
        topUserAdapter = new RoomUserAdapter(this, roomUsers);
        topUserList.setAdapter(topUserAdapter);
        topUserAdapter.setOnItemClickListener(topUserListener);
        masterPhoto = (ImageView) findViewById(R.id.live_master_photo);
        onlineNumText = (TextView) findViewById(R.id.live_online_num);
        followButton = (ImageView) findViewById(R.id.livefollow);
        masterPhoto.setOnClickListener(this);
        followButton.setOnClickListener(this);
        topLeftLayout = (LinearLayout) findViewById(R.id.live_top_left);
        topLayout = (LinearLayout) findViewById(R.id.live_top_layout);
        jqLayout = (LinearLayout) findViewById(R.id.live_jq_layout);
        jqNumberText = (TextView) findViewById(R.id.master_jqnumber);
        giftBanners[0] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannerone);
        giftBanners[1] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannertwo);
        giftBanners[2] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannerthree);
        // Each banner remembers its layout left margin and gets a start x of -183 dp, off the left
        // edge, from which it slides in.
        int count = 0;
        while (count < giftBanners.length) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftBanners[count].getLayoutParams();
            giftBanners[count].setLeft_margin(params.leftMargin);
            giftBanners[count].setStart_x(-((int) (183.0f * ScreenUtils.density)));
            count++;
        }
        danmuView = (DanmuMasterView) findViewById(R.id.danmu_master);
        jqNumberText.setText("0");
        onlineNumText.setText("0");
        // DelayedInitTask runs 10 seconds after creation on the main-thread handler.
        handler.postDelayed(new DelayedInitTask(this), 10000);
        showLayout = (RelativeLayout) findViewById(R.id.live_show_layout);
        ((android.widget.LinearLayout.LayoutParams) showLayout.getLayoutParams()).height = (int) (((float) ScreenUtils.statusBarHeight) + (ScreenUtils.density * 40.0f));
        videoPlayer = new VideoPlayer(videoPlayerListener);
        videoTexture = (TextureView) findViewById(R.id.surface);
        videoTexture.setSurfaceTextureListener(surfaceListener);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundles = intent.getBundleExtra("hall_master_bundle");   //取出直播数据
            if (bundles != null) {
                HallMasterData data = (HallMasterData) bundles.getSerializable("hall_master_data");
                if (data != null) {
                    // Integer.valueOf throws NumberFormatException if roomid or numid is not a
                    // decimal integer; nothing here catches it.
                    roomId = Integer.valueOf(data.getRoomid());
                    masterNumId = Integer.valueOf(data.getNumid());
                    appFace = data.getAppface();                    //主播头像

                    nickname = data.getNickname();
                    roomName = data.getRoomname();
                    shareUrl = data.getShare_addr();
                    pullStreamUrl = data.getPull_stream();
                    hallSlot = data.getSlot();
                    // The preference holds "host:port" for this hall slot. Example: "slot_2"
                    // holding "chat.host:9000" gives chatServerHost "chat.host" and chatServerPort
                    // 9000. When it is empty, the server list is requested and the port stays 0
                    // until the callback fills it.
                    String contents = (String) prefs.get("slot_" + hallSlot, "");
                    if (TextUtils.isEmpty(contents)) {
                        // 获取服务器列表
                        HashMap<String, String> params = MiscUtils.getLoginParams();
                        HttpHelper.sendRequest(Urls.buildUrl("/apis/chat/iplist"), new RequestParams(params), new ServerConfigCallback2(this, ServerConfigResponse.class));
                    } else {
                        // Expects exactly one colon; a value without one throws
                        // ArrayIndexOutOfBoundsException at tokens[1].
                        String[] tokens = contents.split(":");
                        chatServerHost = tokens[0];
                        chatServerPort = Integer.valueOf(tokens[1]);
                    }
                    // Playback starts only for a non-empty stream URL, and any exception from play
                    // is swallowed so the room still opens without video.
                    if (pullStreamUrl != null && pullStreamUrl.length() > 0) {
                        try {
                            videoPlayer.play(pullStreamUrl);    //开始播放视频
                        } catch (Exception e) {}
                    } else {
                        Log.e("LiveActivity", "Null Data Source\n");
                    }
                    if (!(focusedUser == null || TextUtils.isEmpty(appFace))) {
                        ImageLoader.getInstance().loadImage(appFace, avatarOptions, new AvatarBitmapCallback(this));
                    }
                    String background = data.getRoombg();
                    // The shared Player background is cleared first so a bitmap from a previous
                    // room never shows; RoomBgBitmapCallback receives the new one when a
                    // background URL is given.
                    Player.getInstance().setBackgroundBitmap(null);
                    if (!TextUtils.isEmpty(background)) {
                        ImageLoader.getInstance().loadImage(background, defaultBgOptions, new RoomBgBitmapCallback(this));
                    }
                    ImageLoader.getInstance().displayImage(appFace, masterPhoto, defaultFaceOptions);
                }
            }
        }
        // Listens for connectivity changes; onDestroy unregisters this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);
        liveTipsOne = loadStringArray(R.array.live_tips1);
        liveTipsTwo = loadStringArray(R.array.live_tips2);
        // Starts RoomUserHandler 10 ms after creation, with the message code set in the
        // constructor.
        messageHandler.sendEmptyMessageDelayed(handlerMsgWhat, 10);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is taken over: it opens an exit confirmation and the
        // event is consumed; every other event, including the back key press, goes to the default
        // dispatch.
        boolean result = true;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog = new ConfirmDialog(this);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.hideTitle();
            exitDialog.setMessage("你确认退出直播吗?");
            exitDialog.setPositiveButton(getResources().getString(R.string.ok), new ConfirmDismissClickListener(this));
            exitDialog.setNegativeButton(getResources().getString(R.string.cancel), new ExitDialogCancelListener(this));
            exitDialog.show();
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @SuppressLint({"NewApi"})
    final void collapseFollowButton() {
        // Runs only while the follow button is not yet gone, so repeated calls after the first do
        // nothing.
        if (followButton.getVisibility() != View.GONE) {
            followButton.setVisibility(View.GONE);
            int collapsedWidth = topLeftLayout.getWidth();
            // Animates from 0 to the follow button's width over one second; WidthAnimatorListener2
            // receives the top-left layout width read before the animation starts.
            ValueAnimator anim = ValueAnimator.ofInt(0, followButton.getWidth());
            anim.setTarget(topLeftLayout);
            anim.setDuration(1000).start();
            anim.addUpdateListener(new WidthAnimatorListener2(this, collapsedWidth));
        }
    }

    // 按视频宽高比铺满屏幕，多余部分超出屏幕
    static void resizeVideoView(LiveActivity2 activity) {
        // Example with the default 368x640 video on a 1080x1920 screen: ratio is 0.575. The int
        // division 1080 / 1920 gives 0, so the else branch runs and viewWidth is 1920 * 0.575 =
        // 1104. That is not below 1080, so the view is 1104x1920, centred, with 24 px past the
        // screen edges.
        double ratio = (double) activity.videoWidth / activity.videoHeight;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        DisplayMetrics heightMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(heightMetrics);
        int viewHeight = heightMetrics.heightPixels;
        int viewWidth;
        // When the first branch is taken, a scaled height below the screen height switches to
        // filling the height instead, so the view always covers the whole screen in at least one
        // direction.
        if (screenWidth / viewHeight > ratio) {
            int scaledHeight = (int) (screenWidth / ratio);
            if (scaledHeight < viewHeight) {
                viewWidth = (int) (viewHeight * ratio);
            } else {
                viewHeight = scaledHeight;
                viewWidth = screenWidth;
            }
        } else {
            viewWidth = (int) (viewHeight * ratio);
            if (viewWidth < screenWidth) {
                viewHeight = (int) (screenWidth / ratio);
                viewWidth = screenWidth;
            }
        }
        // The two rules added are RelativeLayout verb constants that position the view inside its
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        params.addRule(14);
        params.addRule(10);
        activity.videoTexture.setLayoutParams(params);
    }

    /**
     * Any previous connection on the shared TcpClient is dropped before a fresh attempt;
     * ConnectRoomTask runs off the main thread and the outcome arrives in onConnectStateChanged.
     */
    private void connectToChat() {                                                 // 连接到聊天服务器
        connectionState = ConnectionState.UNCONNECTED;
        TcpClient.getInstance().disconnect();
        new Thread(new ConnectRoomTask(this)).start();
    }

    @Override
    protected void onResume() {
        // Connects only when no connection is open and a chat port is known; a port still 0 means
        // the server address has not arrived yet.
        if (connectionState == ConnectionState.UNCONNECTED && chatServerPort != 0) {
            connectToChat();
        }
        super.onResume();
        // A share result stored statically by WXEntryActivity is reported once and then cleared,
        // so the toast does not repeat on the next resume.
        if (WXEntryActivity.lastResp != null) {
            if (WXEntryActivity.lastResp.transaction.equals("share_to_qq") || WXEntryActivity.lastResp.transaction.equals("share_to_qzone") || WXEntryActivity.lastResp.transaction.equals("share_to_sina") || WXEntryActivity.lastResp.transaction.equals("share_to_wechat") || WXEntryActivity.lastResp.transaction.equals("share_to_wechat_friends")) {
                MiscUtils.showToast(this, "分享成功");
                WXEntryActivity.lastResp = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The offline animation is stopped before the base teardown; after it, the danmu worker
        // stops and the shared TcpClient is released so no more messages arrive for this screen.
        masterLayout.stopOfflineAnimation();
        super.onDestroy();
        danmuView.stopWorker();
        TcpClient.getInstance().release();
        // Bitmaps are recycled only if not already recycled, then the references are dropped
        // either way.
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        avatarBitmap = null;
        if (connectivityReceiver != null) {
            // An unregister error, such as the receiver not being registered, is swallowed so the
            // rest of the teardown still runs.
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {}
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_master_photo:
                // The info dialog is built once and kept; if it is already showing the tap does
                // nothing.
                if (userTipsDialog == null) {
                    userTipsDialog = new UserInfoDialog(this);
                    userTipsDialog.setCancelable(true);
                    userTipsDialog.setCanceledOnTouchOutside(true);
                    userTipsDialog.setActionListener(this);
                }
                if (!userTipsDialog.isShowing()) {
                    // With the host known from room data the dialog fills from local fields and
                    // the follow state is fetched over TCP; otherwise the master info comes from
                    // the user_tips HTTP request, handled by MasterInfoCallback2.
                    if (hostUser != null) {
                        showUserTipsDialog(hostUser.getUid(), hostUser.getNickname(), (short) hostUser.getSex(), hostUser.getLevel(), Integer.valueOf(hostUser.getNumid()), hostUser.getIntro(), hostUser.getAppface(), hostUser.getVip_level(), hostUser.getIs_admin());
                        getFocusState(Integer.parseInt(hostUser.getUid()));
                        userTipsDialog.show();
                        return;
                    }
                    requestUserTips();
                    return;
                }
                return;
            case R.id.livefollow:
                // Hides the button at once; the second call inside the branch does nothing because
                // the button is already gone. The follow goes out only when focusedUser is set.
                collapseFollowButton();
                if (focusedUser != null) {
                    collapseFollowButton();
                    addFollowRoom(focusedUser.getUid());
                    return;
                }
                return;
            default:
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The startup layout task is posted so it runs after the current main-thread work, once
        // layout is in place.
        postHandler.post(startupTask);
        // Each observer is keyed by a message name; leaveRoom removes all of them with
        // unregisterAllObserver.
        MessageObserver.getInstance().registerObserver(loginObserver, new ObserverFilter("MS_LOGIN"));
        MessageObserver.getInstance().registerObserver(chatMsgObserver, new ObserverFilter("MS_ChatMsgResponse"));
        MessageObserver.getInstance().registerObserver(thumbsupResponseObserver, new ObserverFilter("MS_SendThumbsupResponse"));
        MessageObserver.getInstance().registerObserver(sendGiftObserver, new ObserverFilter("MS_SendGiftResponse"));
        MessageObserver.getInstance().registerObserver(roomInfoObserver, new ObserverFilter("MS_ROOMINFO_ACTION"));

        MessageObserver.getInstance().registerObserver(userInRoomObserver, new ObserverFilter("MS_UserInRoomResponse"));            // 观众进入房间
        MessageObserver.getInstance().registerObserver(leaveRoomObserver, new ObserverFilter("MS_LeaveRoomResponse"));
        MessageObserver.getInstance().registerObserver(userSendGiftObserver, new ObserverFilter("MS_UserSendGiftResponse"));
        MessageObserver.getInstance().registerObserver(userThumbsUpObserver, new ObserverFilter("MS_UserSendThumbsUpResponse"));
        MessageObserver.getInstance().registerObserver(playerInfoObserver, new ObserverFilter("MS_GetPlayerInfoByRoomIdResponse"));
        MessageObserver.getInstance().registerObserver(deleteGiftObserver, new ObserverFilter("MS_DeleteGiftTotalNumResponse"));
        MessageObserver.getInstance().registerObserver(focusObserver, new ObserverFilter("MS_FocusResponse"));
        MessageObserver.getInstance().registerObserver(focusStateObserver, new ObserverFilter("MS_GetFocusStateResponse"));
        MessageObserver.getInstance().registerObserver(kickOutObserver, new ObserverFilter("MS_KickOutResponse"));
        MessageObserver.getInstance().registerObserver(offBroadObserver, new ObserverFilter("MS_OffBroadResponse"));
        MessageObserver.getInstance().registerObserver(scrollMsgObserver, new ObserverFilter("MS_ScrollMsgResponse"));
        MessageObserver.getInstance().registerObserver(scrollMsgErrorObserver, new ObserverFilter("MS_ScrollMsgErrorResponse"));
    }

    @Override
    public final void onConnectStateChanged(boolean isConnected) {
        // On success the login token is sent on a new thread, since this callback must not block
        // on network I/O.
        if (isConnected) {
            logger.info("connect chat server success");
            connectionState = ConnectionState.CONNECTED;
            new Thread(new SendLoginTokenTask(this)).start();
            return;
        }
        logger.info("connect chat server fail");
        connectionState = ConnectionState.UNCONNECTED;
        // With network still up, the thread sleeps 5 s and then starts a fresh connection attempt
        // through connectToChat.
        if (DeviceUtils.isNetworkConnected(this) && connectionState == ConnectionState.UNCONNECTED) {
            logger.info("retry connect chat server");
            try {
                Thread.sleep(5000);
                connectionState = ConnectionState.CONNECTING;
                connectToChat();
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        connectionState = ConnectionState.UNCONNECTED;
        logger.info("connect chat server fail--> 无网络");
        // Without network, it sleeps 5 s on the calling thread and hands the failure back to the
        // client's retry count, which reports onError once retries are used up and stops once the
        // client is released.
        try {
            Thread.sleep(5000);
            TcpClient.getInstance().scheduleReconnect();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }

    static void startPolling(LiveActivity2 activity) {
        // Sets the flag before starting so a second call while polling is active is ignored.
        if (!activity.pollingActive) {
            activity.pollingActive = true;
            activity.pollingTimer.start();
        }
    }

    final void stopPolling() {
        if (pollingActive) {
            pollingActive = false;
            pollingTimer.stop();
        }
    }

    static void showLiveEndDialog(LiveActivity2 activity) {
        // Order matters: polling stops and the TCP client is released before the overlay pauses,
        // so no further messages reach a room that has ended; the offline player service then
        // starts.
        activity.masterLayout.setWantToLiveFlag(false);
        activity.stopPolling();
        TcpClient.getInstance().release();
        Cocos2dxHelper.onPause();
        activity.cocosView.onPause();
        activity.startOfflinePlayer();
        // The end dialog is created once with the room's share data and reused; it cannot be
        // cancelled, so its listener decides what happens next.
        if (activity.liveEndDialog == null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setImageIconURL(activity.appFace);
            shareBean.setTargetUrl(activity.shareUrl);
            shareBean.setParams(MiscUtils.getRandomShareTips(activity));
            activity.liveEndDialog = new LiveEndDialog(activity, activity.roomId, shareBean);
            activity.liveEndDialog.setCancelable(false);
            activity.liveEndDialog.setCanceledOnTouchOutside(false);
            activity.liveEndDialog.setListener(activity);
        }
        activity.liveEndDialog.show();
    }

    static void requestPolling(LiveActivity2 activity) {
        // Login parameters plus the room id; HttpResultCallback handles the reply.
        HashMap<String, String> params = MiscUtils.getLoginParams();
        params.put("roomid", String.valueOf(activity.roomId));
        HttpHelper.sendRequest(Urls.buildUrl("/subroom/polling/index"), new RequestParams(params), new HttpResultCallback(activity, HttpBaseResponse.class));
    }

    @Override
    public void showDialog(String desc, String action) {
    }

    @Override
    public void showEditTextDialog(String title, String placeHolder, int actionId, int selection, int counts, int maxCount) {
    }

    @Override
    public void showUserTipsDialog(final String uid, final String nickName, final short sex, final int level, final int id, final String intro, final String faceUrl, final int vip_level, final int is_admin) {
        // May be called from any thread; the dialog is built on the UI thread. The task receives
        // face URL, uid, nickname, sex, level, id and intro.
        runOnUiThread(new ShowLiveDialogTask(this, faceUrl, uid, nickName, sex, level, id, intro));
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x calls this to run work on its GL thread, which the view's event queue serves.
        cocosView.queueEvent(runnable);
    }

    @Override
    public final void dismissDialog() {
        // Stops playback only if it is still playing, ends the music service and clears the static
        // image lists shared through LiveMasterLayout before finishing.
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.stop();
            }
        }
        final Intent stopIntent = new Intent(this, MusicService.class);
        stopService(stopIntent);
        LiveMasterLayout.imagePaths.clear();
        LiveMasterLayout.imageNames.clear();
        finish();
    }

    static void leaveRoom(LiveActivity2 activity) {
        // The leave packet goes out on a background thread while observers are removed at once, so
        // no room messages are handled after this point.
        new Thread(new SendLeaveRoomTask(activity)).start();
        MessageObserver.getInstance().unregisterAllObserver();
        activity.connectionState = ConnectionState.UNCONNECTED;
        HashMap<String, String> params = MiscUtils.getLoginParams();
        HttpHelper.sendRequest(Urls.buildUrl("/room/away_room"), new RequestParams(params), new EmptyHttpCallback(activity, HttpBaseResponse.class));
        activity.stopPolling();
        activity.masterLayout.resetSendProgress();
        // Native Cocos2d-x resources are released on the GL thread, where they were made.
        activity.cocosView.queueEvent(new ReleaseAllNativeTask(activity));
    }

    @Override
    public final boolean isMuted() {
        return playbackReady;
    }
    @Override
    public final String getRoomTitle() {
        return focusedUser == null ? "" : focusedUser.getNumid();
    }
    @Override
    public final void showRoomStats(int giftId, int giftNum, int giftTotalNum) {
        // One gift send fans out three ways: the UI counter on the main thread, the gift effect on
        // the GL queue, and the send on a new thread.
        runOnUiThread(new GiftSendUpdateTask(this, giftId, giftTotalNum));
        cocosView.queueEvent(new AddMyGiftTask(this, giftId, giftNum, giftTotalNum));
        new Thread(new SendGiftTask(this, giftId, giftTotalNum)).start();
    }
    @Override
    public final void refreshList() {
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("touid", String.valueOf(roomId));
        intent.putExtra("numid", String.valueOf(masterNumId));
        startActivity(intent);
    }
    @Override
    public void addFollowRoom(String userId) {                                       // 用户对主播表示了关注
        // isFullScreen returns true only for a logged-in user; otherwise it opens the login screen
        // and the follow is not sent.
        if (isFullScreen()) {
            collapseFollowButton();
            new Thread(new SendSelfFocusTask(this)).start();
        }
    }
    private String[] loadStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    static void showNetworkDialog(LiveActivity2 activity) {
        // The mobile-data warning dialog is built once and reused on later network changes.
        if (activity.networkDialog == null) {
            activity.networkDialog = new ConfirmDialog(activity);
            activity.networkDialog.setCanceledOnTouchOutside(false);
            activity.networkDialog.setMessage("已切换3G/4G,是否继续播放?");
            activity.networkDialog.setPositiveButton(activity.getResources().getString(R.string.ok), new DialogConfirmClickListener(activity));
            activity.networkDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogDismissClickListener(activity));
        }
        activity.networkDialog.show();
    }

    @Override
    public final void startLive() {
    }
    @Override
    public final void stopLive() {
    }
    @Override
    public final void showToast(String content) {
        // SendMessageTask gets the content and runs on a new thread.
        new Thread(new SendMessageTask(this, content)).start();
    }
    @Override
    public void getFocusState(int touid) {
        new Thread(new GetFocusStateTask(this, touid)).start();
    }
    @Override
    public void sendLike(int focusStatus) {
        if (isFullScreen()) {
            new Thread(new SendThumbsUpTask(this)).start();
        }
    }
    @Override
    public final boolean isFullScreen() {                                         // 未登录时打开登录界面并返回false
        // Login check used as a gate by addFollowRoom and sendLike; request code 10003 comes back
        // in onActivityResult.
        if (UserLoginInfo.getInstance().isLogin()) {
            return true;
        }
        startActivityForResult(new Intent(this, AvtivityLogin.class), 10003);
        return false;
    }
    @Override
    public void focusStatusByUserId(int anchor, short focus_status, int anchor_status, int is_admin, int mic, int defaultFocus) {
    }
    @Override
    public final void setOnlineCount(int count) {
        // The value is also queued to the GL thread; when it equals roomId, addFollowRoom runs as
        // well.
        cocosView.queueEvent(new SetFocusStatusTask(this, count));
        if (count == roomId) {
            addFollowRoom(String.valueOf(count));
        }
    }

    static void startPlayer(LiveActivity2 activity) {
        // The listener is set again before starting so this activity receives the service's state
        // changes; the "value_extra" extra chooses play or offline mode.
        PlayerService.setListener(activity);
        Intent playerIntent = new Intent(activity, PlayerService.class);
        playerIntent.putExtra("value_extra", "play_extra");
        activity.startService(playerIntent);
    }

    final void startOfflinePlayer() {
        PlayerService.setListener(this);
        Intent playerIntent = new Intent(this, PlayerService.class);
        playerIntent.putExtra("value_extra", "offline_extra");
        startService(playerIntent);
    }

    @Override
    public void notifyPlayStateListener(PlayerService.State state) {
        // Only EXIT is handled, and it runs ExitActivityTask on the UI thread because the service
        // may call from another thread.
        if (state == PlayerService.State.EXIT) {
            runOnUiThread(new ExitActivityTask(this));
        }
    }

    public final void requestUserTips() {
        HashMap<String, String> params = MiscUtils.getLoginParams();
        params.put("roomid", String.valueOf(roomId));
        HttpHelper.sendRequest(Urls.buildUrl("/room/user_tips"), new RequestParams(params), new MasterInfoCallback2(this, MasterInfoBean.class));
    }

    final RoomUserInfo findUserById(int uid) {
        // Linear search comparing uids as strings; returns null when the list is null or no user
        // matches.
        if (roomUsers != null) {
            for (RoomUserInfo user : roomUsers) {
                if (user.getUid().equals(String.valueOf(uid))) {
                    return user;
                }
            }
        }
        return null;
    }

    public final void setOnlineNum(int onlineNum) {
        // Above 1000 the count is shown in whole thousands or millions with truncation: 1500 shows
        // "1k", 999999 shows "999k", 2500000 shows "2m". Exactly 1000 is not above the limit and
        // shows "1000".
        if (onlineNum > 1000) {
            if (onlineNum < 1000000) {
                onlineNum /= 1000;
                unitSuffix = "k";
            } else {
                onlineNum /= 1000000;
                unitSuffix = "m";
            }
            onlineNumText.setText(onlineNum + unitSuffix);
            return;
        }
        onlineNumText.setText("" + onlineNum);
    }

    public final void showGiftBanner(RoomUserInfo user) {
        // Integer.parseInt throws if the uid is not numeric. The chosen banner is overwritten with
        // this gift's data whether or not it is already showing.
        int slotId = giftSlotAllocator.allocateSlot(Integer.parseInt(user.getUid()), user.getGift_id());
        GiftbannerViewItemLayout giftBanner = giftBanners[slotId];
        giftBanner.setUid(Integer.parseInt(user.getUid()));
        giftBanner.setGift_id(user.getGift_id());
        giftBanner.setAppface(user.getAppface());
        giftBanner.setNickname(user.getNickname());
        giftBanner.setGift_num(user.getGift_num());
        giftBanner.setGift_total_num(user.getGift_total_num());
        // A busy banner only takes the new counts; an idle one is shown after 2000 ms. A slot
        // taken back by the allocator was marked idle, so it is shown again.
        if (giftBanner.isIdle()) {
            giftBanner.showWithDelay(2000);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void setMicEnabled(boolean isEnabled) {
        ObjectAnimator objectAnimator1;
        ObjectAnimator objectAnimator2;
        // Fades the top bar and the jq layout together, in on true and out on false, over 350 ms.
        if (isEnabled) {
            objectAnimator1 = ObjectAnimator.ofFloat(topLayout, "alpha", new float[]{0.0f, 1.0f});
            objectAnimator2 = ObjectAnimator.ofFloat(jqLayout, "alpha", new float[]{0.0f, 1.0f});
        } else {
            objectAnimator1 = ObjectAnimator.ofFloat(topLayout, "alpha", new float[]{1.0f, 0.0f});
            objectAnimator2 = ObjectAnimator.ofFloat(jqLayout, "alpha", new float[]{1.0f, 0.0f});
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.setDuration(350);
        animatorSet.start();
    }

    @Override
    public final void setFollowed(boolean checked) {
        // The checked state goes to the Cocos2d-x side on the GL thread through
        // ToggleChatViewTask.
        cocosView.queueEvent(new ToggleChatViewTask(this, checked));
    }

    @Override
    public void addFollow(int uid, int anchor_status) {
        // The follow button collapses only when the two arguments are equal; the focus packet is
        // sent in every case.
        if (uid == anchor_status) {
            collapseFollowButton();
        }
        new Thread(new SendFocusWithStateTask(this, uid, anchor_status)).start();
    }

    @Override
    public void sendThumbsup(int routerId) {
        new Thread(new SendThumbsUpByIdTask(this, routerId)).start();
    }

    @Override
    public final void showError(String content) {                    // send a chat msg，then get a danmu to the user
        DanmuBean bean = new DanmuBean();
        // Echoes the message as a local danmu only if the logged-in user is in the room list;
        // parseInt throws if the login uid is not numeric.
        RoomUserInfo user = findUserById(Integer.parseInt(UserLoginInfo.getInstance().getUid()));
        if (user != null) {
            bean.setTitle(user.getNickname());
            bean.setMsg(content);
            bean.setPhotoUrl(user.getAppface());
            bean.setVip(user.getVip_level());
            danmuView.addDanmu(bean);
        }
        // The packet is encoded from roomId and the content and handed to sendIfConnected whether
        // or not the local echo was shown.
        TcpClient.getInstance();
        TcpClient.sendIfConnected(SendDanmuMsgPacket.encodePacket(roomId, content));
    }

    @Override
    public final void closeRoom() {
    }
    @Override
    public final void showNotice(String notice, String title, String tips) {
        // Passes the notice to the master layout with action code 0.
        masterLayout.onAction(notice, title, tips, 0);
    }

    @Override
    public final void showUserCard(int uid, String nickname, String sex, String focus, String msg) {
    }
    @Override
    public final void showGiftPanel() {
    }

    @Override
    public final void switchCamera() {                           // 进入管理员界面
        // Opens ManagerActivity with this room's id as a string extra.
        Intent intent = new Intent(this, ManagerActivity.class);
        intent.putExtra("roomid", String.valueOf(roomId));
        startActivity(intent);
    }

    @Override
    public void showTipsString(String tips) {
    }
    @Override
    public final void showHallMaster(HallMasterData hallMasterData) {
    }
    @Override
    public void jumpToRoom(int roomid, int uid, String nickname, String numid, int live, String nearby, String appface, String roomname) {
    }
    @Override
    public void showRocketEffects(int rocket_num) {
    }
    @Override
    public void openTreasureBox(String treasureboxJson) {
    }

    @Override
    public final void onError(String error) {
        // Errors may arrive off the main thread, so the network error dialog is built on the UI
        // thread.
        runOnUiThread(new NetworkErrorDialogTask(this));
    }

}
