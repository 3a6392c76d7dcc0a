/*
 * Stand-in for the native stream pusher library "startVideo" (used by ffmpeg/StartVideo): there
 * is no encoder or RTMP connection here. It keeps whether the flow instance exists and whether
 * a push was started: a started push reports started, data handed to it while pushing is
 * accepted (and dropped), and a stop reports stopped. What it was given can be read in the JVM's
 * system properties: aka.push.url, the address of the last push started, and aka.push.frames, the
 * video frames accepted since then.
 */
#include <jni.h>
#include <stddef.h>
#include <stdio.h>

static volatile int instance;
static volatile int pushing;
static int frames;

static void keep(JNIEnv *env, const char *key, jstring value)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID set = (*env)->GetStaticMethodID(env, sys, "setProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	(*env)->CallStaticObjectMethod(env, sys, set, (*env)->NewStringUTF(env, key), value);
}

static jboolean frame(JNIEnv *env)
{
	char count[16];
	if (!pushing) return JNI_FALSE;
	snprintf(count, sizeof count, "%d", ++frames);
	keep(env, "aka.push.frames", (*env)->NewStringUTF(env, count));
	return JNI_TRUE;
}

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
	if (pushing) {
		frames = 0;
		keep(env, "aka.push.url", uri);
		keep(env, "aka.push.frames", (*env)->NewStringUTF(env, "0"));
	}
	return accepted();
}

JNIEXPORT jboolean JNICALL Java_com_zalrador_aka_ffmpeg_StartVideo_PushVideoData(JNIEnv *env, jobject self,
		jbyteArray buff, jint len, jint iswp, jint w, jint h)
{
	return frame(env);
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
	return frame(env);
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
