/*
 * Bottom dialog for music during a live session, with two volume sliders, a song progress bar and
 * a frame animation. The dialog's listeners write slider changes to the system music stream and
 * the player. The static musicHandler receives play, stop and progress messages from outside and
 * updates this dialog's views. While playback runs, a Timer posts animation frames through
 * animHandler. The static flags isPlaying, playingIndex and isSongSeeking are shared state that
 * other classes read and write.
 */
package com.zalrador.aka.ui.view.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.ui.activity.MusicActivity;
import com.zalrador.aka.ui.view.live.music.MusicService;

import java.util.Timer;
import java.util.TimerTask;

public final class MusicDialog extends Dialog implements View.OnClickListener {
    private ImageView exitButton;
    private ImageView openMusicButton;
    private Window window;
    /**
     * Uses a fixed 0..100 scale that does not depend on the device's stream range.
     */
    private MusicSeekbar musicSeekbar;
    public AudioManager audioManager;
    private int musicMaxVolume;
    /**
     * Starts as the slider value 60. VideoVolumeSeekListener then replaces it with the system
     * stream index.
     */
    int musicVolume;
    TextView musicVolumeText;

    /**
     * Its range equals the device's STREAM_MUSIC maximum, so its progress is a stream index.
     */
    MusicSeekbar cappellaSeekbar;
    TextView cappellaVolumeText;
    int cappellaVolume;
    int cappellaMaxVolume;


    /**
     * Each new MusicDialog replaces it, so messages reach the dialog created most recently.
     */
    public static Handler musicHandler = null;
    ImageView musicImage;
    Context context;
    //播放暂停
    ImageView playButton;
    TextView songNameText;
    /**
     * MusicProgressHandler sets this on message 1 and clears it on message 2.
     */
    public static boolean isPlaying = false;
    public static int playingIndex;
    //歌曲进度
    SeekBar songSeekbar;
    TextView currentTimeText;
    TextView totalTimeText;
    /**
     * SongSeekListener sets this when a drag ends. No code in this class clears it.
     */
    public static boolean isSongSeeking = false;
    //拖动中的歌曲进度
    int songProgress;

    /**
     * Holds 23 frames, indexed 0..22 by ProgressTimerTask's counter through MusicImageHandler.
     */
    int[] melodyImages = {R.drawable.music_melody_0, R.drawable.music_melody_1, R.drawable.music_melody_2,
            R.drawable.music_melody_3, R.drawable.music_melody_4, R.drawable.music_melody_5,
            R.drawable.music_melody_6, R.drawable.music_melody_7, R.drawable.music_melody_8,
            R.drawable.music_melody_9, R.drawable.music_melody_10, R.drawable.music_melody_11,
            R.drawable.music_melody_12, R.drawable.music_melody_13, R.drawable.music_melody_14,
            R.drawable.music_melody_15, R.drawable.music_melody_16, R.drawable.music_melody_17,
            R.drawable.music_melody_18, R.drawable.music_melody_19, R.drawable.music_melody_20,
            R.drawable.music_melody_21, R.drawable.music_melody_22};

    /**
     * 音乐图片动画线程
     */
    public Timer animTimer;
    public TimerTask animTask;
    /**
     * The timer thread cannot touch views, so it posts frame indexes here and the image is changed
     * on this handler's thread.
     */
    Handler animHandler = new MusicImageHandler(this);

    /**
     * Each call builds a fresh Timer and task, so the frame counter restarts at 0. The first frame
     * comes after 100 ms, then one frame every 100 ms.
     */
    public final void startAnimation() {
        animTimer = new Timer();
        animTask = new ProgressTimerTask(this);
        animTimer.schedule(animTask, 100, 100);
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startAnimation creates a new one.
     */
    public final void stopAnimation() {
        if (animTimer != null && animTask != null) {
            animTimer.cancel();
            animTask.cancel();
        }
    }

    public MusicDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.context = context;
        this.window = getWindow();
        window.setContentView(R.layout.dialog_music);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is a fixed 500 pixels, while the width fills the screen.
        layoutParams.height = 500;
        window.setAttributes(layoutParams);

        exitButton = (ImageView) findViewById(R.id.music_exit);
        openMusicButton = (ImageView) findViewById(R.id.openmusic);
        musicImage = (ImageView) findViewById(R.id.live_music_imageview);
        musicSeekbar = (MusicSeekbar) findViewById(R.id.live_music_seekbar);
        cappellaSeekbar = (MusicSeekbar) findViewById(R.id.live_cappella_seekbar);
        songSeekbar = (SeekBar) findViewById(R.id.live_song_seekbar);
        musicVolumeText = (TextView) findViewById(R.id.live_music_volume);
        cappellaVolumeText = (TextView) findViewById(R.id.live_music_cappella);
        songNameText = (TextView) findViewById(R.id.live_music_name);
        currentTimeText = (TextView) findViewById(R.id.texttime);
        totalTimeText = (TextView) findViewById(R.id.alltexttime);
        playButton = (ImageView) findViewById(R.id.img_play);

        //音量seekbar
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music slider starts at 60 of 100, so its text reads "60 %".
        musicMaxVolume = 100;
        musicSeekbar.setMax(musicMaxVolume);
        musicVolume = 60;
        musicSeekbar.setProgress(musicVolume);
        musicVolumeText.setText(String.valueOf(musicVolume * 100 / musicMaxVolume) + " %");

        // Example: a stream maximum of 15 and a current volume of 9 gives 9*100/15 = 60, so the
        // text reads "60 %". Integer division drops any fraction.
        cappellaMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        cappellaSeekbar.setMax(cappellaMaxVolume);
        cappellaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        cappellaSeekbar.setProgress(cappellaVolume);
        cappellaVolumeText.setText(String.valueOf(cappellaVolume * 100 / cappellaMaxVolume) + " %");
        openMusicButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        // The listeners are attached after the initial setProgress calls, so setting up the
        // sliders does not trigger volume changes.
        cappellaSeekbar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        musicSeekbar.setOnSeekBarChangeListener(new VideoVolumeSeekListener(this));
        songSeekbar.setOnSeekBarChangeListener(new SongSeekListener(this));

        // -1 is the value set here before any song is chosen.
        playingIndex = -1;

        musicHandler = new MusicProgressHandler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.openmusic:
                // Opens the song picker screen.
                Intent activityIntent = new Intent(context, MusicActivity.class);
                context.startActivity(activityIntent);
                break;
            case R.id.img_play:
                // Starts MusicService with no extras. SongSeekListener starts the same service
                // with a "progress" extra.
                Intent serviceIntent = new Intent(context, MusicService.class);
                context.startService(serviceIntent);
                break;
            case R.id.music_exit:
                dismiss();
                break;
        }
    }

    /**
     * Turns millisecond values into mm:ss text by padding minutes and seconds to two digits.
     * Example: 754000 gives 12 minutes 34 seconds, shown as "12:34", and 65000 gives "01:05".
     * Minutes are not capped, so 100 minutes or more shows three digits.
     */
    public static void updateTimeTexts(int currentTime, int durationTime, TextView currentTimeText, TextView totalTimeText) {
        int time1 = 0;
        int time2 = 0;
        // The "0:0" text appears only when both values are zero. A zero duration with a non-zero
        // position still goes through the formatting below.
        if (durationTime == 0 && currentTime == 0) {
            currentTimeText.setText("0:0");
            totalTimeText.setText("0:0");
        } else {
            time1 = currentTime / 1000 / 60;//当前多少分
            time2 = (currentTime / 1000) % 60;//当前多少秒
            if (time1 >= 10) {
                if (time2 >= 10) {
                    currentTimeText.setText(time1 + ":" + time2);
                } else {
                    currentTimeText.setText(time1 + ":0" + time2);
                }
            } else {
                if (time2 >= 10) {
                    currentTimeText.setText("0" + time1 + ":" + time2);
                } else {
                    currentTimeText.setText("0" + time1 + ":0" + time2);
                }
            }
            time1 = durationTime / 1000 / 60;//总共多少分
            time2 = (durationTime / 1000) % 60;//总共多少秒;
            if (time1 >= 10) {
                if (time2 >= 10) {
                    totalTimeText.setText(time1 + ":" + time2);
                } else {
                    totalTimeText.setText(time1 + ":0" + time2);
                }
            } else {
                if (time2 >= 10) {
                    totalTimeText.setText("0" + time1 + ":" + time2);
                } else {
                    totalTimeText.setText("0" + time1 + ":0" + time2);
                }
            }
        }
    }

}
