/*
 * Models a follow response whose payload holds two lists of the same HallMasterData type,
 * follow_rooms and recomm_rooms, so one routine can process entries from either list. Plain
 * accessors store and return them unchanged.
 */
package com.zalrador.aka.bean.http.home.hall;

import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class FollowResponse extends HttpBaseResponse {

    private FollowItemData data;

    public FollowItemData getData() {
        return data;
    }

    public void setData(FollowItemData data) {
        this.data = data;
    }

    public class FollowItemData{
        /**
         * Both lists are returned by reference, not copied, and each is null until set.
         */
        private List<HallMasterData> follow_rooms;

        private List<HallMasterData> recomm_rooms;

        public List<HallMasterData> getFollow_rooms() {
            return follow_rooms;
        }

        public void setFollow_rooms(List<HallMasterData> follow_rooms) {
            this.follow_rooms = follow_rooms;
        }

        public List<HallMasterData> getRecomm_rooms() {
            return recomm_rooms;
        }

        public void setRecomm_rooms(List<HallMasterData> recomm_rooms) {
            this.recomm_rooms = recomm_rooms;
        }


    }


}
