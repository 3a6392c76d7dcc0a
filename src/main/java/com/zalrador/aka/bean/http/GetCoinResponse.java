package com.zalrador.aka.bean.http;

public class GetCoinResponse extends HttpBaseResponse {

    private CoinData data;

    public CoinData getData() {
        return data;
    }

    public class CoinData {
        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
