/*
 * Stand-in for libgame, the game's native library: the game itself is not rebuilt. It holds the
 * one entry the Java layer calls back into, free_continue_back, and prints the grant through
 * Java's System.out (native printf would bypass System.setOut).
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_sdk_sns_1bridge_free_1continue_1back(JNIEnv *env, jclass cls, jboolean success)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jclass stream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println,
			(*env)->NewStringUTF(env, success ? "free_continue_back(true)" : "free_continue_back(false)"));
}
