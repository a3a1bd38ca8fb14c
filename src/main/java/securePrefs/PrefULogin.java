/*
 * Persists typed values in one private SharedPreferences file, each written with putString as
 * Base64 text of AES/CBC ciphertext. Setters stringify, encrypt and apply. Getters decrypt and
 * parse, and return "", 0, false or null when the key is missing or anything throws. Key and IV
 * are derived on each call by hashing the output of two native methods, so the library loaded in
 * the static block must be present first. getInstance has to run once before instance() can return
 * the shared object.
 */
package securePrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PrefULogin
{
    /**
     * Null until getInstance builds the object; instance() simply returns this field.
     */
    private static PrefULogin sInstance;
    private SharedPreferences prefs;

    // ---Encryption---
    static {
        // ivstr and keystr are bound to this library, and the class cannot initialise without it.
        System.loadLibrary("s_s_p_l");
    }

    /**
     * Synchronized so racing first callers share one object; after creation, the Context argument
     * is unused.
     */
    public static synchronized PrefULogin getInstance(Context context) {
        if (sInstance == null)
            sInstance = new PrefULogin(context.getApplicationContext());

        return sInstance;
    }

    private PrefULogin(Context context) {
        prefs = context.getSharedPreferences("startweb_save_user_login", Context.MODE_PRIVATE);
    }

    public static PrefULogin instance() {
        return sInstance;
    }

    public String getPrefString (String key) {
        String value = prefs.getString(key, "");

        // A stored empty string skips decryption and comes back as "".
        if(!value.isEmpty()) {
            try {
                // Invalid Base64 or a failed decryption ends in the catch and reads as "".
                return decryptString(value);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return value;
        }
    }

    public void setPrefString(String key, String value) {
        // Empty strings are stored as is, so getPrefString returns them through its empty check.
        if(value.isEmpty()) {
            prefs.edit().putString(key, value).apply();
        } else {
            try {
                String encryptedText = encryptString(value);
                prefs.edit().putString(key, encryptedText).apply();
            } catch (Exception e) {
                prefs.edit().putString(key, value).apply();
                e.printStackTrace();
            }
        }
    }

    public void setPrefInteger(String key, int value) {
        try {
            // Encrypts the decimal form, so 100 is stored as the ciphertext of "100".
            String encryptedText = encryptString(String.valueOf(value));
            prefs.edit().putString(key, encryptedText).apply();
        } catch (Exception e) {
            prefs.edit().putString(key, String.valueOf(value)).apply();
            e.printStackTrace();
        }
    }

    public int getPrefInteger(String key) {
        String value = prefs.getString(key, "");
        if(!value.isEmpty()) {
            try {
                // Non-numeric text makes parseInt throw, so a missing key, a failure and a stored
                // 0 all return 0.
                return Integer.parseInt(decryptString(value));
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public void setPrefBoolean(String key, boolean value) {
        try {
            String encryptedText = encryptString(String.valueOf(value));
            prefs.edit().putString(key, encryptedText).apply();
        } catch (Exception e) {
            prefs.edit().putString(key, String.valueOf(value)).apply();
            e.printStackTrace();
        }
    }

    public boolean getPrefBoolean(String key) {
        String value = prefs.getString(key, "");
        if(!value.isEmpty()) {
            try {
                // True only when the decrypted text is "true" ignoring case; all other text and
                // failures give false.
                return Boolean.parseBoolean(decryptString(value));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    public void setPrefLong(String key, long value) {
        try {
            String encryptedText = encryptString(String.valueOf(value));
            prefs.edit().putString(key, encryptedText).apply();
        } catch (Exception e) {
            prefs.edit().putString(key, String.valueOf(value)).apply();
            e.printStackTrace();
        }
    }

    public long getPrefLong(String key) {
        String value = prefs.getString(key, "");
        if(!value.isEmpty()) {
            try {
                return Long.parseLong(decryptString(value));
            } catch (Exception e) {
                e.printStackTrace();
                // Returns the int 0, widened to long.
                return 0;
            }
        } else {
            return 0L;
        }

    }

    public void setPrefStrSet(String key, Set<String> value) {
        try {
            // The toString shape "[p, q]" is what getPrefStrSet later strips and splits.
            String encryptedText = encryptString(value.toString());
            prefs.edit().putString(key, encryptedText).apply();
        } catch (Exception e) {
            prefs.edit().putString(key, value.toString()).apply();
            e.printStackTrace();
        }
    }

    public Set<String> getPrefStrSet(String key) {
        String value = prefs.getString(key, "");
        if(!value.isEmpty()) {
            try {
                String data = decryptString(value);
                Set<String> set = new LinkedHashSet<>();
                // Removes the surrounding brackets: "[p, q]" gives "p, q", and "[]" gives "".
                String inner = data.substring(1, data.length() - 1);
                // An empty inner string yields an empty set. Otherwise ", " separates items, limit
                // -1 keeps a trailing empty item, and LinkedHashSet preserves order.
                if (!inner.isEmpty())
                    set.addAll(Arrays.asList(inner.split(", ", -1)));
                return set;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // A missing key gives null, not an empty set.
            return null;
        }
    }

    /*

      ======================================= Start Encryption Block ================================================

     */

    private static native String ivstr();
    /**
     * The IV and key are hashed from ivstr and keystr, respectively.
     */
    private static native String keystr();

    /**
     * MD5 yields the 16 bytes that a CBC IV needs, and SHA-256 yields a 32-byte AES-256 key,
     * whatever the lengths of the native strings.
     */
    private static byte[] encryptBytes(byte[] bytes) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(ivstr().getBytes());
        byte[] ivBytes = md5.digest();

        MessageDigest SHA256 = MessageDigest.getInstance("SHA-256");
        SHA256.update(keystr().getBytes());
        byte[] key = SHA256.digest();

        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = null;
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        // The 3-byte "yes" pads to one 16-byte block, while 17 bytes pad to 32 bytes.
        byte[] encrypted = cipher.doFinal(bytes);

        return encrypted;
    }

    /**
     * Uses the same derived key and IV as encryptBytes; a mismatch surfaces as an exception from
     * doFinal, which the getters catch.
     */
    private static byte[] decryptBytes(byte[] bytes) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(ivstr().getBytes());
        byte[] ivBytes = md5.digest();

        MessageDigest SHA256 = MessageDigest.getInstance("SHA-256");
        SHA256.update(keystr().getBytes());
        byte[] key = SHA256.digest();

        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = null;

        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        byte[] decrypted = cipher.doFinal(bytes);

        return decrypted;
    }

    /**
     * The Base64 text from DEFAULT carries line breaks and a trailing newline; 16 cipher bytes
     * become 24 characters plus a newline.
     */
    private static String encryptString(String value) throws Exception {
        return new String(Base64.encode(encryptBytes(value.getBytes("UTF-8")), Base64.DEFAULT), "UTF-8");
    }

    /**
     * DEFAULT decoding skips those line breaks; malformed text throws IllegalArgumentException,
     * which the getters catch.
     */
    private static String decryptString(String value) throws Exception {
        return new String(decryptBytes(Base64.decode(value.getBytes("UTF-8"), Base64.DEFAULT)), "UTF-8");
    }

    /*

      ======================================= Stop Encryption Block ================================================

     */
}
