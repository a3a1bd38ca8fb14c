/*
 * Builds one zoomable TouchImageView per page and has Glide load that position's URL into it. The
 * view is attached to the pager and returned as its own key. isViewFromObject compares by
 * identity, and destroyItem removes the view when the page leaves the pager's window.
 */
package adapter.AllOther;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quasabex.startupWeb.R;

import java.util.List;

import customclass.GlideApp;
import customclass.TouchImageView;

/**
 * The pages of the image viewer: one zoomable image per URL.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> imageUrls;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(context, null);
        // The default post image stands in three ways: placeholder while loading, error when the
        // load fails, fallback when the URL is null.
        GlideApp.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(imageView);
        // The page must be added to the container here; the pager expects instantiateItem to do
        // it.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the same view instance, which holds because the returned key is the view.
        return view == object;
    }
}
