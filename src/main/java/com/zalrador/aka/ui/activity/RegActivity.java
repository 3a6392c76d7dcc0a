/*
 * Registration screen that checks a phone number, an SMS verification code and a password, then
 * posts them to the passport registration endpoint. onClick sends taps on the code links to
 * checkPhone and a code request. The register button (after a network check) and the keyboard send
 * action in onEditorAction both lead to submitRegister. Each failed check replaces messageDialog
 * with a new ConfirmDialog and stops the flow. Server replies go to the callback objects passed to
 * HttpHelper.sendRequest, while saveLoginInfo and saveThirdLoginInfo store account data through
 * the singleton helpers fetched in onCreate.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.bean.login.ThirdLoginHelper;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.login.UserLoginInfoHelper;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 用户注册 
 *
 */
public class RegActivity extends BaseActivity implements TextWatcher
		, View.OnClickListener, TextView.OnEditorActionListener {
	
	private TextView titleView;
	private RelativeLayout backLayout;
	
	private LinearLayout phoneLayout;
	private LinearLayout codeLayout;
	private RelativeLayout pwdLayout;
	
	private EditText phoneInput;
	private EditText codeInput;
	private EditText pwdInput;
	TextView codeTipsView;
	TextView codeTimeView;
	private ImageView showPwdIcon;
	private TextView registerButton;
	
	/**
	 * Starts false, so the first tap on the eye icon reveals the password.
	 */
	private boolean showPassword = false;
	Resources resources;
	CodeCountDownTimer countDownTimer;
	ThirdLoginHelper thirdLoginHelper;
	private UserLoginInfoHelper userLoginInfoHelper;
	ConfirmDialog messageDialog;
	private Animation animation = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_reg);
		resources = getResources();
		
		titleView = (TextView)findViewById(R.id.top_title);
		backLayout = (RelativeLayout)findViewById(R.id.top_back);
		
		phoneLayout = (LinearLayout)findViewById(R.id.reg_phone_layout);
		codeLayout = (LinearLayout)findViewById(R.id.reg_verification_code_layout);
		pwdLayout = (RelativeLayout)findViewById(R.id.reg_pwd_layout);
		
		phoneInput = (EditText)findViewById(R.id.reg_phone);
		codeInput = (EditText)findViewById(R.id.reg_verification_code);
		pwdInput = (EditText)findViewById(R.id.reg_pwd);
		codeTipsView = (TextView)findViewById(R.id.reg_verification_code_tips);
		codeTimeView = (TextView)findViewById(R.id.reg_verification_code_tips_time);
		showPwdIcon = (ImageView)findViewById(R.id.reg_show_pwd);
		registerButton = (TextView)findViewById(R.id.reg_btn);
		
		// Lets the keyboard's send or enter key on the password field reach submitRegister through
		// onEditorAction.
		pwdInput.setOnEditorActionListener(this);
		
		titleView.setText(resources.getString(R.string.reg_title));
		backLayout.setOnClickListener(this);
		
		showPwdIcon.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		codeTipsView.setOnClickListener(this);
		codeTimeView.setOnClickListener(this);
		// saveLoginInfo and saveThirdLoginInfo dereference these helpers, so they rely on onCreate
		// having run.
		thirdLoginHelper = ThirdLoginHelper.getInstance();
		userLoginInfoHelper = UserLoginInfoHelper.getInstance();
		
	}
	
	/**
	 * 跳转到首页并关闭注册页
	 */
	final void startHomeActivity() {
		// Calling finish removes registration from the back stack, so Back from the home screen
		// does not return here.
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.top_back:
				finish();
				break;
			// The tip text and the countdown text both request a code, and only after checkPhone
			// passes, so an empty or rejected number is never sent.
			case R.id.reg_verification_code_tips:
			case R.id.reg_verification_code_tips_time:
				if (checkPhone()) {
					final String phone = phoneInput.getText().toString();
					
					// The device_id is the sha1 helper applied to the phone number followed by a
					// fixed suffix, so the same phone always yields the same id.
					String device_id = com.zalrador.aka.utils.MiscUtils.sha1(phone
							+ "YOUR_DEVICE_ID_SALT");
					
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("phone", phone);
					params.put("code_type", "1");
					params.put("device_id", device_id);

					com.zalrador.aka.http.HttpHelper.sendRequest(
							com.zalrador.aka.config.Urls
									.buildUrl("/passport/phone_code9_01"),
							new RequestParams(params), new RegSendCodeCallback(
									this, HttpBaseResponse.class));
				}
				break;
			case R.id.reg_show_pwd:
				// Each tap flips the flag: true swaps in HideReturnsTransformationMethod to show
				// plain text, false swaps in the star mask and the hidden-state icon.
				showPassword = !showPassword;
				
				if (showPassword) {
					pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					showPwdIcon.setImageDrawable(resources.getDrawable(R.drawable.reg_show_pwd));
				} else {
					pwdInput.setTransformationMethod(new PasswordMaskTransformation());
					showPwdIcon.setImageDrawable(resources.getDrawable(R.drawable.reg_hide_pwd));
				}
				
				// Puts the cursor back at the end of the text after the transformation method is
				// swapped.
				pwdInput.setSelection(pwdInput.getText().toString().length());
				break;
			case R.id.reg_btn:
				// A network type of -1 means no connection; the user gets a toast and no request
				// is made.
				int net = com.zalrador.aka.utils.MiscUtils.getNetworkType(RegActivity.this);
				if (net == -1) {
					com.zalrador.aka.utils.MiscUtils.showToast(
							getApplicationContext(), "\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u73af\u5883");
				} else {
					submitRegister();
				}
				break;
		}
	}
	
	/**
	 * Returns true only for a non-empty number accepted by isValidPhoneNumber; otherwise it shows
	 * a dialog and returns false, and callers simply stop.
	 */
	private boolean checkPhone() {
		String phone = phoneInput.getText().toString();

		// phone empty
		if (TextUtils.isEmpty(phone)) {
			messageDialog = new ConfirmDialog(RegActivity.this);
			messageDialog.setCanceledOnTouchOutside(true);
			messageDialog.setMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
			messageDialog.setPositiveButton(getResources().getString(R.string.ok),
					new PhoneEmptyDialogListener(this));
			messageDialog.show();
			return false;
		}
		
		// phone invalid
		if (!com.zalrador.aka.utils.MiscUtils.isValidPhoneNumber(phone)) {
			messageDialog = new ConfirmDialog(RegActivity.this);
			messageDialog.setCanceledOnTouchOutside(true);
			messageDialog.setMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
			messageDialog.setPositiveButton(getResources().getString(R.string.ok),
					new PhoneInvalidDialogListener(this));
			messageDialog.show();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Checks run in a fixed order: phone, then code, then password. Each check runs only if the
	 * previous one passed, so at most one dialog appears per attempt and nothing is sent unless
	 * all pass.
	 */
	private void submitRegister() {
		
		if (!checkPhone()) {
			return;
		}
		
		boolean isCode = false;
		boolean isPwd = false;
		
		final String phone = phoneInput.getText().toString();
		final String code = codeInput.getText().toString();
		
		// code empty
		if (TextUtils.isEmpty(code)) {
			messageDialog = new ConfirmDialog(RegActivity.this);
			messageDialog.setCanceledOnTouchOutside(true);
			messageDialog.setMessage("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
			messageDialog.setPositiveButton(getResources().getString(R.string.ok),
					new CodeEmptyDialogListener(this));
			messageDialog.show();
		} else if (code.length() != 6) {
			// code length not 6
			messageDialog = new ConfirmDialog(RegActivity.this);
			messageDialog.setCanceledOnTouchOutside(true);
			messageDialog.setMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
			messageDialog.setPositiveButton(getResources().getString(R.string.ok),
					new CodeInvalidDialogListener(this));
			messageDialog.show();
		} else {
			// The code passes only at exactly six characters, e.g. "12345" is rejected and
			// "123456" accepted; its characters are not checked.
			isCode = true;
		}
		
		if (isCode) {
			String pwd = pwdInput.getText().toString();
			// The pattern needs one or more ASCII letters or digits across the whole string:
			// "abc_12" fails, "Abc123" passes, and "abc" is already stopped by the 4-character
			// minimum.
			String reg = "^[A-Za-z0-9]+$"; 
			Pattern pat = Pattern.compile(reg);
			Matcher mat = pat.matcher(pwd);
			
			// empty
			if (TextUtils.isEmpty(pwd)) {
				messageDialog = new ConfirmDialog(RegActivity.this);
				messageDialog.setCanceledOnTouchOutside(true);
				messageDialog.setMessage("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
				messageDialog.setPositiveButton(getResources().getString(R.string.ok),
						new PasswordEmptyDialogListener(this));
				messageDialog.show();
				
			} else {
				// error: more than 16 characters or less than 4 characters
				if (pwd.length() < 4 || pwd.length() > 16) {
					messageDialog = new ConfirmDialog(RegActivity.this);
					messageDialog.setCanceledOnTouchOutside(true);
					messageDialog.setMessage("\u5bc6\u7801\u957f\u5ea6\u6709\u8bef");
					messageDialog.setPositiveButton(getResources().getString(R.string.ok),
							new PasswordLengthDialogListener(this));
					messageDialog.show();
					
				} else {
					if (!mat.matches()) {
						// characters must be numbers or letters
						messageDialog = new ConfirmDialog(RegActivity.this);
						messageDialog.setCanceledOnTouchOutside(true);
						messageDialog.setMessage("\u5bc6\u7801\u683c\u5f0f\u6709\u8bef\uff0c\u53ea\u80fd\u4e3a\u6570\u5b57\u3001\u5b57\u6bcd");
						messageDialog.setPositiveButton(getResources().getString(R.string.ok),
								new PasswordFormatDialogListener(this));
						messageDialog.show();
						
					} else {
						isPwd = true;
					}
				}
			}
			
			if (isPwd) {
				// loading() runs only once every check has passed, right before the request; the
				// callback is given the password and phone as well as the response type.
				loading();

				// Reads the field again; it holds the same text just checked as pwd.
				final String password = pwdInput.getText().toString();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phone", phone);
				params.put("password", password);
				params.put("msg_code", code);
				com.zalrador.aka.http.HttpHelper.sendRequest(com.zalrador.aka.config.Urls
						.buildUrl("/passport/phone_reg"), new RequestParams(params), 
						new RegisterResultCallback(this, LoginResponse.class, password, phone));
			}
		}
	}
	
	/**
	 * Drives codeTimeView for 60 seconds in 1-second steps, showing the remaining seconds after
	 * the tip text. When done it makes the view clickable again and shows the plain tip.
	 */
	final class CodeCountDownTimer extends CountDownTimer {
		
		private String tipText;
		
		public CodeCountDownTimer(String tip) {
			super(60000, 1000);
			tipText = tip;
		}
		
		@Override
		public final void onFinish() {
			codeTimeView.setClickable(true);
			codeTimeView.setText(tipText);
		}

		@Override
		public final void onTick(long time) {
			// time is the number of milliseconds left; integer division truncates, so 59400 ms
			// shows 59.
			codeTimeView.setText(tipText + "(" + time / 1000 + "秒)");
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence pwd, int start, int before, int count) {
	}
	
	/**
	 * Mask used when the password is hidden: every position shows '*' while length follows the
	 * real text, so caret positions still match the typed characters.
	 */
	public final class PasswordMaskTransformation extends
			PasswordTransformationMethod {

		@Override
		public final CharSequence getTransformation(final CharSequence source, final View view) {
			return new MaskedCharSequence(source);
		}

		private final class MaskedCharSequence implements CharSequence {

			public MaskedCharSequence(CharSequence source) {
				text = source;
			}

			@Override
			public final char charAt(int index) {
				return '*';
			}

			@Override
			public final int length() {
				return text.length();
			}

			@Override
			public final CharSequence subSequence(int start, int end) {
				return text.subSequence(start, end);
			}

			private CharSequence text;
		}
	}

	/**
	 * 保存用户登录信息
	 */
	protected final void saveLoginInfo(LoginResponse.LoginData data, final String openid) {

		// Fills the shared UserLoginInfo singleton from the server data with login type 1. It
		// records that type as a string under "userLoginFlag" in preferences, then marks the user
		// logged in and saves the info together with the openid.
		UserLoginInfo info = UserLoginInfo.getInstance();
		info.setLogin(false);
		// Concatenating with "" gives the uid in string form whatever type getUid returns.
		info.setUid(data.getUid() + "");
		info.setToken(data.getToken());
		info.setAppface(data.getAppface());
		info.setNickname(data.getNickname());
		info.setType(1);
		// 保存登录类型
		com.zalrador.aka.utils.PrefsUtils.putString(RegActivity.this,
				"userLoginFlag", info
						.getType() + "");
		info.setLogin(true);
		info.setOpenid(openid);
		userLoginInfoHelper.saveUserInfo(info, openid);

	}

	/**
	 * 保存第3方登录信息
	 */
	final void saveThirdLoginInfo(String accessToken, String expiresIn, String openid) {
		// Builds a new ThirdLogin record of type 1 from the token, expiry and openid, then hands
		// it to the helper to store.
		ThirdLogin login = new ThirdLogin();
		login.setAccess_token(accessToken);
		login.setExpires_in(expiresIn);
		login.setOpenid(openid);
		login.setType(1);
		thirdLoginHelper.saveThirdInfo(login);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		logger.debug("keyEvent.getAction(): " + event);
		// Without a key event only IME_ACTION_SEND is handled; any other bare IME action returns
		// false so the framework applies its default.
		if (event == null && actionId != EditorInfo.IME_ACTION_SEND) {
			return false;
		}
		// A hardware enter key arrives with IME_NULL as both a down and an up event. Acting only
		// on ACTION_UP submits once per press, while returning true still consumes the down event.
		if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
			switch (actionId) {
				case EditorInfo.IME_NULL:
				case EditorInfo.IME_ACTION_SEND:
					// Hides the soft keyboard, then runs the same checks and request as the
					// register button.
					com.zalrador.aka.utils.MiscUtils.toggleKeyboard(false, RegActivity.this, pwdInput);
					submitRegister();
					break;
				default:
					break;
			}
		}
		return true;
	}
}
