/*
 * Models a login response whose payload extends UserInfo, adding regfrom and action strings to the
 * inherited user fields.
 */
package com.zalrador.aka.bean.http.login;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;

public class LoginResponse extends HttpBaseResponse{

    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * Because LoginData extends UserInfo, code that takes a UserInfo can use this payload
     * directly.
     */
    public class LoginData extends UserInfo{

        private String regfrom;
        private String action;

        public String getRegfrom() {
            return regfrom;
        }

        public void setRegfrom(String regfrom) {
            this.regfrom = regfrom;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
