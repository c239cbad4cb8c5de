/* Stand-in for libthonsi.so, the app's own JNI library (not available): the five values of
 * com.dorbelix.leone.utils.NativeLoader come from the key=value file named by the environment
 * variable LEONE_NATIVE_CONFIG, read again at every call. A missing file or key gives NULL (0 for
 * the capping). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Copies the value of key into out; returns 0 when the file or the key is absent. */
static int setting(const char *key, char *out, size_t size) {
    const char *path = getenv("LEONE_NATIVE_CONFIG");
    FILE *file = path ? fopen(path, "r") : NULL;
    char line[1024];
    size_t length = strlen(key);
    int found = 0;
    if (file == NULL) return 0;
    while (!found && fgets(line, sizeof line, file) != NULL) {
        if (strncmp(line, key, length) == 0 && line[length] == '=') {
            line[strcspn(line, "\r\n")] = '\0';
            snprintf(out, size, "%s", line + length + 1);
            found = 1;
        }
    }
    fclose(file);
    return found;
}

static jstring text(JNIEnv *env, const char *key) {
    char value[1024];
    return setting(key, value, sizeof value) ? (*env)->NewStringUTF(env, value) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_dorbelix_leone_utils_NativeLoader_inAppUpdateLink(JNIEnv *env, jobject self) {
    return text(env, "in_app_update_url");
}

JNIEXPORT jstring JNICALL Java_com_dorbelix_leone_utils_NativeLoader_sampleContentLink(JNIEnv *env, jobject self) {
    return text(env, "sample_content_url");
}

JNIEXPORT jstring JNICALL Java_com_dorbelix_leone_utils_NativeLoader_telegramLink(JNIEnv *env, jobject self) {
    return text(env, "telegram_channel");
}

JNIEXPORT jstring JNICALL Java_com_dorbelix_leone_utils_NativeLoader_email(JNIEnv *env, jobject self) {
    return text(env, "contact_email");
}

JNIEXPORT jint JNICALL Java_com_dorbelix_leone_utils_NativeLoader_interstitialCapping(JNIEnv *env, jobject self) {
    char value[32];
    return setting("interstitial_capping", value, sizeof value) ? atoi(value) : 0;
}
