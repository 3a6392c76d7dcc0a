/*
 * Checks that a phone call pauses PlayerService's stream and that its end resumes it, under
 * Robolectric. Each test starts the service with the intent a room sends and changes the call
 * state on the shadow TelephonyManager. It then takes the service intent the app's listener starts
 * and delivers it to the same service by hand with startCommand. PlayerService.mState is static
 * and outlives each service, so every test first resets it to EXIT. Whether the native player
 * really runs is read through reflection from Player.
 */
package com.zalrador.aka.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.zalrador.aka.ffmpeg.Player;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** A phone call pauses the stream PlayerService plays, and its end resumes it. */
@RunWith(RobolectricTestRunner.class)
public class CallStateListenerTest {

	@Test
	public void aRingingCallPausesTheStreamAndItsEndResumesIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A fresh process: nothing has played yet.
		PlayerService.mState = PlayerService.State.EXIT;
		// As LiveActivity.startPlayerService starts the room's stream.
		ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, roomStart())
				.create().startCommand(0, 1);
		assertTrue(nativePlaying());

		// The application registered its CallStateListener with the TelephonyManager.
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing fires the app's listener, which does not touch the player itself: it starts the
		// service with a pause extra.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000001");
		Intent pause = shadowOf(app).getNextStartedService();
		assertEquals("pause_extra", pause.getStringExtra("value_extra"));
		// Robolectric records started services without running them, so the test passes the
		// recorded intent on to the running controller.
		service.withIntent(pause).startCommand(0, 2);
		assertEquals(PlayerService.State.PAUSE, PlayerService.mState);
		// The native play stops off this thread, so this polls up to 100 times with a 20 ms sleep,
		// about two seconds.
		for (int i = 0; i < 100 && nativePlaying(); i++) {
			Thread.sleep(20);
		}
		assertFalse(nativePlaying());

		// The idle state ends the call and makes the listener start the service with a play extra.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		Intent play = shadowOf(app).getNextStartedService();
		assertEquals("play_extra", play.getStringExtra("value_extra"));
		service.withIntent(play).startCommand(0, 3);
		// After resuming, the state is FIRST_PLAYING again, the same state as a first start.
		assertEquals(PlayerService.State.FIRST_PLAYING, PlayerService.mState);
		assertTrue(nativePlaying());
	}

	@Test
	public void aServiceStartedAgainAfterItWasDestroyedPlaysTheRoom() throws Exception {
		// A fresh process: nothing has played yet.
		PlayerService.mState = PlayerService.State.EXIT;
		// Created, started and destroyed; the static state that this instance left stays behind
		// for the next one.
		Robolectric.buildService(PlayerService.class, roomStart()).create().startCommand(0, 1).destroy();
		// The viewer enters a live room again: the room starts a new service.
		Robolectric.buildService(PlayerService.class, roomStart()).create().startCommand(0, 1);
		// The second instance must reach FIRST_PLAYING whatever state the destroyed one left
		// behind.
		assertEquals(PlayerService.State.FIRST_PLAYING, PlayerService.mState);
		assertTrue(nativePlaying());
	}

	/** The start LiveActivity.startPlayerService sends for room 1001's stream. */
	private static Intent roomStart() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerService.class);
		intent.putExtra("value_extra", "start_extra");
		// Only the pull URL is set; the other PlayerParams fields keep their defaults.
		PlayerService.PlayerParams params = new PlayerService.PlayerParams();
		params.pull_stream_url = "rtmp://localhost/live/1001";
		Bundle bundle = new Bundle();
		// The params travel as a Serializable under poster_extra inside a Bundle, next to the
		// start_extra command.
		bundle.putSerializable("poster_extra", params);
		intent.putExtras(bundle);
		return intent;
	}

	/** Whether the native player stand-in has a play running. */
	private static boolean nativePlaying() {
		// isRunning is called by reflection; the result is cast to Boolean, so it must not be
		// null.
		return (Boolean) ReflectionHelpers.callInstanceMethod(Player.getInstance(), "isRunning");
	}
}
