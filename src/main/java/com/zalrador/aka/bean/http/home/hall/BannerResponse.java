package com.zalrador.aka.bean.http.home.hall;

import com.zalrador.aka.bean.BannerBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class BannerResponse extends HttpBaseResponse {

    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }
}
