/*
 * Holds the signed-in user's session state in one process-wide instance: ids, openid, nickname,
 * avatar, token, login flag, sex, password and barrage setting. getInstance lazily creates an
 * empty instance and setInstance can swap in another, such as one returned by
 * UserLoginInfoHelper.getUserinfo; getUid and getNumid fall back to "0" when unset, matching the
 * "0" that clearData writes.
 */
package com.zalrador.aka.bean.login;

import android.text.TextUtils;

public class UserLoginInfo {

    /**
     * Key names as plain strings; nothing in this class reads them.
     */
    public static final String UID = "uid";
    public static final String TOKEN = "token";
    public static final String APPFACE = "appface";
    public static final String NICKNAME = "nickname";
    public static final String OPENID = "openid";


    private static UserLoginInfo instance = null;

    public static UserLoginInfo getInstance() {
        if (instance == null) {
            synchronized (UserLoginInfo.class) {
                if (instance == null) {
                    instance = new UserLoginInfo();
                }
            }
        }
        return instance;
    }

    public static void setInstance(UserLoginInfo instance) {
        // Passing null makes the next getInstance build a fresh empty instance.
        UserLoginInfo.instance = instance;
    }

    private int type;
    private String uid;
    private String openid;
    private String nickname;
    private String appface;
    private String token;
    private boolean isLogin;
    private String numid;
    private int sex;
    private String pwd;
    private int barrage_free;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    private UserLoginInfo() {
    }

    public void clearData() {
        // Works on the static instance, not on this, so calling it on an object that setInstance
        // has since replaced resets the current singleton instead; nickname, appface, type, sex,
        // pwd and barrage_free are left as they were.
        instance.setUid("0");
        instance.setToken("");
        instance.setOpenid("");
        instance.setNumid("0");
        instance.setLogin(false);
    }

    public String getAppface() {
        return appface;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumid() {
        // For example numid null or "" gives "0", while "12" is returned as is.
        return TextUtils.isEmpty(numid) ? "0" : numid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return TextUtils.isEmpty(uid) ? "0" : uid;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBarrage_free() {
        return barrage_free;
    }

    public void setBarrage_free(int barrage_free) {
        this.barrage_free = barrage_free;
    }
}
