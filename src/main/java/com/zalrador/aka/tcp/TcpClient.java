/*
 * A single shared TCP client built on MINA's NIO connector, with itself as the event handler.
 * getInstance builds the connector and codec filter, configure must then set host and port, and
 * connect blocks until the attempt completes. Session callbacks update the shared state field,
 * start a keep-alive thread and report to the listener through scheduleReconnect. Each incoming
 * JSON object is routed by its cmd value to a response class in the receive package, which is
 * created by reflection and run. The keep-alive thread reads state and stops sending once a
 * callback moves it away from CONNECTED.
 */
package com.zalrador.aka.tcp;

import android.text.TextUtils;
import android.util.Log;

import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.receive.CMDBean;
import com.zalrador.aka.bean.tcp.send.KeepAlivePacket;
import com.zalrador.aka.utils.AppLogger;

import java.net.InetSocketAddress;
import java.util.HashMap;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.json.JSONObject;

/**
 *
 * tcpclient封装类
 */
public class TcpClient extends IoHandlerAdapter {

	/**
	 * Created lazily by getInstance; release sets it back to null, so the next getInstance builds
	 * a fresh client and connector.
	 */
	private static TcpClient instance = null;

	private IoConnector connector;

	private IoSession session;

	private String host;

	private int port;

	/**
	 * Cleared by release, by setReconnect(false) or when scheduleReconnect gives up; set to true
	 * again in sessionOpened.
	 */
	private boolean reconnect = true;

	/**
	 * Failures reported since the last opened session; scheduleReconnect gives up once its
	 * pre-increment reaches 2.
	 */
	private int reconnectCount = 0;

	private KeepAliveThread keepAliveThread;

	private TcpClientListener listener = null;//回调接口

	/**
	 * Moves to CONNECTING in connect, to CONNECTED in sessionCreated and sessionOpened, and back
	 * to UNCONNECTED on close, error or a missing session.
	 */
	private ConnectionState state = ConnectionState.UNCONNECTED;

	/**
	 * Maps a cmd name to a simple class name in the receive package; filled by the static block
	 * when the class loads.
	 */
	private static HashMap<String, String> responseNames = new HashMap<>();

	private TcpClient() {
		this.reconnect = true;
		initConnector();
	}

	//单例模式
	public static TcpClient getInstance() {
		if (instance == null) {
			synchronized (TcpClient.class) {
				if (instance == null) {
					instance = new TcpClient();
				}
			}
		}
		return instance;
	}

    /**
     *先执行configure，再执行连接
     */
	public static TcpClient configure(String host, int port) {
		// Writes straight to instance, so getInstance must have run first or this throws
		// NullPointerException.
		instance.host = host;
		instance.port = port;
		return instance;
	}

	/**
	 * 设置回调接口listener
	 * @param listener
	 */
	public final void setListener(TcpClientListener listener) {
		Log.e("sym", "setListener-->listener:" + listener);
		this.listener = listener;
	}

	/**
	 * NioSocket连接器
	 */
	private void initConnector() {
		connector = new NioSocketConnector();
		connector.setConnectTimeoutMillis(10000L);

        /*
		 * 设置编码解码
		 * TcpCodecFactory负责服务器和游戏端之间请求的编码和解码
         */
		DefaultIoFilterChainBuilder ioFilterChainBuilder = connector.getFilterChain();
		ProtocolCodecFactory codec = new TcpCodecFactory();
		ProtocolCodecFilter codecFilter = new ProtocolCodecFilter(codec);
		// messageReceived casts every decoded message to JSONObject, so the codec must produce
		// JSON objects on the way in.
		ioFilterChainBuilder.addLast("codec", codecFilter);

		// 由本类处理连接事件
		connector.setHandler(this);

		// mina 设置read buf长度
		connector.getSessionConfig().setReadBufferSize(65535);

	}

	/**
	 * 和服务器建立连接
	 */
	public final synchronized void connect() {
		AppLogger.getInstance().debug("connect--host:" + host + ",port:" + port);

		// Connecting only starts from UNCONNECTED with a host that is neither null nor empty;
		// calls while CONNECTING or CONNECTED do nothing.
		if (state == ConnectionState.UNCONNECTED && !TextUtils.isEmpty(host)) {

			if (connector == null) {
				AppLogger.getInstance().debug("connector is null");
				initConnector();
			}

			AppLogger.getInstance().debug("connect--start-->retry=" + reconnect);

			try {
				state = ConnectionState.CONNECTING;
				ConnectFuture connFuture = connector.connect(new InetSocketAddress(host, port));
				// Blocks the caller for up to the 10-second timeout; a failed attempt surfaces as
				// an exception from getSession and lands in the catch.
				connFuture.awaitUninterruptibly();
				session = connFuture.getSession();
			} catch (Exception e) {
				state = ConnectionState.UNCONNECTED;
				AppLogger.getInstance().debug("connect--start-->Exception,retry:" + reconnect);
				AppLogger.getInstance().logException(e);
				// Does not retry the connection itself; it only reports to the listener, which
				// decides whether to call connect again.
				scheduleReconnect();
			}
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		AppLogger.getInstance().logException(cause);
		// Out-of-memory errors reach the listener as an error at once, instead of waiting for the
		// close path.
		if (cause instanceof java.lang.OutOfMemoryError) {
			session.closeNow();
			state = ConnectionState.UNCONNECTED;
			if (listener != null) {
				Log.e("sym", "exceptionCaught");
				listener.onError(null);
			}
		}
		else {
			// sessionClosed follows every close and runs scheduleReconnect.
			session.closeNow();
			state = ConnectionState.UNCONNECTED;
		}
	}

	/**
	 * 每次接收服务器的包触发此接口
	 */
	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		AppLogger.getInstance().verbose(message.toString());
		JSONObject jsonObj = (JSONObject) message;
		// Packets without a cmd field are dropped silently.
		if(!jsonObj.has("cmd")) return;

		String beanName = "";
		try {
			// Example: the cmd name of CMD_SB_FOCUS_S2C gives
			// com.zalrador.aka.bean.tcp.receive.FocusResponse; an unmapped cmd appends "null", and
			// Class.forName then fails and is logged below.
			beanName = "com.zalrador.aka.bean.tcp.receive." + responseNames.get(jsonObj.get("cmd"));

            //exp:beanName =com.zalrador.aka.bean.tcp.receive.LoginReceiveResponse
			AppLogger.getInstance().verbose("TcpClient.java类通过beanName值：" + beanName );
		} catch (Exception e) {
			return;
		}

		if (beanName.length() > 0) {
			try {
				// The target class needs a public no-argument constructor and must extend CMDBean.
				CMDBean bean = (CMDBean) Class.forName(beanName).newInstance();
				bean.setCmdInfoJsonObject(jsonObj);
				bean.setCmd((String) jsonObj.get("cmd"));
				// Going through toString accepts ret and seq as either JSON numbers or strings; a
				// missing key throws, is logged, and the bean is not run.
				bean.setRet(Integer.valueOf(jsonObj.get("ret").toString()));
				bean.setSeq(Integer.valueOf(jsonObj.get("seq").toString()));

				/*
				* 执行CMDBean的子类的run方法
				* 例如socket接收到的消息是登录(CMD_PLAYER_ENTERROOM_C2S2C)，会执行LoginReceiveResponse的run方法
				*/
				bean.run();
			} catch (Exception e) {
				AppLogger.getInstance().logException(e);
			}
		}
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
		AppLogger.getInstance().verbose("messageSent...");
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		AppLogger.getInstance().debug("sessionClosed...");
		// Leaving CONNECTED also ends the keep-alive loop when it next wakes.
		state = ConnectionState.UNCONNECTED;
		scheduleReconnect();
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		AppLogger.getInstance().debug("sessionCreated...");
    	// sessionCreated fires before sessionOpened, so state is already CONNECTED while the open
    	// handshake runs.
    	state = ConnectionState.CONNECTED;
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		AppLogger.getInstance().debug("sessionIdle...");
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		AppLogger.getInstance().debug("sessionOpened...");
		if (session != null) {
			this.session = session;
			state = ConnectionState.CONNECTED;
			reconnectCount = 0;
			reconnect = true;
			// Called without a null check, so setListener must have been called before the session
			// opens.
			listener.onConnectStateChanged(true);
			keepAliveThread = new KeepAliveThread();
			// Each opened session starts its own keep-alive thread, which sends its first packet
			// straight away.
			keepAliveThread.start();
		}
		else {
			AppLogger.getInstance().debug("sessionOpened... session is null");
			state = ConnectionState.UNCONNECTED;
			scheduleReconnect();
		}
	}

	//发送命令
	public final void send(byte[] buffer) {
		// Reads the field once, so the session that is checked, locked and written stays the same
		// even if sessionOpened replaces the field meanwhile.
		IoSession current = session;
		if (current != null) {
			// Writes come from several threads (login, keep-alive, UI). MINA 2.1.5's codec filter
			// shares one encoder output per session, and two writes at once can drop a frame.
			synchronized (current) {
				current.write(buffer);
			}
		}
		else {
			// With no session the buffer is dropped and the listener is told through
			// scheduleReconnect.
			state = ConnectionState.UNCONNECTED;
			scheduleReconnect();
			AppLogger.getInstance().debug("message send fail,because session is null");
		}
	}

	/**
	 * Returns true whenever the singleton exists, even if send then drops the buffer for lack of a
	 * session.
	 */
	public static boolean sendIfConnected(byte[] buffer) {
		boolean connected = false;
		if (instance != null) {
			instance.send(buffer);
			connected = true;
		}
		return connected;
	}

	public final void disconnect() {
		try {
			if (instance != null) {
				instance.closeSession();
			}
			// reconnect is left as it is, so the sessionClosed that follows still reports through
			// scheduleReconnect.
			state = ConnectionState.UNCONNECTED;
		} catch (Exception e) {
			AppLogger.getInstance().logException(e);
		}
	}

	public final void closeSession() {
		if (session != null) {
			session.closeNow();
		}
	}

	public final void release() {
		try {
			// Does nothing if already UNCONNECTED; otherwise it clears reconnect and the listener,
			// so a later sessionClosed neither asks for a reconnect nor reaches a listener.
			if (state != ConnectionState.UNCONNECTED) {
				reconnectCount = 0;
				reconnect = false;
				if (instance != null) {
					instance.closeSession();
				}
				instance = null;
				Log.e("sym", "Tcpclient--->releaseConnect()");
				listener = null;
				state = ConnectionState.UNCONNECTED;
				keepAliveThread.stop();
				keepAliveThread = null;
			}
		} catch (Exception e) {
			AppLogger.getInstance().logException(e);
		}
	}

	//是否重新连接
	public final void setReconnect(boolean pause) {
		// true allows scheduleReconnect to report a lost connection as a pending reconnect; false
		// makes it report an error.
		this.reconnect = pause;
	}


	//连接状态
	public enum ConnectionState {
		UNCONNECTED, CONNECTED, CONNECTING
	}

	//tcp客户端连接接口
	public interface TcpClientListener {

		//连接状态发送改变
		void onConnectStateChanged(boolean isConnected);

		//错误函数
		void onError(String params);
	}

	/**
	 * 重连的procedure
	 */
	public final void scheduleReconnect() {
		// Trace after an open (count 0, reconnect true): the first failure makes the count 1 and
		// calls onConnectStateChanged(false); the second makes it 2, clears reconnect and calls
		// onError. Later calls stop at !reconnect and call onError without counting. With no
		// listener nothing changes.
		Log.e("sym", "Tcpclient--reconnect()---listener:" + listener);
		if (listener != null) {
			Log.e("sym", "reconnect---need_reconnect:" + reconnect + ",reconnect_count:" + reconnectCount);
			if (!reconnect || ++reconnectCount >= 2) {
				reconnect = false;
				Log.e("sym", "Tcpclient--reconnect()---false--connectedClosed()");
				listener.onError(null);
			}
			else {
				listener.onConnectStateChanged(false);
			}
		}
	}

	static {
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_PLAYER_ENTERROOM_C2S2C.getName(), "LoginReceiveResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_ALLROOMINFO_S2C.getName(), "RoomInfoResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SB_SENDGIFT_S2C.getName(), "SendGiftResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SB_THUMBSUP_S2C.getName(), "SendThumbsupResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SB_ENTERROOM_S2C.getName(), "UserInRoomResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SB_LEAVEROOM_S2C.getName(), "UserLeaveRoomResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SEND_MSG_C2S2C.getName(), "ChatMsgResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SEND_GIFT_C2S2C.getName(), "UserSendGiftResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SEND_THUMBSUP_C2S2C.getName(), "UserSendThumbsupResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_GET_PLAYERINFO_BYROOMID_S2C.getName(), "GetPlayerInfoByRoomIdResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_DELETE_GIFT_TOTALNUM_S2C.getName(), "DeleteGiftTotalNumResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SB_FOCUS_S2C.getName(), "FocusResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_GET_FOCUS_BY_IDX_C2S2C.getName(), "GetFocusStateResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_KICK_SB_S2C.getName(), "KickOutResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_OFF_BROAD_S2C.getName(), "OffBroadResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SEND_SCROLL_MSG_C2S2C.getName(), "ScrollMsgErrorResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SEND_SCROLL_MSG_S2C.getName(), "ScrollMsgResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_SET_ADMIN_S2C.getName(), "SetAdminNotifyResponse");
		// These two keys are literal strings rather than names from SocketPackageCmd.
		responseNames.put("SEND_ROCKET", "SendRocketResponse");
		responseNames.put("SEND_FIREWORK", "SendFireworkResponse");
		responseNames.put(SocketPackageCmd.ClientCmd.CMD_FIREWORKS_REMAIN_SECONDS.getName(), "RemainSecondsResponse");
	}

	//TCP保活线程
	private final class KeepAliveThread extends Thread {
		@Override
		public final void run() {
			// The state is checked only after each 20-second sleep, so the thread can outlive its
			// session by up to that long.
			while (state == ConnectionState.CONNECTED) {
				Log.e("sym", "send keepalive");
				TcpClient.getInstance().sendIfConnected(KeepAlivePacket.encodeKeepAlivePacket());
				try {
					// An interrupt only ends the sleep early; the loop then checks the state
					// again.
					Thread.sleep(20000);
				} catch (InterruptedException e) {}
			}
		}
	}
}
