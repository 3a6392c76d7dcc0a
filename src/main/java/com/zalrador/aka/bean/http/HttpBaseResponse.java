package com.zalrador.aka.bean.http;

/**
 * Top level of every server reply (after JsonResponseHandler drops a "ResponseInfo" root):
 * result 1 means success, msg is the text to show otherwise.
 */
public class HttpBaseResponse {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
