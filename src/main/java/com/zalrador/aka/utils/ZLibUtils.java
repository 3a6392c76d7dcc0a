/*
 * Compresses and inflates byte arrays in the zlib format with java.util.zip. Each call uses its
 * own Deflater or Inflater and releases its native memory with end().
 */
package com.zalrador.aka.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib压缩与解压 (TCP包体)
 */
public final class ZLibUtils {

	public static byte[] compress(byte[] data) {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		// Starts at the input size and grows if the output is larger.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] buf = new byte[1024];
		// finish() before the loop makes deflate emit all data and the trailer, after which
		// finished() ends the loop.
		while (!deflater.finished()) {
			int n = deflater.deflate(buf);
			out.write(buf, 0, n);
		}
		deflater.end();
		return out.toByteArray();
	}

	/**
	 * Inflates a zlib stream. Throws when the data is not a complete stream.
	 */
	public static byte[] uncompressStr(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buf = new byte[1024];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// Producing nothing while needing input or a dictionary means the stream stopped
				// early; without this check the loop would never end.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new DataFormatException("incomplete zlib data");
				}
				out.write(buf, 0, n);
			}
		} finally {
			// Frees the inflater even when the error above is thrown.
			inflater.end();
		}
		return out.toByteArray();
	}
}
