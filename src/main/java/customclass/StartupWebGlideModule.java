package customclass;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: it is here so that Glide's annotation processor generates customclass.GlideApp
 * (with GlideRequests, GlideRequest and GlideOptions), the entry to Glide that the app calls.
 */
@GlideModule
public final class StartupWebGlideModule extends AppGlideModule {
}
