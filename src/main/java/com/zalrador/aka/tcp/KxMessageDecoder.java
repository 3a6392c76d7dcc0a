/*
 * Decodes length-prefixed frames from a MINA byte stream into JSONObjects keyed by command.
 * doDecode reads a 2-byte big-endian frame length and a 1-byte flag, takes the rest of the frame,
 * turns it into a body through ZLibUtils.uncompressStr, and reads a 2-byte command code from that
 * body. The matching branch or parse helper then reads fields in wire order through readShort,
 * readInt and readString, which all advance the shared position cursor, reset at the start of each
 * frame. Each frame's fields go into a HashMap with cmd, seq, ret and usually an SS_USERS map,
 * written to the decoder output as one JSONObject.
 */
package com.zalrador.aka.tcp;

import android.util.Log;

import com.zalrador.aka.bean.tcp.common.SocketPackageCmd.ClientCmd;
import com.zalrador.aka.utils.ZLibUtils;
import com.zalrador.aka.utils.AppLogger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CumulativeProtocolDecoder keeps unread bytes between reads and calls doDecode again; returning
 * true asks for another pass over what remains, false waits for more data.
 */
public final class KxMessageDecoder extends CumulativeProtocolDecoder {

	/**
	 * Frame layout: 2-byte big-endian length, 1 flag byte, then length - 3 bytes of payload, since
	 * the length counts its own two bytes and the flag. For example 0x00 0x67 gives 103, so 100
	 * payload bytes follow the 3-byte header.
	 */
	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		Log.d("KXMessageDecoder", "doDecode");
		boolean result = false;
		
		// With under 3 bytes buffered the header is incomplete, so false is returned and MINA
		// waits for more input.
		if (in.remaining() >= 3) {
			// The mark lets the catch below rewind to the frame start when the frame has not fully
			// arrived.
			in.mark();
			// Stays -1 until the whole frame is consumed; the catch uses it to choose between
			// rewinding and skipping the frame.
			int frameEnd = -1;
			
			try {
				//解包长度
				byte[] bytes = new byte[2];
				in.get(bytes);
				//两位无符号整型
				short a = (short) (bytes[0] & 0xff);
				short b = (short) (bytes[1] & 0xff);
				// Big-endian: bytes 0x01 0x2C give (1 << 8) | 44 = 300. The value is held in a
				// short, so lengths of 0x8000 and above come out negative.
				short length = (short) ((a << 8) | (b));
				AppLogger.getInstance().info("zip_length=" + length);
				
				//解密标志
				byte[] flagBytes = new byte[1];
				in.get(flagBytes);
				// The flag is only logged; decoding takes the same path whatever it holds.
				String flag = decodeUtf8(flagBytes);
				AppLogger.getInstance().info("flag=" + flag);
				
				//压缩数据
				byte[] zip_body = new byte[length - 2 - 1];
				AppLogger.getInstance().info("in.array().length=" + in.array().length);
				// If fewer payload bytes are buffered than the frame needs, get throws
				// BufferUnderflowException while frameEnd is still -1, so the catch rewinds to the
				// mark and returns false until the rest arrives.
				in.get(zip_body, 0, zip_body.length);
				// From here the frame counts as consumed: any later failure skips past it instead
				// of reading it again.
				frameEnd = in.position();
				AppLogger.getInstance().info("zip_body=" + zip_body.length);
				
				//解压
				byte[] body = ZLibUtils.uncompressStr(zip_body);
				AppLogger.getInstance().info("body=" + body.length);
				
				// Resets the shared cursor so the read helpers start at the first byte of this
				// frame's body.
				position = 0;
				// The body opens with a 2-byte command code, e.g. 0x00 0x05 reads as 5.
				short cmd =  readShort(body);
				AppLogger.getInstance().info("cmd--->" + cmd);
				// Filled by the matching branch; a command matching no branch leaves it empty, and
				// an empty JSONObject is still written.
				HashMap<String, Object> map = new HashMap<String, Object>();
				
				// 进入房间
				if(cmd == ClientCmd.CMD_PLAYER_ENTERROOM_C2S2C.getValue()){
					parseEnterRoom(ClientCmd.CMD_PLAYER_ENTERROOM_C2S2C , body,map);
				}
				//全部房间信息
				else if(cmd == ClientCmd.CMD_ALLROOMINFO_S2C.getValue()){
					parseAllRoomInfo(ClientCmd.CMD_ALLROOMINFO_S2C, body,map);
				}
				//sb用户进入房间
				else if(cmd == ClientCmd.CMD_SB_ENTERROOM_S2C.getValue()){
					parseSbEnterRoom(ClientCmd.CMD_SB_ENTERROOM_S2C, body,map);
				}
				// sb用户离开房间
				else if(cmd == ClientCmd.CMD_SB_LEAVEROOM_S2C.getValue()){
					map.put("cmd", ClientCmd.CMD_SB_LEAVEROOM_S2C.getName());
					// Like most branches, reads a 4-byte seq then a 2-byte ret before its own
					// fields; every read advances position, so the reads must follow the wire
					// order exactly.
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					map.put("SS_USERS", users);
				}
				// sb送礼物
				else if(cmd == ClientCmd.CMD_SB_SENDGIFT_S2C.getValue()){
					map.put("cmd", ClientCmd.CMD_SB_SENDGIFT_S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					// gift_id is a 2-byte field; every other field of this record is 4 bytes.
					users.put("gift_id", readShort(body));
					users.put("gift_num", readInt(body));
					users.put("gift_total_num", readInt(body));
					users.put("charm_num", readInt(body));
					users.put("money", readInt(body));
					users.put("level", readInt(body));
					users.put("gift_win_coin", readInt(body));
					users.put("gift_multiple", readInt(body));
					map.put("SS_USERS", users);
				}
				// sb赞
				else if(cmd == ClientCmd.CMD_SB_THUMBSUP_S2C.getValue()){
					map.put("cmd", ClientCmd.CMD_SB_THUMBSUP_S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					users.put("thumbs_num", readInt(body));
					map.put("SS_USERS", users);
				}
				//通过roomid获取用户信息
		        else if(cmd == ClientCmd.CMD_GET_PLAYERINFO_BYROOMID_S2C.getValue()){
		        	parsePlayerInfoByRoomId(ClientCmd.CMD_GET_PLAYERINFO_BYROOMID_S2C, body,map);
		        }
		        //sb关注
		        else if(cmd == ClientCmd.CMD_SB_FOCUS_S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_SB_FOCUS_S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					users.put("follow_uid", readInt(body));
					map.put("SS_USERS", users);
		        }
		        //sb删除礼物总数
		        else if(cmd == ClientCmd.CMD_DELETE_GIFT_TOTALNUM_S2C.getValue()){
		        	parseDeleteGiftTotalNum(ClientCmd.CMD_DELETE_GIFT_TOTALNUM_S2C, body,map);
		        }
		    	// 用户发布消息
		        else if(cmd == ClientCmd.CMD_SEND_MSG_C2S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_SEND_MSG_C2S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("uid", readInt(body));
					users.put("roomid", readInt(body));
					// Strings are a 2-byte length followed by that many UTF-8 bytes, e.g. 0x00
					// 0x03 then three bytes of text.
					int msgLen = readShort(body);
					users.put("msg", readString(body, msgLen));
					map.put("SS_USERS", users);
		        }
		        // 用户送礼物
		        else if(cmd == ClientCmd.CMD_SEND_GIFT_C2S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_SEND_GIFT_C2S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					users.put("gift_id", readShort(body));
					users.put("gift_num", readInt(body));
					users.put("gold", readInt(body));
					users.put("money", readInt(body));
					users.put("charm_num", readInt(body));
					users.put("level", readInt(body));
					users.put("error_id", readInt(body));
					map.put("SS_USERS", users);
		        }
				// 用户赞
				else if(cmd == ClientCmd.CMD_SEND_THUMBSUP_C2S2C.getValue()){
					map.put("cmd", ClientCmd.CMD_SEND_THUMBSUP_C2S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					users.put("gold", readInt(body));
					users.put("money", readInt(body));
					users.put("charm_num", readInt(body));
					users.put("error_id", readInt(body));
					map.put("SS_USERS", users);
				}
				 // 通过idx获取关注信息
		        else if(cmd == ClientCmd.CMD_GET_FOCUS_BY_IDX_C2S2C.getValue()){
					map.put("cmd", ClientCmd.CMD_GET_FOCUS_BY_IDX_C2S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					// ret picks between two record layouts: 0 carries follow, fan and position
					// fields, any other value carries gold, money, charm and error_id.
					if(ret == 0){
						users.put("uid", readInt(body));
						users.put("click_uid", readInt(body));
						users.put("is_follow", readShort(body));
						users.put("follow_num", readInt(body));
						users.put("fans_num", readInt(body));
						users.put("charm_num", readInt(body));
						users.put("pos", readInt(body));
					}else{
						users.put("uid", readInt(body));
						users.put("click_uid", readInt(body));
						users.put("gold", readInt(body));
						users.put("money", readInt(body));
						users.put("charm_num", readInt(body));
						users.put("error_id", readInt(body));
					}
					map.put("SS_USERS", users);
		        }
		        //cmd_kick_sb_s2c 踢出用户
		        else if(cmd == ClientCmd.CMD_KICK_SB_S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_KICK_SB_S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					int msgLen = readShort(body);
					map.put("msg", readString(body, msgLen));
					// An empty map keeps the SS_USERS key present even though this command has no
					// user fields.
					map.put("SS_USERS", new HashMap<String, Object>());
		        }
		        // cmd_off_broad_s2c
		        else if(cmd == ClientCmd.CMD_OFF_BROAD_S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_OFF_BROAD_S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					map.put("SS_USERS", new HashMap<String, Object>());
		        }
		        // 用户发布滚屏消息cmd_send_scroll_msg_c2s2c
		        else if(cmd == ClientCmd.CMD_SEND_SCROLL_MSG_C2S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_SEND_SCROLL_MSG_C2S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					users.put("gold", readInt(body));
					users.put("money", readInt(body));
					users.put("charm_num", readInt(body));
					users.put("error_id", readInt(body));
					map.put("SS_USERS", users);
		        }
		        // cmd_send_scroll_msg_s2c
		        else if(cmd == ClientCmd.CMD_SEND_SCROLL_MSG_S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_SEND_SCROLL_MSG_S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("roomid", readInt(body));
					users.put("uid", readInt(body));
					// The length argument is read before readString runs, so the 2-byte prefix is
					// consumed first.
					users.put("msg", readString(body, readShort(body)));
					map.put("SS_USERS", users);
		        }
		        // 设置管理员 cmd_set_admin_s2c
		        else if(cmd == ClientCmd.CMD_SET_ADMIN_S2C.getValue()){
		        	map.put("cmd", ClientCmd.CMD_SET_ADMIN_S2C.getName());
					int seq = readInt(body);
					short ret = readShort(body);
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("uid", readInt(body));
					users.put("roomid", readInt(body));
					byte[] c_is_admin = new byte[1];
					// c_is_admin is one raw byte taken straight from body and decoded as a
					// one-character UTF-8 string rather than as a number.
					c_is_admin[0] = body[position];
					position += 1;
					users.put("c_is_admin", decodeUtf8(c_is_admin));
					map.put("SS_USERS", users);
		        }
		        // 发布消息给全站用户
		        else if(cmd == ClientCmd.CMD_SEND_SITEMSG.getValue()){
					// This command has no ret field on the wire, so ret is fixed at 0, and cmd is
					// set only after the message text is parsed.
					int seq = readInt(body);
					int ret = 0;
					map.put("seq", seq);
					map.put("ret", ret);
					int msgLen = readShort(body);
					String msg = readString(body, msgLen);
					JSONObject json;
					// If msg is not JSON or has no CMD key, JSONException leaves only seq and ret
					// in the map, which is still written. A CMD ending in neither SEND_ROCKET nor
					// SEND_FIREWORK leaves cmd unset while SS_USERS still holds the raw text.
					try {
						json = new JSONObject(msg);
						String cmdmsg = json.get("CMD").toString();
						if (cmdmsg.endsWith("SEND_ROCKET")) {
							map.put("cmd", "SEND_ROCKET");
						}else if(cmdmsg.endsWith("SEND_FIREWORK")){
							map.put("cmd", "SEND_FIREWORK");
						}
						map.put("SS_USERS", msg);
					} catch (JSONException e) {
					}
				}
		        // 烟花剩余时间
		        else if(cmd == ClientCmd.CMD_FIREWORKS_REMAIN_SECONDS.getValue()){
					map.put("cmd", ClientCmd.CMD_FIREWORKS_REMAIN_SECONDS.getName());
					int seq = readInt(body);
					// As with the site message, ret is not on the wire and is fixed at 0.
					int ret = 0;
					map.put("seq", seq);
					map.put("ret", ret);
					HashMap<String, Object> users= new HashMap<String, Object>();
					users.put("remain_seconds", readShort(body));
					users.put("sign", readString(body, readShort(body)));
					map.put("SS_USERS", users);
				}
				
				// Passes the whole frame downstream as one JSONObject built from the map and its
				// nested maps and lists.
				out.write(new JSONObject(map));
				
				// true asks MINA to call doDecode again on the bytes left, which belong to the
				// next frame; with nothing left, false ends the loop until more data arrives.
				if  (in.remaining() > 0) {
					result = true;
				}
			} catch (Exception e) {
				AppLogger.getInstance().logException(e);
				// Once the frame is consumed, the position jumps past it so a frame that fails to
				// decode is dropped; otherwise reset rewinds to the mark so the partial frame is
				// read again once more bytes arrive.
				if (frameEnd >= 0) {
					in.position(frameEnd);
					result = in.remaining() > 0;
				} else {
					in.reset();
				}
			}
		}
		return result;
	}
	
	/**
	 * Read cursor into the current frame's body, shared by readShort, readInt, readString and the
	 * one direct byte read; each read advances it, so one instance decodes one body at a time.
	 */
	private int position = 0;

	/**
	 * With ret 0 the full user record follows and lands under SS_USERS; any other ret carries only
	 * a 4-byte error_id, put at the top level with no SS_USERS key.
	 */
	private void parseEnterRoom(ClientCmd cmd, byte[] body, HashMap<String, Object> map){
		map.put("cmd", cmd.getName());
		int seq = readInt(body);
		short ret = readShort(body);
		map.put("seq", seq);
		map.put("ret", ret);
		if (ret == 0) {
			HashMap<String, Object> users= new HashMap<String, Object>();
			users.put("roomid", readInt(body));
			users.put("uid", readInt(body));
			int nickLen = readShort(body);
			users.put("nickname", readString(body, nickLen));
			users.put("level", readInt(body));
			users.put("numid", readInt(body));
			users.put("sex", readShort(body));
			int introLen = readShort(body);
			users.put("intro", readString(body, introLen));
			users.put("gold", readInt(body));
			users.put("is_follow", readShort(body));
			users.put("is_online", readShort(body));

			// 礼物总数数量
			int gift_num = readInt(body);
			users.put("gift_num", gift_num);

			List<HashMap<String, Object>> gift_list = new ArrayList<HashMap<String, Object>>();
			// Each gift is a 2-byte gift_id and a 4-byte total, 6 bytes per entry: a count of 2
			// consumes 12 bytes. A count of zero or below skips the loop.
			for (int i = 0; i < gift_num; i++) {
				HashMap<String, Object> gift_map = new HashMap<String, Object>();
				gift_map.put("gift_id", readShort(body));
				gift_map.put("gift_total_num", readInt(body));
				gift_list.add(gift_map);
			}
			users.put("gift_list", gift_list);
			users.put("thumbs_num", readInt(body));
			users.put("charm_num", readInt(body));
			users.put("money", readInt(body));
			int lenappface = readShort(body);
			users.put("appface", readString(body, lenappface));
			users.put("master_in_room", readShort(body));
			users.put("vip_level", readInt(body));
			users.put("barrage_free", readInt(body));
			users.put("ban_second", readInt(body));
			users.put("is_admin", readInt(body));
			users.put("rocket_seconds", readShort(body));
			map.put("SS_USERS", users);
		} else {
			map.put("error_id", readInt(body));
		}
	}
	
	// 全部房间信息
	private void parseAllRoomInfo(ClientCmd cmd, byte[] body, HashMap<String, Object> map){
		// No ret check: roomid and a 4-byte user count always follow, the count stored under
		// send_num, then that many user records laid out end to end.
		map.put("cmd", cmd.getName());
		int seq = readInt(body);
		short ret = readShort(body);
		map.put("seq", seq);
		map.put("ret", ret);
    		HashMap<String, Object> users= new HashMap<String, Object>();
    		users.put("roomid", readInt(body));
    		int muser_num = readInt(body);
    		users.put("send_num", muser_num);        		
    		List<HashMap<String, Object>> user_list = new ArrayList<HashMap<String, Object>>();
    		for (int j = 0; j < muser_num; j++) {
    			HashMap<String, Object> user_map = new HashMap<String, Object>();
    			user_map.put("uid", readInt(body));
    			int nickLen = readShort(body);
    			user_map.put("nickname", readString(body, nickLen));
    			user_map.put("level", readInt(body));
    			user_map.put("numid", readInt(body));
    			user_map.put("sex", readShort(body));
    			int introLen = readShort(body);
    			user_map.put("intro", readString(body, introLen));
    			user_map.put("gold", readInt(body));
            	
    			// 礼物总数数量
    			int gift_num = readInt(body);
    			user_map.put("gift_num", gift_num);
            	
    			List<HashMap<String, Object>> gift_list = new ArrayList<HashMap<String, Object>>();
    			for (int i = 0; i < gift_num; i++) {
    				HashMap<String, Object> gift_map = new HashMap<String, Object>();
    				gift_map.put("gift_id", readShort(body));
    				gift_map.put("gift_total_num", readInt(body));
    				gift_list.add(gift_map);
    			}
    			user_map.put("gift_list", gift_list);
            	
    			user_map.put("thumbs_num", readInt(body));
    			user_map.put("charm_num", readInt(body));
    			user_map.put("money", readInt(body));
            	
    			int lenappface = readShort(body);
    			user_map.put("appface", readString(body, lenappface));
    			user_map.put("is_robot", readShort(body));
    			user_map.put("vip_level", readInt(body));
    			user_map.put("barrage_free", readInt(body));
    			user_map.put("ban_second", readInt(body));
    			user_map.put("is_admin", readInt(body));
            	
    			user_list.add(user_map);
    		}
    		users.put("user_list", user_list);
    		map.put("SS_USERS", users);
	}
	
 // sb用户进入房间 
    private void parseSbEnterRoom(ClientCmd cmd, byte[] body, HashMap<String, Object> map){
    	// Reads roomid and then one user record in the same layout as a parseAllRoomInfo entry,
    	// without checking ret.
    	map.put("cmd", cmd.getName());
		int seq = readInt(body);
		short ret = readShort(body);
		map.put("seq", seq);
		map.put("ret", ret);
    	
		HashMap<String, Object> users= new HashMap<String, Object>();
    	users.put("roomid", readInt(body));
    	users.put("uid", readInt(body));
    	int nickLen = readShort(body);
    	users.put("nickname", readString(body, nickLen));
    	users.put("level", readInt(body));
    	users.put("numid", readInt(body));
    	users.put("sex", readShort(body));
    	int introLen = readShort(body);
    	users.put("intro", readString(body, introLen));
    	users.put("gold", readInt(body));     	
		// 礼物总数数量
		int gift_num = readInt(body);
		users.put("gift_num", gift_num);
		
		List<HashMap<String, Object>> gift_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < gift_num; i++) {
			HashMap<String, Object> gift_map = new HashMap<String, Object>();
			gift_map.put("gift_id", readShort(body));
			gift_map.put("gift_total_num", readInt(body));
			gift_list.add(gift_map);
		}
		users.put("gift_list", gift_list);
		users.put("thumbs_num", readInt(body));
		users.put("charm_num", readInt(body));
		users.put("money", readInt(body));
		int lenappface = readShort(body);
		users.put("appface", readString(body, lenappface));
		users.put("is_robot", readShort(body));
		users.put("vip_level", readInt(body));
		users.put("barrage_free", readInt(body));
		users.put("ban_second", readInt(body));
		users.put("is_admin", readInt(body));
		map.put("SS_USERS", users);
    }
    
      //cmd_get_playerinfo_byroomid_s2c 通过roomid获取用户信息
    private void parsePlayerInfoByRoomId(ClientCmd cmd, byte[] body, HashMap<String, Object> map){
    	// A fixed record with no strings: roomid, uid, gold, the gift list, then four more 4-byte
    	// counters.
    	map.put("cmd", cmd.getName());
		int seq = readInt(body);
		short ret = readShort(body);
		map.put("seq", seq);
		map.put("ret", ret);
		HashMap<String, Object> users= new HashMap<String, Object>();
		users.put("roomid", readInt(body));
		users.put("uid", readInt(body));
		users.put("gold", readInt(body));
		// 礼物总数数量
		int gift_num = readInt(body);
		users.put("gift_num", gift_num);

		List<HashMap<String, Object>> gift_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < gift_num; i++) {
			HashMap<String, Object> gift_map = new HashMap<String, Object>();
			gift_map.put("gift_id", readShort(body));
			gift_map.put("gift_total_num", readInt(body));
			gift_list.add(gift_map);
		}
		users.put("gift_list", gift_list);
		users.put("thumbs_num", readInt(body));
		users.put("charm_num", readInt(body));
		users.put("money", readInt(body));
		users.put("level", readInt(body));
		map.put("SS_USERS", users);
    }
    
    //cmd_delete_gift_totalnum_s2c 删除礼物总数
    private void parseDeleteGiftTotalNum(ClientCmd cmd, byte[] body, HashMap<String, Object> map){
    	// Unlike the other gift lists, the count here is 2 bytes and each entry is a bare 2-byte
    	// gift id, widened to Integer with its sign kept.
    	map.put("cmd", cmd.getName());
		int seq = readInt(body);
		short ret = readShort(body);
		map.put("seq", seq);
		map.put("ret", ret);
		HashMap<String, Object> users= new HashMap<String, Object>();
		users.put("uid", readInt(body));
		users.put("roomid", readInt(body));
		int gift_num = readShort(body);
		List<Integer> gift_id_list = new ArrayList<Integer>();
		for(int i = 0; i < gift_num; i++){
			gift_id_list.add((int)readShort(body));
		}
		users.put("gift_id_list", gift_id_list);
		map.put("SS_USERS", users);
    }
	
	/**
	 * 读取两个字节的整型
	 * 
	 * @param buffer
	 */
	private short readShort(byte[] buffer) {
		// Big-endian 2-byte read at position: 0x00 0x10 gives 16, 0xFF 0xFF gives -1. Reading past
		// the body end throws ArrayIndexOutOfBoundsException, which doDecode catches, dropping the
		// frame.
		short a = (short) (buffer[position + 0] & 0xff);
		short b = (short) (buffer[position + 1] & 0xff);
		short length = (short) ((a << 8) | (b));
		position += 2;
		return length;
	}

	/**
	 * 读取四个字节的整型
	 * 
	 * @param buffer
	 */
	private int readInt(byte[] buffer) {
		// Big-endian 4-byte read: 0x00 0x00 0x01 0x00 gives 256; a first byte of 0x80 or above
		// gives a negative int.
		int a = buffer[position + 0] & 0xff;
		int b = buffer[position + 1] & 0xff;
		int c = buffer[position + 2] & 0xff;
		int d = buffer[position + 3] & 0xff;
		int length = (a << 24) | (b << 16) | (c << 8) | d;
		position += 4;
		return length;
	}
	
	/**
	 * 读取number个字节的字符串
	 * @param buffer
	 * @param number
	 */
	private String readString(byte[] buffer, int number){
		// Copies number bytes from position; a negative number or one reaching past the body end
		// throws, and doDecode then drops the frame.
		byte[] bytes = new byte[number];
		System.arraycopy(buffer, position, bytes, 0, number); 
        position += number;
        
        return decodeUtf8(bytes);
	}
	
    /**
     * 使用UTF-8解码
     * @return 解码后的字符串
     */
	private static String decodeUtf8(byte[] bytes) {
		String string = "";
		try {
			// UTF-8 is always supported on the Java platform, so the catch does not run; malformed
			// bytes become replacement characters.
			string = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}
}
