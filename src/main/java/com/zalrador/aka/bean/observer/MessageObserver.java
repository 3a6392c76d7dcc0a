/*
 * Connects producers to registered observers. Registration stores an observer and its filter at
 * the same index of two parallel lists. A notify call collects the observers whose filter equals
 * the given one and calls them later on the main thread. Every list access happens under the
 * instance lock, and the callbacks run outside it.
 */
package com.zalrador.aka.bean.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分发中心：观察者按ObserverFilter注册，数据只发给filter的action相同的观察者
 */
public class MessageObserver implements IObserver {

	private static MessageObserver instance;

	/**
	 * This list and filters always have the same length and line up by index; every add and remove
	 * changes both of them together.
	 */
	private final List<Observer> observers = new ArrayList<Observer>();

	private final List<ObserverFilter> filters = new ArrayList<ObserverFilter>();

	private MessageObserver() {
	}

	public static synchronized MessageObserver getInstance() {
		if (instance == null) {
			instance = new MessageObserver();
		}
		return instance;
	}

	@Override
	public synchronized void registerObserver(Observer observer, ObserverFilter filter) {
		observers.add(observer);
		filters.add(filter);
	}

	@Override
	public synchronized void unregisterObserver(Observer observer) {
		// The loop walks backwards so that remove(i) shifts only entries already checked. An
		// observer registered twice, under two filters, is removed from both.
		for (int i = observers.size() - 1; i >= 0; i--) {
			if (observers.get(i) == observer) {
				observers.remove(i);
				filters.remove(i);
			}
		}
	}

	@Override
	public synchronized void unregisterAllObserver() {
		observers.clear();
		filters.clear();
	}

	/**
	 * Hands the data to the observers on the main thread (TCP frames arrive on the MINA thread).
	 */
	@Override
	public void notifyDataChanged(final Object data, ObserverFilter filter) {
		// The matches are copied under the lock. An observer that unregisters after this point
		// still gets the data that was already posted.
		final List<Observer> targets = new ArrayList<Observer>();
		synchronized (this) {
			for (int i = 0; i < observers.size(); i++) {
				if (filters.get(i).equals(filter)) {
					targets.add(observers.get(i));
				}
			}
		}
		// Each call creates a new Handler on the main looper. A runnable is posted even when
		// nothing matched.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (Observer observer : targets) {
					observer.notifyChanged(data);
				}
			}
		});
	}
}
