package com.zalrador.aka.bean.observer;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageObserverTest {

	private static class Recorder implements Observer {
		final List<Object> received = new ArrayList<Object>();

		@Override
		public void notifyChanged(Object data) {
			received.add(data);
			assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
		}
	}

	@After
	public void tearDown() {
		MessageObserver.getInstance().unregisterAllObserver();
	}

	@Test
	public void dataFromAnotherThreadReachesOnlyObserversWhoseFilterHasTheActionOnTheMainThread() throws Exception {
		Recorder chat = new Recorder();
		Recorder gift = new Recorder();
		MessageObserver.getInstance().registerObserver(chat, new ObserverFilter("MS_ChatMsgResponse"));
		MessageObserver.getInstance().registerObserver(gift, new ObserverFilter("MS_SendGiftResponse"));

		// As the chat connection's thread hands a frame over.
		Thread chatThread = new Thread(new Runnable() {
			public void run() {
				MessageObserver.getInstance().notifyDataChanged("hello", new ObserverFilter("MS_ChatMsgResponse"));
			}
		});
		chatThread.start();
		chatThread.join();
		assertEquals(0, chat.received.size());
		ShadowLooper.idleMainLooper();

		assertEquals(1, chat.received.size());
		assertEquals("hello", chat.received.get(0));
		assertEquals(0, gift.received.size());
	}
}
