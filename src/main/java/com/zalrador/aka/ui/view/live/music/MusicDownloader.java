/*
 * Downloads one URL into a file under dir on the calling thread, resuming from the file's current
 * length with an HTTP Range request and reporting each chunk to the PlaybackCallback. Another
 * thread can call exit(), which sets a volatile flag that the read loop checks before every chunk;
 * the partial file stays on disk for the next call.
 */
package com.zalrador.aka.ui.view.live.music;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一首歌到目录 dir，文件名取 URL 的最后一段。exit() 停止下载并保留已下载的部分，
 * 再次下载同一首时从断点继续。
 */
public final class MusicDownloader {

	Context context;
	String url;
	File dir;
	private volatile boolean exited;

	public MusicDownloader(Context context, String url, File dir) {
		this.context = context;
		this.url = url;
		this.dir = dir;
	}

	/**
	 * Runs on the caller's thread until the file is complete or exit() is called. Progress goes to
	 * the callback as (bytes so far, total bytes, handler, stopped).
	 */
	public final void startDownload(Handler handler, PlaybackCallback callback) throws IOException {
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		long done = file.exists() ? file.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		int code = conn.getResponseCode();
		if (code == 416) {
			// 已经下载完整
			callback.onPlaybackChanged((int) done, (int) done, handler, false);
			conn.disconnect();
			return;
		}
		// Only a 206 reply appends to the file. A 200 carries the whole body, so done drops to 0
		// and the stream below truncates the file instead of appending.
		boolean resume = code == HttpURLConnection.HTTP_PARTIAL;
		if (!resume) {
			done = 0;
		}
		// For a 206 the Content-Length covers only the remaining bytes, so done is added to it:
		// 3000 bytes on disk plus 7000 sent gives 10000.
		int allsize = (int) (done + conn.getContentLength());
		int size = (int) done;
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(file, resume);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while (!exited && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				size += n;
				callback.onPlaybackChanged(size, allsize, handler, false);
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		if (exited) {
			callback.onPlaybackChanged(size, allsize, handler, true);
		}
	}

	public final void exit() {
		exited = true;
	}
}
