/*
 * Holds a present detail response: the base response fields plus a list of Present records as
 * data, with no wrapper object between them, unlike GoldDetailBean, whose list sits inside a Gold
 * object. Present is a plain holder of getters and setters with no logic, and as a non-static
 * inner class it can only be created through an enclosing PresentDetailBean.
 */
package com.zalrador.aka.bean.http.usercenter;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.ArrayList;

public class PresentDetailBean extends HttpBaseResponse {

    /**
     * Null until set; getData hands back this same list, so changes made through it show in the
     * bean.
     */
    private ArrayList<Present> data;

    public ArrayList<Present> getData() {
        return data;
    }

    public void setData(ArrayList<Present> data) {
        this.data = data;
    }

    public class Present {
        private String date;
        private String content;
        /**
         * cash and money are text, not numbers, so any arithmetic on them needs parsing first.
         */
        private String cash;
        private String state;
        /**
         * Int fields such as id, type, subid, ctype and coin read 0 until set, and the String
         * fields read null.
         */
        private int id;
        /**
         * uid and fuid are text while tuid is an int, so comparing them needs a conversion.
         */
        private String uid;
        /**
         * An int here, while GoldDetailBean.GoldDetail keeps its total_coin as a String.
         */
        private int total_coin;
        private int type;
        private String money;
        private String timeline;
        private String fuid;
        private int subid;
        private int tuid;
        private int ctype;
        private int coin;
        private String detailed;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getCtype() {
            return ctype;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public String getFuid() {
            return fuid;
        }

        public void setFuid(String fuid) {
            this.fuid = fuid;
        }

        public int getSubid() {
            return subid;
        }

        public void setSubid(int subid) {
            this.subid = subid;
        }

        public int getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(int total_coin) {
            this.total_coin = total_coin;
        }

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        /**
         * The getters and setters from here on are plain field access with no checks or defaults.
         */
        public String getCash() {
            return cash;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getDetailed() {
            return detailed;
        }

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getState() {
            return state;
        }

        public String getTimeline() {
            return timeline;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
