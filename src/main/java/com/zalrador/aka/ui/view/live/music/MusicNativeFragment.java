/*
 * Lists the songs in the device's external audio media store in a pull-to-refresh list. When the
 * view is created it shows titles and paths already held, or else starts a MusicScanThread. A pull
 * refresh clears both lists, queries the media store again through queryLocalMusic and posts
 * message 1 to the fragment's MusicNativeHandler. titles and paths are parallel lists: entry i of
 * each describes the same song, and both go to NativeMusicAdapter together.
 */
package com.zalrador.aka.ui.view.live.music;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Audio.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.NoScrollListView;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnHeaderRefreshListener;
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnTipsTouchListener;
import com.zalrador.aka.utils.MiscUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 本地音乐播放界面
 */
public class MusicNativeFragment extends BaseFragment implements OnHeaderRefreshListener, OnTipsTouchListener {

	// 歌名（含歌名和演唱者）
	ArrayList<String> titles = new ArrayList<String>();
	// 歌曲的路径
	ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Weak reference to the hosting activity, passed to each NativeMusicAdapter that showSongs
	 * builds.
	 */
	WeakReference<Activity> activityRef;
	Handler handler = new MusicNativeHandler(this);
	private NoScrollListView listView;
	PullToRefreshView refreshView;
	private NativeMusicAdapter adapter;

	public static MusicNativeFragment newInstance() {
		Bundle bundle = new Bundle();
		MusicNativeFragment fragment = new MusicNativeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_music_native, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Taken here because getActivity is only non-null once the fragment is attached, so it
		// cannot be set at construction.
		activityRef = new WeakReference<Activity>(getActivity());
		listView = (NoScrollListView) view.findViewById(R.id.listview_music_native);
		refreshView = (PullToRefreshView) view.findViewById(R.id.hall_followrefresh_native);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnSetTipsTextListener(this);
		// The lists are fields and outlive the view, so a recreated view reuses songs already
		// found instead of scanning again.
		if (paths.size() > 0) {
			showSongs(titles, paths);
		} else {
			new MusicScanThread(this).start();
		}

	}

	/**
	 * 显示音乐的信息
	 */
	final void showSongs(ArrayList<String> titles, ArrayList<String> paths) {
		// A new adapter is built on each call, over the same list objects the fragment keeps
		// filling.
		adapter = new NativeMusicAdapter(activityRef, titles, paths);
		listView.setAdapter(adapter);
		listView.setFocusable(false);
	}

	@Override
	public final void onUserVisible() {

	}

	public final void queryLocalMusic() {

		ContentResolver resolver = getActivity().getContentResolver();
		// A null projection returns every column, and sorting by TITLE_KEY orders rows by the
		// media store's title sort key.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, null, null, null, Media.TITLE_KEY);

		// The cursor starts before the first row, so each moveToNext steps to row i; getCount
		// bounds the loop to exactly the rows returned.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToNext();
			String name = cursor.getString(cursor.getColumnIndex(Media.TITLE));// 歌名
			String artist = cursor.getString(cursor.getColumnIndex(Media.ARTIST));// 演唱者
			String path = cursor.getString(cursor.getColumnIndex(Media.DATA));// 歌曲的路径

			// Title and artist are joined with "+", so "Rain" by "Lee" is stored as "Rain+Lee".
			titles.add(name + "+" + artist);
			paths.add(path);
		}
		cursor.close();
	}

	@Override
	public final void onTouchDown() {
		refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), MiscUtils.getLastRefreshText());
	}

	@Override
	public final void onRefresh() {
		// Both lists are cleared first so the new query does not append duplicates of the earlier
		// rows.
		titles.clear();
		paths.clear();
		queryLocalMusic();
		// Message code 1 goes to the fragment's handler only after both lists have been refilled.
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}
}
