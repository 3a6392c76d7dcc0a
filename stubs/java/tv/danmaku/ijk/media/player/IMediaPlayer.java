package tv.danmaku.ijk.media.player;

/**
 * Stand-in for the ijkplayer media player type: the app only names the type and its error
 * listener; no player is made here.
 */
public interface IMediaPlayer {

	interface OnErrorListener {
		boolean onError(IMediaPlayer mp, int what, int extra);
	}
}
