/*
 * Parsed reply that carries the fields needed to launch WeChat pay for one prepaid order; the
 * shared status fields come from HttpBaseResponse and the order itself sits in data.
 */
package com.zalrador.aka.bean.http.pay;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class WeChatResponse extends HttpBaseResponse {

    /**
     * Null when the reply has no data object. WeChatData is a non-static inner class, so any
     * instance of it belongs to an enclosing WeChatResponse.
     */
    private WeChatData data;

    public WeChatData getData() {
        return data;
    }

    /**
     * The prepaid order WeChat pay is started with; return_msg is "OK" when the order was made.
     */
    public class WeChatData {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timestamp;
        private String sign;
        private String return_msg;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getReturn_msg() {
            return return_msg;
        }
    }
}
