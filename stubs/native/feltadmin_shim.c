/* Stand-in for the native Go library (libfeltadmin), which can't be had here: the file JNA loads as GoNative.
 * Forwards InitAndStart/DoNative/CancelNative to static methods of the Kotlin stand-in (stubs/kotlin/standin/
 * NativeLibrary.kt) and binds its `static native emitLog/emitEvent(String)` to the two JNA callbacks.
 * The Maven build compiles it for this machine's CPU into target/native/libfeltadmin.so:
 * gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o libfeltadmin.so feltadmin_shim.c -ldl -lpthread */
#include <jni.h>
#include <dlfcn.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#ifndef STANDIN_CLASS
#define STANDIN_CLASS "standin.NativeLibrary" /* run-time override: env FELTADMIN_STANDIN_CLASS */
#endif

typedef void (*text_cb)(const char *);
static JavaVM *jvm;
static jclass standin; /* global ref */
static jmethodID m_init, m_do, m_cancel;
static text_cb log_cb, event_cb;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static __thread char *last_result; /* freed on this thread's next call; JNA has copied it by then */

static JNIEnv *thread_env(void) {
    JNIEnv *env = NULL;
    if (!jvm) {
        void *sym = dlsym(RTLD_DEFAULT, "JNI_GetCreatedJavaVMs");
        if (!sym) { /* libjvm loaded without RTLD_GLOBAL */
            void *h = dlopen("libjvm.so", RTLD_LAZY | RTLD_NOLOAD);
            sym = h ? dlsym(h, "JNI_GetCreatedJavaVMs") : NULL;
        }
        jsize n = 0;
        if (!sym || ((jint (*)(JavaVM **, jsize, jsize *))sym)(&jvm, 1, &n) != JNI_OK || n < 1) {
            jvm = NULL;
            return NULL;
        }
    }
    if ((*jvm)->GetEnv(jvm, (void **)&env, JNI_VERSION_1_8) == JNI_EDETACHED &&
        (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **)&env, NULL) != JNI_OK)
        return NULL;
    return env;
}

static void call_back(text_cb cb, JNIEnv *env, jstring s) {
    if (!cb || !s) return;
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    if (!u) return;
    cb(u); /* JNA runs the Callback object's method on this (Java) thread */
    (*env)->ReleaseStringUTFChars(env, s, u);
}
static void JNICALL emit_log(JNIEnv *env, jclass c, jstring s) { call_back(log_cb, env, s); }
static void JNICALL emit_event(JNIEnv *env, jclass c, jstring s) { call_back(event_cb, env, s); }

/* FindClass uses the loader of JNA's Native class; else try the thread's context loader. */
static jclass find_standin(JNIEnv *env) {
    const char *name = getenv("FELTADMIN_STANDIN_CLASS");
    if (!name) name = STANDIN_CLASS;
    char slashed[512];
    strncpy(slashed, name, sizeof slashed - 1);
    slashed[sizeof slashed - 1] = 0;
    for (char *p = slashed; *p; p++) if (*p == '.') *p = '/';
    jclass c = (*env)->FindClass(env, slashed);
    if (c) return c;
    (*env)->ExceptionClear(env);
    jclass thread = (*env)->FindClass(env, "java/lang/Thread");
    jobject t = (*env)->CallStaticObjectMethod(env, thread,
        (*env)->GetStaticMethodID(env, thread, "currentThread", "()Ljava/lang/Thread;"));
    jobject loader = (*env)->CallObjectMethod(env, t,
        (*env)->GetMethodID(env, thread, "getContextClassLoader", "()Ljava/lang/ClassLoader;"));
    jclass cls = (*env)->ExceptionCheck(env) ? NULL : (*env)->FindClass(env, "java/lang/Class");
    jmethodID for_name = cls ? (*env)->GetStaticMethodID(env, cls, "forName",
        "(Ljava/lang/String;ZLjava/lang/ClassLoader;)Ljava/lang/Class;") : NULL;
    jstring jname = for_name ? (*env)->NewStringUTF(env, name) : NULL;
    c = jname ? (jclass)(*env)->CallStaticObjectMethod(env, cls, for_name, jname, JNI_TRUE, loader) : NULL;
    if ((*env)->ExceptionCheck(env)) { /* pending ULE: RpcTransport.init maps LinkageError to InitFailure */
        (*env)->ExceptionClear(env);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsatisfiedLinkError"),
                         "libfeltadmin: stand-in class not found");
        return NULL;
    }
    return c;
}

static int ready(JNIEnv *env) {
    pthread_mutex_lock(&lock);
    jclass c = standin ? NULL : find_standin(env);
    if (c) {
        m_init = (*env)->GetStaticMethodID(env, c, "initAndStart",
            "(Ljava/lang/String;ZZLjava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
        m_do = m_init ? (*env)->GetStaticMethodID(env, c, "doNative",
            "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)Ljava/lang/String;") : NULL;
        m_cancel = m_do ? (*env)->GetStaticMethodID(env, c, "cancelNative", "(Ljava/lang/String;)V") : NULL;
        if (m_cancel) { /* else NoSuchMethodError stays pending for the caller */
            JNINativeMethod natives[] = {{"emitLog", "(Ljava/lang/String;)V", (void *)emit_log},
                                         {"emitEvent", "(Ljava/lang/String;)V", (void *)emit_event}};
            if ((*env)->RegisterNatives(env, c, natives, 2) != 0) (*env)->ExceptionClear(env);
            standin = (jclass)(*env)->NewGlobalRef(env, c);
        }
    }
    pthread_mutex_unlock(&lock);
    return standin != NULL;
}

static jstring jstr(JNIEnv *env, const char *s) { return s ? (*env)->NewStringUTF(env, s) : NULL; }

/* A Java exception from the stand-in stays pending, so the program's call throws it. */
static char *result(JNIEnv *env, jstring r) {
    free(last_result);
    last_result = NULL;
    if (r && !(*env)->ExceptionCheck(env)) {
        const char *u = (*env)->GetStringUTFChars(env, r, NULL);
        if (u) { last_result = strdup(u); (*env)->ReleaseStringUTFChars(env, r, u); }
    }
    (*env)->PopLocalFrame(env, NULL);
    return last_result;
}

char *InitAndStart(const char *goDir, int isBeta, int flag, const char *version,
                   text_cb logCallback, text_cb eventCallback, const char *featureFlags) {
    log_cb = logCallback;
    event_cb = eventCallback;
    JNIEnv *env = thread_env();
    if (!env || !ready(env) || (*env)->PushLocalFrame(env, 16) != 0) return NULL;
    return result(env, (jstring)(*env)->CallStaticObjectMethod(env, standin, m_init, jstr(env, goDir),
        (jboolean)(isBeta != 0), (jboolean)(flag != 0), jstr(env, version), jstr(env, featureFlags)));
}

char *DoNative(const char *method, const char *payload, int length, const char *requestId) {
    JNIEnv *env = thread_env();
    if (!env || !ready(env) || (*env)->PushLocalFrame(env, 16) != 0) return NULL;
    return result(env, (jstring)(*env)->CallStaticObjectMethod(env, standin, m_do,
        jstr(env, method), jstr(env, payload), (jint)length, jstr(env, requestId)));
}

void CancelNative(const char *requestId) {
    JNIEnv *env = thread_env();
    if (!env || !ready(env) || (*env)->PushLocalFrame(env, 8) != 0) return;
    (*env)->CallStaticVoidMethod(env, standin, m_cancel, jstr(env, requestId));
    (*env)->PopLocalFrame(env, NULL);
}
