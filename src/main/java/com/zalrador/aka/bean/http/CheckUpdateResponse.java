package com.zalrador.aka.bean.http;

public class CheckUpdateResponse extends HttpBaseResponse {

    private CheckUpdateData data;

    public CheckUpdateData getData() {
        return data;
    }

    public class CheckUpdateData {
        /**
         * 1 up to date; 2 and 3 an update is offered.
         */
        private int updateType;

        public int getUpdateType() {
            return updateType;
        }
    }
}
