/*
 * Stand-in for the native libraries the app loads but calls nothing in by name: the ffmpeg
 * parts (ijkffmpeg, avutil-55, avcodec-57, avformat-57, avdevice-57, swscale-4, postproc-54,
 * swresample-2, avfilter-6), rtmp, mstreamer, the C++ runtime c++_shared and the Cocos2d-x
 * library cocos2dcpp (its Java side is a plain stand-in). Each is built from this empty file
 * so that System.loadLibrary finds it.
 */
