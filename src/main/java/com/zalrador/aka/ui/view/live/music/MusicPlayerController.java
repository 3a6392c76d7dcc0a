/*
 * Adapter over the index-aligned paths and names lists, each shown as a one-line text row. A click
 * goes through NativeMusicAdapter.play to start MusicService, records the position in the shared
 * MusicDialog.playingIndex and redraws so that row turns red. The static handler and active flag
 * are process-wide: each new adapter replaces the handler and sets active, so only the most
 * recently built adapter is redrawn by what 1.
 */
package com.zalrador.aka.ui.view.live.music;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrador.aka.ui.view.live.MusicDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 已下载歌曲列表（/meliveaka）。点击一行由 MusicService 播放；列表在界面上时，正在播放的一行高亮。
 */
public final class MusicPlayerController extends BaseAdapter {

	/**
	 * Redraws the rows on what == 1. MusicActivity clears active and sends it when it closes.
	 */
	public static Handler handler;
	/**
	 * True from the adapter's creation until MusicActivity closes; only then is the playing row
	 * marked.
	 */
	public static boolean active;

	WeakReference<Activity> activityRef;
	ArrayList<String> paths;
	ArrayList<String> names;

	public MusicPlayerController(WeakReference<Activity> activityRef, ArrayList<String> paths, ArrayList<String> names) {
		this.activityRef = activityRef;
		this.paths = paths;
		this.names = names;
		active = true;
		// A Handler built with no arguments binds to the constructing thread's looper, so
		// notifyDataSetChanged runs there whichever thread sends what 1.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					notifyDataSetChanged();
				}
			}
		};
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
		TextView nameView = (TextView) convertView;
		nameView.setText(names.get(position));
		// Red only while active is set and this index equals the shared playingIndex. Every other
		// case sets black, so a recycled row never keeps the highlight.
		nameView.setTextColor(active && position == MusicDialog.playingIndex ? Color.RED : Color.BLACK);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NativeMusicAdapter.play(activityRef.get(), paths, names, position);
				// Set after play and before the redraw, so the redraw marks the clicked row.
				MusicDialog.playingIndex = position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
