/*
 * Plays the seeded replay as viewer 1003. ShadowMediaPlayer is given a 3000 ms clip for the URL,
 * and the intent carries the extras the hall's replay row sets. The test steps the main looper one
 * second to start playback and three more to reach the end, where the seek bar is full and the
 * exit dialog shows. It then likes the video and sends a rose, checking the balance on the server.
 */
package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrador.aka.R;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Watching a replay (RecordVideoActivity) against the HTTP stand-in (seed: viewer 1003, video 1001_1). */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

	/**
	 * The same string is registered with ShadowMediaPlayer and passed in the intent; if they
	 * differ, the player has no media info for the URL.
	 */
	private static final String VIDEO_URL = "rtmp://localhost/vod/1001_1";
	private StandInServer server;

	@Before
	public void logIn() throws Exception {
		server = UserCenterTest.startServerAs("1003");
		// A three-second video, ready at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO_URL), new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	@After
	public void stop() throws Exception {
		UserCenterTest.awaitRequests();
		server.stop();
	}

	@Test
	public void aReplayFromTheHallPlaysToItsEndAndCanBeLiked() throws Exception {
		// What the hall's replay row (LiveRoomClickListener) puts in the intent for the seed video.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordVideoActivity.class);
		intent.putExtra("roomid", "1001");
		intent.putExtra("numid", "100101");
		intent.putExtra("fileindex", "1001_1");
		intent.putExtra("roomtype", 3);
		intent.putExtra("video_bg", "");
		intent.putExtra("appface", "");
		intent.putExtra("nickname", "Anchor Lin");
		intent.putExtra("roomname", "Anchor Lin");
		intent.putExtra("video_url", VIDEO_URL);
		intent.putExtra("video_length", 0);
		intent.putExtra("video_num", 42);
		intent.putExtra("is_follow", 0);
		intent.putExtra("user_level", 5);
		final RecordVideoActivity video = Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
		UserCenterTest.await("video data", new Callable<Boolean>() {
			public Boolean call() {
				return video.recordVideo != null;
			}
		});
		// The like count starts at zero for the seed video.
		assertEquals("0", video.likeText.getText().toString());

		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(video.player.isPlaying());
		// Four virtual seconds in all pass the 3000 ms end, so the seek bar reaches 100.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(100, video.seekBar.getProgress());
		assertTrue(video.exitDialog.isShowing());

		// isLiked is set once the server answers, and the count then reads 1.
		video.likeText.performClick();
		UserCenterTest.await("like", new Callable<Boolean>() {
			public Boolean call() {
				return video.isLiked;
			}
		});
		assertEquals("1", video.likeText.getText().toString());

		// A rose, which its dialog prices at 10, once the viewer's balance (user_center) is in.
		UserCenterTest.await("the viewer's balance", new Callable<Boolean>() {
			public Boolean call() {
				return video.currentUser != null;
			}
		});
		video.findViewById(R.id.record_bottom_msg).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.gift_dialog_send).performClick();
		UserCenterTest.await("the rose's price", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// At a price of 10, a balance of 190 means the account held 200 before; the check
				// reads the server rather than the screen.
				return StartActivityTest.post(server, "/account/get_coin", "uid=1003&token=tok-1003").contains("\"coin\":190");
			}
		});
	}
}
