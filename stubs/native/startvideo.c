/*
 * Stand-in for the native stream pusher library "startVideo" (used by ffmpeg/StartVideo): there
 * is no encoder or RTMP connection here. It keeps whether the flow instance exists and whether
 * a push was started: a started push reports started, data handed to it while pushing is
 * accepted (and dropped), and a stop reports stopped.
 */
#include <jni.h>
#include <stddef.h>

static volatile int instance;
static volatile int pushing;

static jboolean accepted(void)
{
	return pushing ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_getFlowInstance(JNIEnv *env, jobject self)
{
	instance = 1;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_StartPushFlow(JNIEnv *env, jobject self,
		jstring uri, jboolean isFront)
{
	pushing = instance && uri != NULL;
	return accepted();
}

JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_PushVideoData(JNIEnv *env, jobject self,
		jbyteArray buff, jint len, jint iswp, jint w, jint h)
{
	return accepted();
}

JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_PushAudioData(JNIEnv *env, jobject self,
		jbyteArray buff, jint size)
{
	return accepted();
}

JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_PushAAC(JNIEnv *env, jobject self,
		jbyteArray buff, jint len)
{
	return accepted();
}

JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_PushH264(JNIEnv *env, jobject self,
		jbyteArray buff, jint len)
{
	return accepted();
}

JNIEXPORT void JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_releaseInstance(JNIEnv *env, jobject self)
{
	pushing = 0;
	instance = 0;
}

JNIEXPORT void JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_SetTranceMode(JNIEnv *env, jobject self,
		jboolean isEncrypt)
{
}

JNIEXPORT void JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_SetVolume(JNIEnv *env, jobject self, jdouble value)
{
}

JNIEXPORT void JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_StopPushFlow(JNIEnv *env, jobject self)
{
	pushing = 0;
}
