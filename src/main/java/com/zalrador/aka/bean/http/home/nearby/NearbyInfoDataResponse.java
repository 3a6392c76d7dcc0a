/*
 * Models a nearby response whose payload carries two lists of HallMasterData, room_list and
 * new_room. They share the entry type used by the hall and follow responses, so the same handling
 * applies to all of them.
 */
package com.zalrador.aka.bean.http.home.nearby;

import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class NearbyInfoDataResponse  extends HttpBaseResponse {

    private NearbyInfoData data;

    public NearbyInfoData getData() {
        return data;
    }

    public void setData(NearbyInfoData data) {
        this.data = data;
    }

    public class NearbyInfoData{
        /**
         * Both lists are returned by reference and stay null until set; neither list is merged
         * into or filtered against the other here.
         */
        private List<HallMasterData> room_list;

        private List<HallMasterData> new_room;

        public List<HallMasterData> getRoom_list() {
            return room_list;
        }

        public void setRoom_list(List<HallMasterData> room_list) {
            this.room_list = room_list;
        }

        public List<HallMasterData> getNew_room() {
            return new_room;
        }

        public void setNew_room(List<HallMasterData> new_room) {
            this.new_room = new_room;
        }

    }


}
