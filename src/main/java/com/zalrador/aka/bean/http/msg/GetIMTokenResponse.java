package com.zalrador.aka.bean.http.msg;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class GetIMTokenResponse extends HttpBaseResponse {

    private Token data;

    public Token getData() {
        return data;
    }

    public class Token {
        private String rongcloud_token;

        public String getRongcloud_token() {
            return rongcloud_token;
        }
    }
}
