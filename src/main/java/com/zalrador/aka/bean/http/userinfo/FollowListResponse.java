/*
 * Reply that carries the follow list as a FollowInfo array, wrapped in an inner data object.
 */
package com.zalrador.aka.bean.http.userinfo;

import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;

public class FollowListResponse extends HttpBaseResponse {

    private FollowList data;

    public FollowList getData() {
        return data;
    }

    public class FollowList {
        /**
         * getFollow_list returns this array itself, so a caller's changes show here.
         */
        private FollowInfo[] follow_list;

        public FollowInfo[] getFollow_list() {
            return follow_list;
        }
    }
}
