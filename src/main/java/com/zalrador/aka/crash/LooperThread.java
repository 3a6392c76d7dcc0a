/*
 * Thread that prepares and runs a message loop, started by the crash handler.
 */
package com.zalrador.aka.crash;

import android.os.Looper;

/**
 * 异常处理时启动的Looper线程
 */
final class LooperThread extends Thread {

	final CrashHandler owner;

	LooperThread(CrashHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Looper.prepare();
		Looper.loop();
	}

}
