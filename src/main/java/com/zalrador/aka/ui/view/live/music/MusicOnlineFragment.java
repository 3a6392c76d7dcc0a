/*
 * Shows the files found in one folder on external storage as a playable list. Each view creation
 * and each pull refresh reloads that folder into the parallel filePaths and fileNames lists.
 * showSongs then ends the refresh indicator, builds a MusicPlayerController over the lists when
 * they are not empty, and attaches a SongLongClickListener holding the same lists. Tapping the
 * music image sends message 1 to MusicActivity.messageHandler.
 */
package com.zalrador.aka.ui.view.live.music;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.NoScrollListView;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnHeaderRefreshListener;
import com.zalrador.aka.base.ui.view.PullToRefreshView.OnTipsTouchListener;
import com.zalrador.aka.ui.activity.MusicActivity;
import com.zalrador.aka.utils.MiscUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MusicOnlineFragment extends BaseFragment implements OnClickListener,
										OnHeaderRefreshListener,OnTipsTouchListener{

	private ImageView musicImage;//图片
	/**
	 * Weak reference to the hosting activity, used for strings, toasts and the adapter.
	 */
	WeakReference<Activity> activityRef;
	//装路径的集合
	public ArrayList<String> filePaths = new ArrayList<String>();
	//装歌名的集合
	public ArrayList<String> fileNames = new ArrayList<String>();
	private PullToRefreshView refreshView;
	
	//存放已下载歌曲的目录
	String musicDir = Environment.getExternalStorageDirectory() + "/meliveaka";
	
	private NoScrollListView listView;
	MusicPlayerController adapter;
	
	ConfirmDialog loadingDialog;
	
	
	public static MusicOnlineFragment newInstance() {
		Bundle bundle = new Bundle();
		MusicOnlineFragment fragment = new MusicOnlineFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_music_online, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activityRef = new WeakReference<Activity>(getActivity());
		listView = (NoScrollListView) view.findViewById(R.id.listview_music_online);
		refreshView = (PullToRefreshView) view.findViewById(R.id.hall_followrefresh_online);
		musicImage= (ImageView) view.findViewById(R.id.music_image);
		musicImage.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnSetTipsTextListener(this);
		
		loadDirectory(musicDir);
		// The argument order matches the parameters, paths first and names second.
		showSongs(filePaths, fileNames);
		Log.i("MusicDebug", "MusicOnlineFragment");
	}

	private void showSongs(ArrayList<String> filePaths,ArrayList<String> fileNames)
	{
		// Both lists are filled together, so checking the names also decides whether any paths
		// exist.
		if(fileNames.size()!=0)
		{
			// The refresh indicator is closed in both branches, so a pull refresh always ends.
			refreshView.finishRefreshing(activityRef.get().getString(R.string.pull_to_refresh_success));
			adapter= new MusicPlayerController(activityRef,filePaths,fileNames);
			listView.setAdapter(adapter);
		}else
		{
			// Shows a toast when the folder holds nothing; the list adapter is left as it was.
			MiscUtils.showToast(activityRef.get(), "\u6ca1\u6709\u5df2\u4e0b\u8f7d\u7684\u6b4c\u66f2");
			refreshView.finishRefreshing(activityRef.get().getString(R.string.pull_to_refresh_success));
		}
		// The listener is attached again on every load, so it always holds the current lists.
		listView.setOnItemLongClickListener(new SongLongClickListener(this, filePaths, fileNames));
	}
	
	@Override
	public final void onUserVisible() {
	}

	@Override
	public final void onTouchDown() {
		refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), MiscUtils.getLastRefreshText());
	}
	
	@Override
	public final void onRefresh() {
		loadDirectory(musicDir);
		showSongs(filePaths,fileNames);
	}
	
	
	/**
	 * 加载歌曲
	 * 
	 * @param dir 歌曲所在目录
	 */
	private void loadDirectory(String dir) {
		// clear the two list
		filePaths.clear();
		// Both lists are cleared before reading, so a refresh replaces the old entries instead of
		// adding to them.
		fileNames.clear();
		File dirFile = new File(dir);
		// listFiles returns null when the folder is missing or is not a directory, which leaves
		// both lists empty.
		File[] dirs = dirFile.listFiles();
		if(dirs!=null){
			for (File file : dirs) {
				filePaths.add(file.getPath());
				String name;
				try {
					// Names are URL-decoded with the platform default charset, so "My%20Song.mp3"
					// is shown as "My Song.mp3" and any "+" becomes a space.
					name = URLDecoder.decode(file.getName());
				} catch (IllegalArgumentException e) {
					// A malformed escape such as "100%.mp3" makes decode throw, so the raw file
					// name is kept.
					name = file.getName();
				}
				fileNames.add(name);
				Log.i("MusicDebug", "file:" + name);
				Log.i("MusicDebug", "file:" + file.getPath());
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		Message message;
		// Only the music image is handled; clicks on any other view are ignored.
		switch (v.getId())
		{
		case R.id.music_image:
			message=new Message();
			message.what=1;
			MusicActivity.messageHandler.sendMessage(message);
			break;
		default:
			break;
		}
		
	}
}
