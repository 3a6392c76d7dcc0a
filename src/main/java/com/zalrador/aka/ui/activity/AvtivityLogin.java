/*
 * Login screen that offers QQ, WeChat and phone sign-in, plus links to registration and the user
 * agreement. An already-logged-in user is sent straight on by jumpToNext. Otherwise the last known
 * GPS or network position is kept so later login requests can include it. For QQ, QQLogin calls
 * back into doComplete. For WeChat, the app auth request is sent, and onResume later reads the
 * response that WXEntryActivity left in its static field. Both paths store a ThirdLogin record and
 * call requestLogin, which picks a passport endpoint by loginType and posts the result to
 * LoginCallback. saveLoginInfo and fillLoginInfo copy the server's login data into the
 * UserLoginInfo singleton, and jumpToNext picks the next screen from the launch extras and
 * HomeFragment's static pending flags.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.PanningView;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AvtivityLogin extends BaseActivity implements View.OnClickListener, QQLogin.QQListener {
    private ImageView wechatButton;
    private ImageView qqButton;
    private ImageView phoneButton;
    private TextView clauseLabel;
    private TextView clauseText;
    private TextView regText;
    /**
     * Login method in progress: 2 for QQ and 3 for WeChat, with 0 until a button is pressed.
     * requestLogin uses it to pick the endpoint, and it is stored in both the third-party and the
     * user login records.
     */
    int loginType = 0;
    private ThirdLoginHelper thirdLoginHelper;
    private UserLoginInfoHelper userLoginHelper;
    private boolean fromStart = false;
    /**
     * Coordinates stay at 0.0 when no location was found, and requestLogin always sends them.
     */
    private double latitude = 0.0D;
    private double longitude = 0.0D;
    private boolean fromKickOut;
    private boolean wxInstalled;
    private IWXAPI wxApi;
    private PanningView panningView;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_newlogin);
        this.panningView = (PanningView) this.findViewById(R.id.img_load_bgleft);
        this.panningView.startPanning();
        // This local only checks whether WeChat is installed and supports the API. The wxApi field
        // is created separately when the WeChat button is pressed.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        this.wxInstalled = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
        this.wechatButton = (ImageView) this.findViewById(R.id.wechatlogin);
        this.qqButton = (ImageView) this.findViewById(R.id.qqlogin);
        this.phoneButton = (ImageView) this.findViewById(R.id.phonelogin);
        this.clauseLabel = (TextView) this.findViewById(R.id.iagreeclause);
        this.clauseText = (TextView) this.findViewById(R.id.iagreeclausetext);
        // Span indices 1 to 5 underline the four characters inside the angle brackets but not the
        // brackets themselves.
        SpannableString ss = new SpannableString("<用户协议>");
        UnderlineSpan us = new UnderlineSpan();
        ss.setSpan(us, 1, 5, 0);
        this.clauseText.setText(ss);
        this.regText = (TextView) this.findViewById(R.id.login_reg_text);
        this.wechatButton.setOnClickListener(this);
        this.qqButton.setOnClickListener(this);
        this.phoneButton.setOnClickListener(this);
        this.clauseText.setOnClickListener(this);
        this.regText.setOnClickListener(this);
        Intent in = this.getIntent();
        // Opened from the start flow or after a kick-out, jumpToNext always goes to the home
        // screen.
        this.fromStart = in.getBooleanExtra("from_start_to_login", false);
        this.fromKickOut = in.getBooleanExtra("kick_out", false);
        this.thirdLoginHelper = ThirdLoginHelper.getInstance();
        this.userLoginHelper = UserLoginInfoHelper.getInstance();
        // A saved login skips the location lookup entirely.
        if (UserLoginInfo.getInstance().isLogin()) {
            this.jumpToNext();
        } else {
            if (MiscUtils.isGpsEnabled(this)) {
                LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
                // Tries the GPS fix first and falls back to the network fix. Both fallbacks leave
                // the coordinates at 0.0 when no fix exists.
                if (locationManager.isProviderEnabled("gps")) {
                    Location location = locationManager.getLastKnownLocation("gps");
                    if (location != null) {
                        this.latitude = location.getLatitude();
                        this.longitude = location.getLongitude();
                    } else {
                        location = locationManager.getLastKnownLocation("network");
                        if (location != null) {
                            this.latitude = location.getLatitude();
                            this.longitude = location.getLongitude();
                        }
                    }
                } else {
                    Location location = locationManager.getLastKnownLocation("network");
                    if (location != null) {
                        this.latitude = location.getLatitude();
                        this.longitude = location.getLongitude();
                    }
                }
            }
            this.panningView.stopPanning();
        }

    }

    @Override
    public void onBackPressed() {
        // Back leaves the app entirely: the player service is stopped and this process is killed,
        // not just this screen.
        Intent bannerIntent = new Intent(this, PlayerService.class);
        this.stopService(bannerIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat result arrives through a static field. It is cleared before use, so each
        // response is handled only once even if onResume runs again.
        BaseResp resp = WXEntryActivity.lastResp;
        if (resp != null) {
            WXEntryActivity.lastResp = null;
            // Only a successful response of type 1 is cast to an auth response. Cancelled or
            // failed responses are dropped silently.
            if (resp.getType() == 1 && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) resp).code;
                // The auth code is stored in the openid slot of the ThirdLogin record and is also
                // passed alone to requestLogin, which sends only the code to the WeChat endpoint.
                ThirdLogin login = this.saveThirdLogin(null, null, code);
                this.requestLogin(login, code);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_reg_text:
                Intent intent = new Intent(this, RegActivity.class);
                this.startActivity(intent);
                break;
            case R.id.iagreeclausetext:
                Intent protocolIntent = new Intent();
                protocolIntent.setClass(this, ProtocolActivity.class);
                this.startActivity(protocolIntent);
                break;
            case R.id.qqlogin:
                MobclickAgent.onEvent(this, "QQLogin");
                this.loginType = 2;
                // The QQ helper is created and wired once. Its listener is kept so
                // onActivityResult can pass the SDK result back to it.
                if (this.qqLogin == null) {
                    this.qqLogin = QQLogin.getInstence();
                    this.qqLogin.setActivity(this);
                    this.qqLogin.setQQListener(this);
                    this.qqListener = this.qqLogin.getLoginListener();
                }
                this.qqLogin.onLogin();
                break;
            case R.id.wechatlogin:
                MobclickAgent.onEvent(this, "WechatLogin");
                // Without a supported WeChat install, the flow drops to the download prompt below
                // and then falls through into default.
                if (this.wxInstalled) {
                    this.loginType = 3;
                    // A new API instance is created on each press before sending the auth request.
                    // The reply comes back through WXEntryActivity and onResume.
                    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "sym";
                    this.wxApi.sendReq(req);
                    return;
                }

                this.dialog = new ConfirmDialog(this);
                this.dialog.setCanceledOnTouchOutside(true);
                this.dialog.setMessage("未安装微信,是否马上下载");
                this.dialog.setPositiveButton(this.getResources().getString(R.string.ok), new WechatDownloadListener(this));
                this.dialog.setNegativeButton(this.getResources().getString(R.string.cancel), new WechatDownloadCancelListener(this));
                this.dialog.show();
            default:
                break;
            // Phone login hands off to PhoneActivity and closes this screen, so returning does not
            // come back here.
            case R.id.phonelogin:
                MobclickAgent.onEvent(this, "PhoneLogin");
                Intent i = new Intent(this, PhoneActivity.class);
                this.startActivity(i);
                this.finish();
        }

    }

    /**
     * Set in requestLogin when a QQ or WeChat request is sent, and cleared by resetLoginFlags or
     * by jumpToNext's focus branch.
     */
    boolean wechatLoginFlag;
    boolean qqLoginFlag;

    /**
     * Clears the QQ and WeChat flags once their login has succeeded.
     */
    static void resetLoginFlags(AvtivityLogin activity) {
        activity.wechatLoginFlag = false;
        activity.qqLoginFlag = false;
    }

    /**
     * Read and cleared only in jumpToNext's focus-login branch, which navigates home only while
     * this is true.
     */
    boolean loginRequested;
    private boolean unusedFlag;
    ConfirmDialog dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Tencent SDK only gets the result during a QQ login (loginType 2) and for the two
        // request codes checked here. All results still reach the superclass.
        if (this.loginType == 2 && ((requestCode == 11101 || requestCode == 10102))) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this.qqListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private QQLogin qqLogin;
    private IUiListener qqListener;

    @Override
    public void doComplete(JSONObject values) {
        try {
            String accessToken = values.getString("access_token");
            String expires = values.getString("expires_in");
            String openid = values.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openid)) {
                // Hands the token to the QQ helper before saving the record and sending the login
                // request.
                this.qqLogin.initOpenidAndToken(accessToken, expires, openid);
                ThirdLogin loginInfo = this.saveThirdLogin(accessToken, expires, openid);
                this.requestLogin(loginInfo, null);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the login request for the current method. QQ (loginType 2 with a record) sends the
     * access token and openid. WeChat (loginType 3 with a record and code) sends only the code.
     * Any other combination falls back to guest login. For example, loginType 3 with code "abc"
     * posts code=abc to /passport/wechat_login. If loginType is 2 but the record is null, the
     * guest endpoint is used instead.
     */
    private void requestLogin(ThirdLogin loginInfo, String code) {
        String method = "/passport/guest_login";
        HashMap<String, String> map = new HashMap<>();
        if (this.loginType == 2 && loginInfo != null) {
            map.put("access_token", loginInfo.getAccess_token());
            map.put("openid", loginInfo.getOpenid());
            method = "/passport/qq_login";
            this.qqLoginFlag = true;
        } else if (this.loginType == 3 && loginInfo != null && code != null) {
            map.put("code", code);
            method = "/passport/wechat_login";
            this.wechatLoginFlag = true;
        } else {
            // The guest token is the MD5 of the device id, the current millisecond time and a
            // fixed salt, so the server can rebuild it from the deviceid and time fields sent next
            // to it.
            String time = String.valueOf(System.currentTimeMillis());
            String deviceId = DeviceUtils.getDeviceId(this.getApplicationContext());
            String token = MiscUtils.md5(deviceId + time + "YOUR_TOKEN_SALT");
            map.put("deviceid", deviceId);
            map.put("time", time);
            map.put("token", token);
        }

        // Location and channel code are added to every request, whichever endpoint was chosen.
        map.put("latitude", String.valueOf(this.latitude));
        map.put("longitude", String.valueOf(this.longitude));
        map.put("channel_code", String.valueOf(AppState.channelCode));
        RequestParams params = new RequestParams(map);
        // LoginCallback gets the same record that was saved, so the response can be matched to
        // this login attempt.
        HttpHelper.sendRequest(Urls.buildUrl(method), params, new LoginCallback(this, LoginResponse.class, loginInfo));
    }

    /**
     * Persists the third-party credentials together with the current loginType through the helper.
     * The same object is returned so callers can send it on.
     */
    private ThirdLogin saveThirdLogin(String access_token, String expires_in, String openid) {
        ThirdLogin loginInfo = new ThirdLogin();
        loginInfo.setAccess_token(access_token);
        loginInfo.setExpires_in(expires_in);
        loginInfo.setOpenid(openid);
        loginInfo.setType(this.loginType);
        this.thirdLoginHelper.saveThirdInfo(loginInfo);
        return loginInfo;
    }

    /**
     * Marks the user as logged in only after fillLoginInfo has copied the server data. It also
     * stores the login type as a string preference, for example "2" after a QQ login.
     */
    protected final void saveLoginInfo(LoginResponse.LoginData loginData, String openid) {
        UserLoginInfo loginInfo = this.fillLoginInfo(loginData);
        loginInfo.setLogin(true);
        loginInfo.setOpenid(openid);
        this.userLoginHelper.saveUserInfo(loginInfo, openid);
        PrefsUtils.putString(this, "userLoginFlag", loginInfo.getType() + "");
    }

    /**
     * Chooses where to go after login. Start or kick-out launches go home. A pending focus action
     * goes home and posts message 1 to HomeFragment, but only if a login was requested. A pending
     * message action opens the conversation list and broadcasts action_pointreceive_message.
     * Anything else returns RESULT_OK with loginstatus true to the caller.
     */
    final void jumpToNext() {
        if (!this.fromStart && !this.fromKickOut) {
            if (HomeFragment.pendingFocusLogin) {
                // The pending flag is cleared before the loginRequested check, so it is used up
                // even when no navigation happens.
                HomeFragment.pendingFocusLogin = false;
                if (this.loginRequested) {
                    this.wechatLoginFlag = false;
                    this.qqLoginFlag = false;
                    this.loginRequested = false;
                    Intent homeIntent = new Intent(this, HomeActivity.class);
                    this.startActivity(homeIntent);
                    this.finish();
                    // The home fragment is notified after this activity finishes, through its
                    // static handler.
                    Message msg = new Message();
                    msg.what = 1;
                    HomeFragment.handler.sendMessage(msg);
                }
            } else if (HomeFragment.pendingMessageLogin && !this.unusedFlag) {
                HomeFragment.pendingMessageLogin = false;
                Intent intent = new Intent(this, IMConversationListActivity.class);
                intent.setData(Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon().appendQueryParameter("push", "false").appendQueryParameter("follow", "true").appendQueryParameter("from_login", "true").build());
                this.startActivity(intent);
                this.finish();
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("action_pointreceive_message");
                this.sendBroadcast(broadcastIntent);
            } else {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginstatus", true);
                resultIntent.putExtra("bundle", bundle);
                this.setResult(RESULT_OK, resultIntent);
                this.finish();
            }
        } else {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            this.startActivity(homeIntent);
            this.finish();
        }

    }

    /**
     * Writes into the shared UserLoginInfo singleton rather than a new object, and leaves it
     * logged out until saveLoginInfo marks it. The numeric uid is turned into a string by
     * appending "".
     */
    protected final UserLoginInfo fillLoginInfo(LoginResponse.LoginData loginData) {
        UserLoginInfo loginInfo = UserLoginInfo.getInstance();
        loginInfo.setLogin(false);
        loginInfo.setUid(loginData.getUid() + "");
        loginInfo.setNumid(loginData.getNumid());
        loginInfo.setSex(loginData.getSex());
        loginInfo.setToken(loginData.getToken());
        loginInfo.setAppface(loginData.getAppface());
        loginInfo.setNickname(loginData.getNickname());
        loginInfo.setType(this.loginType);
        return loginInfo;
    }

    @Override
    public void jumpPage() {
        this.jumpToNext();
    }
}
