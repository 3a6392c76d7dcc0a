package com.c.a.b;

import android.content.Context;

import com.c.a.a.a.b.c;
import com.c.a.b.a.g;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Adapter for the image loader's configuration under the name the app uses; its builder a_2
 * hands on to the served Universal Image Loader's ImageLoaderConfiguration.Builder.
 */
public final class e_2 {

	private e_2() {
	}

	public static class a_2 extends ImageLoaderConfiguration.Builder {

		public a_2(Context context) {
			super(context);
		}

		/** Loads below the normal thread priority. */
		public a_2 a() {
			threadPriority(Thread.NORM_PRIORITY - 2);
			return this;
		}

		/** Keeps one size of each image in memory. */
		public a_2 b() {
			denyCacheImageMultipleSizesInMemory();
			return this;
		}

		/** Names the disk cache files with the given generator. */
		public a_2 a(FileNameGenerator generator) {
			diskCacheFileNameGenerator(generator);
			return this;
		}

		/** Limits the disk cache to 50 MB. */
		public a_2 c() {
			diskCacheSize(50 * 1024 * 1024);
			return this;
		}

		/** Logs each load. */
		public a_2 d() {
			writeDebugLogs();
			return this;
		}

		/** Order in which queued loads run. */
		public a_2 a(g order) {
			tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
			return this;
		}

		public ImageLoaderConfiguration e() {
			return build();
		}
	}
}
