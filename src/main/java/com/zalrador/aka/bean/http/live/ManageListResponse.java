package com.zalrador.aka.bean.http.live;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class ManageListResponse extends HttpBaseResponse {

    private ManageList data;

    public ManageList getData() {
        return data;
    }

    public class ManageList {
        private List<ManagerInfo> list;
        private int maxManageNum;

        public List<ManagerInfo> getList() {
            return list;
        }

        public int getMaxManageNum() {
            return maxManageNum;
        }
    }

    public class ManagerInfo {
        private String uid;
        private String nickname;
        private String appface;
        private String intro;
        private int level;
        private int sex;
        private int vip;
        private int seconds;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAppface() {
            return appface;
        }

        public String getIntro() {
            return intro;
        }

        public int getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }

        public int getVip() {
            return vip;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
