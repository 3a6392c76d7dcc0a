/*
 * Shows each title as a single text row. A click hands the full path and title lists to
 * MusicService through play, which MusicPlayerController also calls, so both lists start playback
 * the same way. The static pendingPlay flag is raised just before the service is started.
 */
package com.zalrador.aka.ui.view.live.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 本地音乐列表。点击一行时把整张列表交给 MusicService 并播放这一首。
 */
public final class NativeMusicAdapter extends BaseAdapter {

	/**
	 * Set just before MusicService is started with a song; MusicService.onStart clears it and
	 * reads the extras "music", "position", "musiclist" and "list".
	 */
	public static boolean pendingPlay;

	WeakReference<Activity> activityRef;
	// 歌名（歌名+演唱者）
	ArrayList<String> titles;
	// 歌曲的路径
	ArrayList<String> paths;

	public NativeMusicAdapter(WeakReference<Activity> activityRef, ArrayList<String> titles, ArrayList<String> paths) {
		this.activityRef = activityRef;
		this.titles = titles;
		this.paths = paths;
	}

	/**
	 * Starts MusicService on the song at position; paths and names stay index-aligned.
	 */
	static void play(Context context, ArrayList<String> paths, ArrayList<String> names, int position) {
		// Raised before startService, so it is already true when the service handles the intent.
		pendingPlay = true;
		Intent intent = new Intent(context, MusicService.class);
		intent.putExtra("music", paths.get(position));
		// The position travels as a String extra, not an int, so the reader must parse it:
		// position 2 is sent as "2".
		intent.putExtra("position", String.valueOf(position));
		// The service receives both whole lists, not only the chosen song. names needs an entry at
		// every index of paths.
		intent.putStringArrayListExtra("musiclist", paths);
		intent.putStringArrayListExtra("list", names);
		context.startService(intent);
	}

	@Override
	public final int getCount() {
		return paths.size();
	}

	@Override
	public final Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activityRef.get()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(titles.get(position));
		// The listener is replaced on every bind, so a recycled row plays its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play(activityRef.get(), paths, titles, position);
			}
		});
		return convertView;
	}
}
