package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.SearchMusicResult;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

/** Searching music in MusicActivity (opened from the live room's music dialog) against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchTest {

	private StandInServer server;
	private MusicActivity music;

	@Before
	public void openMusic() throws Exception {
		server = UserCenterTest.startServerAs("1001");
		// The local tab reads MediaStore: no songs on this device.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
					@Override
					public int getCount() {
						// Only getCount is overridden; every other method keeps BaseCursor's
						// behaviour.
						return 0;
					}
				});
		music = Robolectric.buildActivity(MusicActivity.class).setup().get();
	}

	@After
	public void stop() throws Exception {
		server.stop();
	}

	private void search(String word) {
		EditText edit = (EditText) music.findViewById(R.id.music_search_edit);
		edit.setText(word);
		// Calls the activity's listener directly with an Enter key-up event rather than going
		// through the EditText.
		music.onEditorAction(edit, EditorInfo.IME_ACTION_SEARCH, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void anEmptyQueryGivesItsMessageAndSendsNothing() throws Exception {
		search("");
		assertEquals(music.getString(R.string.serach_notecontent), ShadowToast.getTextOfLatestToast());
		// Waits and idles the looper, then checks the toast again: a reply from the server would
		// have replaced it or set musicSearchAdapter.
		Thread.sleep(300);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		// A request would have answered with the stand-in's own message or a result list.
		assertEquals(music.getString(R.string.serach_notecontent), ShadowToast.getTextOfLatestToast());
		assertNull(music.musicSearchAdapter);
	}

	@Test
	public void aWordFindsTheSongsOfTheStandIn() throws Exception {
		search("Band A");
		final ListView results = (ListView) music.findViewById(R.id.listview_music_sreach);
		UserCenterTest.await("search results", new Callable<Boolean>() {
			public Boolean call() {
				return results.getAdapter() != null;
			}
		});
		// The word matches exactly two songs on the server, returned in this order.
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Moon River", ((SearchMusicResult.MusicName) results.getAdapter().getItem(0)).getName());
		assertEquals("Morning Walk", ((SearchMusicResult.MusicName) results.getAdapter().getItem(1)).getName());
	}
}
