#!/bin/sh
# Builds the stand-in native libraries (see the comments at the top of the .c files) for this
# machine into the folder given: build.sh OUT_DIR JAVA_HOME
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=$1
jdk=$2
# java.home is the JDK itself from Java 9 on, its jre/ folder before
[ -f "$jdk/include/jni.h" ] || jdk=$jdk/..
mkdir -p "$out"
cc="${CC:-gcc} -shared -fPIC -O2 -I$jdk/include -I$jdk/include/linux"
$cc -o "$out/libffmpegplayer.so" "$here/player.c"
$cc -o "$out/libstartVideo.so" "$here/startvideo.c"
for lib in ijkffmpeg avutil-55 avcodec-57 avformat-57 avdevice-57 swscale-4 postproc-54 \
		swresample-2 avfilter-6 rtmp mstreamer c++_shared cocos2dcpp; do
	$cc -o "$out/lib$lib.so" "$here/empty.c"
done
