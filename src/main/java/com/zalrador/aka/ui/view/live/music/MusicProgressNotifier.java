/*
 * Packs each progress callback into a what == 1 Message whose bundle holds size, allsize and b,
 * and sends it to the given Handler so the row is redrawn on that handler's thread.
 */
package com.zalrador.aka.ui.view.live.music;

import android.os.Handler;
import android.os.Message;

/**
 * 将下载进度以消息形式发送给Handler
 */
final class MusicProgressNotifier implements PlaybackCallback {
	final MusicSearchAdapter owner;

	MusicProgressNotifier(MusicSearchAdapter adapter) {
		owner = adapter;
	}

	@Override
	public final void onPlaybackChanged(int size, int allsize, Handler handler, boolean b) {
		Message msg = new Message();
		msg.what = 1;
		msg.getData().putInt("size", size);
		msg.getData().putInt("allsize", allsize);
		msg.getData().putBoolean("b", b);
		handler.sendMessage(msg);
	}

}
