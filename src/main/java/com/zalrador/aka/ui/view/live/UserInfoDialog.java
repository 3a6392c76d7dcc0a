/*
 * Bottom-anchored dialog that shows one user's card in a live room: the avatar over a blurred
 * header, nickname, grade badge, id, intro, gender, and follow, fan and coupon counts. It also
 * offers report, follow, profile and greeting actions. The constructor builds the views once and
 * fills placeholders. setUserInfo then binds a user and resets followState to 0, and
 * updateFollowState fills the counts and the follow label only when its uid matches the bound one.
 * Several clicks call the listener from setActionListener, so it must be set before the dialog is
 * used. Follow requests finish in FollowResultCallback, and AvatarLoadCallback hands each loaded
 * avatar to BlurTask.
 */
package com.zalrador.aka.ui.view.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.RoundImageView;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.AvtivityLogin;
import com.zalrador.aka.ui.activity.UserInfoActivity;
import com.zalrador.aka.ui.activity.UserreportActivity;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

public final class UserInfoDialog extends Dialog implements View.OnClickListener {

	/**
	 * Set by setActionListener. onClick reads its isFullScreen and forwards the user card and
	 * greeting to it, and FollowResultCallback calls it after a follow.
	 */
	LiveRoomView listener;

	/**
	 * 0 means not followed; any other value means followed. setUserInfo resets it, and
	 * updateFollowState and a successful FollowResultCallback set it. It decides whether the
	 * follow button sends a request and whether greeting is allowed.
	 */
	short followState = 0;

	/**
	 * Uid of the user shown. updateFollowState ignores other uids, and the follow request, IM
	 * calls and intents all use this value.
	 */
	String targetUid = "0";

	private String userName;

	private String numId;

	private String avatarUrl;

	/**
	 * Passed back to the listener's showUserCard when sourceType is 1.
	 */
	private int roomId;

	/**
	 * Starts as a blurred copy of the default face used for the header; recycleAvatar releases it.
	 */
	private Bitmap avatarBitmap;

	private DisplayImageOptions avatarOptions;

	Context context;

	/**
	 * The value 1 makes the report button open the listener's user card instead of the report
	 * activity.
	 */
	private int sourceType;

	private RelativeLayout userLayout;

	private RoundImageView topBg;

	private ImageView reportButton;

	private ImageView closeButton;

	private ImageView photo;

	private ImageView sexIcon;

	private TextView nicknameView;

	private TextView gradeView;

	private TextView idView;

	private TextView introView;

	private TextView lineView;

	private LinearLayout bottomLayout;

	/**
	 * Package-private so that FollowResultCallback can change its label and color.
	 */
	TextView followButton;

	private TextView intoButton;

	private TextView sayHelloButton;

	private TextView followNumView;

	private TextView fansNumView;

	private TextView couponNumView;

	private Window window;

	/**
	 * Builds the whole view once: rounded avatar options, a blurred default header, a window as
	 * wide as the screen with wrap-content height, every view lookup and click listener, and zero
	 * placeholder counts.
	 */
	public UserInfoDialog(Context context) {
		super(context, R.style.UserInfoDialogStyleBottom);
		avatarOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
		this.context = context;
		avatarBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_newblogface);
		// Passes 40 (20 * 2) to blurBitmap, twice the 20 that BlurTask passes for loaded avatars.
		avatarBitmap = MiscUtils.blurBitmap(avatarBitmap, 20 * 2);
		window = getWindow();
		window.setContentView(R.layout.dialog_user_tips);
		WindowManager.LayoutParams lp = window.getAttributes();
		// screenWidth is cast to int, so any fractional part is dropped.
		lp.width = (int) ScreenUtils.screenWidth;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		userLayout = (RelativeLayout) findViewById(R.id.live_user_layout);
		reportButton = (ImageView) findViewById(R.id.live_user_report);
		closeButton = (ImageView) findViewById(R.id.live_user_close);
		reportButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		topBg = (RoundImageView) findViewById(R.id.live_user_top_bg);
		// The blurred default stays in the header until BlurTask.onPostExecute replaces it with a
		// loaded avatar.
		topBg.setImageDrawable(new BitmapDrawable(this.context.getResources(), avatarBitmap));
		photo = (ImageView) findViewById(R.id.live_user_photo);
		sexIcon = (ImageView) findViewById(R.id.live_user_sex);
		nicknameView = (TextView) findViewById(R.id.live_user_nickname);
		gradeView = (TextView) findViewById(R.id.live_user_grade);
		idView = (TextView) findViewById(R.id.live_user_id);
		introView = (TextView) findViewById(R.id.live_user_intro);
		lineView = (TextView) findViewById(R.id.live_user_line);
		bottomLayout = (LinearLayout) findViewById(R.id.live_user_bottom_layout);
		followButton = (TextView) findViewById(R.id.live_user_follow);
		intoButton = (TextView) findViewById(R.id.live_user_into);
		sayHelloButton = (TextView) findViewById(R.id.live_user_sayhellow);
		followNumView = (TextView) findViewById(R.id.followtextnum);
		fansNumView = (TextView) findViewById(R.id.fanstextnum);
		couponNumView = (TextView) findViewById(R.id.coupontextnum);
		followButton.setText("关注");
		followButton.setTextColor(this.context.getResources().getColor(R.color.btn_color_bg));
		followButton.setOnClickListener(this);
		intoButton.setOnClickListener(this);
		sayHelloButton.setOnClickListener(this);
		followNumView.setText(buildCountText("关注", "0"));
		fansNumView.setText(buildCountText("粉丝", "0"));
		couponNumView.setText(buildCountText("金券", "0"));
		// A tap on the outer layout closes the dialog through DismissClickListener.
		userLayout.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.live_user_close: {
				dismiss();
				break;
			}
			case R.id.live_user_report: {
				// When the user is not logged in, this closes the dialog and starts the login
				// activity for request code 10003 with a screenshot extra. The casts need a
				// context that is both a BaseActivity and a FragmentActivity, or they throw
				// ClassCastException.
				if (!UserLoginInfo.getInstance().isLogin()) {
					dismiss();

					final Intent loginIntent = new Intent(context, AvtivityLogin.class);
					((BaseActivity) context).screenShot();
					loginIntent
							.putExtra("screen_shot",
									((BaseActivity) context).screenBit);
					((FragmentActivity) context).startActivityForResult(loginIntent, 10003);
					return;
				}
				// sourceType 1 hands the user to the listener's showUserCard. Any other value
				// opens the report activity with the avatar, name, numid and target uid as extras.
				if (sourceType == 1) {
					listener.showUserCard(roomId, targetUid, numId, userName, avatarUrl);
				} else {
					Intent intent = new Intent(context, UserreportActivity.class);
					intent.putExtra("userimg", avatarUrl);
					intent.putExtra("username", userName);
					intent.putExtra("usernumid", numId);
					intent.putExtra("touid", targetUid);
					context.startActivity(intent);
				}
				break;
			}
			case R.id.live_user_follow: {
				// Outside full screen, the follow button only closes the dialog.
				if (!listener.isFullScreen()) {
					dismiss();
					break;
				}
				// Only a user who is not followed triggers a request, and a tap on a followed user
				// does nothing. The request sends the login params plus follow_uid to
				// /fans/follow, and FollowResultCallback updates this dialog.
				if (followState == 0) {
					HashMap<String, String> params = MiscUtils.getLoginParams();
					params.put("follow_uid", targetUid);
					HttpHelper.sendRequest(Urls.buildUrl("/fans/follow"), new RequestParams(params),
							new FollowResultCallback(this, HttpBaseResponse.class));
				}
				break;
			}
			case R.id.live_user_into: {
				// The dialog closes before the full-screen check, so outside full screen a tap
				// only closes it.
				dismiss();
				if (!listener.isFullScreen()) {
					break;
				}
				Intent intent = new Intent(context, UserInfoActivity.class);
				intent.putExtra("touid", targetUid);
				// Appending "" turns a null numId into the string "null" instead of passing null.
				intent.putExtra("numid", numId + "");
				context.startActivity(intent);
				break;
			}
			case R.id.live_user_sayhellow: {
				// Greeting needs a followed user, a network type other than -1, a non-empty name
				// and an IM client. Each failed check returns, with at most a toast, and leaves
				// the dialog open.
				if (followState == 0) {
					MiscUtils.showToast(context, "关注用户后才可以打招呼");
					return;
				} else {
					if (MiscUtils.getNetworkType(context) == -1) {
						MiscUtils.showToast(context, "网络不稳定");
						return;
					} else {
						String name = userName;
						if (TextUtils.isEmpty(name) || RongIM.getInstance() == null
								|| RongIM.getInstance().getRongIMClient() == null) {
							return;
						} else {
							final Conversation conversation = RongIM.getInstance().getRongIMClient()
									.getConversation(Conversation.ConversationType.PRIVATE,
											targetUid);
							// The conversation is null-checked before its count is reset;
							// clearMessagesUnreadStatus below runs either way.
							if (conversation != null) {
								conversation.setUnreadMessageCount(0);
							}
							RongIM.getInstance().getRongIMClient()
									.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
											targetUid);
							// The dialog closes before the name, uid and numid go to the
							// listener's showNotice.
							dismiss();
							listener.showNotice(name, targetUid, numId);

						}
					}

				}

			}
			default: {
				break;
			}
		}
	}

	/**
	 * Must be called before any click that reaches the listener.
	 */
	public void setActionListener(LiveRoomView actionListener) {
		this.listener = actionListener;
	}

	/**
	 * Binds a user to the dialog. The action bar, divider and report button are hidden for the
	 * logged-in user and shown for anyone else, so reusing the dialog for another user restores
	 * them. followState goes back to 0, but the follow button keeps its current label until
	 * updateFollowState runs.
	 */
	public void setUserInfo(int sourceType, int roomId, String targetUid, String userName,
			short sex, int grade, String numId, String intro, String avatarUrl) {

		// targetUid must not be null, because equals is called on it.
		if (targetUid.equals(UserLoginInfo.getInstance().getUid())) {
			bottomLayout.setVisibility(View.INVISIBLE);
			lineView.setVisibility(View.GONE);
			reportButton.setVisibility(View.INVISIBLE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			reportButton.setVisibility(View.VISIBLE);
		}

		this.sourceType = sourceType;
		this.targetUid = targetUid;
		this.userName = userName;
		this.numId = numId;
		this.avatarUrl = avatarUrl;
		this.followState = (short) 0;
		this.roomId = roomId;
		nicknameView.setText(userName);
		// An empty or null URL starts neither load, so the photo and header keep whatever they
		// showed before.
		if (!TextUtils.isEmpty(avatarUrl)) {
			ImageLoader.getInstance().displayImage(avatarUrl, photo, avatarOptions);
		}
		// This second load only fetches the bitmap for AvatarLoadCallback, which has it blurred
		// into the header.
		if (!TextUtils.isEmpty(avatarUrl)) {
			ImageLoader.getInstance().loadImage(avatarUrl, new AvatarLoadCallback(this));
		}
		MiscUtils.setGradeBadge(context, grade, gradeView);
		idView.setText("直播号:" + numId);
		introView.setText(intro);
		// Any sex value other than 1, including 0, shows the girl icon.
		if (sex == 1) {
			sexIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gender_boy));
		} else {
			sexIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gender_girl));
		}
	}

	/**
	 * 更新关注粉丝金币
	 */
	public void updateFollowState(String targetUid, short followState, int followNum, int fansNum,
			int couponNum) {

		// An update for a uid other than the bound one is ignored. For example, with "42" bound, a
		// call for "7" leaves the state, label and counts unchanged.
		if (this.targetUid.equals(targetUid)) {
			this.followState = followState;
			// 0 shows the follow label in the normal color; any other value shows the followed
			// label in gray.
			if (this.followState == 0) {
				followButton.setText("关注");
				followButton.setTextColor(context.getResources().getColor(R.color.btn_color_bg));
			} else {
				followButton.setText("已关注");
				followButton
						.setTextColor(context.getResources().getColor(R.color.btn_color_gray));
			}
			followNumView.setText(buildCountText("关注", followNum + ""));
			fansNumView.setText(buildCountText("粉丝", fansNum + ""));
			couponNumView.setText(buildCountText("金券", couponNum + ""));
		}
	}

	/**
	 * Renders title and count as HTML with two line breaks between them, so ("T", "12") shows T, a
	 * blank line, then 12.
	 */
	private static Spanned buildCountText(final String title, final String count) {
		return Html.fromHtml(title + "<br/><br/>" + count);
	}

	/**
	 * Nulling the field after recycling makes a second call do nothing. The header drawable built
	 * in the constructor wraps this same bitmap unless BlurTask has since replaced it.
	 */
	public void recycleAvatar() {
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	/**
	 * Raw AsyncTask that blurs the first bitmap of its Bitmap[] argument off the main thread with
	 * blurBitmap at 20, then sets the result as the header on the main thread. execute must
	 * receive a Bitmap[], or the cast in doInBackground fails.
	 */
	final class BlurTask extends AsyncTask {

		@Override
		protected final Object doInBackground(final Object[] params) {
			return MiscUtils.blurBitmap(((Bitmap[]) params)[0], 20);
		}

		@Override
		protected final void onPostExecute(final Object result) {
			super.onPostExecute((Bitmap) result);
			topBg.setImageDrawable(new BitmapDrawable(context.getResources(), (Bitmap) result));
		}
	}

}
