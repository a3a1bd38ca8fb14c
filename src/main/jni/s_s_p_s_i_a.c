/*
 * libs_s_p_s_i_a: the key and IV text of securePrefs.PrefSessionInApp's own preference encryption.
 * The Java side hashes them (SHA-256 for the AES-256 key, MD5 for the 16-byte IV), so any
 * length serves. Changing either makes every value stored before unreadable.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_securePrefs_PrefSessionInApp_keystr(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "jYxEqvaRjl0TddMzC7lpoLax8qvhPWxx");
}

JNIEXPORT jstring JNICALL Java_securePrefs_PrefSessionInApp_ivstr(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "ZMJ6JGQcyWycNjvB");
}
