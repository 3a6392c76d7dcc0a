/*
 * Calls queryLocalMusic on its own thread and sends what 1 only after it returns, so the handler
 * never sees half-filled lists.
 */
package com.zalrador.aka.ui.view.live.music;

import android.os.Message;

/**
 * Reads the local songs off the main thread, then tells the fragment's handler (what == 1).
 */
final class MusicScanThread extends Thread {
	final MusicNativeFragment fragment;

	MusicScanThread(MusicNativeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.queryLocalMusic();
		Message message = new Message();
		message.what = 1;
		fragment.handler.sendMessage(message);
	}
}
