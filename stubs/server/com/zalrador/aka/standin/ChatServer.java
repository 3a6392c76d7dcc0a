package com.zalrador.aka.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Stand-in for the app's room chat server: plain sockets, the app's wire format (big-endian).
 * Login frame: [u16 len][u16 10000][u32 10000][i32 uid][i32 roomid][str token][i32 cliversion].
 * Other client frames: [u16 len][']'] + zlib([u16 cmd][i32 seq]...). Server frames: [u16 len][flag]
 * + zlib([u16 cmd][i32 seq][i16 ret]...). len counts the head. Replies come from the shared state.
 */
final class ChatServer {

	static final int S_LOGIN = 10000, S_ROOM_INFO = 10001, S_LEAVE_ROOM = 10002, S_KEEP_ALIVE = 10003,
			S_SEND_MSG = 10004, S_SEND_GIFT = 10005, S_SEND_THUMBSUP = 10006, S_USER_IN = 10007,
			S_LEAVEROOM = 10008, S_SENDGIFT = 10009, S_THUMBSUP = 10010, S_SEND_FOCUS = 10013, S_FOCUS = 10014,
			S_GET_FOCUS_STATE = 10015, S_KICK_OUT = 10016, S_OFF_BROAD = 10017, S_SCROLL_MSG = 10018,
			S_SCROLL_MSG_S2C = 10019, S_SET_ADMIN_C2S = 10021, S_SET_ADMIN_S2C = 10022;
	/** error_id values of this stand-in (the app names only 9000, 12000 and 12001) */
	static final int ERROR_SAME_ID = 9000, ERROR_DB = 12000, ERROR_NO_COINS = 1, ERROR_NO_GIFT = 2;

	private final State state;
	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	private ServerSocket server;

	ChatServer(State state) {
		this.state = state;
	}

	int port() {
		return server.getLocalPort();
	}

	void start(InetAddress bind, int port) throws IOException {
		server = new ServerSocket();
		server.bind(new InetSocketAddress(bind, port));
		Thread accept = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						Session s = new Session(server.accept());
						sessions.add(s);
						Thread t = new Thread(s, "stand-in chat " + s.socket.getPort());
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						// closed
					}
				}
			}
		}, "stand-in chat accept");
		accept.setDaemon(true);
		accept.start();
	}

	void stop() throws IOException {
		server.close();
		for (Session s : sessions) s.close();
	}

	/** Called by the HTTP side (state locked) when a manager kicks someone out of a room. */
	void kick(int roomid, int uid, String msg) {
		for (Session s : sessions) {
			if (s.user != null && s.user.uid == uid && s.room != null && s.room.roomid == roomid) {
				s.send(frame(S_KICK_OUT, 0).str(msg));
				s.leave();
				s.close();
			}
		}
	}

	void toRoom(State.Room room, Session except, Body body) {
		for (Session s : sessions) {
			if (s != except && s.room == room) s.send(body);
		}
	}

	/** A server body: [u16 cmd][i32 seq][i16 ret], then the fields put after it. */
	static Body frame(int cmd, int ret) {
		return new Body().u16(cmd).i32(0).u16(ret);
	}

	static final class Body {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private final DataOutputStream out = new DataOutputStream(bytes);

		Body u16(int v) {
			try {
				out.writeShort(v);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return this;
		}

		Body i32(int v) {
			try {
				out.writeInt(v);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return this;
		}

		Body u8(int v) {
			bytes.write(v);
			return this;
		}

		Body str(String s) {
			byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
			u16(b.length);
			bytes.write(b, 0, b.length);
			return this;
		}

		/** The whole frame: head and the zlib-compressed body. */
		byte[] encode() {
			Deflater deflater = new Deflater();
			deflater.setInput(bytes.toByteArray());
			deflater.finish();
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf));
			deflater.end();
			int len = zipped.size() + 3;
			if (len > Short.MAX_VALUE) throw new IllegalStateException("frame too long: " + len);
			ByteArrayOutputStream framed = new ByteArrayOutputStream();
			framed.write(len >> 8);
			framed.write(len);
			framed.write(']');
			framed.write(zipped.toByteArray(), 0, zipped.size());
			return framed.toByteArray();
		}
	}

	static byte[] inflate(byte[] zipped) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(zipped);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!inflater.finished()) {
			int n = inflater.inflate(buf);
			if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
			out.write(buf, 0, n);
		}
		inflater.end();
		return out.toByteArray();
	}

	/** One client connection; its frames are handled with the state locked. */
	final class Session implements Runnable {
		final Socket socket;
		private final OutputStream out;
		State.User user;
		State.Room room;
		private DataInputStream body;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int len = in.readUnsignedShort();
					byte[] rest = new byte[len - 2];
					in.readFully(rest);
					synchronized (state) {
						if ((rest[0] & 0xff) == 0x27) {
							login(new DataInputStream(new java.io.ByteArrayInputStream(rest, 6, rest.length - 6)));
						} else {
							body = new DataInputStream(new java.io.ByteArrayInputStream(
									inflate(java.util.Arrays.copyOfRange(rest, 1, rest.length))));
							handle(body.readUnsignedShort());
						}
					}
				}
			} catch (EOFException e) {
				// the client hung up
			} catch (Exception e) {
				if (!socket.isClosed()) e.printStackTrace();
			} finally {
				synchronized (state) {
					leave();
				}
				close();
				sessions.remove(this);
			}
		}

		void send(Body b) {
			try {
				byte[] f = b.encode();
				synchronized (out) {
					out.write(f);
					out.flush();
				}
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}

		private String str(DataInputStream in) throws IOException {
			byte[] b = new byte[in.readUnsignedShort()];
			in.readFully(b);
			return new String(b, StandardCharsets.UTF_8);
		}

		private void login(DataInputStream in) throws IOException {
			State.User u = state.user(in.readInt());
			State.Room r = state.rooms.get(in.readInt());
			String token = str(in);
			if (u == null || r == null || u.token.isEmpty() || !u.token.equals(token)) {
				send(frame(S_LOGIN, -1).i32(ERROR_DB));
				return;
			}
			if (state.isKicked(r, u.uid)) {
				send(frame(S_KICK_OUT, 0).str("you were kicked out of this room"));
				close();
				return;
			}
			leave();
			// The same id logged in elsewhere: the older connection goes.
			for (Session s : sessions) {
				if (s != this && s.user != null && s.user.uid == u.uid) {
					s.leave();
					s.close();
				}
			}
			user = u;
			room = r;
			State.User anchor = state.user(r.anchor);
			if (u == anchor) {
				state.setLive(r, true);
			} else {
				r.viewNum++;
			}
			r.inRoom.add(u.uid);
			Body reply = frame(S_LOGIN, 0).i32(r.roomid).i32(anchor.uid).str(anchor.nickname).i32(anchor.level)
					.i32(State.parseInt(anchor.numid, 0)).u16(anchor.sex).str(anchor.intro).i32(u.coin)
					.u16(u.follows.contains(anchor.uid) ? 1 : 0).u16(r.live ? 1 : 0).i32(r.giftTotals.size());
			for (Map.Entry<Integer, Integer> g : r.giftTotals.entrySet()) reply.u16(g.getKey()).i32(g.getValue());
			reply.i32(r.thumbs).i32(anchor.charm).i32(anchor.cash).str(anchor.appface)
					.u16(r.inRoom.contains(anchor.uid) ? 1 : 0).i32(anchor.vip).i32(u.barrageFree).i32(0)
					.i32(isAdmin(u) ? 1 : 0).u16(0);
			send(reply);
			Body info = frame(S_ROOM_INFO, 0).i32(r.roomid).i32(r.inRoom.size());
			for (int uid : r.inRoom) userBlock(info, state.user(uid));
			send(info);
			toRoom(r, this, userBlock(frame(S_USER_IN, 0).i32(r.roomid), u));
		}

		private boolean isAdmin(State.User u) {
			return room.anchor == u.uid || room.managers.contains(u.uid);
		}

		private Body userBlock(Body b, State.User u) {
			// Every gift of the gift list, with what this user sent of it here so far.
			List<int[]> sent = new ArrayList<int[]>();
			for (int giftId : state.gifts.keySet()) sent.add(new int[] {giftId, 0});
			for (State.GiftRecord g : state.giftRecords) {
				if (g.from != u.uid || g.roomid != room.roomid) continue;
				for (int[] s : sent) {
					if (s[0] == g.giftId) s[1] += g.count;
				}
			}
			b.i32(u.uid).str(u.nickname).i32(u.level).i32(State.parseInt(u.numid, 0)).u16(u.sex).str(u.intro)
					.i32(u.coin).i32(sent.size());
			for (int[] s : sent) b.u16(s[0]).i32(s[1]);
			Integer thumbs = room.thumbsBy.get(u.uid);
			return b.i32(thumbs == null ? 0 : thumbs).i32(u.charm).i32(u.cash).str(u.appface).u16(0).i32(u.vip)
					.i32(u.barrageFree).i32(0).i32(isAdmin(u) ? 1 : 0);
		}

		/** Leaves the room: the others get 10008, the anchor's too (his live ends by /anchor/end_live). */
		void leave() {
			if (room == null || user == null) return;
			State.Room r = room;
			room = null;
			r.inRoom.remove(user.uid);
			toRoom(r, this, frame(S_LEAVEROOM, 0).i32(r.roomid).i32(user.uid));
		}

		private void handle(int cmd) throws IOException {
			body.readInt(); // seq
			if (user == null || room == null) {
				return; // nothing but login before login
			}
			State.User anchor = state.user(room.anchor);
			switch (cmd) {
			case S_LEAVE_ROOM:
				leave();
				break;
			case S_KEEP_ALIVE:
				send(frame(S_KEEP_ALIVE, 0));
				break;
			case S_SEND_MSG: {
				body.readInt();
				Body msg = frame(S_SEND_MSG, 0).i32(user.uid).i32(room.roomid).str(str(body));
				toRoom(room, null, msg);
				break;
			}
			case S_SEND_GIFT: {
				body.readInt();
				int giftId = body.readUnsignedShort();
				int count = body.readInt();
				State.Gift g = state.gifts.get(giftId);
				State.GiftRecord rec = g == null || user == anchor ? null : state.sendGift(user, anchor, room.roomid, g, count);
				int error = rec != null ? 0 : g == null || user == anchor ? ERROR_NO_GIFT : ERROR_NO_COINS;
				send(frame(S_SEND_GIFT, rec != null ? 0 : -1).i32(room.roomid).i32(user.uid).u16(giftId).i32(count)
						.i32(user.coin).i32(anchor.cash).i32(anchor.charm).i32(user.level).i32(error));
				if (rec != null) {
					Integer total = room.giftTotals.get(giftId);
					room.giftTotals.put(giftId, (total == null ? 0 : total) + count);
					toRoom(room, null, frame(S_SENDGIFT, 0).i32(room.roomid).i32(user.uid).u16(giftId).i32(count)
							.i32(room.giftTotals.get(giftId)).i32(anchor.charm).i32(anchor.cash).i32(user.level)
							.i32(0).i32(0));
				}
				break;
			}
			case S_SEND_THUMBSUP: {
				body.readInt(); // a room id, or a user id from some callers: the session's room counts
				room.thumbs++;
				Integer mine = room.thumbsBy.get(user.uid);
				room.thumbsBy.put(user.uid, (mine == null ? 0 : mine) + 1);
				send(frame(S_SEND_THUMBSUP, 0).i32(room.roomid).i32(user.uid).i32(user.coin).i32(anchor.cash)
						.i32(anchor.charm).i32(0));
				toRoom(room, null, frame(S_THUMBSUP, 0).i32(room.roomid).i32(user.uid).i32(room.thumbs));
				break;
			}
			case S_SEND_FOCUS: {
				int first = body.readInt();
				int second = body.readInt();
				// Mostly (roomid, roomid): the anchor; else the user the ids name.
				State.User target = state.user(second) != null ? state.user(second)
						: state.user(first) != null ? state.user(first) : anchor;
				if (state.follow(user, target.uid, true)) {
					toRoom(room, null, frame(S_FOCUS, 0).i32(room.roomid).i32(user.uid).i32(target.uid));
				}
				break;
			}
			case S_GET_FOCUS_STATE: {
				int id = body.readInt();
				State.Room r = state.rooms.get(id);
				State.User target = state.user(id) != null ? state.user(id) : r != null ? state.user(r.anchor) : null;
				if (target == null) {
					send(frame(S_GET_FOCUS_STATE, -1).i32(user.uid).i32(id).i32(user.coin).i32(0).i32(0).i32(ERROR_DB));
				} else {
					send(frame(S_GET_FOCUS_STATE, 0).i32(user.uid).i32(target.uid)
							.u16(user.follows.contains(target.uid) ? 1 : 0).i32(target.follows.size())
							.i32(state.fans(target).size()).i32(target.charm).i32(0));
				}
				break;
			}
			case S_SCROLL_MSG: {
				body.readInt();
				String text = str(body);
				boolean paid = true;
				if (user.barrageFree > 0) {
					user.barrageFree--;
				} else if (user.coin >= state.danmuPrice) {
					user.coin -= state.danmuPrice;
					state.book(user, -state.danmuPrice, 0, "danmu in room " + room.roomid);
				} else {
					paid = false;
				}
				send(frame(S_SCROLL_MSG, paid ? 0 : -1).i32(room.roomid).i32(user.uid).i32(user.coin)
						.i32(anchor.cash).i32(anchor.charm).i32(paid ? 0 : ERROR_NO_COINS));
				if (paid) {
					Body all = frame(S_SCROLL_MSG_S2C, 0).i32(room.roomid).i32(user.uid).str(text);
					for (Session s : sessions) {
						if (s.room != null) s.send(all);
					}
				}
				break;
			}
			case S_SET_ADMIN_C2S: {
				body.readInt();
				int target = body.readInt();
				int flag = body.readUnsignedByte();
				if (user != anchor || state.user(target) == null) break;
				if (flag == '1') room.managers.add(target);
				else room.managers.remove(target);
				toRoom(room, null, frame(S_SET_ADMIN_S2C, 0).i32(target).i32(room.roomid).u8(flag == '1' ? '1' : '0'));
				break;
			}
			default:
				break;
			}
		}
	}
}
