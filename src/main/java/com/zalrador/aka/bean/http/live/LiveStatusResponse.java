/*
 * Models a live-status response whose payload holds two strings, region and roombg, and two ints,
 * state and is_online. Each value is stored and returned unchanged by plain accessors.
 */
package com.zalrador.aka.bean.http.live;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class LiveStatusResponse extends HttpBaseResponse {
    private LiveStatus data;

    public LiveStatus getData() {
        return data;
    }

    public void setData(LiveStatus data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each LiveStatus instance is bound to an enclosing
     * LiveStatusResponse.
     */
    public class LiveStatus{


        private String region;
        private String roombg;
        /**
         * state and is_online default to 0 when never set, and the meaning of each value is not
         * defined in this class.
         */
        private int state;
        private int is_online;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRoombg() {
            return roombg;
        }

        public void setRoombg(String roombg) {
            this.roombg = roombg;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }
    }
}
