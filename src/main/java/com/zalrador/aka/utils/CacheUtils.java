/*
 * Measures and empties directory trees recursively, working depth first through listFiles.
 */
package com.zalrador.aka.utils;

import java.io.File;

/**
 * 缓存目录大小与清理
 */
public final class CacheUtils {

	/** Total bytes of the files under dir; 0 for a missing dir. */
	public static long getDirSize(File dir) {
		long size = 0;
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Only file lengths count, and subdirectories add the size of their contents.
				size += f.isDirectory() ? getDirSize(f) : f.length();
			}
		}
		return size;
	}

	/** Deletes everything under dir, keeping dir itself. */
	public static void clearDir(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					clearDir(f);
				}
				// Children go first because a non-empty directory cannot be deleted; failed
				// deletes are ignored.
				f.delete();
			}
		}
	}
}
