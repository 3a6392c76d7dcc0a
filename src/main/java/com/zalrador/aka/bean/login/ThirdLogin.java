/*
 * Mutable holder for one third-party sign-in, with the openid, access token, expiry and account
 * kind set and read through plain accessors.
 */
package com.zalrador.aka.bean.login;

/**
 * A third-party sign-in as kept in the login store (ThirdInfoTb). type: 1 phone, 2 QQ, 3 WeChat.
 */
public class ThirdLogin {

    private String openid;
    private String access_token;
    /**
     * Kept as the string it was given; nothing here parses it or checks it against the clock.
     */
    private String expires_in;
    /**
     * Holds 0, which is none of the listed kinds, until setType is called.
     */
    private int type;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
