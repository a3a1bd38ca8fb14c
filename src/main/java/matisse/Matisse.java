package matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

/**
 * The project's image picker. Matisse.from(activity) starts a builder chain whose forResult opens
 * the system picker for images, with the camera offered beside it when capture is on, and
 * obtainPathResult turns the result Intent into file paths.
 */
public final class Matisse {

    // obtainPathResult is given only the result Intent, so forResult leaves here what it needs:
    // the context to read picked content through, the file a camera shot goes to and the limit.
    private static Context sContext;
    private static String sCapturePath;
    private static int sMaxSelectable = 1;

    private final Activity activity;
    private Set<MimeType> mimeTypes;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int maxSelectable = 1;

    // The system picker draws its own screen, so these only record what the caller asked for.
    private boolean countable;
    private int orientation;
    private float thumbnailScale;
    private int theme;
    private GlideEngine imageEngine;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public Matisse countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public Matisse capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public Matisse thumbnailScale(float thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
        return this;
    }

    public Matisse theme(int theme) {
        this.theme = theme;
        return this;
    }

    public Matisse imageEngine(GlideEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * Opens the picker; the activity's onActivityResult gets requestCode back.
     */
    public void forResult(int requestCode) {
        sContext = activity.getApplicationContext();
        sMaxSelectable = maxSelectable;
        sCapturePath = null;

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes)
            types[i++] = type.toString();
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);

        Intent chooser = Intent.createChooser(pick, null);
        if (capture) {
            File dir = captureStrategy.isPublic
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File photo = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
            sCapturePath = photo.getPath();

            // The camera writes into the file through the app's FileProvider, which must grant it.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, captureStrategy.authority, photo));
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(chooser, requestCode);
    }

    /**
     * The paths of the picked images, at most maxSelectable of them, or the camera shot's path.
     * Empty when nothing could be read.
     */
    public static ArrayList<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++)
                uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }

        ArrayList<String> paths = new ArrayList<>();
        if (uris.isEmpty()) {
            // A camera answers without a Uri: its shot is in the file forResult named.
            if (sCapturePath != null && new File(sCapturePath).length() > 0)
                paths.add(sCapturePath);
            return paths;
        }
        // The system picker cannot cap the count, so the extra ones are dropped here.
        for (Uri uri : uris.subList(0, Math.min(uris.size(), sMaxSelectable))) {
            String path = toPath(uri);
            if (path != null)
                paths.add(path);
        }
        return paths;
    }

    /**
     * Content of another app has no path the caller could open, so it is copied into the cache.
     */
    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();

        ContentResolver resolver = sContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File copy = new File(sContext.getCacheDir(), "picked_" + System.nanoTime() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
