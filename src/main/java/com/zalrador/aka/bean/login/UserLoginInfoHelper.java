/*
 * Stores and loads UserLoginInfo records through a LoginDatabase, keyed by openid, from one shared
 * instance.
 */
package com.zalrador.aka.bean.login;

import android.content.Context;

import com.zalrador.aka.database.LoginDatabase;

public class UserLoginInfoHelper {

    private static UserLoginInfoHelper userLoginHelper;

    private LoginDatabase helper;

    private UserLoginInfoHelper() {
    }

    public static UserLoginInfoHelper getInstance(Context mContext) {
        if (userLoginHelper == null) {
            // Locks on UserLoginInfo.class, the same lock UserLoginInfo.getInstance uses, so the
            // two lazy creations wait on each other.
            synchronized (UserLoginInfo.class) {
                if (userLoginHelper == null) {
                    userLoginHelper = new UserLoginInfoHelper();
                }
            }
        }
        // Runs on every call, so each getInstance(Context) replaces the database object; the
        // no-argument form leaves helper unset until a context call has happened.
        userLoginHelper.helper = new LoginDatabase(mContext);
        return userLoginHelper;
    }

    public static UserLoginInfoHelper getInstance() {
        if (userLoginHelper == null) {
            synchronized (UserLoginInfo.class) {
                if (userLoginHelper == null) {
                    userLoginHelper = new UserLoginInfoHelper();
                }
            }
        }
        return userLoginHelper;
    }

    public void saveUserInfo(UserLoginInfo userLoginInfo, String openid) {
        helper.saveUserLogin(userLoginInfo, openid);
    }

    public void updateUserInfo(UserLoginInfo userLoginInfo, String openid) {
        helper.updateUserLogin(userLoginInfo, openid);
    }

    public UserLoginInfo getUserinfo(String openid) {
        return helper.findUserLogin(openid);
    }

    public void clearUserinfo() {
        // Drops the whole UserLoginInfoTb table, so records for every openid go, not only the
        // current user's.
        helper.dropTable("UserLoginInfoTb");
    }
}
