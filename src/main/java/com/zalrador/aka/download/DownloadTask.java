/*
 * Downloads one URL on its own thread into a file named after the URL's last path segment, placed
 * inside a save directory, and reports start, progress, error and completion to a listener. start
 * spawns the thread that executes run. run checks external storage and its arguments, then streams
 * the body in 10 KB chunks, calling onProgress only when the whole percentage rises.
 */
package com.zalrador.aka.download;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载
 */
public final class DownloadTask implements Runnable {
	private DownloadListener listener;
	private String url;
	private String savePath;
	/**
	 * Static, so every task shares one flag. Once it is set, every later run returns at once.
	 */
	private static boolean cancelled;
	/**
	 * Highest whole percentage reported so far; progress fires only when a chunk raises it.
	 */
	private int lastPercent;
	private int index;
	private Context context;
	private int totalLength;
	

	public DownloadTask(Context context, DownloadListener listener, String url,
			String savePath) {
		this.lastPercent=0;
		this.context = context;
		this.listener = listener;
		this.url = url;
		this.savePath = savePath;
	}

	public void start() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		// 判断sd卡是否可用
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			if (listener != null) {
				listener.onError();
			}
			return;
		}
		// 下载开始
		if (listener != null) {
			listener.onStart();
		}
		// A missing url or savePath ends the run with onError after onStart has already been sent.
		if (url == null) {
			listener.onError();
			return;
		}
		if (savePath == null) {
			listener.onError();
			return;
		}
		try {
			// 获得网络连接
			URL mUrl = new URL(this.url);
			HttpURLConnection con = (HttpURLConnection) mUrl.openConnection();
			// 设置读取超时时间
			con.setReadTimeout(20000);
			// Becomes -1 when the server sends no length. Progress is then reported per chunk and
			// onComplete fires once the stream ends.
			this.totalLength =  con.getContentLength();
			InputStream is = null;
			File file = null;
			FileOutputStream fos = null;
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			if ((is = con.getInputStream()) != null) {
				file = new File(savePath);
				if (!file.exists()) {
					// Creates only the last directory level with mkdir, so the parent of savePath
					// must already exist.
					if (!file.isDirectory()) {
						file.mkdir();
					}
				}
				// Example: url .../gift/12.png saves as savePath/12.png; an existing file of that
				// name is deleted first.
				file = new File(savePath, "/"
						+ url.substring(url.lastIndexOf("/") + 1));
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				bis = new BufferedInputStream(is);
				fos = new FileOutputStream(file);
				bos = new BufferedOutputStream(fos);
				byte[] buffer = new byte[10240];
				int lenth = 0;
				int dowLen = 0;
				while ((lenth = bis.read(buffer)) != -1) {
					if (cancelled) {
						break;
					}
					bos.write(buffer, 0, lenth);
					// dowLen feeds the percentage: 5120 of 20480 bytes gives 25; with totalLength
					// -1 the value is negative and goes unused by the branch below.
					dowLen += lenth;
					// 计算进度
					int percent = (int) ((double) dowLen / totalLength * 100);
					if (totalLength <= 0) {
						listener.onProgress();
					} else if (percent - lastPercent > 0) {
						lastPercent = percent;
						// 下载中
						listener.onProgress();
					}
					
					// Once 100 percent is reached, onComplete fires and the loop exits before read
					// sees the end of the stream.
					if(lastPercent >= 100){
						//下载完成
						listener.onComplete();
						break;
					}
				}
				bos.flush();
				bos.close();
				fos.flush();
				fos.close();
				if (is != null) {
					is.close();
				}
				bis.close();
				if (con != null) {
					con.disconnect();
				}
				// Cancelled or known-length downloads skip this; a known length can only complete
				// inside the loop.
				if (totalLength <= 0 && !cancelled) {
					listener.onComplete();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();		
			if (listener != null) {
				listener.onError();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onError();
			}
		}

	}

	public interface DownloadListener {

		public void onStart();

		public void onProgress();

		public void onError();
		
		public void onComplete();

	}

}
