/*
 * Names each new thread of the network request pool with an increasing number, so threads read
 * http-pool-1, http-pool-2 and so on.
 */
package com.zalrador.aka;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求线程池的线程工厂
 */
final class PoolThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "http-pool-" + count.getAndIncrement());
	}
}
