package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Adapter for the disk cache file-name generator under the name the app uses: the served
 * Universal Image Loader's Md5FileNameGenerator.
 */
public class c extends Md5FileNameGenerator {
}
