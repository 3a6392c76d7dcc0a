/*
 * Holds a fans search response: data is a FansSerachList that pairs the keyword text with an array
 * of FansSearchInfo entries, each with user ids, avatar, nickname, intro, an int follow and an int
 * level. The methods only read and write fields; nothing checks or defaults them, so a missing
 * list reads as null rather than an empty array.
 */
package com.zalrador.aka.bean.http.userinfo;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class SearchaFansListResponse extends HttpBaseResponse {

    private FansSerachList data;

    public FansSerachList getData() {
        return data;
    }

    public void setData(FansSerachList data) {
        this.data = data;
    }

    /**
     * Also the fans list's entry: bean.FansInfo extends it. Both inner classes here are non-static
     * and need an enclosing instance to be created.
     */
    public class FansSearchInfo {
        private String uid;
        /**
         * uid and numid are both text; neither getter substitutes a value when empty, unlike
         * UserLoginInfo.getUid and getNumid, which return "0".
         */
        private String numid;
        private String appface;
        private String nickname;
        private String intro;
        private int follow;
        private int level;

        public String getAppface() {
            return appface;
        }

        public int getFollow() {
            return follow;
        }

        public String getIntro() {
            return intro;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNumid() {
            return numid;
        }

        public String getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNumid(String numid) {
            this.numid = numid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public class FansSerachList {
        private String keyword;
        /**
         * An array, not a list, so its length is fixed once set; getList returns the same array,
         * so edits through it change this bean.
         */
        private FansSearchInfo[] list;

        public FansSearchInfo[] getList() {
            return list;
        }

        public void setList(FansSearchInfo[] list) {
            this.list = list;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
