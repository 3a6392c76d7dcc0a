/*
 * Pauses playback through PlayerService when a call rings or is answered, and asks the service to
 * resume when the phone goes idle again. On the first ringing or off-hook event of a call it
 * copies PlayerService.mState into its own state field. Only a copied FIRST_PLAYING,
 * ONLINE_PLAYING or ONLINE_REST sends a pause, and that same copy decides at idle whether to send
 * play. Commands reach the service as startService intents that carry a value_extra string.
 */
package com.zalrador.aka.ui.service;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;

import com.zalrador.aka.ffmpeg.ui.service.PlayerService;
import com.zalrador.aka.utils.AppLogger;

public final class CallStateListener extends PhoneStateListener {
    private AppLogger logger = AppLogger.getInstance();
    private Context context = null;
    /**
     * Player state copied at the start of a call. INIT means no call is being tracked, so later
     * ringing or off-hook events in the same call do not overwrite the copy.
     */
    private PlayerService.State state = PlayerService.State.INIT;
    /**
     * Set on ringing so that the off-hook event after an answered incoming call does not take a
     * second copy, even when the copied state was INIT.
     */
    private boolean isRinging = false;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // These are the TelephonyManager call states: 1 is ringing, 2 is off-hook and 0 is idle.
        switch (state) {
            case 1: {
                logger.log("CALL_STATE_RINGING");
                isRinging = true;
                if (CallStateListener.this.state == PlayerService.State.INIT) {
                    CallStateListener.this.state = PlayerService.mState;
                    if (CallStateListener.this.state == PlayerService.State.FIRST_PLAYING
                            || CallStateListener.this.state == PlayerService.State.ONLINE_PLAYING
                            || CallStateListener.this.state == PlayerService.State.ONLINE_REST) {
                        pausePlayback();
                    }
                }
                break;
            }
            case 2: {
                logger.log("CALL_STATE_OFFHOOK");
                // Off-hook with no ringing before it means an outgoing call, so the copy is taken
                // here instead.
                if (!isRinging
                        && CallStateListener.this.state == PlayerService.State.INIT) {
                    CallStateListener.this.state = PlayerService.mState;
                    if (CallStateListener.this.state == PlayerService.State.FIRST_PLAYING
                            || CallStateListener.this.state == PlayerService.State.ONLINE_PLAYING
                            || CallStateListener.this.state == PlayerService.State.ONLINE_REST) {
                        pausePlayback();
                    }
                }
                break;
            }
            case 0: {
                logger.log("CALL_STATE_IDLE");
                // Play is sent only if this call paused playback. Both fields are then reset so
                // the next call starts from INIT with no ringing seen.
                if (CallStateListener.this.state == PlayerService.State.FIRST_PLAYING
                        || CallStateListener.this.state == PlayerService.State.ONLINE_PLAYING
                        || CallStateListener.this.state == PlayerService.State.ONLINE_REST) {
                    Intent intent = new Intent(context, PlayerService.class);
                    intent.putExtra("value_extra", "play_extra");
                    context.startService(intent);
                }
                CallStateListener.this.state = PlayerService.State.INIT;
                isRinging = false;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Uses the same startService channel as the idle branch, with pause_extra instead of
     * play_extra.
     */
    private void pausePlayback() {
        Intent intent = new Intent(context, PlayerService.class);
        intent.putExtra("value_extra", "pause_extra");
        context.startService(intent);
    }
}
