/*
 * Keeps third-party login data in two places: the openid, access_token and expires_in of the
 * latest login in the "login_params" preferences, and full ThirdLogin records in a LoginDatabase
 * looked up by openid. Only getInstance(Context) runs init, and only when it creates the instance;
 * if the no-argument form creates it first, spf and helper stay null, so getInstance(Context) must
 * come first. Save and update write the same three preference keys and differ only in the database
 * call.
 */
package com.zalrador.aka.bean.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrador.aka.database.LoginDatabase;

public class ThirdLoginHelper {
    private static ThirdLoginHelper instance = null;

    public static ThirdLoginHelper getInstance(Context mContext) {
        if (instance == null) {
            synchronized (ThirdLoginHelper.class) {
                if (instance == null) {
                    instance = new ThirdLoginHelper();
                    instance.init(mContext);
                }
            }
        }
        return instance;
    }

    public static ThirdLoginHelper getInstance() {
        if (instance == null) {
            synchronized (ThirdLoginHelper.class) {
                if (instance == null) {
                    instance = new ThirdLoginHelper();
                }
            }
        }
        return instance;
    }

    private SharedPreferences spf;
    private LoginDatabase helper;

    private ThirdLoginHelper() {
    }

    private void init(Context mContext) {
        spf = mContext.getSharedPreferences("login_params", Context.MODE_PRIVATE);
        helper = new LoginDatabase(mContext);
    }

    /**
     * 获取第三方登录的openid
     */
    public String getOpenId() {
        // Returns "" when no login was saved or after clearLogin.
        return spf.getString("openid", "");
    }

    /**
     * 获取第三方登录的access_token
     */
    public String getAccessToken() {
        return spf.getString("access_token", "");
    }

    /**
     * 获取第三方登录的expires_in
     */
    public String getExpires_in() {
        return spf.getString("expires_in", "");
    }

    /**
     * 存储第三方登录
     */
    public void saveThirdInfo(ThirdLogin login) {
        // Each put is committed in its own synchronous write, so the three keys are stored one
        // after another rather than in one step.
        spf.edit().putString("openid", login.getOpenid()).commit();
        spf.edit().putString("access_token", login.getAccess_token()).commit();
        spf.edit().putString("expires_in", login.getExpires_in()).commit();
        helper.saveThirdLogin(login);
    }

    /**
     * 更新第三方登录
     */
    public void updateThirdInfo(ThirdLogin login) {
        spf.edit().putString("openid", login.getOpenid()).commit();
        spf.edit().putString("access_token", login.getAccess_token()).commit();
        spf.edit().putString("expires_in", login.getExpires_in()).commit();
        helper.updateThirdLogin(login);
    }

    public ThirdLogin getThirdInfo(String openid) {
        return helper.findThirdLogin(openid);
    }

    public void clearLogin() {
        // Clears only the preferences; the ThirdLogin records in the database are left untouched.
        spf.edit().clear().commit();
    }
}
