package customclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide, as the call sites use it: GlideApp.with(owner).load(url) or
 * .asBitmap().load(url), each giving Glide's own request builder
 * for the placeholder, error, fallback, override, listener, into and submit calls that follow.
 */
public final class GlideApp {
    private final RequestManager requests;

    private GlideApp(RequestManager requests) {
        this.requests = requests;
    }

    public static GlideApp with(Context context) {
        return new GlideApp(Glide.with(context));
    }

    /** Requests end with the fragment's lifecycle. */
    public static GlideApp with(Fragment fragment) {
        return new GlideApp(Glide.with(fragment));
    }

    public RequestBuilder<Drawable> load(Object model) {
        return requests.load(model);
    }

    /** Cancels the view's load and frees what it showed, e.g. before a recycled row shows a default. */
    public void clear(View view) {
        requests.clear(view);
    }

    /** Loads that deliver a Bitmap, e.g. a logo kept for a home-screen shortcut. */
    public RequestBuilder<Bitmap> asBitmap() {
        return requests.asBitmap();
    }
}
