/*
 * Runs the sign-in screen, which offers phone and password, QQ, WeChat and guest login. Phone
 * login is validated in attemptPhoneLogin and posted to the phone login endpoint. QQ, WeChat and
 * guest login all go through requestLogin, which picks the endpoint from loginType and the
 * third-party data passed in. QQ results come back through onActivityResult and doComplete, and
 * WeChat results are read in onResume from WXEntryActivity.lastResp. The last known location is
 * captured once in onCreate and sent with every login request, and navigateAfterLogin picks the
 * next screen from the launch extras and static flags on HomeFragment.
 */
package com.zalrador.aka.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.bean.login.ThirdLoginHelper;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.login.UserLoginInfoHelper;
import com.zalrador.aka.bean.login.tencent.QQLogin;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.home.HomeFragment;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PrefsUtils;
import com.zalrador.aka.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		TextView.OnEditorActionListener, QQLogin.QQListener {
	private LinearLayout loginLayout;
	ImageView usernameIcon, passwordIcon;
	private EditText usernameInput;// 用户名输入框
	EditText passwordInput;// 密码输入框
	private TextView usernameUnderline, passwordUnderline;
	private TextView forgetPasswordText;// 忘记密码
	private TextView loginButtonText;// 登录按钮
	private TextView regText;// 注册按钮
	private ImageView weixinIcon, qqIcon;// 微信登录图标,QQ登录图标
	private TextView lookText;
	private TextView agreeClauseText;// 同意条款按钮
	// 是否从启动界面跳转来的
	private boolean fromStartToLogin = false;
	private boolean kickedOut;// 是否被强制退出
	private IWXAPI wxApi;// 第三方微信登录
	private boolean wxAvailable;// 微信是否可用
	private String phone;// 手机
	private String password;
	private QQLogin qQLogin;// qq登录的任务接口
	private IUiListener qqLoginListener;
	private ThirdLoginHelper thirdLoginHelper;// 第三方登录任务接口
	private UserLoginInfoHelper userLoginInfoHelper;// 用户登录信息接口
	/**
	 * Stays 0 when GPS is off or there is no last known fix, and is then sent as the string "0.0".
	 */
	private double latitude = 0;// 纬度
	private double longitude = 0;// 经度

	ConfirmDialog dialog;

	// 判断是否游客登录
	private boolean lookAround = false;
	boolean qqLoggedIn = false;// QQ登录
	boolean wechatLoggedIn = false;// 微信登录
	/**
	 * Read and cleared only in navigateAfterLogin's HomeFragment branch; while it is false, that
	 * branch leaves this screen open.
	 */
	boolean needHomeRefresh = false;
	/**
	 * 0 guest, 1 phone, 2 QQ, 3 WeChat, as assigned in onClick and attemptPhoneLogin.
	 * requestLogin, createThirdLogin, fillUserLoginInfo and onActivityResult all read it, so it
	 * must be set before any of them runs.
	 */
	int loginType = 0;
	private Handler handler = new Handler();
	private Animation animation = null;
	private Bitmap screenShot;

	public static boolean loginVisible;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// IWXAPI 是第三方app和微信通信的openapi接口
		IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
		// Computed once here; the WeChat button checks it to choose between starting authorization
		// and offering the install dialog.
		wxAvailable = api.isWXAppInstalled() && api.isWXAppSupportAPI();
		Intent intent = getIntent();
		// This bitmap is recycled in onDestroy.
		screenShot = intent.getParcelableExtra("screen_shot");
		fromStartToLogin = intent.getBooleanExtra("from_start_to_login", false);
		kickedOut = intent.getBooleanExtra("kick_out", false);

		// 用户名与密码输入框
		loginLayout = (LinearLayout) findViewById(R.id.login_layout);
		usernameIcon = (ImageView) findViewById(R.id.login_username_img);
		passwordIcon = (ImageView) findViewById(R.id.login_password_img);
		usernameInput = (EditText) findViewById(R.id.login_username_input);
		passwordInput = (EditText) findViewById(R.id.login_password_input);
		usernameUnderline = (TextView) findViewById(R.id.login_username_underline);
		passwordUnderline = (TextView) findViewById(R.id.login_password_underline);

		// 忘记密码和登录按钮
		forgetPasswordText = (TextView) findViewById(R.id.login_forget_password);
		loginButtonText = (TextView) findViewById(R.id.login_btn_text);
		regText = (TextView) findViewById(R.id.login_reg_text);// 注册按钮

		weixinIcon = (ImageView) findViewById(R.id.login_weixin);// 微信按钮控件
		qqIcon = (ImageView) findViewById(R.id.login_qq);// QQ按钮

		// 游客模式控件
		lookText = (TextView) findViewById(R.id.login_look);

		// 同意条款
		agreeClauseText = (TextView) findViewById(R.id.iagreeclause);

		// 监听实现
		forgetPasswordText.setOnClickListener(this);
		regText.setOnClickListener(this);
		loginButtonText.setOnClickListener(this);
		weixinIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		lookText.setOnClickListener(this);
		usernameInput.setOnClickListener(this);
		passwordInput.setOnClickListener(this);
		passwordInput.setOnEditorActionListener(this);
		agreeClauseText.setOnClickListener(this);
		usernameInput.addTextChangedListener(new LoginTextWatcher(this));
		usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		usernameInput.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());// 以明文显示

		thirdLoginHelper = ThirdLoginHelper.getInstance();
		userLoginInfoHelper = UserLoginInfoHelper.getInstance();
		// A user who is already logged in is routed on at once, and the location lookup is
		// skipped.
		if (UserLoginInfo.getInstance().isLogin()) {
			navigateAfterLogin();
		} else {
			// 手机定位
			if (MiscUtils.isGpsEnabled(this)) {
				LocationManager locationManager = (LocationManager) this
						.getSystemService(Context.LOCATION_SERVICE);
				// With the GPS provider enabled, the GPS fix is tried first and the network fix
				// only if that is null; otherwise only the network fix is read.
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					Location location = locationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					if (location != null) {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
					} else {
						location = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (location != null) {
							latitude = location.getLatitude();
							longitude = location.getLongitude();
						}
					}
				} else {
					Location location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (location != null) {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
					}
				}
			}
		}
	}

	// 登录成功后清除QQ、微信登录标记
	static void clearLoginState(LoginActivity activity) {
		activity.qqLoggedIn = false;
		activity.wechatLoggedIn = false;
	}

	// 登录后跳转页面
	final void navigateAfterLogin() {
		// Coming from the start screen or after a forced logout, a fresh HomeActivity is opened.
		if (fromStartToLogin || kickedOut) {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else if (HomeFragment.pendingFocusLogin) {// 当前登录需要返回HomeFragment
			HomeFragment.pendingFocusLogin = false;
			// If no refresh is pending, the flag is still cleared but the activity stays open.
			if (needHomeRefresh) {
				qqLoggedIn = false;
				wechatLoggedIn = false;
				needHomeRefresh = false;
				startActivity(new Intent(this, HomeActivity.class));
				finish();
				// The refresh message with what = 1 is posted to HomeFragment's static handler
				// after finish has been requested.
				Message msg = new Message();
				msg.what = 1;
				HomeFragment.handler.sendMessage(msg);// 通知HomeFragment刷新页面
			}
		} else if (HomeFragment.pendingMessageLogin && !lookAround) {
			HomeFragment.pendingMessageLogin = false;
			Intent intent = new Intent(LoginActivity.this,
					IMConversationListActivity.class);

			intent.setData(Uri.parse("rong://"
					+ getApplicationInfo().packageName)
					.buildUpon()
					.appendQueryParameter("push", "false")
					.appendQueryParameter("follow", "true")
					.appendQueryParameter("from_login", "true").build());
			startActivity(intent);
			finish();
			// 发送接收消息的广播
			Intent eventPoster = new Intent();
			eventPoster.setAction("action_pointreceive_message");
			sendBroadcast(eventPoster);

		} else { // 需要返回上个Fragment
			// Returns RESULT_OK to the caller with a bundle under "bundle" that holds loginstatus
			// = true.
			Intent mIntent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putBoolean("loginstatus", true);
			mIntent.putExtra("bundle", mBundle);
			setResult(RESULT_OK, mIntent);// 二参ResultCode
			finish();
		}
	}

	@Override
	public void finish() {
		// Every finish, including those in navigateAfterLogin and onBackPressed, plays the
		// bottom-out animation.
		super.finish();
		overridePendingTransition(R.anim.push_bottom_out, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_forget_password:// 忘记密码
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		case R.id.login_reg_text:// 注册
			// Each network action first calls getNetworkType; a result of -1 shows the unstable
			// network toast and stops there.
			int netWorkState = MiscUtils.getNetworkType(this);
			if (netWorkState == -1) {
				MiscUtils.showToast(getApplicationContext(), "网络不稳定");
			} else {
				startActivity(new Intent(this, RegActivity.class));
			}
			break;
		case R.id.login_btn_text:// 手机登录
			int netWorkState1 = MiscUtils.getNetworkType(this);
			if (netWorkState1 == -1) {
				MiscUtils.showToast(getApplicationContext(), "网络不稳定");
			} else {
				attemptPhoneLogin();
			}
			break;
		case R.id.login_qq:// QQ登录
			int netWorkState2 = MiscUtils.getNetworkType(this);
			if (netWorkState2 == -1) {
				MiscUtils.showToast(getApplicationContext(), "网络不稳定");
			} else {
				loginType = 2;
				// The QQ helper is set up once; its listener is kept so onActivityResult can hand
				// Tencent's result to it.
				if (qQLogin == null) {
					qQLogin = QQLogin.getInstence();
					qQLogin.setActivity(LoginActivity.this);// 页面跳转接口
					qQLogin.setQQListener(this);// QQ登录回调
					qqLoginListener = qQLogin.getLoginListener();
				}
				qQLogin.onLogin();
			}
			break;
		case R.id.login_weixin:// 微信登录
			int netWorkState3 = MiscUtils.getNetworkType(this);
			if (netWorkState3 == -1) {
				MiscUtils.showToast(getApplicationContext(), "网络不稳定");
			} else {
				if (wxAvailable) {
					loginType = 3;
					wxApi = WXAPIFactory.createWXAPI(LoginActivity.this,
							"YOUR_WECHAT_APP_ID", true);
					wxApi.registerApp("YOUR_WECHAT_APP_ID");
					// The authorization reply is read back in onResume from
					// WXEntryActivity.lastResp.
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "sym";
					wxApi.sendReq(req);
				} else {
					dialog = new ConfirmDialog(this);
					dialog.setCanceledOnTouchOutside(true);
					dialog.setMessage("未安装微信,是否马上下载");
					dialog.setPositiveButton(getResources().getString(R.string.ok),
							new WeixinInstallDialogOkListener(this));
					dialog.setNegativeButton(getResources().getString(R.string.cancel),
							new WeixinInstallDialogCancelListener(this));
					dialog.show();
				}
			}
			break;
		// 以游客方式登录
		case R.id.login_look:
			lookAround = true;
			loginType = 0;
			// A guest login is requested only when the user is not logged in and the uid is "0";
			// otherwise the screen navigates as if already logged in.
			if (!UserLoginInfo.getInstance().isLogin()
					&& UserLoginInfo.getInstance().getUid()
							.equals("0")) {
				// With loginType 0 and null arguments, requestLogin takes its guest branch.
				requestLogin(null, null);
			} else {
				navigateAfterLogin();
			}
			break;
		// 同意条款
		case R.id.iagreeclause:
			Intent intent = new Intent();
			intent.setClass(this, ProtocolActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();

		// When there is no earlier screen to return to (opened from start or after a forced
		// logout), the player service is stopped and the process is killed.
		if (kickedOut || fromStartToLogin) {
			stopService(new Intent(this, PlayerService.class));
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	// 校验输入的手机号和密码, 通过后用手机号登录
	private void attemptPhoneLogin() {
		// The phone number is checked first and the password only if it passes; each failure shows
		// one dialog and stops the login.
		boolean intputStatus = true;
		phone = usernameInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			intputStatus = false;
			dialog = new ConfirmDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输入正确手机号");
			dialog.setPositiveButton(getResources().getString(R.string.ok),
					new LoginPhoneEmptyListener(this));
			dialog.show();
		} else if (!MiscUtils.isValidPhoneNumber(phone)) {
			intputStatus = false;
			dialog = new ConfirmDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输入正确手机号");
			dialog.setPositiveButton(getResources().getString(R.string.ok),
					new LoginPhoneInvalidListener(this));
			dialog.show();
		}
		if (intputStatus) {
			password = passwordInput.getText().toString();
			// Letters and digits only: "abc12" passes, "abc_12" fails the format check and "abc"
			// fails the length check (3 < 4).
			String regex = "^[A-Za-z0-9]+$";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(password);
			if (TextUtils.isEmpty(password)) {
				intputStatus = false;
				dialog = new ConfirmDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage("密码长度有误");
				dialog.setPositiveButton(getResources().getString(R.string.ok),
						new LoginPasswordEmptyListener(this));
				dialog.show();
			} else if (!(password.length() >= 4 && password.length() <= 16)) {
				intputStatus = false;
				dialog = new ConfirmDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage("密码长度有误");
				dialog.setPositiveButton(getResources().getString(R.string.ok),
						new LoginPasswordLengthListener(this));
				dialog.show();
			} else if (!matcher.matches()) {
				intputStatus = false;
				dialog = new ConfirmDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage("密码格式有误，只能为数字、字母");
				dialog.setPositiveButton(getResources().getString(R.string.ok),
						new LoginPasswordFormatListener(this));
				dialog.show();
			}
			if (intputStatus) {
				// 开始登录
				final String phoneNumber = phone;
				final String pwd = password;
				loading();
				// loginType is set to 1 before the request, so fillUserLoginInfo records a phone
				// login when the reply is saved.
				loginType = 1;
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phone", phoneNumber);
				params.put("password", pwd);
				params.put("latitude", latitude + "");// 拿到最新的位置
				params.put("longitude", longitude + "");// 拿到最新的位置
				params.put("channel_code", "" + AppState.channelCode);
				HttpHelper.sendRequest(Urls.buildUrl("/passport/phone_login"),
						new RequestParams(params), new PhoneLoginCallback(this,
								LoginResponse.class, pwd, phoneNumber));
			}
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Frees the bitmap passed in the launch intent and clears the reference.
		if (screenShot != null && !screenShot.isRecycled()) {
			screenShot.recycle();
			screenShot = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// 11101: QQ登录, 10102: QQ应用栏
		if (loginType == 2
				&& (requestCode == 11101 || requestCode == 10102)) {
			Tencent.onActivityResultData(requestCode, resultCode, intent,
					qqLoginListener);// qq登录成功获取授权码
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void doComplete(JSONObject values) {
		// getString throws JSONException if a key is missing, which is caught; if any value is
		// empty, no login request is made, and the log line runs either way.
		try {
			String accessToken = values
					.getString("access_token");
			String expiresIn = values
					.getString("expires_in");
			String openId = values.getString("openid");
			if (!(TextUtils.isEmpty(accessToken)
					|| TextUtils.isEmpty(expiresIn) || TextUtils
						.isEmpty(openId))) {
				qQLogin.initOpenidAndToken(accessToken, expiresIn, openId);
				requestLogin(createThirdLogin(accessToken, expiresIn, openId),
						null);// QQ登录接口
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("LoginActivity", "qqlogin success");
	}

	/**
	 * Stamps the current loginType and saves the record through ThirdLoginHelper before returning
	 * it. For WeChat it is called with null token and expiry and the authorization code as the
	 * openid.
	 */
	final ThirdLogin createThirdLogin(String accessToken, String expiresIn,
			String openId) {
		ThirdLogin thirdLogin = new ThirdLogin();
		thirdLogin.setAccess_token(accessToken);
		thirdLogin.setExpires_in(expiresIn);
		thirdLogin.setOpenid(openId);
		thirdLogin.setType(loginType);
		thirdLoginHelper.saveThirdInfo(thirdLogin);
		return thirdLogin;
	}

	// 按登录方式请求QQ、微信或游客登录
	private void requestLogin(ThirdLogin thirdLogin, String wxState) {
		HashMap<String, String> params = new HashMap<String, String>();
		String apiUrl = "/passport/guest_login";
		if (this.loginType == 2 && thirdLogin != null) {
			params.put("access_token", thirdLogin.getAccess_token());
			params.put("openid", thirdLogin.getOpenid());
			apiUrl = "/passport/qq_login";
			qqLoggedIn = true;
		} else if (this.loginType == 3 && thirdLogin != null && wxState != null) {
			params.put("code", wxState);
			apiUrl = "/passport/wechat_login";
			wechatLoggedIn = true;
		} else {
			// The same millisecond string t is sent as time and also hashed with the device id and
			// a fixed suffix to make the token.
			String t = "" + System.currentTimeMillis();
			String deviceId = DeviceUtils.getDeviceId(getApplicationContext());
			String token = MiscUtils.md5(deviceId + t + "YOUR_TOKEN_SALT");
			params.put("deviceid", deviceId);
			params.put("time", t);
			params.put("token", token);
		}
		params.put("latitude", "" + latitude);
		params.put("longitude", "" + longitude);
		params.put("channel_code", "" + AppState.channelCode);
		HttpHelper.sendRequest(Urls.buildUrl(apiUrl),
				new RequestParams(params), new ThirdLoginCallback(this,
						LoginResponse.class, thirdLogin));
	}

	// /登录保存的信息
	protected final void saveLoginData(LoginResponse.LoginData data, String qq) {
		UserLoginInfo userLoginInfo = this.fillUserLoginInfo(data);
		userLoginInfo.setLogin(true);
		userLoginInfo.setOpenid(qq);
		userLoginInfoHelper.saveUserInfo(userLoginInfo, qq);
		PrefsUtils.putString(this, "userLoginFlag",
				userLoginInfo.getType() + "");
	}

	// /登录保存的信息
	protected final UserLoginInfo fillUserLoginInfo(LoginResponse.LoginData data) {
		UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
		// Left false here so that filling alone does not mark the user logged in; only
		// saveLoginData sets it to true afterwards.
		userLoginInfo.setLogin(false);
		userLoginInfo.setUid(data.getUid() + "");
		userLoginInfo.setNumid(data.getNumid());
		userLoginInfo.setSex(data.getSex());
		userLoginInfo.setToken(data.getToken());
		userLoginInfo.setAppface(data.getAppface());
		userLoginInfo.setNickname(data.getNickname());
		userLoginInfo.setType(loginType);
		return userLoginInfo;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static reply is cleared as soon as it is read, so each WeChat reply is handled once
		// even if onResume runs again.
		BaseResp baseResp = WXEntryActivity.lastResp;
		if (baseResp != null) {
			WXEntryActivity.lastResp = null;
			switch (baseResp.getType()) {
			case 1: // 微信授权登录的返回
				final String wxState = ((SendAuth.Resp) baseResp).code;
				// A non-OK error code or a missing code ends the attempt with a failure toast.
				if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || wxState == null) {
					MiscUtils.showToast(getApplicationContext(), "微信登录失败");
					break;
				}
				// The WeChat code goes in as the openid of the saved record and is also the code
				// posted to the WeChat login endpoint.
				requestLogin(createThirdLogin(null, null, wxState), wxState);
				break;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Returns true for any non-null key event, so the field consumes it. A null event returns
	 * false unless it is the keyboard's Send action. Login runs only on ACTION_UP of Enter or on
	 * Send, so one press cannot log in twice.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent)  
	{
		boolean handled = false;
		logger.debug("keyEvent.getAction(): " + keyEvent);
		if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEND) {
			if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) { // 只处理抬起事件
				switch (actionId) {
				case EditorInfo.IME_NULL: // 实体键盘回车键
				case EditorInfo.IME_ACTION_SEND: // 虚拟键盘发送键
				{
					// 隐藏软键盘后登录
					MiscUtils.toggleKeyboard(false, this, passwordInput);
					attemptPhoneLogin();
					handled = true;

				}
					break;

				// Other editor actions are consumed without starting a login.
				default:
					handled = true;
					break;
				}
			} else {
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public void jumpPage() {
		navigateAfterLogin();
	}
}
