/*
 * libs_s_p_s_l: the key and IV text of securePrefs.PrefSessionLogin's own preference encryption.
 * The Java side hashes them (SHA-256 for the AES-256 key, MD5 for the 16-byte IV), so any
 * length serves. Changing either makes every value stored before unreadable.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_securePrefs_PrefSessionLogin_keystr(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "i27eNzNFXsbvSwCzP69p1kwwQOcvF7jY");
}

JNIEXPORT jstring JNICALL Java_securePrefs_PrefSessionLogin_ivstr(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "O4RHHit7tu1KtnUv");
}
