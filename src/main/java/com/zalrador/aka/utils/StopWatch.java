/*
 * Uploads one file as a multipart/form-data POST on a new thread. It reports progress, the end of
 * sending and the server's reply to a single listener, and records how long the upload took. The
 * listener and elapsed time live on the shared instance, so an upload started before another ends
 * reports to the same listener and overwrites the time. All callbacks run on the upload thread,
 * not the main thread.
 */
package com.zalrador.aka.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传 (multipart/form-data POST), 记录上传耗时
 */
public final class StopWatch {

	private static final String BOUNDARY = "----AkaUploadBoundary";

	private static StopWatch instance;

	/**
	 * Read at each callback on the upload thread, so replacing it mid-upload redirects the later
	 * callbacks.
	 */
	private UploadListener listener;

	/**
	 * Set when an upload ends either way, measured from the start of its thread.
	 */
	private long elapsedMillis;

	private StopWatch() {
	}

	public static synchronized StopWatch getInstance() {
		if (instance == null) {
			instance = new StopWatch();
		}
		return instance;
	}

	public void setUploadListener(UploadListener listener) {
		this.listener = listener;
	}

	/** How long the last upload took, until its reply was read. */
	public long getElapsedMillis() {
		return elapsedMillis;
	}

	/**
	 * Posts params as form fields and data as the file fileName of form field field, on a thread
	 * of its own. The server's reply comes back through onUploadError(response code, body), or
	 * (-1, message) when the request fails.
	 */
	public void upload(final byte[] data, final String fileName, final String field, final String url,
			final HashMap<String, String> params) {
		new Thread() {
			@Override
			public void run() {
				long start = System.currentTimeMillis();
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					// The boundary separates the parts and must not occur in any field value or in
					// the file data.
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					DataOutputStream out = new DataOutputStream(conn.getOutputStream());
					StringBuilder sb = new StringBuilder();
					// Each text field is one part: a boundary line, its Content-Disposition
					// header, a blank line, then the value.
					for (Map.Entry<String, String> e : params.entrySet()) {
						sb.append("--").append(BOUNDARY).append("\r\n");
						sb.append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"\r\n\r\n");
						sb.append(e.getValue()).append("\r\n");
					}
					sb.append("--").append(BOUNDARY).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"").append(field).append("\"; filename=\"")
							.append(fileName).append("\"\r\n");
					sb.append("Content-Type: application/octet-stream\r\n\r\n");
					// All headers and text fields go out as UTF-8 in one write before the file
					// bytes.
					out.write(sb.toString().getBytes("UTF-8"));
					// Writes 4096-byte slices so progress is reported per slice: 10000 bytes
					// reports 4096, 8192, then 10000; the count is bytes handed to the stream.
					for (int off = 0; off < data.length; off += 4096) {
						int n = Math.min(4096, data.length - off);
						out.write(data, off, n);
						if (listener != null) {
							listener.onUploadProgress(off + n);
						}
					}
					// The boundary followed by two dashes ends the body.
					out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
					out.flush();
					out.close();
					if (listener != null) {
						// Reported once the body is written, before any reply is read.
						listener.onUploadFinished(data.length);
					}
					int code = conn.getResponseCode();
					// Codes of 400 and above carry their body in the error stream, which may be
					// null and then gives an empty body.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					int n;
					while (in != null && (n = in.read(buf)) > 0) {
						body.write(buf, 0, n);
					}
					conn.disconnect();
					// Elapsed time includes waiting for and reading the whole reply.
					elapsedMillis = System.currentTimeMillis() - start;
					if (listener != null) {
						// Called for every reply, success codes included, so the listener must
						// check the code.
						listener.onUploadError(code, body.toString("UTF-8"));
					}
				} catch (Exception e) {
					AppLogger.logException(e);
					elapsedMillis = System.currentTimeMillis() - start;
					if (listener != null) {
						// -1 marks a failure with no reply, null params or data included;
						// String.valueOf turns a null message into "null".
						listener.onUploadError(-1, String.valueOf(e.getMessage()));
					}
				}
			}
		}.start();
	}

	public interface UploadListener {

		/** The reply: response code and body, or -1 and the failure's message. */
		void onUploadError(int code, String msg);

		/** Bytes of the file sent so far. */
		void onUploadProgress(int progress);

		/** All bytes of the file sent. */
		void onUploadFinished(int result);
	}
}
