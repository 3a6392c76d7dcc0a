/*
 * Holds a fans list response: data carries the keyword text and an array of FansInfo entries, read
 * and written through plain getters and setters. FansList is a non-static inner class, so it needs
 * an enclosing FansListResponse.
 */
package com.zalrador.aka.bean.http.userinfo;

import com.zalrador.aka.bean.FansInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;

public class FansListResponse extends HttpBaseResponse {

    private FansList data;

    public FansList getData() {
        return data;
    }

    public void setData(FansList data) {
        this.data = data;
    }

    public class FansList {

        private String keyword;
        private FansInfo[] fans_list;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public FansInfo[] getFans_list() {
            return fans_list;
        }

        public void setFans_list(FansInfo[] fans_list) {
            this.fans_list = fans_list;
        }
    }
}
