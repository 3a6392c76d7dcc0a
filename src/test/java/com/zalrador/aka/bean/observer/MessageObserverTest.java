package com.zalrador.aka.bean.observer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class MessageObserverTest {

	private static class Recorder implements Observer {
		final List<Object> received = new ArrayList<Object>();

		@Override
		public void notifyChanged(Object data) {
			received.add(data);
		}
	}

	@After
	public void tearDown() {
		MessageObserver.getInstance().unregisterAllObserver();
	}

	@Test
	public void dataReachesOnlyObserversWhoseFilterHasTheAction() {
		Recorder chat = new Recorder();
		Recorder gift = new Recorder();
		MessageObserver.getInstance().registerObserver(chat, new ObserverFilter("MS_ChatMsgResponse"));
		MessageObserver.getInstance().registerObserver(gift, new ObserverFilter("MS_SendGiftResponse"));

		MessageObserver.getInstance().notifyDataChanged("hello", new ObserverFilter("MS_ChatMsgResponse"));

		assertEquals(1, chat.received.size());
		assertEquals("hello", chat.received.get(0));
		assertEquals(0, gift.received.size());
	}
}
