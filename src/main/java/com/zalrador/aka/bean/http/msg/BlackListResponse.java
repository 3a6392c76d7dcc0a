package com.zalrador.aka.bean.http.msg;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class BlackListResponse extends HttpBaseResponse {

    private BlackListData data;

    public BlackListData getData() {
        return data;
    }

    public class BlackListData {
        private List<UserInfo> list;

        public List<UserInfo> getList() {
            return list;
        }
    }
}
