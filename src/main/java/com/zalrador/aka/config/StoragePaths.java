/*
 * Holds app-wide static values: fixed storage paths under the external storage root, a settable
 * context, and editable display strings.
 */
package com.zalrador.aka.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存放路径处理
 */
public final class StoragePaths {

	public static Context appContext;
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath()+File.separator+"demo_stream"+File.separator;
    public static final String downloadDir = rootDir + "download"+File.separator;
    public static final String imageDir = rootDir + "image"+File.separator;
    public static final String photoDir = rootDir + "photo"+File.separator;
    /**
     * Unlike the other subdirectory paths, this one has no trailing separator, so callers must add
     * one before a file name.
     */
    public static final String animationDir = rootDir + "animation";
    
    public static String brandName = "酷直播";
    public static String brandTag = "酷酷君";
    public static String emptyText = "";
}
