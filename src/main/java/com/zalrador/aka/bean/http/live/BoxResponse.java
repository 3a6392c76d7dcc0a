package com.zalrador.aka.bean.http.live;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class BoxResponse extends HttpBaseResponse {

    private BoxData data;

    public BoxData getData() {
        return data;
    }

    public class BoxData {
        /**
         * Coins won from the treasure box.
         */
        private int bonus;

        public int getBonus() {
            return bonus;
        }
    }
}
