/*
 * libs_s_p_l: the key and IV text of securePrefs.PrefULogin's own preference encryption.
 * The Java side hashes them (SHA-256 for the AES-256 key, MD5 for the 16-byte IV), so any
 * length serves. Changing either makes every value stored before unreadable.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_securePrefs_PrefULogin_keystr(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "HOrrmJrdgeKj9eHVdWUXfh9AlRp9nTNO");
}

JNIEXPORT jstring JNICALL Java_securePrefs_PrefULogin_ivstr(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "uue3pXj3tMAIxZyC");
}
