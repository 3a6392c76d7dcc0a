/*
 * Exercises private chat between two seed users, going from the home screen through the IM
 * conversation list into ConversationMsActivity. Before each test the viewer 1003 is logged in and
 * the IM state in AppState is reset. A separate client session then connects as 1001, sends one
 * text to 1003 and disconnects once that message reports SENT, so every chat starts with it in its
 * history. The tests check how received and sent rows are laid out, that an empty send is refused
 * with a toast, and that a chat opened directly by intent loads the same history.
 */
package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Private messages from the home screen, against the HTTP and IM stand-ins: seed user 1003 follows
 * 1001, who has written to them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {

	/**
	 * One server for the whole class, while the login and the seeded message are redone before
	 * every test.
	 */
	private static StandInServer server;
	/**
	 * Set by openChatWith1001 so that a test can later read the conversation list it passed
	 * through.
	 */
	private IMConversationListActivity list;

	@BeforeClass
	public static void startServer() throws Exception {
		server = UserCenterTest.startServer();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@Before
	public void logIn() throws Exception {
		UserCenterTest.logIn("1003");
		// Resets the IM connection state so that none carries over from the previous test.
		AppState.imConnected = false;
		AppState.imToken = "";
		// 1001 writes to 1003 from elsewhere, before 1003 opens the app.
		RongIMClient.connect("1001", new RongIMClient.ConnectCallback() {
			@Override
			public void onSuccess(String userId) {
				// Sent only once the connect as 1001 has succeeded, so the message comes from
				// 1001.
				RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "1003",
						new TextMessage("hello from 1001"), null, null, null, null);
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
			}

			@Override
			public void onTokenIncorrect() {
			}
		});
		// Waits until the newest message in the conversation with 1003 reports SENT, and only then
		// disconnects.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "1003", 1).get(0)
						.getSentStatus() == Message.SentStatus.SENT;
			}
		});
		// Ends the 1001 session so that the screens built later are not left with it.
		RongIMClient.getInstance().disconnect();
	}

	@Test
	public void aTextSentInAChatShowsThereAndAsItsLatestLineInTheList() throws Exception {
		ConversationMsActivity chat = openChatWith1001();
		final ListView messageList = (ListView) chat.findViewById(R.id.conversation_msg_list);
		// The newest row is last in the list, and a received text is read from the left-hand
		// content view.
		assertEquals("hello from 1001", contentOf(messageList, messageList.getCount() - 1, R.id.conversation_item_content_left));
		// A received text row shows only its sender's side, without a gift label.
		View received = messageList.getAdapter().getView(messageList.getCount() - 1, null, messageList);
		// shown walks up the parent views, so a view inside a hidden container counts as not shown
		// even if the view itself is visible.
		assertFalse(shown(received, R.id.conversation_item_photo_right) || shown(received, R.id.conversation_item_gift_left));

		final int before = messageList.getCount();
		((EditText) chat.findViewById(R.id.conversation_send_input)).setText("hi back");
		chat.findViewById(R.id.conversation_send_btn).performClick();
		// The sent row is appended asynchronously, so the test waits for the count to grow by
		// exactly one.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return messageList.getCount() == before + 1;
			}
		});
		assertEquals("hi back", contentOf(messageList, messageList.getCount() - 1, R.id.conversation_item_content_right));
		View sent = messageList.getAdapter().getView(messageList.getCount() - 1, null, messageList);
		assertFalse(shown(sent, R.id.conversation_item_photo_left));

		// The list activity built by openChatWith1001 is still alive, and its first row must come
		// to show the sent text as its latest line.
		final ListView conversations = (ListView) list.findViewById(R.id.msg_list);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "hi back".equals(contentOf(conversations, 0, R.id.msg_list_item_autograph));
			}
		});
	}

	@Test
	public void anEmptyTextSendsNothing() throws Exception {
		ConversationMsActivity chat = openChatWith1001();
		// The history with 1001 as this client stores it. Its size must be unchanged after the
		// empty send.
		int stored = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "1001", 100).size();

		chat.findViewById(R.id.conversation_send_btn).performClick();
		// Drains the looper so that any toast or send queued by the click has been handled before
		// the checks.
		ShadowLooper.idleMainLooper();

		assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(stored, RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "1001", 100).size());
	}

	@Test
	public void aChatOpenedBeforeTheImTokenIsKnownLoadsItsHistory() throws Exception {
		// As a user's profile opens it (no IM token cached yet in this run).
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationMsActivity.class);
		intent.putExtra("nickname", "Anchor Lin");
		intent.putExtra("uid", "1001");
		// The data uri carries the app's package name and the msconversation path, alongside the
		// nickname and uid extras.
		intent.setData(Uri.parse("rong://" + RuntimeEnvironment.getApplication().getPackageName() + "/msconversation"));
		ConversationMsActivity chat = openChat(intent);
		ListView messageList = (ListView) chat.findViewById(R.id.conversation_msg_list);
		assertEquals("hello from 1001", contentOf(messageList, messageList.getCount() - 1, R.id.conversation_item_content_left));
		assertEquals("Anchor Lin", ((TextView) chat.findViewById(R.id.top_title)).getText().toString());
	}

	/** Home's message button, then the followed user's row in the IM list. */
	private ConversationMsActivity openChatWith1001() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_message_btn).performClick();
		Intent toList = shadowOf(home).getNextStartedActivity();
		assertEquals(IMConversationListActivity.class.getName(), toList.getComponent().getClassName());

		// Stored in the field so the first test can later check this list's rows.
		list = Robolectric.buildActivity(IMConversationListActivity.class, toList).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.msg_list);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		assertEquals("hello from 1001", contentOf(rows, 0, R.id.msg_list_item_autograph));
		// The first row is the conversation with 1001, checked just above, and clicking it must
		// start the chat screen.
		shadowOf(rows).performItemClick(0);
		Intent toChat = shadowOf(list).getNextStartedActivity();
		assertEquals(ConversationMsActivity.class.getName(), toChat.getComponent().getClassName());

		return openChat(toChat);
	}

	/** The chat screen for the intent, once its history has loaded. */
	private static ConversationMsActivity openChat(Intent intent) throws Exception {
		ConversationMsActivity chat = Robolectric.buildActivity(ConversationMsActivity.class, intent).setup().get();
		final ListView messageList = (ListView) chat.findViewById(R.id.conversation_msg_list);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// History loads asynchronously. A non-empty adapter means at least the seeded
				// message has arrived.
				return messageList.getAdapter().getCount() > 0;
			}
		});
		return chat;
	}

	private static String contentOf(ListView listView, int position, int textId) {
		// Builds a fresh row from the adapter instead of reading the on-screen children of the
		// ListView.
		View row = listView.getAdapter().getView(position, null, listView);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	/** Whether the view and every parent up to the row are visible. */
	private static boolean shown(View row, int id) {
		// The loop stops at the row itself, so the row's own visibility is never checked, only the
		// view and the parents between them.
		for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
			if (v.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	/** HTTP replies come on a pool thread and are handed back through the main looper. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for up to 500 rounds of 10 ms. It then checks once more, so the assertion fails
		// with "timed out" only if the condition is still false.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.call());
	}
}
