/*
 * Models a fans and follow list response whose payload holds two IMUserInfo arrays, friends and
 * unfriends, behind plain accessors.
 */
package com.zalrador.aka.bean.http.msg;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class FansFollowListResponse extends HttpBaseResponse {


    private IMUserData data;


    public IMUserData getData() {
        return data;
    }

    public void setData(IMUserData data) {
        this.data = data;
    }

    public class IMUserData{

        /**
         * Both arrays are returned by reference and may be null if never set.
         */
        private IMUserInfo[] friends;

        public IMUserInfo[] getFriends() {
            return friends;
        }

        public void setFriends(IMUserInfo[] friends) {
            this.friends = friends;
        }

        public IMUserInfo[] getUnfriends() {
            return unfriends;
        }

        public void setUnfriends(IMUserInfo[] unfriends) {
            this.unfriends = unfriends;
        }

        /**
         * The field is declared after its accessors; Java lets methods use a field declared later,
         * so this placement changes nothing.
         */
        private IMUserInfo[] unfriends;



    }


}
