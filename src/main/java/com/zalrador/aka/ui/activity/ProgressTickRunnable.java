/*
 * Drives the playback progress display for the video screen by running every 500 ms on the
 * controller's handler. Each run updates the elapsed time text and the seek bar, and stops
 * re-posting itself once playback reaches the end.
 */
package com.zalrador.aka.ui.activity;

final class ProgressTickRunnable implements Runnable {

	final RecordVideoActivity.PlayController owner;

	ProgressTickRunnable(RecordVideoActivity.PlayController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		int playedSeconds = (int) (this.owner.activity.player.getCurrentPosition() / 1000L);
		RecordVideoActivity.setDurationText(this.owner.activity.playMinuteText, this.owner.activity.playSecondText, playedSeconds);
		if (this.owner.activity.videoLength > 0L) {
			// The progress is a whole-number percentage. For example, 30 seconds played of a
			// 120-second video gives 30*100/120 = 25.
			int progress = (int) (playedSeconds * 100 / this.owner.activity.videoLength);
			if (progress >= 100) {
				this.owner.activity.seekBar.setProgress(100);
				RecordVideoActivity.setDurationText(this.owner.activity.playMinuteText, this.owner.activity.playSecondText, this.owner.activity.videoLength);
				this.owner.activity.player.pause();
				RecordVideoActivity.showEndDialog(this.owner.activity);
				this.owner.pause();
			} else {
				this.owner.activity.seekBar.setProgress(progress);
				this.owner.handler.postDelayed(this.owner.progressTask, 500L);
			}
		} else {
			// While the length is unknown, it is read from the player in milliseconds and
			// converted to seconds, and ticking continues until it becomes positive.
			this.owner.activity.videoLength = this.owner.activity.player.getDuration() / 1000L;
			if (this.owner.activity.videoLength > 0L) {
				RecordVideoActivity.setDurationText(this.owner.activity.allMinuteText, this.owner.activity.allSecondText, this.owner.activity.videoLength);
			}
			this.owner.handler.postDelayed(this.owner.progressTask, 500L);
		}
	}
}
