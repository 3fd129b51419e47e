/*
 * Stand-in for the native game, libgame.so (the cocos2d-x C++ game is not in this project).
 * nativeAndroidCall logs each command and its parameter through android.util.Log, tag "game",
 * so a run can see what the game was told.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_zenletix_hrd_HRDApplication_nativeAndroidCall(JNIEnv *env, jclass cls,
                                                                             jint cmd, jstring param)
{
    const char *text = param ? (*env)->GetStringUTFChars(env, param, NULL) : NULL;
    char line[2048];
    snprintf(line, sizeof line, "nativeAndroidCall %d %s", (int) cmd, text ? text : "null");
    if (text)
        (*env)->ReleaseStringUTFChars(env, param, text);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}
