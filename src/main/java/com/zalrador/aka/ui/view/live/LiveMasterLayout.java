/*
 * Drives the master-side overlay of a live room: the bottom action bar, chat input with emoticon
 * pager and bullet-comment toggle, gift, message, music and share popups, head-fire effects, an
 * offline frame animation and a gift-combo countdown ring. Views are looked up and wired once in
 * onFinishInflate, and most clicks then defer to the LiveRoomView given through setLiveListener,
 * which must be set before any click or send arrives. A broadcast receiver updates the message
 * icon and closes open popups when the cocos2d surface changes. Horizontal swipes in the middle
 * third of the screen slide the GL surface, effect layer and bottom bar off to the right or back.
 * Coin balance, the chat-send path and the combo countdown share the handler and several fields
 * across these methods.
 */
package com.zalrador.aka.ui.view.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.GiftbannerViewItemLayout;
import com.zalrador.aka.base.ui.view.PagePoint;
import com.zalrador.aka.base.ui.view.RoundProgressBar;
import com.zalrador.aka.base.ui.view.SharePopupWindow;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.bean.http.GetCoinResponse;
import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.emotion.PagerEmotionAdapter;
import com.zalrador.aka.ui.view.live.gift.GiftImageView;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LiveMasterLayout extends RelativeLayout implements View.OnClickListener, ActionCallback {

	/**
	 * Context passed at construction, used for resources, toasts, popups and receiver
	 * registration.
	 */
	Context context;
	private UserLoginInfo loginInfo;

	/**
	 * Minimum horizontal travel in pixels, set to 100 in the constructor, before a move counts as
	 * a slide gesture.
	 */
	private int swipeThreshold;
	/**
	 * Raw X recorded on ACTION_DOWN; each ACTION_MOVE measures its offset from here.
	 */
	private int touchStartX;

	RelativeLayout offlineLayout;
	ImageView offlineBg;
	private OfflineAnimator offlineAnimator;
	boolean isPlaying;
	boolean isBusy;

	LinearLayout numidLayout;
	RelativeLayout effectLayout;
	HeadFireImage headFireView;
	private HeadFireImage headIcoFireView;
	HeadFireImage headBombFireView;
	/**
	 * Frame drawable ids for the three head-fire views, filled in onFinishInflate before being
	 * handed to the views.
	 */
	private int[] headFireRes;
	private int[] iconFireRes;
	private int[] bombRes;

	private ImageView musicIcon;
	private ImageView msgInputIcon;
	private ImageView shareIcon;
	ImageView msgIcon;
	ImageView flowerIcon;
	ImageView flower2Icon;
	ImageView exitIcon;

	private ImageView manageButton;
	RelativeLayout bottomLayout;
	Cocos2dxGLSurfaceView glSurfaceView;

	LiveRoomView liveListener;

	private LiveMessagePopup msgPopup;
	private ConversationPopup inputPopup;
	FlowerGiftDialog giftPopup;
	private MusicDialog musicDialog;
	private MessageReceiver messageReceiver;
	SharePopupWindow sharePopup;

	private ImageView faceImage;
	private RelativeLayout faceButton;
	RelativeLayout emotionLayout;
	/**
	 * True while the emoticon panel stands in place of the soft keyboard; toggled by the face
	 * button.
	 */
	boolean emotionVisible;
	EditText sendInput;
	private Button sendButton;
	private ImageView danmuIcon;
	/**
	 * When true, sendMessage sends the text as a paid bullet comment instead of a plain chat line.
	 */
	private boolean danmuEnabled;

	/**
	 * Emoticon pages built by buildEmotionPages: each page is a list of item maps keyed
	 * "emotion_face".
	 */
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionPages;
	String emotionType;
	/**
	 * Emoticon codes loaded lazily from the chat_face_room_index array; used to count and delete
	 * whole codes in the input.
	 */
	String[] faceIndexes;
	LinearLayout conversationBottom;

	int pageIndex;
	private ViewPager emotionPager;
	private PagerEmotionAdapter emotionAdapter;
	PagePoint emotionPoints;

	/**
	 * When set, onInterceptTouchEvent skips all swipe handling and defers to RelativeLayout.
	 */
	private boolean wantToLive;
	/**
	 * Local coin balance; sendMessage deducts 10 from it for each bullet comment that has no free
	 * allowance left.
	 */
	int coins;
	RoundProgressBar sendProgress;
	GiftImageView giftImage;
	TextView giftCountText;
	RelativeLayout giftProgressLayout;
	/**
	 * Countdown driving the combo progress ring; only created when the gift progress layout exists
	 * in the inflated layout.
	 */
	CountdownRunnable progressRunnable;

	/**
	 * Main-thread handler shared by the combo countdown and the delayed layout reset after showing
	 * the emoticon panel.
	 */
	Handler handler;
	AdapterView.OnItemClickListener emotionItemClickListener;
	private String packageName;

	GiftbannerViewItemLayout[] giftBannerItems;
	/**
	 * While true, ACTION_MOVE events are neither intercepted nor passed to the parent's
	 * interception.
	 */
	boolean interceptDisabled;

	/**
	 * Sets defaults only; views are not available until onFinishInflate, so no view lookup happens
	 * here.
	 */
	public LiveMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.emotionType = "face";
		this.giftBannerItems = new GiftbannerViewItemLayout[3];
		this.handler = new Handler();
		this.pageIndex = 0;
		this.emotionItemClickListener = new FaceItemClickListener(this);
		this.interceptDisabled = false;
		this.context = context;
		swipeThreshold = 100;
		loginInfo = UserLoginInfo.getInstance();
	}

	public LiveMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LiveMasterLayout(Context context) {
		this(context, null, 0);
	}

	/**
	 * Binds every child view and listener, registers the message receiver, starts the coin request
	 * and builds the emoticon pager. The order matters: sendProgress must be found before
	 * CountdownRunnable is created, because its field initializer reads sendProgress.getMax(), and
	 * packageName must be set before buildEmotionPages resolves drawable ids by name.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		headFireRes = new int[] { R.drawable.head_fire0, R.drawable.head_fire1, R.drawable.head_fire2, R.drawable.head_fire3, R.drawable.head_fire4, R.drawable.head_fire5,
		        R.drawable.head_fire6, R.drawable.head_fire7, R.drawable.head_fire8, R.drawable.head_fire9, R.drawable.head_fire10, R.drawable.head_fire11, R.drawable.head_fire12,
		        R.drawable.head_fire13, R.drawable.head_fire14, R.drawable.head_fire15, R.drawable.head_fire16, R.drawable.head_fire17, R.drawable.head_fire18, R.drawable.head_fire19 };
		iconFireRes = new int[] { R.drawable.icon_fire0, R.drawable.icon_fire1, R.drawable.icon_fire2, R.drawable.icon_fire3, R.drawable.icon_fire4, R.drawable.icon_fire5,
		        R.drawable.icon_fire6, R.drawable.icon_fire7, R.drawable.icon_fire8, R.drawable.icon_fire9, R.drawable.icon_fire10, R.drawable.icon_fire11 };
		bombRes = new int[] { R.drawable.bomb0, R.drawable.bomb1, R.drawable.bomb2, R.drawable.bomb3, R.drawable.bomb4, R.drawable.bomb5, R.drawable.bomb6, R.drawable.bomb7 };

		headFireView = (HeadFireImage) findViewById(R.id.live_head_fire);
		headIcoFireView = (HeadFireImage) findViewById(R.id.live_head_ico_fire);
		headBombFireView = (HeadFireImage) findViewById(R.id.live_head_bomb_fire);
		headFireView.setResIds(headFireRes);
		headIcoFireView.setResIds(iconFireRes);
		headBombFireView.setResIds(bombRes);

		effectLayout = (RelativeLayout) findViewById(R.id.live_effect_layout);
		numidLayout = (LinearLayout) findViewById(R.id.live_numid_layout2);

		manageButton = (ImageView) findViewById(R.id.live_manage);
		manageButton.setOnClickListener(this);

		giftBannerItems[0] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannerone);
		giftBannerItems[1] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannertwo);
		giftBannerItems[2] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannerthree);

		offlineLayout = (RelativeLayout) findViewById(R.id.live_master_offline);
		offlineBg = (ImageView) findViewById(R.id.live_master_offline_bg);
		offlineAnimator = new OfflineAnimator();

		musicIcon = (ImageView) findViewById(R.id.live_bottom_music);
		msgInputIcon = (ImageView) findViewById(R.id.live_bottom_msg_input);
		shareIcon = (ImageView) findViewById(R.id.live_bottom_share);
		msgIcon = (ImageView) findViewById(R.id.live_bottom_msg);
		flowerIcon = (ImageView) findViewById(R.id.live_bottom_send_flower);
		flower2Icon = (ImageView) findViewById(R.id.live_bottom_send_flower2);
		exitIcon = (ImageView) findViewById(R.id.live_bottom_exit2);
		bottomLayout = (RelativeLayout) findViewById(R.id.live_bottom_layout);
		glSurfaceView = (Cocos2dxGLSurfaceView) findViewById(R.id.live_zhangyu_layout);

		msgInputIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		msgIcon.setOnClickListener(this);
		flowerIcon.setOnClickListener(this);
		flower2Icon.setOnClickListener(this);
		exitIcon.setOnClickListener(this);
		musicIcon.setOnClickListener(this);

		conversationBottom = (LinearLayout) findViewById(R.id.live_conversation_bottom);
		faceButton = (RelativeLayout) findViewById(R.id.live_conversation_face_btn);
		faceImage = (ImageView) findViewById(R.id.live_conversation_face_img);
		faceButton.setOnClickListener(this);
		emotionLayout = (RelativeLayout) findViewById(R.id.live_conversation_emotion_layout);
		emotionPager = (ViewPager) findViewById(R.id.live_conversation_emotion_viewpager);
		emotionPoints = (PagePoint) findViewById(R.id.live_conversation_emotion_point);
		// The indicator is sized for four pages, independent of how many pages buildEmotionPages
		// produces.
		emotionPoints.initPoints(4);
		emotionPager.setOnTouchListener(new IdleTouchListener(this));
		emotionPager.setOnPageChangeListener(new PagerSelectionListener(this));
		// Touches on the GL surface go through PanelTouchListener rather than straight to the
		// cocos2d view.
		glSurfaceView.setOnTouchListener(new PanelTouchListener(this));

		danmuIcon = (ImageView) findViewById(R.id.live_danmu_ico);
		danmuIcon.setOnClickListener(this);
		sendInput = (EditText) findViewById(R.id.live_conversation_send_input);
		sendInput.setOnClickListener(this);
		// The filter and watchers all receive this layout so they can reach sendInput, the face
		// list and sendMessage.
		sendInput.setFilters(new InputFilter[] { new SpaceInputFilter(this) });
		sendInput.addTextChangedListener(new InputLengthWatcher(this));
		sendInput.setOnEditorActionListener(new EnterKeyListener(this));
		sendButton = (Button) findViewById(R.id.live_conversation_send_btn);
		sendButton.setOnClickListener(this);

		// The receiver stays registered for the view's lifetime; unregisterMessageReceiver must be
		// called to release it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_receive_message");
		filter.addAction("action_pointreceive_message");
		filter.addAction("cocos2d_surface_change");

		if (messageReceiver == null)
			messageReceiver = new MessageReceiver();
		context.registerReceiver(messageReceiver, filter);

		// imagePaths is static, so the storage folder is scanned only once per process, by the
		// first instance whose list is still empty.
		if (imagePaths.size() <= 0)
			loadImages(storageDir);

		// Requests the current coin balance right away so the bullet-comment cost check has a
		// value.
		fetchCoins();
		giftProgressLayout = (RelativeLayout) findViewById(R.id.gift_conn_progress_layout);
		sendProgress = (RoundProgressBar) findViewById(R.id.gift_send_progress);
		giftImage = (GiftImageView) findViewById(R.id.gift_send_conn_img);
		giftCountText = (TextView) findViewById(R.id.gift_conn_num);
		if (giftProgressLayout != null) {
			progressRunnable = new CountdownRunnable();
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

		// Creates the app folder on external storage when it is mounted; on unmounted storage
		// nothing is created.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			String facePath = sdcardDir.getPath() + "/meliveaka";
			File file = new File(facePath);
			if (!file.exists())
				file.mkdirs();
		}
		packageName = context.getPackageName();
		// Builds the emoticon pages for the "face" set and installs them in the pager with the
		// shared item click listener.
		emotionPages = buildEmotionPages("face");
		emotionAdapter = new PagerEmotionAdapter(emotionPages, context, emotionItemClickListener);
		emotionPager.setAdapter(emotionAdapter);
	}

	/**
	 * Routes taps from the bottom bar, chat bar, manage button, danmu toggle and send button by
	 * view id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.live_manage: {
				if (liveListener.isMuted())
					liveListener.switchCamera();
				else
					MiscUtils.showToast(context, "聊天未连接，请等待重连");
				break;
			}
			case R.id.live_bottom_exit:
			case R.id.live_bottom_exit2: {
				liveListener.dismissDialog();
				break;
			}
			// No break: after sliding the panels back, control falls through to the gift case and
			// opens the gift popup as well.
			case R.id.live_bottom_send_flower2: {
				slideBack();
			}
			case R.id.live_bottom_send_flower: {
				// The gift popup is built lazily once and reused; its send listener is the
				// LiveRoomView and its dismiss listener restores the bar.
				if (liveListener.isFullScreen()) {
					if (giftPopup == null) {
						giftPopup = new FlowerGiftDialog(context);
						giftPopup.setSendListener(liveListener);
						giftPopup.setOnDismissListener(new MorePopupDismissListener(this));
					}
					// Opening the gift picker also cancels any running combo countdown, hides the
					// ring and clears the popup's pending send.
					if (liveListener.isMuted()) {
						// Gravity.BOTTOM anchors the popup to the bottom of the room layout.
						giftPopup.showAtLocation((View) findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
						giftPopup.refreshGold();
						giftPopup.setRoomId(liveListener.getRoomTitle());
						hideWithAnimation(bottomLayout);
						hideWithAnimation(exitIcon);
						liveListener.setFollowed(false);
						handler.removeCallbacks(progressRunnable);
						sendProgress.setProgress(0);
						giftProgressLayout.setVisibility(View.INVISIBLE);
						giftPopup.clearSendPending();
					} else {
						MiscUtils.showToast(context, "聊天未连接，请等待重连");
					}
				}
				break;
			}
			case R.id.live_bottom_msg_input: {
				// Refreshes coins before typing so a bullet-comment cost check sees a current
				// balance, then swaps the bottom bar for the chat bar with the keyboard up.
				if (liveListener.isFullScreen()) {
					fetchCoins();
					bottomLayout.setVisibility(View.GONE);
					exitIcon.setVisibility(View.GONE);
					showWithAnimation(conversationBottom);
					sendInput.requestFocus();
					liveListener.setMicEnabled(false);
					MiscUtils.toggleKeyboard(true, context, sendInput);
				}

				break;

			}
			case R.id.live_bottom_msg: {
				// Reverts the icon to its no-dot state and re-registers the popup's receiver on
				// each opening; showing is wrapped because showAtLocation can throw if the window
				// is not attached.
				if (liveListener.isFullScreen()) {
					if (msgPopup == null) {
						msgPopup = new LiveMessagePopup(context);
						msgPopup.setListener(this);
					}
					msgIcon.setImageResource(R.drawable.live_msg_tips);
					msgPopup.registerReceiver();

					try {
						msgPopup.showAtLocation((View) findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				break;
			}
			case R.id.live_bottom_music: {
				// The music dialog is created once, cancelable by tapping outside, pinned to the
				// bottom; DismissResetListener handles its dismissal.
				if (musicDialog == null) {
					musicDialog = new MusicDialog(context);
					musicDialog.setCanceledOnTouchOutside(true);
					musicDialog.getWindow().setGravity(Gravity.BOTTOM);
					musicDialog.setCancelable(true);
					musicDialog.setOnDismissListener(new DismissResetListener(this));
				}
				musicDialog.show();
				hideWithAnimation(bottomLayout);
				hideWithAnimation(exitIcon);
				break;
			}
			case R.id.live_bottom_share: {
				// The share popup is built only once and only after a non-empty share URL has been
				// set; before that, no popup is shown.
				if ((sharePopup == null) && (!TextUtils.isEmpty(shareUrl))) {
					ShareBean shareBean = new ShareBean();
					shareBean.setTargetUrl(shareUrl);
					shareBean.setImageIconURL(masterAvatarUrl);
					shareBean.setParams(MiscUtils.getRandomShareTips(context));
					sharePopup = new SharePopupWindow(context, shareBean, 0);
					sharePopup.setOnDismissListener(new SharePopupDismissListener(this));
				}
				if (sharePopup != null) {
					sharePopup.showAtLocation((View) findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
				}
				hideWithAnimation(bottomLayout);
				hideWithAnimation(exitIcon);
				break;
			}
			case R.id.live_conversation_face_btn: {
				setEmotionVisible(!emotionVisible);
				break;
			}
			case R.id.live_conversation_send_input: {
				setEmotionVisible(false);
				break;
			}
			case R.id.live_danmu_ico: {
				// Flips bullet-comment mode, swapping the toggle icon and the input hint to match
				// the new state.
				if (danmuEnabled) {
					danmuIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.live_danmaku_close));
					sendInput.setHint(context.getResources().getString(R.string.live_msg_hint1));
					danmuEnabled = false;
				} else {
					danmuIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.live_danmaku_open));
					sendInput.setHint(context.getResources().getString(R.string.live_msg_hint2));
					danmuEnabled = true;
				}
				break;
			}
			case R.id.live_conversation_send_btn: {
				sendMessage();
				break;
			}

		}
	}

	/**
	 * Sends the input text either as a bullet comment or as a normal chat line, then hands the
	 * formatted line to the cocos2d thread. Empty text stops with a toast. In bullet mode a free
	 * allowance is spent first; with none left the user needs at least 10 coins, e.g. coins 25 and
	 * no free allowance leaves coins at 15, while coins 8 stops with a toast and keeps the text.
	 */
	final void sendMessage() {
		String messageText = sendInput.getText().toString();

		if (TextUtils.isEmpty(messageText)) {
			MiscUtils.showToast(context, "消息内容不能为空");
			return;
		}
		// Markup line with the sender's nickname in bold inside a link and the message after a
		// colon; used for the local echo and the chat event.
		String msgForLocal = String.format("[color=ffd4a92e][link bg_click=00000000][b]%s[/b][/link]:[/color]%s", UserLoginInfo.getInstance().getNickname(), messageText);
		if (danmuEnabled) {
			int barrage = UserLoginInfo.getInstance().getBarrage_free();
			if (barrage <= 0) {
				if (coins < 10) {
					MiscUtils.showToast(context, "金币不足");
					return;
				}
				coins -= 10;
			}
			UserLoginInfo.getInstance().setBarrage_free(barrage - 1);
			sendInput.setText("");
			// The bullet comment goes to the room view wrapped in a font tag with size 32.
			String danmu = String.format("<font size='32'>%s</font>", messageText);
			liveListener.showError(danmu);
		} else {
			liveListener.showToast(msgForLocal);
			sendInput.setText("");
		}
		// queueEvent runs SendChatRunnable on the GL render thread, where the cocos2d scene must
		// be touched.
		glSurfaceView.queueEvent(new SendChatRunnable(this, msgForLocal));
	}

	/**
	 * Switches between soft keyboard and emoticon panel and updates the face button icon. Showing
	 * the panel defers the layout change by 100 ms through LayoutResetRunnable, giving the
	 * keyboard time to close first.
	 */
	void setEmotionVisible(boolean visible) {
		emotionVisible = visible;
		if (!emotionVisible) {
			faceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_face));
			MiscUtils.toggleKeyboard(true, context, sendInput);
			((RelativeLayout.LayoutParams) glSurfaceView.getLayoutParams()).bottomMargin = 0;
			for (int i = 1, n = giftBannerItems.length; i < n; i++) {
				giftBannerItems[i].setVisibility(View.INVISIBLE);
			}
			emotionLayout.setVisibility(View.GONE);
		} else {
			faceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_bottom_keyboard));
			MiscUtils.toggleKeyboard(!emotionVisible, context, sendInput);
			handler.postDelayed(new LayoutResetRunnable(this), 100);
		}
	}

	/**
	 * Plays push_down_in; ShowOnStartAnimationListener gets the view, so it can make it visible as
	 * the animation begins.
	 */
	void showWithAnimation(View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		animation.setAnimationListener(new ShowOnStartAnimationListener(this, view));
		view.startAnimation(animation);
	}

	/**
	 * Plays push_down_out; HideOnEndAnimationListener gets the view, so it can hide it once the
	 * animation has ended.
	 */
	void hideWithAnimation(View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		animation.setAnimationListener(new HideOnEndAnimationListener(this, view));
		view.startAnimation(animation);
	}

	public void setLiveListener(LiveRoomView liveListener) {
		this.liveListener = liveListener;
	}

	/**
	 * Exceptions are caught because unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	public final void unregisterMessageReceiver() {
		try {
			context.unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Whether the input holds fewer than ten emoticon codes in total
	final boolean canInsertFace() {
		// The face list may still be null if emoticon pages were built for a type other than
		// "face".
		if (faceIndexes == null) {
			faceIndexes = loadFaceIndexes("face");
		}
		String text = sendInput.getText().toString();
		int count = 0;
		for (String face : faceIndexes) {
			// Sums matches of every code, so the ten-code limit covers all emoticons together, not
			// each one separately.
			count += countOccurrences(text, face);
		}
		return count < 10;
	}

	/**
	 * Counts non-overlapping matches recursively, resuming after each match: "ababa" with target
	 * "aba" yields 1, since the second match would reuse the middle "a".
	 */
	final int countOccurrences(String text, String target) {
		int i = text.indexOf(target);
		if (i != -1)
			return 1 + countOccurrences(text.substring(i + target.length()), target);
		else
			return 0;
	}

	// Removes a whole emoticon code ending at end, otherwise a single character
	final void deleteBeforeCursor(String face, int end) {
		// The list holds only the room face set; a match deletes the whole code. E.g. a
		// five-character code ending at 12 removes characters 7 to 12, and an unmatched face
		// removes only the character at 11.
		ArrayList<String[]> faceLists = new ArrayList<>();
		faceLists.add(getFaceRoomIndex());
		for (int i = 0; i < faceLists.size(); i++) {
			String[] faces = faceLists.get(i);
			for (String candidate : faces) {
				if (candidate.equals(face)) {
					sendInput.getText().delete(end - face.length(), end);
					return;
				}
			}
		}
		sendInput.getText().delete(end - 1, end);
	}

	/**
	 * Splits the face list into pages of 23 emoticons, each followed by a delete item, making 24
	 * cells a page. With 50 codes the pages hold 23+1, 23+1 and 4+1 items. For "face" each cell
	 * stores the drawable id resolved from "face" plus the 1-based index; other types get null
	 * cells and a "delete" string.
	 */
	private ArrayList<ArrayList<HashMap<String, Object>>> buildEmotionPages(String emotionType) {
		faceIndexes = loadFaceIndexes(emotionType);
		ArrayList<ArrayList<HashMap<String, Object>>> pages = new ArrayList<>();
		int item_count = 23;
		if (emotionType.equals("face")) {
			for (int i = 0, j = faceIndexes.length; i < j;) {
				ArrayList<HashMap<String, Object>> pageItems = new ArrayList<>();
				for (int k = i, n = i + item_count > j ? j : i + item_count; k < n; k++) {
					HashMap<String, Object> itemMap = new HashMap<>();
					// A name with no matching drawable resolves to 0 through getIdentifier.
					itemMap.put("emotion_face", getDrawableId(emotionType + (k + 1)));
					pageItems.add(itemMap);
				}
				HashMap<String, Object> itemDel = new HashMap<>();
				itemDel.put("emotion_face", R.drawable.face_del);
				pageItems.add(itemDel);
				pages.add(pageItems);
				i += item_count;
			}

		} else {
			for (int i = 0, j = faceIndexes.length; i < j;) {
				ArrayList<HashMap<String, Object>> pageItems = new ArrayList<>();
				for (int k = i, n = i + item_count > j ? j : i + item_count; k < n; k++) {
					HashMap<String, Object> itemMap = new HashMap<>();
					itemMap.put("emotion_face", null);
					pageItems.add(itemMap);
				}
				HashMap<String, Object> itemDel = new HashMap<>();
				itemDel.put("emotion_face", "delete");
				pageItems.add(itemDel);
				pages.add(pageItems);
				i += item_count;
			}
		}
		return pages;
	}

	/**
	 * Only "face" is known; any other type returns null, which makes buildEmotionPages throw on
	 * faceIndexes.length.
	 */
	String[] loadFaceIndexes(String emotionType) {
		String[] faceList = null;
		if (emotionType.equals("face")) {
			faceList = getFaceRoomIndex();
		}
		return faceList;
	}

	final String[] getFaceRoomIndex() {
		return getResources().getStringArray(R.array.chat_face_room_index);
	}

	final int getDrawableId(String emotionName) {
		// Resolves a drawable by resource name in this app's package; the packageName field must
		// be set first.
		return getResources().getIdentifier(emotionName, "drawable", packageName);
	}

	public void setFlowerGold(int gold) {

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Swipe handling runs only while wantToLive is false.
		if (!wantToLive) {
			// Only horizontal swipes in the middle third of the screen slide the panels
			int touchY = (int) event.getRawY();
			// E.g. on a 1920-pixel-tall screen only raw Y strictly between 640 and 1280 is
			// considered; touches outside pass straight through.
			if (touchY <= ScreenUtils.screenHeight / 3f || touchY >= ScreenUtils.screenHeight * 2f / 3f) {
				return super.onInterceptTouchEvent(event);
			}
			int currentX = (int) event.getRawX();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchStartX = currentX;
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (interceptDisabled)
					return false;
				int xOffset = currentX - touchStartX;
				// A rightward move of more than 100 px slides the GL surface, effect layer and
				// bottom bar to screenWidth and consumes the gesture; AnimatorShowListener is
				// attached only to the surface's animation.
				if (xOffset > 0 && xOffset > swipeThreshold) {
					animateX(glSurfaceView, glSurfaceView.getX(), ScreenUtils.screenWidth, new AnimatorShowListener(this));
					animateX(effectLayout, effectLayout.getX(), ScreenUtils.screenWidth, null);
					animateX(bottomLayout, bottomLayout.getX(), ScreenUtils.screenWidth, null);
					return true;
				} else if (xOffset < 0 && -xOffset > swipeThreshold) {
					slideBack();
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Animates the three layers back to x = 0; AnimatorHideListener fires when the surface's
	 * animation ends.
	 */
	void slideBack() {
		animateX(glSurfaceView, glSurfaceView.getX(), 0, new AnimatorHideListener(this));
		animateX(effectLayout, effectLayout.getX(), 0, null);
		animateX(bottomLayout, bottomLayout.getX(), 0, null);
	}

	/**
	 * Animates the view's absolute "x" property from the given start to valueTo over 500 ms,
	 * adding the listener only when one is given.
	 */
	private static void animateX(View view, float x, float valueTo, Animator.AnimatorListener listener) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(view, "x", new float[] { x, valueTo });
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(oa);
		animSet.setDuration(500);
		if (listener != null) {
			animSet.addListener(listener);
		}
		animSet.start();
	}

	public final void stopOfflineAnimation() {
		offlineAnimator.stop();
	}

	/**
	 * Shows the offline cover and starts the frame loop, or hides it and stops the loop.
	 */
	public final void setOffline(boolean offline) {
		if (offline) {
			offlineLayout.setVisibility(View.VISIBLE);
			offlineAnimator.start();
		} else {
			offlineLayout.setVisibility(View.GONE);
			offlineAnimator.stop();
		}
	}

	/**
	 * Cycles twelve offline frames on offlineBg by posting FrameAnimationRunnable to that view;
	 * frameIndex holds the current frame between posts.
	 */
	final class OfflineAnimator {
		int[] offlineFrames;
		Runnable frameRunnable;
		int frameIndex;
		final LiveMasterLayout outer = LiveMasterLayout.this;

		private OfflineAnimator() {
			offlineFrames = new int[] { R.drawable.offline1, R.drawable.offline2, R.drawable.offline3, R.drawable.offline4, R.drawable.offline5, R.drawable.offline6, R.drawable.offline7,
			        R.drawable.offline8, R.drawable.offline9, R.drawable.offline10, R.drawable.offline11, R.drawable.offline12, };
			frameIndex = 0;
			frameRunnable = new FrameAnimationRunnable(this);
		}

		/**
		 * Posts to the view's message queue, so start and stop must run on the UI thread to pair
		 * up.
		 */
		public final void start() {
			offlineBg.post(frameRunnable);
		}

		public final void stop() {
			offlineBg.removeCallbacks(frameRunnable);
		}
	}

	/**
	 * Adds every entry in the folder to the static path list and its URL-decoded name to the name
	 * list at the same index. A name that fails to decode is kept raw; a missing or unreadable
	 * folder gives null from listFiles and adds nothing.
	 */
	private static void loadImages(String dirPath) {
		File dir = new File(dirPath);
		File[] files = dir.listFiles();
		if (files != null) {
			int count = files.length;
			for (int j = 0; j < count; j++) {
				File nextFile = files[j];
				imagePaths.add(nextFile.getPath());
				String name;
				try {
					name = URLDecoder.decode(nextFile.getName());
				} catch (IllegalArgumentException e) {
					name = nextFile.getName();
				}
				imageNames.add(name);
			}
		}
	}

	/**
	 * Sends the login parameters to the get_coin endpoint; GetCoinCallback receives the
	 * GetCoinResponse asynchronously.
	 */
	private void fetchCoins() {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/account/get_coin"), new RequestParams(params),
		        new GetCoinCallback(this, GetCoinResponse.class));
	}

	/**
	 * Close callback from the message and conversation popups; dismisses whichever of the two has
	 * been created.
	 */
	@Override
	public final void onClose() {
		if (msgPopup != null) {
			msgPopup.dismiss();
		}
		if (inputPopup != null) {
			inputPopup.dismiss();
		}
	}

	/**
	 * Drains the combo ring from its maximum in steps of 30 every 30 ms. With a max of 100 it
	 * shows 100, 70, 40 and 10, and on the fifth run sets 0, hides the ring and clears the gift
	 * popup's pending send.
	 */
	final class CountdownRunnable implements Runnable {
		/**
		 * Read when the runnable is built, so sendProgress must already be bound.
		 */
		private int remaining = sendProgress.getMax();

		@Override
		public final void run() {
			if (remaining > 0) {
				sendProgress.setProgress(remaining);
				remaining -= 30;
				// Reposts the shared progressRunnable field rather than this, so callers cancel it
				// through handler.removeCallbacks(progressRunnable).
				handler.postDelayed(progressRunnable, 30);
			} else {
				handler.removeCallbacks(progressRunnable);
				sendProgress.setProgress(0);
				giftProgressLayout.setVisibility(View.INVISIBLE);
				giftPopup.clearSendPending();
			}
		}

		public final void setRemaining(int value) {
			remaining = value;
		}
	}

	/**
	 * Opens a private conversation with the tapped user in a popup created once and reused; the
	 * receiver and close callback are set again on each call.
	 */
	@Override
	public final void onAction(String targetId, String targetName, String targetAvatar, int targetRank) {
		if (inputPopup == null) {
			inputPopup = new ConversationPopup(context);
			// The popup resizes around the keyboard without forcing it open or closed.
			inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		inputPopup.registerMessageReceiver();
		inputPopup.setCloseCallback(this);
		inputPopup.showConversation(targetId, targetName, targetAvatar, targetRank);
		inputPopup.showAtLocation((View) findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
	}

	// Shows the combo countdown for gifts sent more than ten times
	final void showGiftSendProgress(GetGiftListResponse.Gift gift, int count) {
		// For counts above 10 it restarts the countdown from full; otherwise it only tears down
		// the ring once the countdown has already reached zero.
		if (gift != null && count > 10) {
			int iconResId = MiscUtils.getGiftDrawableRes(gift.getGiftid());
			// -1 means no bundled drawable: the gift's image URL is shown, as in the gift grid.
			if (iconResId != -1)
				giftImage.setSrcImg(iconResId);
			else
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(Urls.giftImageUrl(gift.getGiftid()), giftImage);
			giftCountText.setText("x" + count);
			giftProgressLayout.setVisibility(View.VISIBLE);
			// Clears any pending run before resetting remaining, so two countdowns never run on
			// the handler at once.
			handler.removeCallbacks(progressRunnable);
			progressRunnable.setRemaining(sendProgress.getMax());
			sendProgress.setProgress(sendProgress.getMax());
			handler.post(progressRunnable);
			// Tapping the ring is handled by LiveMasterClickListener.
			giftProgressLayout.setOnClickListener(new LiveMasterClickListener(this));
		} else if (sendProgress.getProgress() == 0) {
			handler.removeCallbacks(progressRunnable);
			giftProgressLayout.setVisibility(View.INVISIBLE);
			giftPopup.clearSendPending();
		}
	}

	private final class MessageReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Message arrivals show the dotted icon, the point-received action restores the plain
			// icon, and a cocos2d surface change dismisses every popup that is showing.
			String intentAction = intent.getAction();
			if (intentAction.equals("action_receive_message")) {
				msgIcon.setImageResource(R.drawable.live_msg_tips_point2);
			} else if (intentAction.equals("action_pointreceive_message")) {
				msgIcon.setImageResource(R.drawable.live_msg_tips);
			} else if (intentAction.equals("cocos2d_surface_change")) {
				if (msgPopup != null && msgPopup.isShowing())
					msgPopup.dismiss();
				if (inputPopup != null && inputPopup.isShowing())
					inputPopup.dismiss();
				if (sharePopup != null && sharePopup.isShowing())
					sharePopup.dismiss();
				if (giftPopup != null && giftPopup.isShowing())
					giftPopup.dismiss();
			}
		}

	}

	/**
	 * Stops the countdown and hides the ring, but leaves the gift popup's pending send untouched.
	 */
	public final void resetSendProgress() {
		handler.removeCallbacks(progressRunnable);
		sendProgress.setProgress(0);
		giftProgressLayout.setVisibility(View.INVISIBLE);
	}

	public void setManageViewVisibility(int visible) {
		manageButton.setVisibility(visible);
	}

	/**
	 * Hides all three fire views, then plays one by type: 0 the bomb with a hide listener, 1 the
	 * head fire with a completion listener, 2 the icon fire with no listener. Any other value
	 * leaves all three hidden.
	 */
	public final void showHeadFire(int type) {
		headFireView.setVisibility(View.GONE);
		headIcoFireView.setVisibility(View.GONE);
		headBombFireView.setVisibility(View.GONE);
		switch (type) {
			case 0: {
				headBombFireView.setVisibility(View.VISIBLE);
				headBombFireView.start(new HeadFireHideListener(this));
				break;
			}
			case 1: {
				headFireView.setVisibility(View.VISIBLE);
				headFireView.start(new HeadFireCompleteListener(this));
				break;
			}
			case 2: {
				headIcoFireView.setVisibility(View.VISIBLE);
				headIcoFireView.start(null);
				break;
			}
		}
	}

	private String shareUrl;
	private String masterAvatarUrl;

	/**
	 * Needs to be set before the first share tap, since the share popup is built once from this
	 * URL.
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setMasterAppface(String appface) {
		masterAvatarUrl = appface;
	}

	public void setWantToLiveFlag(boolean wantToLiveFlag) {
		wantToLive = wantToLiveFlag;
	}

	/**
	 * Shared across all instances and filled once by loadImages; paths and names line up by index.
	 */
	public static ArrayList<String> imagePaths = new ArrayList<String>();
	public static ArrayList<String> imageNames = new ArrayList<String>();
	/**
	 * Computed at construction, before onFinishInflate reads it for loadImages.
	 */
	String storageDir = Environment.getExternalStorageDirectory() + "/meliveaka";
}
