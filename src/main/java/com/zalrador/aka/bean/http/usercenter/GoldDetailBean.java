/*
 * Holds a gold detail response: the base response fields plus a data object whose list holds one
 * record per entry, each with a timeline text, a content text, a total_coin text and an int color.
 * Gold and GoldDetail are inner (non-static) classes, so each needs an enclosing GoldDetailBean
 * instance to be built.
 */
package com.zalrador.aka.bean.http.usercenter;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.ArrayList;

public class GoldDetailBean extends HttpBaseResponse {
    private Gold data;

    public Gold getData() {
        return data;
    }

    public void setData(Gold data) {
        this.data = data;
    }

    public class Gold {
        private ArrayList<GoldDetail> list;

        public ArrayList<GoldDetail> getList() {
            return list;
        }

        public void setList(ArrayList<GoldDetail> list) {
            this.list = list;
        }
    }

    public class GoldDetail {
        private String timeline;
        private String content;
        /**
         * Kept as a String here, unlike the int total_coin of PresentDetailBean.Present.
         */
        private String total_coin;
        private int color;

        public String getTimeline() {
            return timeline;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
