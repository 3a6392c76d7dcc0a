/*
 * Holds a payment response whose payload carries four strings: sign_data, sign, sign_type and
 * signurl. Each is stored and returned exactly as given by plain getters and setters, with no
 * parsing, joining or checks on the values.
 */
package com.zalrador.aka.bean.http.pay;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class AlipayResponse extends HttpBaseResponse {


    /**
     * This field stays null until assigned, so callers check it before reading the payload.
     */
    private AlipayData data;

    public AlipayData getData() {
        return data;
    }

    public void setData(AlipayData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each AlipayData needs an enclosing AlipayResponse instance.
     */
    public class AlipayData{


        /**
         * Each of these four strings may be null when never set, and nothing here checks whether
         * they agree with one another.
         */
        private String sign_data;
        private String sign;
        private String sign_type;
        private String signurl;

        public String getSign_data() {
            return sign_data;
        }

        public void setSign_data(String sign_data) {
            this.sign_data = sign_data;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getSignurl() {
            return signurl;
        }

        public void setSignurl(String signurl) {
            this.signurl = signurl;
        }
    }
}
