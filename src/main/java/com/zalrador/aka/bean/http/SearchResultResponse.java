/*
 * Models a search response. The payload keeps the searched keyword and a list of SearchResult
 * entries, and each entry holds string fields (nickname, uid, numid, addresses, intro) plus int
 * fields such as follow, is_online, view_num, slot, fans_num and level. All accessors store and
 * return values without validation or conversion.
 */
package com.zalrador.aka.bean.http;

import java.util.List;

public class SearchResultResponse extends HttpBaseResponse {


    /**
     * This field is public and also reachable through accessors; it stays null until assigned.
     */
    public Search data;



    public Search getData() {
        return data;
    }

    public void setData(Search data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so each Search needs an enclosing SearchResultResponse instance.
     */
    public class Search{

        private String keyword;
        /**
         * getList returns this same list object, so callers that change it change the payload; it
         * may be null.
         */
        private List<SearchResult> list;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public List<SearchResult> getList() {
            return list;
        }

        public void setList(List<SearchResult> list) {
            this.list = list;
        }

    }

    /**
     * Each entry is independent of the Search wrapper; both are direct inner classes of
     * SearchResultResponse.
     */
    public class SearchResult{


        private String nickname;
        private String appface;
        /**
         * uid and numid are held as strings, so they must be compared with equals, and no numeric
         * parsing happens in this class.
         */
        private String uid;
        private String numid;
        /**
         * follow is an int that defaults to 0 when never set, and nothing here limits its range.
         */
        private int follow;

        private String roombg;
        private String share_addr;
        private String pull_stream;
        private String intro;
        /**
         * Like the other int fields below, is_online reads as 0 when never set.
         */
        private int is_online;

        private int view_num;
        private int slot;
        private int fans_num;
        private int level;//等级

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPull_stream() {
            return pull_stream;
        }

        public void setPull_stream(String pull_stream) {
            this.pull_stream = pull_stream;
        }

        public String getRoombg() {
            return roombg;
        }

        public void setRoombg(String roombg) {
            this.roombg = roombg;
        }

        public String getShare_addr() {
            return share_addr;
        }

        public void setShare_addr(String share_addr) {
            this.share_addr = share_addr;
        }

        public int getSlot() {
            return slot;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * The remaining getters and setters are grouped apart from each other; member order has no
         * effect on behaviour in Java.
         */
        public String getAppface() {
            return appface;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getFollow() {
            return follow;
        }

        public int getIs_online() {
            return is_online;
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

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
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
}
