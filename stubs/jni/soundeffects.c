/*
 * Stand-in for the game engine's native library "soundeffects" (cocos2d-x), which cannot be had
 * here. It gives CoreActivity's native methods a body: getDefines answers the defines from the
 * system property "soundeffects.defines" (empty by default), and each call the engine would
 * receive is printed and appended, one "name:argument" line each, to the system property
 * "soundeffects.events", so that runs and tests can see it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring property(JNIEnv *env, const char *key) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, key));
}

static void record(JNIEnv *env, const char *name, jstring arg) {
    const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "";
    jstring old = property(env, "soundeffects.events");
    const char *before = old ? (*env)->GetStringUTFChars(env, old, NULL) : "";
    size_t size = strlen(before) + strlen(name) + strlen(text) + 3;
    char line[size + 8];
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system, (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    snprintf(line, sizeof line, "engine: %s:%s", name, text);
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
    jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    snprintf(line, sizeof line, "%s%s:%s\n", before, name, text);
    (*env)->CallStaticObjectMethod(env, system, set, (*env)->NewStringUTF(env, "soundeffects.events"), (*env)->NewStringUTF(env, line));
    if (old) (*env)->ReleaseStringUTFChars(env, old, before);
    if (arg) (*env)->ReleaseStringUTFChars(env, arg, text);
}

JNIEXPORT jstring JNICALL Java_com_zenvira_library_CoreActivity_getDefines(JNIEnv *env, jclass c) {
    jstring defines = property(env, "soundeffects.defines");
    return defines ? defines : (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_dispatchCustomEvent(JNIEnv *env, jclass c, jstring s) { record(env, "dispatchCustomEvent", s); }
JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_dispatchPushNotification(JNIEnv *env, jclass c, jstring s) { record(env, "dispatchPushNotification", s); }
JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_handleRemoteNextEvent(JNIEnv *env, jclass c) { record(env, "handleRemoteNextEvent", NULL); }
JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_handleRemotePrevEvent(JNIEnv *env, jclass c) { record(env, "handleRemotePrevEvent", NULL); }
JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_handleRemoteStopEvent(JNIEnv *env, jclass c) { record(env, "handleRemoteStopEvent", NULL); }
JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_handleRemotePlayEvent(JNIEnv *env, jclass c) { record(env, "handleRemotePlayEvent", NULL); }
JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_handleRemotePauseEvent(JNIEnv *env, jclass c) { record(env, "handleRemotePauseEvent", NULL); }
JNIEXPORT void JNICALL Java_com_zenvira_library_CoreActivity_handleRemoteToggleEvent(JNIEnv *env, jclass c) { record(env, "handleRemoteToggleEvent", NULL); }
