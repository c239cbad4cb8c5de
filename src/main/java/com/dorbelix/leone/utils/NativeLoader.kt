/*
 * Declares functions whose bodies are supplied by native code through JNI.
 */
package com.dorbelix.leone.utils

class NativeLoader {
    external fun inAppUpdateLink(): String?
    external fun sampleContentLink(): String?
    external fun telegramLink(): String?
    external fun email(): String?
    external fun interstitialCapping(): Int
}
