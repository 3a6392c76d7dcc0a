/*
 * Models a hall response whose payload wraps one list of HallMasterData entries behind a plain
 * getter and setter.
 */
package com.zalrador.aka.bean.http.home.hall;

import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class HallResponse extends HttpBaseResponse {

    private HallItemList data;

    public HallItemList getData() {
        return data;
    }

    public void setData(HallItemList data) {
        this.data = data;
    }

    public class HallItemList{

        /**
         * The same list object is returned and may be null, so callers check before iterating.
         */
        private List<HallMasterData> list;

        public List<HallMasterData> getList() {
            return list;
        }

        public void setList(List<HallMasterData> list) {
            this.list = list;
        }
    }
}
