/*
 * Reply whose data is a single UserInfo, read through getData on top of the HttpBaseResponse
 * fields.
 */
package com.zalrador.aka.bean.http.usercenter;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;

public class UserCenterResponse extends HttpBaseResponse {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
