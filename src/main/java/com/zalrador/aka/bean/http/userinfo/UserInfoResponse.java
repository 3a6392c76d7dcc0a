/*
 * Holds a user info response: data bundles the user's UserInfo, fan, follow and video counts, a
 * list of PobCast videos, rank text with a list of UserInfo.RankUserInfo entries, and a
 * MasterOnline object. Nothing keeps the counts in step with the lists: video_num is stored apart
 * from video_list, so it need not equal its size. UserInfoData is a non-static inner class and
 * needs an enclosing UserInfoResponse.
 */
package com.zalrador.aka.bean.http.userinfo;

import com.zalrador.aka.bean.MasterOnline;
import com.zalrador.aka.bean.PobCast;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.ArrayList;

public class UserInfoResponse extends HttpBaseResponse {

    private UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }


    public class UserInfoData {
        /**
         * The int counts read 0 when never set, so 0 does not tell an empty result from an absent
         * one.
         */
        private int fans_num;
        private int follow_num;
        private UserInfo userinfo;
        /**
         * Null until set, and getVideo_list returns it as is.
         */
        private ArrayList<PobCast> video_list;
        private int video_num;
        /**
         * Kept as text, unlike the other counts, so numeric use needs parsing.
         */
        private String rank_num;
        private ArrayList<UserInfo.RankUserInfo> rank_userinfo;
        private MasterOnline master_online;

        public MasterOnline getMaster_online() {
            return master_online;
        }

        public void setMaster_online(MasterOnline master_online) {
            this.master_online = master_online;
        }

        public ArrayList<UserInfo.RankUserInfo> getRank_userinfo() {
            return rank_userinfo;
        }

        public void setRank_userinfo(ArrayList<UserInfo.RankUserInfo> rank_userinfo) {
            this.rank_userinfo = rank_userinfo;
        }

        public String getRank_num() {
            return rank_num;
        }

        public void setRank_num(String rank_num) {
            this.rank_num = rank_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public ArrayList<PobCast> getVideo_list() {
            return video_list;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public void setVideo_list(ArrayList<PobCast> video_list) {
            this.video_list = video_list;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }
    }
}
