/*
 * Timer job that polls the shared MusicService player and sends MusicDialog's handler a what == 3
 * message with duration in arg1, position in arg2 and the current song name. It does nothing while
 * the dialog is seeking or no player exists. Near the end of a song it advances currentIndex and
 * plays the next one, or releases the service and sends what == 2.
 */
package com.zalrador.aka.ui.view.live.music;

import android.os.Message;
import android.util.Log;

import com.zalrador.aka.ui.view.live.MusicDialog;

import java.util.TimerTask;

final class PlaybackProgressTimerTask extends TimerTask {
	final MusicService service;

	PlaybackProgressTimerTask(MusicService ms) {
		service = ms;
	}

	@Override
	public final void run() {
		if(!MusicDialog.isSongSeeking && MusicService.mediaPlayer != null){				
	 		final int allDuration = MusicService.mediaPlayer.getDuration();
				final int present = MusicService.mediaPlayer.getCurrentPosition();
				Log.i("MusicOnlineAdapter", "max" + allDuration + "+present" + present);
				Message msg = new Message();
					msg.what = 3;
				msg.arg1 = allDuration;
				msg.arg2 = present;
				Log.i("MusicOnlineAdapter", "list.size()：" + service.songNames.size());
				msg.obj = service.songNames.get(service.position);
				if(MusicDialog.musicHandler != null){
					MusicDialog.musicHandler.sendMessage(msg);
				}
				// 播放接近结束时切换到下一首
				if(present * 100 / allDuration == 99 || present * 100 / allDuration == 100){
					// Reached when the integer percentage is 99 or 100; for a 200000 ms song that
					// is any position from 198000 ms on.
					int previousIndex = service.currentIndex++;
					if(previousIndex < service.songPaths.size()){
						Log.i("MusicOnlineAdapter", "currIndex:" + service.currentIndex);
						service.playSongAt(service.currentIndex);
					}else{
						Log.i("MusicOnlineAdapter", "已经是最后一首");
						service.releasePlayerObj();
						service.release();
						Message msg1 = new Message();
						msg1.what = 2;
						MusicDialog.musicHandler.sendMessage(msg1);
					}
				}			
			}
	}
}
