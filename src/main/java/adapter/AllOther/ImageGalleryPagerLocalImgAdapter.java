/*
 * Builds one zoomable TouchImageView per page and loads the picked file at that path into it with
 * Glide. If the file cannot be loaded, the default post image is shown. The view is added to the
 * pager and also returned as the page's key. isViewFromObject matches pages by that identity, and
 * destroyItem removes the same view when the pager drops the page.
 */
package adapter.AllOther;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quasabex.startupWeb.R;

import java.io.File;
import java.util.List;

import customclass.GlideApp;
import customclass.TouchImageView;

/**
 * The pages of the album upload preview: one zoomable image per picked file on the device.
 */
public class ImageGalleryPagerLocalImgAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> imagePaths;

    public ImageGalleryPagerLocalImgAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made for each page; this adapter keeps no pool of views to reuse.
        TouchImageView imageView = new TouchImageView(context, null);
        GlideApp.with(context)
                .load(new File(imagePaths.get(position)))
                .error(R.drawable.img_default_post)
                .into(imageView);
        // PagerAdapter expects instantiateItem to attach the page to the container itself; it
        // fills the pager in both directions.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
