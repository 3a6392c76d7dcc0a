/*
 * Connects the app's TcpClient to the chat port of a freshly started server, sends a token login
 * for a seeded viewer and room, and checks the room master in the reply. The reply arrives through
 * MessageObserver, so an observer filtered on the login action is registered before connecting.
 * The connection itself is awaited through the client's listener and a latch. Teardown releases
 * the client singleton and clears all observers, so no listener survives into the next test.
 */
package com.zalrador.aka.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.bean.tcp.receive.LoginReceiveResponse;
import com.zalrador.aka.bean.tcp.send.LoginPacket;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's room connection (TcpClient) against the chat server stand-in seeded from seed.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomLoginTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = UserCenterTest.startServer();
	}

	@After
	public void tearDown() throws Exception {
		TcpClient.getInstance().release();
		MessageObserver.getInstance().unregisterAllObserver();
		server.stop();
	}

	@Test
	public void loginToARoomBringsItsMasterFromTheSeed() throws Exception {
		// The latch carries the connected signal from the listener to the test; the array carries
		// the decoded reply out of the observer.
		final CountDownLatch connected = new CountDownLatch(1);
		final LoginReceiveResponse[] login = new LoginReceiveResponse[1];
		MessageObserver.getInstance().registerObserver(new Observer() {
			@Override
			public void notifyChanged(Object data) {
				login[0] = (LoginReceiveResponse) data;
			}
		}, new ObserverFilter(LoginReceiveResponse.LOGIN_ACTION));

		// getInstance runs before configure, which supplies the client used below with the
		// loopback address and the server's chat port.
		TcpClient.getInstance();
		TcpClient client = TcpClient.configure(InetAddress.getLoopbackAddress().getHostAddress(), server.getChatPort());
		client.setListener(new TcpClient.TcpClientListener() {
			@Override
			public void onConnectStateChanged(boolean isConnected) {
				if (isConnected) connected.countDown();
			}

			@Override
			public void onError(String params) {
			}
		});
		client.connect();
		// The connect gets at most ten seconds, and the login packet is sent only once it has
		// succeeded.
		assertTrue("not connected", connected.await(10, TimeUnit.SECONDS));
		// Seed: viewer 1003 (token tok-1003) enters room 1001 of anchor 1001.
		client.send(LoginPacket.encodeTokenPacket(1003, 1001, "tok-1003"));
		// Polls until the observer has stored a login reply.
		UserCenterTest.await("MS_LOGIN", new Callable<Boolean>() {
			public Boolean call() {
				return login[0] != null;
			}
		});

		// A ret of 0 marks a successful login; the master fields are then compared with the seeded
		// anchor.
		assertEquals(0, login[0].getRet());
		RoomUserInfo master = login[0].getMaster();
		assertEquals("1001", master.getUid());
		assertEquals("Anchor Lin", master.getNickname());
		assertEquals("100101", master.getNumid());
		assertEquals(1, master.getIs_online());
		assertEquals(2, master.getBarrage_free());
	}
}
