/*
 * Drives the shared Player singleton through one play call and one stop call, and passes only if
 * stop returns true.
 */
package com.zalrador.aka.ffmpeg;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerTest {

    @Test
    public void aPlayStartsOnTheNativeLibraryAndStops() {
        Player player = Player.getInstance();
        player.play("rtmp://127.0.0.1/live/1");
        // stop follows play straight away, with no wait or looper idling in between.
        assertTrue(player.stop());
    }
}
