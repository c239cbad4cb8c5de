/* Stand-in for libffmpegJNI.so, the native part of Media3's FFmpeg decoder extension (not available).
 * Nothing in the app calls its functions; MainActivity only checks that it loads. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
