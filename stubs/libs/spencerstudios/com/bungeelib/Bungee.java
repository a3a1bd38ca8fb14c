// Stand-in for Bungee (not served here): the activity transition helpers the app calls, made with
// the platform's own animations.
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

/**
 * Each method sets the animation of the activity change that was just started or finished. The
 * context must be the activity itself.
 */
public class Bungee {

    public static void split(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void slideUp(Context context) {
        // The platform has no slide-up animation: the new screen fades in instead.
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void slideRight(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
