package com.zalrador.aka.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.msg.MessageListAdapter;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Private messages: the IM connect path of BaseActivity.getIMToken, then a text sent to another
 * user as the message list's row for that user shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImConnectTest {

	private StandInServer server;

	@Before
	public void signedOutOfIm() throws Exception {
		RongIM.getInstance().logout();
		// The IM stand-in asks the server's blacklists before it delivers.
		server = UserCenterTest.startServer();
	}

	@After
	public void signOut() throws Exception {
		RongIM.getInstance().logout();
		AppState.imToken = null;
		server.stop();
	}

	@Test
	public void aTextSentAfterConnectingShowsAsDeliveredInTheMessageList() throws Exception {
		// A cached IM token is used as it is; the part before ':' names its user.
		UserLoginInfo.getInstance().setUid("71001");
		AppState.imToken = "71001:tok";
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.getIMToken();
		assertNull("connects only once the IM service answers", RongIM.getInstance().getRongIMClient());
		ShadowLooper.idleMainLooper();
		assertNotNull(RongIM.getInstance().getRongIMClient());

		RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, "71002",
				new TextMessage("hello"), null, null, null, null);
		IMUserInfo target = new IMUserInfo();
		target.setUid("71002");
		final MessageListAdapter adapter = new MessageListAdapter(activity, Collections.singletonList(target));
		final View row = adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.msg_list_item_sendico).getVisibility());
		assertEquals("发送中", ((TextView) row.findViewById(R.id.msg_list_item_readtype)).getText().toString());

		UserCenterTest.await("已送达", new Callable<Boolean>() {
			public Boolean call() {
				return "已送达".equals(((TextView) adapter.getView(0, row, null).findViewById(R.id.msg_list_item_readtype)).getText().toString());
			}
		});
	}
}
