/*
 * Reply that holds a list of UserInfo records inside a nested data object, on top of the
 * HttpBaseResponse fields.
 */
package com.zalrador.aka.bean.http.usercenter;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class IMGetUserInfoResponse extends HttpBaseResponse {

    private IMUserInfoData data;

    public IMUserInfoData getData() {
        return data;
    }

    public class IMUserInfoData {
        /**
         * Null until filled; getUserInfo returns this list itself, not a copy.
         */
        private List<UserInfo> userInfo;

        public List<UserInfo> getUserInfo() {
            return userInfo;
        }
    }
}
