/*
 * Shared protocol constants: string keys for reading and writing JSON fields, and enums that give
 * each command or error id its numeric code. ClientCmd codes count up from 10000, so
 * CMD_SEND_MSG_C2S2C is 10004 and CMD_FIREWORKS_REMAIN_SECONDS is 10026; CMD_PUSH_TYPE is the
 * exception, fixed at 19999. ServerCmd uses 20000 to 20002 and 25000 to 25003, and ErrorId uses
 * 9000, 12000 and 12001.
 */
package com.zalrador.aka.bean.tcp.common;

public class SocketPackageCmd {

	/**
	 * These lower-case keys are distinct from JSON_CMD's upper-case "CMD", since JSONObject
	 * lookups are case-sensitive.
	 */
	public static final String CMD = "cmd";
	public static final String RET = "ret";
	public static final String SEQ = "seq";
	public static final String JSON_CMD = "CMD";
	public static final String JSON_RECVNNAME = "receNname";	//接收者昵称
	public static final String JSON_SENDNNAME = "sendNname";	//发送者昵称
	public static final String JSON_SECONDS = "seconds";		//时钟
	public static final String JSON_ROOMID = "roomid";			//房间ID 
	public static final String SS_USERS = "SS_USERS";
	public static final String SEND_ROCKET = "SEND_ROCKET";
	public static final String SEND_FIREWORK = "SEND_FIREWORK";
	
	/**
	 * Every constant but CMD_PUSH_TYPE takes its code from CMD_PLAYER_ENTERROOM_C2S2C.getValue().
	 * This works only because that constant is declared, and so built, first, and changing its
	 * 10000 shifts all the others.
	 */
	public enum ClientCmd {
		/** ******************************** socket服务器 ************************************** */
		  //用户登陆SOCKET服务器，完成登录操作   客户端发起
	    CMD_PLAYER_ENTERROOM_C2S2C( 10000, "S_LOGIN"),
	    //有新用户加入房间时服务器分发类似消息给在线所有人;客户端收到该命令会订阅该房间内消息  服务器发起
	    CMD_ALLROOMINFO_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 1, "S_ROOM_INFO"),
	    //用户发消息给服务器使自己离开服务器相应的房间 客户端发起
	    CMD_PLAYER_LEAVEROOM_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 2, "S_LEAVE_ROOM"),
	    //用户发心跳包
	    CMD_SEND_TO_KEEP_ALIVE_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 3, "S_SEND_TO_KEEP_ALIVE"),
	    //用户发送聊天命令给服务器
	    CMD_SEND_MSG_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 4, "S_SEND_MSG"),
	    //普通用户发送礼物给服务器
	    CMD_SEND_GIFT_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 5, "S_SEND_GIFT"),
	    //普通用户发送点赞给服务器
	    CMD_SEND_THUMBSUP_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 6, "S_SEND_THUMBSUP"),
	    //用户进入房间通知
	    CMD_SB_ENTERROOM_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 7, "S_USER_IN"),

	    //用户离开房间通知
	    CMD_SB_LEAVEROOM_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 8, "S_LEAVEROOM"),
	    //用户发送礼物给服务器后服务器分发给房间维度客户端
	    CMD_SB_SENDGIFT_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 9, "S_SENDGIFT"),
	    //用户发送点赞给服务器后服务器分发给房间维度客户端
	    CMD_SB_THUMBSUP_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 10, "S_THUMBSUP"),
	    // 消点赞和礼物信息后，服务器通知客户端术语清除的信息
	    CMD_DELETE_GIFT_TOTALNUM_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 11, "S_DELETE_GIFT_TOTALNUM"),
	    // 获取当前roomid在线用户的个人信息
	    CMD_GET_PLAYERINFO_BYROOMID_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 12, "S_GET_PLAYERINFO_BYROOMID"),
	    // 用户发送关注命令给服务器
	    CMD_SEND_FOCUS_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 13, "S_SEND_FOCUS"),
	    // 服务器通知房间维度的关注数量
	    CMD_SB_FOCUS_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 14, "S_FOCUS"),
	    // 用户加入房间时获取或刷新当前关注状态
	    CMD_GET_FOCUS_BY_IDX_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 15, "S_GET_FOCUS_STATE"),
	    // 踢人
	    CMD_KICK_SB_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 16, "S_KICK_OUT"),
	    // 服务端通知客户端下播
	    CMD_OFF_BROAD_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 17, "S_OFF_BROAD"),
	    // 客户端想所有房间发送喇叭
	    CMD_SEND_SCROLL_MSG_C2S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 18, "S_SCROLL_MSG"),
	    // 服务端向所有房间发送喇叭
	    CMD_SEND_SCROLL_MSG_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 19, "S_SCROLL_MSG_S2C"),
	    // 禁言
	    CMD_SB_BAN_CHAT_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 20, "S_BAN_CHAT"),
	    /**
	     * Codes 10021 and 10022, with a separate code for each direction.
	     */
	    CMD_SET_ADMIN_C2S(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 21, "S_SET_ADMIN_C2S"),
	    CMD_SET_ADMIN_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 22, "S_SET_ADMIN_S2C"),
	    
	    /**
	     * Code 10023; the next two are 10024 and 10025.
	     */
	    CMD_SB_FRIEWORKS_S2C(CMD_PLAYER_ENTERROOM_C2S2C.getValue() + 23, "S_FRIEWORKS_S2C"),
	    CMD_SEND_SITEMSG(CMD_PLAYER_ENTERROOM_C2S2C.getValue()+24,"S_SEND_SITEMSG"),
	    CMD_SEND_ROOMMSG(CMD_PLAYER_ENTERROOM_C2S2C.getValue()+25,"S_SEND_ROOMMSG"),
	    
	    CMD_FIREWORKS_REMAIN_SECONDS(CMD_PLAYER_ENTERROOM_C2S2C.getValue()+26,"S_FIREWORKS_REMAIN_SECONDS"),
	    
	    /**
	     * 19999 lies outside the sequence, so a lookup by code cannot assume the values are
	     * contiguous.
	     */
	    CMD_PUSH_TYPE(19999, "S_PUSH_TYPE");
	    
	    private String name;
        private int value;

        ClientCmd(int value, String name)
        {
            this.value = value;
            this.name = name;
        }

        public final String getName() {
            return name;
        }
        /**
         * Enum constants are single shared instances, so setName or setValue changes them for the
         * whole process. Derived codes were computed at class load and do not follow a later
         * setValue on the base constant.
         */
        public final void setName(String name) {
            this.name = name;
        }
        public final int getValue() {
            return value;
        }
        public final void setValue(int value) {
            this.value = value;
        }
	}
	
	/**
	 * Both groups derive from their first constant, so CMD_PLAYER_ENTERROOM_S2W2S and
	 * CMD_CREATE_ROOM_W2S must stay ahead of the constants that follow them.
	 */
	public enum ServerCmd {
		/** ******************************** W,R服/务器 *************************************** **/
	    CMD_PLAYER_ENTERROOM_S2W2S(20000, ""), // 20000
	    CMD_SEND_GIFT_S2W2S(CMD_PLAYER_ENTERROOM_S2W2S.getValue() + 1, ""), // 20001
	    CMD_SEND_THUMBSUP_S2W2S(CMD_PLAYER_ENTERROOM_S2W2S.getValue() + 2, ""), // 20002
	    
	    CMD_CREATE_ROOM_W2S(25000, ""), // 25000 创建房间
	    CMD_DESTORY_ROOM_W2S(CMD_CREATE_ROOM_W2S.getValue() + 1, ""), // 25001 销毁服务器房间
	    CMD_DELETE_GIFTTOTAL_NUM_W2S(CMD_CREATE_ROOM_W2S.getValue() + 2, ""), // 25002 NOTICE_DELETE_GIFT_TOTAL_NUM
	    /**
	     * Code 25003. Every name in this enum is empty, so getName cannot tell these commands
	     * apart.
	     */
	    CMD_ADD_ROBOT_W2S(CMD_CREATE_ROOM_W2S.getValue() + 3, "");

	    private String name;
        private int value;

        ServerCmd(int value, String name)
        {
            this.value = value;
            this.name = name;
        }

        public final String getName() {
            return name;
        }
        public final void setName(String name) {
            this.name = name;
        }
        public final int getValue() {
            return value;
        }
        public final void setValue(int value) {
            this.value = value;
        }
	}
	
	public enum ErrorId {
		ERROR_ID_SAME_IDX_LOGIN_ERROR(9000),
		ERROR_ID_DB_ERROR(12000),
		/**
		 * 12001, one past ERROR_ID_DB_ERROR.
		 */
		ERROR_ID_CURL_ERROR(ERROR_ID_DB_ERROR.getValue() + 1);
		
		private int value;
		ErrorId(int value) {
            this.value = value;
        }
		
		public final int getValue() {
            return value;
        }

        /**
         * Changes the shared constant for every user of it.
         */
        public final void setValue(int value) {
            this.value = value;
        }
	}
	
}
