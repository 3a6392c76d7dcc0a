/*
 * Runs on the looper it was created on and reads the fragment's titles and paths lists, which
 * MusicScanThread fills before it sends what 1, so the lists are complete when they are shown.
 */
package com.zalrador.aka.ui.view.live.music;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.R;

/**
 * what == 1: the local songs have been (re)loaded; shows them and ends the pull-to-refresh.
 */
final class MusicNativeHandler extends Handler {
	final MusicNativeFragment fragment;

	MusicNativeHandler(MusicNativeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.showSongs(fragment.titles, fragment.paths);
			fragment.refreshView.finishRefreshing(fragment.getString(R.string.pull_to_refresh_success));
			break;
		}
	}
}
