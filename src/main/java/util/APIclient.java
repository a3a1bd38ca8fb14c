package util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit the screens create QuasabexAPI from. Its base URL is the system property
 * quasabex.baseUrl, which the start command and the tests set to the stand-in server on this
 * machine.
 */
public class APIclient {
    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty("quasabex.baseUrl");
        if (baseUrl == null)
            throw new IllegalStateException("system property quasabex.baseUrl is not set");
        // Built again only when the setting changes, e.g. when a test starts a server on another port.
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit 2.9 calls back on the main thread only when it runs on Dalvik; on the
                    // JVM (Robolectric) it would call back on OkHttp's thread without this.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
