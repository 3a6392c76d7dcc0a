/*
 * Drives a phone-number login screen that can also start a QQ or WeChat login, and sends every
 * attempt to a server login endpoint with a response callback. The shared field loginType records
 * which path is in progress (1 phone, 2 QQ, 3 WeChat). It must be set before a request or
 * ThirdLogin is built, because loginWithThird picks its endpoint from it and buildThirdLogin and
 * buildUserLoginInfo stamp it into stored records. WeChat results come back through a static field
 * read in onResume, and QQ results through onActivityResult and the QQListener callbacks. After a
 * login, navigateAfterLogin uses jumpHome to choose between opening the home screen and returning
 * a result to the caller.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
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
import com.zalrador.aka.http.HttpHelper;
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

public class PhoneActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        QQLogin.QQListener {
    private TextView titleText;
    private RelativeLayout backButton;
    private ImageView wechatLoginButton, qqLoginButton;
    private EditText usernameInput, passwordInput;
    private TextView forgetPasswordText, loginButtonText, agreeClauseText;
    private IWXAPI wxApi;
    private QQLogin qqLogin;
    private IUiListener qqLoginListener;
    ConfirmDialog dialog;
    private ThirdLoginHelper thirdLoginHelper;
    private UserLoginInfoHelper userLoginInfoHelper;
    private String phone, password;
    /**
     * Set once in onCreate; each WeChat button click checks it to either send an auth request or
     * offer a download dialog.
     */
    private boolean wxAvailable;
    ImageView usernameImage, passwordImage;
    /**
     * isQqLogin and isWechatLogin are raised by loginWithThird when it chooses the QQ or WeChat
     * endpoint, and lowered again by clearLoginFlags.
     */
    boolean loginSuccess, isQqLogin, isWechatLogin;
    // 1 = phone, 2 = QQ, 3 = WeChat
    int loginType = 0;
    /**
     * Never reassigned in this class, so requests carry their starting values; concatenating with
     * "" turns 0 into "0.0".
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * When true, navigateAfterLogin opens HomeActivity; when false, it hands a result back to the
     * calling activity instead.
     */
    boolean jumpHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelogin);
        MobclickAgent.onEvent(this, "PhonePageIn");
        // This client is only used to test whether WeChat is installed and supports the API; the
        // click handler creates its own client for the actual request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        wxAvailable = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText.setText("手机登录");
        wechatLoginButton = (ImageView) findViewById(R.id.wechatlogin);
        qqLoginButton = (ImageView) findViewById(R.id.qqlogin);
        usernameInput = (EditText) findViewById(R.id.login_username_input);
        passwordInput = (EditText) findViewById(R.id.login_password_input);
        forgetPasswordText = (TextView) findViewById(R.id.login_forget_password);
        loginButtonText = (TextView) findViewById(R.id.login_btn_text);
        agreeClauseText = (TextView) findViewById(R.id.iagreeclause);
        usernameImage = (ImageView) findViewById(R.id.login_username_img);
        passwordImage = (ImageView) findViewById(R.id.login_password_img);
        wechatLoginButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginButtonText.setOnClickListener(this);
        agreeClauseText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        usernameInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(new PhonePasswordFocusListener(this));
        usernameInput.setOnFocusChangeListener(new PhoneUsernameFocusListener(this));
        thirdLoginHelper = ThirdLoginHelper.getInstance();
        userLoginInfoHelper = UserLoginInfoHelper.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_username_input:
                usernameInput.setFocusable(true);
                break;
            case R.id.login_password_input:
                passwordInput.setFocusable(true);
                break;
            case R.id.iagreeclause:
                if (MiscUtils.getNetworkType(PhoneActivity.this) == -1) {
                    MiscUtils.showToast(getApplicationContext(), "网络堵车了,请检查你的网络环境");
                } else {
                    MobclickAgent.onEvent(this, "PhonePageRegisterClick");
                    startActivity(new Intent(PhoneActivity.this, RegActivity.class));
                }
                break;
            case R.id.login_forget_password:
                startActivity(new Intent(PhoneActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.login_btn_text:
                submitPhoneLogin();
                break;
            case R.id.qqlogin:
                // Set before onLogin so that onActivityResult forwards the QQ result, which it
                // only does while loginType is 2.
                loginType = 2;
                // QQLogin is wired up once and then reused; qqLoginListener is kept in a field
                // because onActivityResult passes it to Tencent.onActivityResultData.
                if (qqLogin == null) {
                    qqLogin = QQLogin.getInstence();
                    qqLogin.setActivity(this);
                    qqLogin.setQQListener(this);
                    qqLoginListener = qqLogin.getLoginListener();
                }
                qqLogin.onLogin();
                break;
            case R.id.wechatlogin:
                if (wxAvailable) {
                    loginType = 3;
                    // The response does not come back to this method; onResume picks it up from
                    // WXEntryActivity.lastResp once this activity is shown again.
                    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "sym";
                    wxApi.sendReq(req);
                } else {
                    // The positive and negative buttons use separate listener classes that are
                    // given this activity.
                    dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMessage("未安装微信,是否马上下载");
                    dialog.setPositiveButton(getResources().getString(R.string.ok), new WechatDownloadListener(this));
                    dialog.setNegativeButton(getResources().getString(R.string.cancel), new PhoneWechatDownloadCancelListener(this));
                    dialog.show();
                }
                break;
            case R.id.top_back:
                MobclickAgent.onEvent(this, "PhonePageBackClick");
                // Does the same as the system back key: reopens AvtivityLogin and closes this
                // screen.
                startActivity(new Intent(PhoneActivity.this, AvtivityLogin.class));
                finish();
                break;
        }
    }

    /**
     * Checks the phone number and then the password, stops at the first failure with a dialog, and
     * sends the request only once both checks pass.
     */
    private void submitPhoneLogin() {
        // Each flag opens the next stage, so a bad phone number skips the password checks entirely
        // and only one dialog is shown.
        boolean isFirstStep = false;
        boolean isSecondStep = false;
        phone = usernameInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            dialog = new ConfirmDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("请输入正确手机号");
            dialog.setPositiveButton(getResources().getString(R.string.ok), new PhoneLoginPhoneEmptyListener(this));
            dialog.show();
        } else {
            // isValidPhoneNumber decides the format; an empty field was already caught above with
            // the same message but a different dialog listener.
            if (!MiscUtils.isValidPhoneNumber(phone)) {
                dialog = new ConfirmDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setMessage("请输入正确手机号");
                dialog.setPositiveButton(getResources().getString(R.string.ok), new PhoneLoginPhoneInvalidListener(this));
                dialog.show();
            } else {
                isFirstStep = true;
            }
        }
        if (isFirstStep) {
            password = passwordInput.getText().toString();
            // The Matcher is created here but is only consulted after the empty and length checks
            // pass.
            Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
            Matcher m = p.matcher(password);
            if (TextUtils.isEmpty(password)) {
                dialog = new ConfirmDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setMessage("密码长度有误");
                dialog.setPositiveButton(getResources().getString(R.string.ok), new PhoneLoginPasswordEmptyListener(this));
                dialog.show();
            } else {
                // Lengths 4 to 16 inclusive pass: "abc" (3) fails here, while "abc_12" (6) passes
                // the length check but fails the letters-and-digits pattern below.
                if (password.length() < 4 || password.length() > 16) {
                    dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMessage("密码长度有误");
                    dialog.setPositiveButton(getResources().getString(R.string.ok), new PhoneLoginPasswordLengthListener(this));
                    dialog.show();
                } else {
                    if (!m.matches()) {
                        dialog = new ConfirmDialog(this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setMessage("密码格式有误，只能为数字、字母");
                        dialog.setPositiveButton(getResources().getString(R.string.ok), new PhoneLoginPasswordFormatListener(this));
                        dialog.show();
                    } else {
                        isSecondStep = true;
                    }
                }
            }
        }
        if (isSecondStep) {
            final String mUserName = phone;
            final String mPassworld = password;
            // loading() runs before the request is sent, and loginType 1 is recorded so that saved
            // login info is marked as a phone login.
            loading();
            loginType = 1;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("phone", mUserName);
            params.put("password", mPassworld);
            params.put("latitude", latitude + "");
            params.put("longitude", longitude + "");
            params.put("channel_code", AppState.channelCode + "");
            // The callback receives the phone and password values as they were at submit time.
            HttpHelper.sendRequest(Urls.buildUrl("/passport/phone_login"), new RequestParams(params),
                    new PasswordLoginCallback(this, LoginResponse.class, mPassworld, mUserName));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lastResp is a static handoff from WXEntryActivity; clearing it before handling means a
        // later onResume does not process the same response again.
        BaseResp miscloginlistener = WXEntryActivity.lastResp;
        if (miscloginlistener != null) {
            WXEntryActivity.lastResp = null;
            switch (miscloginlistener.getType()) {
                // WeChat auth response
                case 1:
                    SendAuth.Resp authResp = (SendAuth.Resp) miscloginlistener;
                    String errStr = authResp.code;
                    // A non-OK errCode or a missing code ends with a toast and no request.
                    if (authResp.errCode != BaseResp.ErrCode.ERR_OK || errStr == null) {
                        MiscUtils.showToast(getApplicationContext(), "微信登录失败");
                        break;
                    }
                    // jumpHome is set first so that a successful WeChat login ends on the home
                    // screen; the auth code is passed both as the ThirdLogin openid and as wxCode.
                    jumpHome = true;
                    loginWithThird(buildThirdLogin(null, null, errStr), errStr);
                    break;
            }
        }
    }

    /**
     * Picks the endpoint from loginType: QQ sends token and openid, WeChat sends the auth code,
     * and anything else falls through to a guest login keyed on the device. For example, loginType
     * 3 with a null wxCode ends up at "/passport/guest_login". All branches then add the location
     * and channel fields.
     */
    private void loginWithThird(ThirdLogin third, String wxCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        String loginUrl = null;
        if (loginType == 2 && third != null) {
            params.put("access_token", third.getAccess_token());
            params.put("openid", third.getOpenid());
            loginUrl = "/passport/qq_login";
            isQqLogin = true;
        } else if (loginType == 3 && third != null && wxCode != null) {
            params.put("code", wxCode);
            loginUrl = "/passport/wechat_login";
            isWechatLogin = true;
        } else {
            // The guest token is the MD5 of the device id, the current time in milliseconds and a
            // fixed salt, and the same time string is sent with it.
            String time = System.currentTimeMillis() + "";
            String deviceId = DeviceUtils.getDeviceId(getApplicationContext());
            String token = MiscUtils.md5(deviceId + time + "YOUR_TOKEN_SALT");
            params.put("deviceid", deviceId);
            params.put("time", time);
            params.put("token", token);
            loginUrl = "/passport/guest_login";
        }
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        params.put("channel_code", AppState.channelCode + "");
        HttpHelper.sendRequest(Urls.buildUrl(loginUrl), new RequestParams(params),
                new PhoneThirdLoginCallback(this, LoginResponse.class, third));
    }

    /**
     * Also saves the record through thirdLoginHelper before returning it; its type comes from the
     * current loginType, so loginType must be set first.
     */
    final ThirdLogin buildThirdLogin(String accessToken, String expires_in, String openId) {
        ThirdLogin third = new ThirdLogin();
        third.setAccess_token(accessToken);
        third.setExpires_in(expires_in);
        third.setOpenid(openId);
        third.setType(loginType);
        thirdLoginHelper.saveThirdInfo(third);
        return third;
    }

    /**
     * Stores the response as a logged-in record with the given id as openid, then writes the login
     * type to preferences as text, for example "3" for WeChat.
     */
    protected final void saveLoginInfo(LoginResponse.LoginData data, String unionId) {
        UserLoginInfo loginInfo = buildUserLoginInfo(data);
        loginInfo.setLogin(true);
        loginInfo.setOpenid(unionId);
        loginInfo.setType(loginType);
        userLoginInfoHelper.saveUserInfo(loginInfo, unionId);
        PrefsUtils.putString(this, "userLoginFlag", loginInfo.getType() + "");
    }

    /**
     * Copies the server's user fields onto the object from UserLoginInfo.getInstance() and leaves
     * login false; saveLoginInfo is what marks it as logged in. The uid is turned into text by
     * concatenation.
     */
    protected final UserLoginInfo buildUserLoginInfo(LoginResponse.LoginData data) {
        UserLoginInfo loginInfo = UserLoginInfo.getInstance();
        loginInfo.setLogin(false);
        loginInfo.setUid(data.getUid() + "");
        loginInfo.setNumid(data.getNumid());
        loginInfo.setSex(data.getSex());
        loginInfo.setToken(data.getToken());
        loginInfo.setAppface(data.getAppface());
        loginInfo.setNickname(data.getNickname());
        loginInfo.setType(loginType);
        return loginInfo;
    }

    // Clears the QQ and WeChat flags once a login has succeeded.
    static void clearLoginFlags(PhoneActivity activity) {
        activity.isQqLogin = false;
        activity.isWechatLogin = false;
    }

    // A phone login goes on to the home screen, as the QQ and WeChat logins do.
    static void finishLoginSetup(PhoneActivity activity) {
        activity.jumpHome = true;
    }

    /**
     * The activity finishes on both paths; the result path puts loginstatus=true in a nested
     * Bundle under the "bundle" extra, with RESULT_OK.
     */
    final void navigateAfterLogin() {
        if (jumpHome) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("loginstatus", true);
            intent.putExtra("bundle", bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("PhoneActivity", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // The result is passed to Tencent with the stored listener only while a QQ login is in
        // progress and only for these two request codes; super still receives every result.
        if (loginType == 2 && (requestCode == 11101 || requestCode == 10102)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void doComplete(JSONObject values) {
        try {
            String accessToken = values.getString("access_token");
            String expiresIn = values.getString("expires_in");
            String openId = values.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                qqLogin.initOpenidAndToken(accessToken, expiresIn, openId);
                loginWithThird(buildThirdLogin(accessToken, expiresIn, openId), null);
                // With jumpHome true, the later navigateAfterLogin opens the home screen.
                jumpHome = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("PhoneActivity", "qqlogin success");
    }

    @Override
    public void jumpPage() {
        navigateAfterLogin();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Returns true for any non-null key event, so the editor consumes it, and only a key-up
        // with a send or unspecified action hides the keyboard and submits. A null key event
        // leaves handled false.
        boolean handled = false;
        logger.debug("keyEvent.getAction(): " + keyEvent);
        if (keyEvent != null) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        MiscUtils.toggleKeyboard(false, this, passwordInput);
                        submitPhoneLogin();
                        handled = true;
                        break;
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
    public void onBackPressed() {
        // Back always returns to AvtivityLogin rather than to whatever started this activity.
        startActivity(new Intent(PhoneActivity.this, AvtivityLogin.class));
        finish();
    }

}
