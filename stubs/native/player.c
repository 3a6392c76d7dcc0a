/*
 * Stand-in for the native video player library "ffmpegplayer" (used by ffmpeg/Player and
 * ffmpeg/Player2): there is no stream decoder here. It keeps whether the player was created
 * and whether a play was started: a started play reports started, no video frame or audio
 * comes out, and a stop reports stopped.
 */
#include <jni.h>
#include <stddef.h>

struct player {
	volatile int created;
	volatile int playing;
};

static struct player player1, player2;

static void create(struct player *p)
{
	p->created = 1;
}

static jboolean init(struct player *p)
{
	return p->created ? JNI_TRUE : JNI_FALSE;
}

static void release(struct player *p)
{
	p->playing = 0;
	p->created = 0;
}

static jboolean start(struct player *p, jstring path)
{
	p->playing = p->created && path != NULL;
	return p->playing ? JNI_TRUE : JNI_FALSE;
}

static jboolean running(struct player *p)
{
	return p->playing ? JNI_TRUE : JNI_FALSE;
}

static jboolean stop(struct player *p)
{
	p->playing = 0;
	return JNI_TRUE;
}

/* The natives of one Java class, each handing on to the functions above with its own state. */
#define PLAYER_NATIVES(cls, p) \
JNIEXPORT void JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_createFfmpegOpt(JNIEnv *env, jobject self) \
{ create(&p); } \
JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_initFfmpegOpt(JNIEnv *env, jobject self) \
{ return init(&p); } \
JNIEXPORT void JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_releaseFfmpegOpt(JNIEnv *env, jobject self) \
{ release(&p); } \
JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_startPlay(JNIEnv *env, jobject self, jstring path) \
{ return start(&p, path); } \
JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_isRunning(JNIEnv *env, jobject self) \
{ return running(&p); } \
JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_stopPlay(JNIEnv *env, jobject self) \
{ return stop(&p); } \
JNIEXPORT jobject JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_getVideoFrame(JNIEnv *env, jobject self) \
{ return NULL; } \
JNIEXPORT jbyteArray JNICALL Java_com_zalrador_aka_ffmpeg_##cls##_getAudioFrame(JNIEnv *env, jobject self) \
{ return NULL; }

PLAYER_NATIVES(Player, player1)
PLAYER_NATIVES(Player2, player2)
