/*
 * Handles a long press on the downloaded-song list. It builds a ConfirmDialog, keeps it in the
 * fragment's loadingDialog field and shows the song name from names. On OK it deletes the file at
 * the same index of paths and calls the fragment's onRefresh to reload. paths and names must stay
 * index-aligned with the list rows.
 */
package com.zalrador.aka.ui.view.live.music;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 长按已下载的歌曲：确认后删除该文件并重新加载列表。
 */
final class SongLongClickListener implements AdapterView.OnItemLongClickListener {
	final MusicOnlineFragment fragment;
	final ArrayList<String> paths;
	final ArrayList<String> names;

	SongLongClickListener(MusicOnlineFragment fragment, ArrayList<String> paths, ArrayList<String> names) {
		this.fragment = fragment;
		this.paths = paths;
		this.names = names;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		fragment.loadingDialog = new ConfirmDialog(fragment.getActivity());
		fragment.loadingDialog.hideTitle();
		fragment.loadingDialog.setMessage(fragment.getString(R.string.music_delete_confirm) + "\n" + names.get(position));
		fragment.loadingDialog.setPositiveButton(fragment.getString(R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.loadingDialog.dismiss();
				// The result of delete is not checked, and onRefresh runs either way, so the list
				// reloads from what is actually on disk.
				new File(paths.get(position)).delete();
				fragment.onRefresh();
			}
		});
		fragment.loadingDialog.setNegativeButton(fragment.getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.loadingDialog.dismiss();
			}
		});
		fragment.loadingDialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
