/*
 * Models a gift-list response. Its payload pairs a list of Gift records with an int array, and
 * each Gift carries strings (name, group name, tips) and int fields such as a coin value, an id
 * and a count. Every member is a plain field behind a getter and setter with no checks, so
 * whatever is stored comes back as is.
 */
package com.zalrador.aka.bean.http;

import java.util.ArrayList;

public class GetGiftListResponse extends HttpBaseResponse {

    /**
     * This field is null until a setter or other code fills it, so readers must check it before
     * use.
     */
    private Giftlist data;

    public Giftlist getData() {
        return data;
    }

    public void setData(Giftlist data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so an instance can only exist tied to an enclosing
     * GetGiftListResponse instance.
     */
    public class Giftlist{
        /**
         * The getter hands back the stored list itself, not a copy, so edits made through it
         * change this payload.
         */
        private ArrayList<Gift> real_gift;
        /**
         * The array is also returned by reference; it may be null if never set, and its length is
         * not tied to the size of real_gift here.
         */
        private int[]           sendGiftNum;

        public ArrayList<Gift> getReal_gift() {
            return real_gift;
        }

        public void setReal_gift(ArrayList<Gift> real_gift) {
            this.real_gift = real_gift;
        }

        public int[] getSendGiftNum() {
            return sendGiftNum;
        }

        public void setSendGiftNum(int[] sendGiftNum) {
            this.sendGiftNum = sendGiftNum;
        }
    }
    /**
     * Gift is a sibling of Giftlist, not nested in it, even though Giftlist's list holds Gift
     * elements.
     */
    public class Gift{


        /**
         * These int fields default to 0 when never set, so these accessors alone cannot tell a
         * stored 0 from a value that was never filled.
         */
        private int    doubleClick;
        private int    effect;
        private int    im;
        private String name;
        private int    reper;
        private int    coin;
        private int giftid;
        private String group_name;
        private String tips;
        private int gift_count;

        public String getGroup_name() {
            return group_name;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getDoubleClick() {
            return doubleClick;
        }

        public void setDoubleClick(int doubleClick) {
            this.doubleClick = doubleClick;
        }

        public int getEffect() {
            return effect;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public int getIm() {
            return im;
        }

        public void setIm(int im) {
            this.im = im;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReper() {
            return reper;
        }

        public void setReper(int reper) {
            this.reper = reper;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getGiftid() {

            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public int getGift_count() {
            return gift_count;
        }

        public void setGift_count(int gift_count) {
            this.gift_count = gift_count;
        }
    }
}
