package com.zalrador.aka.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's servers: the one in-memory state the HTTP and the chat stand-ins share.
 * It starts from the seed file (users, rooms, gifts, prices) and changes only as requests say.
 * Callers lock the instance around every read and change.
 */
public final class State {

	static final class User {
		int uid;
		/** numid is the number shown, a pretty one while in use; plainNumid the one given at sign-up */
		String numid, plainNumid, phone, password, token, nickname, appface = "", intro = "", tag = "";
		String openid;
		int sex, age, level, coin, cash, vip, charm, roomid, barrageFree, masterLevel;
		boolean guest, wxBound, realName;
		/** the user has changed his sex (it can be changed once): /account/user_center's state */
		boolean sexChanged;
		/** share_position as /account/get_advanced gives it: set_share's share_state, 1 on, 0 off */
		int sharePosition;
		final Map<String, Integer> advanced = new LinkedHashMap<String, Integer>();
		final Set<Integer> follows = new LinkedHashSet<Integer>();
		final Set<Integer> blacklist = new LinkedHashSet<Integer>();
		String family = "";
		/** the user who invited this one (seed "inviter"), 0 for none */
		int inviter;
	}

	static final class Room {
		int roomid, anchor, slot, thumbs, viewNum;
		String pullStream = "", roomname = "", roombg = "", shareAddr = "";
		boolean live;
		long liveSince;
		/** the room's thumbs-up, views and the anchor's fans when this live began */
		int thumbsAtStart, viewsAtStart;
		final Set<Integer> fansAtStart = new HashSet<Integer>();
		final Set<Integer> managers = new LinkedHashSet<Integer>();
		/** uid -> time (ms) the kick ends */
		final Map<Integer, Long> kicked = new LinkedHashMap<Integer, Long>();
		/** gift id -> count the anchor got in this room */
		final Map<Integer, Integer> giftTotals = new LinkedHashMap<Integer, Integer>();
		/** uid -> thumbs-up given in this room */
		final Map<Integer, Integer> thumbsBy = new HashMap<Integer, Integer>();
		final Set<Integer> inRoom = new LinkedHashSet<Integer>();
		final Set<Integer> boxTaken = new HashSet<Integer>();
	}

	static final class Gift {
		int id, coin;
		String name, group = "";
	}

	static final class GoodId {
		String numid, title;
		int type, owner;
	}

	static final class Video {
		String fileindex, name, imgUrl = "", videoUrl = "";
		int roomid, owner, liveTime, views;
		long created;
		final Set<Integer> likes = new HashSet<Integer>();
	}

	/** One gift sent, in a room (roomid != 0) or over IM. */
	static final class GiftRecord {
		int from, to, roomid, giftId, count, coin;
		long time;
	}

	/** One movement of a user's coins or diamonds, newest last. */
	static final class Ledger {
		int uid, coinChange, cashChange, coinAfter;
		String content;
		long time;
	}

	/** A pay order: made by /pay/*, never paid by the stand-in itself. */
	static final class Order {
		String id;
		int uid, coin;
		String fee, payType;
		boolean paid;
	}

	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
	final Map<Integer, Gift> gifts = new LinkedHashMap<Integer, Gift>();
	final List<GoodId> goodIds = new ArrayList<GoodId>();
	final List<Video> videos = new ArrayList<Video>();
	final List<GiftRecord> giftRecords = new ArrayList<GiftRecord>();
	final List<Ledger> ledger = new ArrayList<Ledger>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	/** "from:to" -> day number of the last report */
	final Map<String, Long> reports = new HashMap<String, Long>();
	/** "from:to" -> the reason (category) of the last report */
	final Map<String, String> reportReasons = new HashMap<String, String>();
	/** "phone:code_type" -> the code sent */
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
	final List<String> reportCfg = new ArrayList<String>();
	final List<Map<String, Object>> music = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> payPrices = new ArrayList<Map<String, Object>>();
	/** the hall's banners that open a web page (type 2); rooms on the air add theirs */
	final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
	final List<Integer> giftCounts = new ArrayList<Integer>();
	/** The web pages' texts by name, the about screen's rows, the VIP page's offers */
	final Map<String, Object> pages = new HashMap<String, Object>();
	final List<Object> aboutMenu = new ArrayList<Object>();
	final List<Map<String, Object>> vipOffers = new ArrayList<Map<String, Object>>();
	int payRate = 10, latestVersionCode = 1, treasureBonus = 5, danmuPrice = 10, exchangeRate = 1;
	int masterLevelVersion;
	/** the files served under /files/: the folder "files" next to the seed */
	File files;
	int nextUid = 1, nextNumid = 100000;

	@SuppressWarnings("unchecked")
	static State load(File seed) throws IOException {
		Map<String, Object> root = (Map<String, Object>) Json.parse(
				new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
		State s = new State();
		Map<String, Object> cfg = map(root.get("config"));
		s.payRate = num(cfg, "pay_rate", s.payRate);
		s.latestVersionCode = num(cfg, "latest_version_code", s.latestVersionCode);
		s.treasureBonus = num(cfg, "treasure_bonus", s.treasureBonus);
		s.danmuPrice = num(cfg, "danmu_price", s.danmuPrice);
		s.exchangeRate = num(cfg, "exchange_rate", s.exchangeRate);
		s.masterLevelVersion = num(cfg, "master_level_version", 0);
		s.files = new File(seed.getAbsoluteFile().getParentFile(), "files");
		for (Object o : list(root.get("users"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			User u = new User();
			u.uid = num(m, "uid", 0);
			u.numid = str(m, "numid", String.valueOf(100000 + u.uid));
			u.plainNumid = u.numid;
			u.phone = str(m, "phone", "");
			u.password = str(m, "password", "");
			u.token = str(m, "token", "");
			u.nickname = str(m, "nickname", "user" + u.uid);
			u.appface = str(m, "appface", "");
			u.intro = str(m, "intro", "");
			u.tag = str(m, "tag", "");
			u.sex = num(m, "sex", 0);
			u.age = num(m, "age", 0);
			u.level = num(m, "level", 1);
			u.coin = num(m, "coin", 0);
			u.cash = num(m, "cash", 0);
			u.vip = num(m, "vip", 0);
			u.charm = num(m, "charm", 0);
			u.barrageFree = num(m, "barrage_free", 0);
			u.masterLevel = num(m, "master_level", 0);
			u.inviter = num(m, "inviter", 0);
			for (Object f : list(m.get("follows"))) u.follows.add(((Number) f).intValue());
			for (Object b : list(m.get("blacklist"))) u.blacklist.add(((Number) b).intValue());
			s.users.put(u.uid, u);
			s.nextUid = Math.max(s.nextUid, u.uid + 1);
		}
		for (Object o : list(root.get("rooms"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			Room r = new Room();
			r.roomid = num(m, "roomid", 0);
			r.anchor = num(m, "anchor", 0);
			r.slot = num(m, "slot", 1);
			r.pullStream = str(m, "pull_stream", "");
			r.roomname = str(m, "roomname", "");
			r.roombg = str(m, "roombg", "");
			r.shareAddr = str(m, "share_addr", "");
			s.setLive(r, Boolean.TRUE.equals(m.get("live")));
			for (Object x : list(m.get("managers"))) r.managers.add(((Number) x).intValue());
			s.rooms.put(r.roomid, r);
			User anchor = s.users.get(r.anchor);
			if (anchor != null) anchor.roomid = r.roomid;
		}
		for (Object o : list(root.get("gifts"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			Gift g = new Gift();
			g.id = num(m, "id", 0);
			g.coin = num(m, "coin", 1);
			g.name = str(m, "name", "gift" + g.id);
			g.group = str(m, "group", "");
			s.gifts.put(g.id, g);
		}
		for (Object o : list(root.get("gift_counts"))) s.giftCounts.add(((Number) o).intValue());
		for (Object o : list(root.get("goodids"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			GoodId g = new GoodId();
			g.numid = str(m, "numid", "");
			g.title = str(m, "title", "");
			g.type = num(m, "type", 1);
			g.owner = num(m, "owner", 0);
			s.goodIds.add(g);
		}
		for (Object o : list(root.get("videos"))) {
			Map<String, Object> m = (Map<String, Object>) o;
			Video v = new Video();
			v.fileindex = str(m, "fileindex", "");
			v.roomid = num(m, "roomid", 0);
			Room r = s.rooms.get(v.roomid);
			v.owner = r != null ? r.anchor : num(m, "owner", 0);
			v.name = str(m, "name", "");
			v.videoUrl = str(m, "video_url", "");
			v.imgUrl = str(m, "img_url", "");
			v.liveTime = num(m, "live_time", 0);
			v.views = num(m, "view_num", 0);
			v.created = System.currentTimeMillis();
			s.videos.add(v);
		}
		for (Object o : list(root.get("tags"))) s.tags.add((Map<String, Object>) o);
		for (Object o : list(root.get("music"))) s.music.add((Map<String, Object>) o);
		for (Object o : list(root.get("pay_prices"))) s.payPrices.add((Map<String, Object>) o);
		for (Object o : list(root.get("banners"))) s.banners.add((Map<String, Object>) o);
		for (Object o : list(root.get("report_cfg"))) s.reportCfg.add((String) o);
		s.pages.putAll(map(root.get("pages")));
		s.aboutMenu.addAll(list(root.get("about_menu")));
		for (Object o : list(root.get("vip_offers"))) s.vipOffers.add((Map<String, Object>) o);
		for (User u : s.users.values()) s.nextNumid = Math.max(s.nextNumid, parseInt(u.numid, 0) + 1);
		return s;
	}

	// ---- lookups

	User user(int uid) {
		return users.get(uid);
	}

	User user(String uid) {
		return users.get(parseInt(uid, -1));
	}

	/** The user these login params name, or null when uid and token don't match. */
	User auth(Map<String, String> p) {
		User u = user(p.get("uid"));
		if (u == null || u.token.isEmpty() || !u.token.equals(p.get("token"))) return null;
		return u;
	}

	User byPhone(String phone) {
		for (User u : users.values()) {
			if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
		}
		return null;
	}

	User byNumid(String numid) {
		for (User u : users.values()) {
			if (u.numid.equals(numid)) return u;
		}
		return null;
	}

	User byOpenid(String openid) {
		for (User u : users.values()) {
			if (openid.equals(u.openid)) return u;
		}
		return null;
	}

	Room room(String roomid) {
		return rooms.get(parseInt(roomid, -1));
	}

	Room roomOf(User u) {
		return u == null ? null : rooms.get(u.roomid);
	}

	List<User> fans(User u) {
		List<User> list = new ArrayList<User>();
		for (User f : users.values()) {
			if (f.follows.contains(u.uid)) list.add(f);
		}
		return list;
	}

	boolean isKicked(Room r, int uid) {
		Long until = r.kicked.get(uid);
		return until != null && until > System.currentTimeMillis();
	}

	// ---- changes shared by both servers

	User newUser(String phone, String password) {
		User u = new User();
		u.uid = nextUid++;
		u.numid = String.valueOf(nextNumid++);
		u.plainNumid = u.numid;
		u.phone = phone;
		u.password = password;
		u.nickname = "user" + u.numid;
		u.level = 1;
		newToken(u);
		users.put(u.uid, u);
		return u;
	}

	void newToken(User u) {
		u.token = Integer.toHexString(u.uid) + Long.toHexString(System.nanoTime())
				+ Integer.toHexString(new java.util.Random().nextInt());
	}

	/** follow (true) or unfollow; false when the target is unknown or the user himself. */
	boolean follow(User u, int target, boolean on) {
		if (user(target) == null || target == u.uid) return false;
		if (on) u.follows.add(target);
		else u.follows.remove(target);
		return true;
	}

	/** Spends the sender's coins on count gifts to the receiver; null when he can't pay. */
	GiftRecord sendGift(User from, User to, int roomid, Gift g, int count) {
		int price = g.coin * count;
		if (count <= 0 || from.coin < price) return null;
		from.coin -= price;
		to.cash += price;
		to.charm += price;
		GiftRecord rec = new GiftRecord();
		rec.from = from.uid;
		rec.to = to.uid;
		rec.roomid = roomid;
		rec.giftId = g.id;
		rec.count = count;
		rec.coin = price;
		rec.time = System.currentTimeMillis();
		giftRecords.add(rec);
		book(from, -price, 0, "gift " + g.name + " x" + count + " to " + to.nickname);
		book(to, 0, price, "gift " + g.name + " x" + count + " from " + from.nickname);
		return rec;
	}

	void book(User u, int coinChange, int cashChange, String content) {
		Ledger l = new Ledger();
		l.uid = u.uid;
		l.coinChange = coinChange;
		l.cashChange = cashChange;
		l.coinAfter = u.coin;
		l.content = content;
		l.time = System.currentTimeMillis();
		ledger.add(l);
	}

	/** The only way an order gets paid: a test's own call. Credits the order's coins. */
	public synchronized boolean markPaid(String orderId) {
		Order o = orders.get(orderId);
		if (o == null || o.paid) return false;
		o.paid = true;
		User u = user(o.uid);
		u.coin += o.coin;
		book(u, o.coin, 0, "recharge " + o.fee);
		return true;
	}

	/** An anchor's room goes on or off the air; ending a live keeps it as a recorded video. */
	void setLive(Room r, boolean live) {
		if (r.live == live) return;
		long now = System.currentTimeMillis();
		if (!live && r.liveSince > 0) {
			Video v = new Video();
			v.fileindex = r.roomid + "_" + now;
			v.roomid = r.roomid;
			v.owner = r.anchor;
			v.name = r.roomname;
			v.imgUrl = r.roombg;
			v.videoUrl = r.pullStream.isEmpty() ? "" : r.pullStream + "?record=" + v.fileindex;
			v.liveTime = (int) ((now - r.liveSince) / 1000);
			v.created = now;
			videos.add(v);
		}
		r.live = live;
		r.liveSince = live ? now : 0;
		if (live) {
			r.thumbsAtStart = r.thumbs;
			r.viewsAtStart = r.viewNum;
			r.fansAtStart.clear();
			for (User f : users.values()) {
				if (f.follows.contains(r.anchor)) r.fansAtStart.add(f.uid);
			}
		}
	}

	// ---- seed helpers

	static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new HashMap<String, Object>();
	}

	private static List<?> list(Object o) {
		return o instanceof List ? (List<?>) o : new ArrayList<Object>();
	}

	private static int num(Map<String, Object> m, String key, int def) {
		Object o = m.get(key);
		return o instanceof Number ? ((Number) o).intValue() : def;
	}

	private static String str(Map<String, Object> m, String key, String def) {
		Object o = m.get(key);
		return o == null ? def : o.toString();
	}
}
