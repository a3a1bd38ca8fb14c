package customclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file before upload: scales it to fit the maximum size, keeps the camera's
 * orientation, and writes it with the given format and quality into a destination folder.
 * Defaults: 612 x 816, JPEG, quality 80, the app's cache folder.
 */
public class Compressor {
    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String destinationDirectoryPath;

    public Compressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public Compressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compressor setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    /** Writes the compressed image as fileName in the destination folder and returns that file. */
    public File compressToFile(File imageFile, String fileName) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0)
            throw new IOException("not an image: " + imageFile);

        // Decode at the largest power-of-two reduction that still covers the target size, then
        // scale the rest of the way.
        float scale = Math.min(1f, Math.min((float) maxWidth / options.outWidth, (float) maxHeight / options.outHeight));
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(imageFile.getPath(), options);
        if (decoded == null)
            throw new IOException("cannot decode " + imageFile);

        Matrix matrix = new Matrix();
        matrix.postScale((float) width / decoded.getWidth(), (float) height / decoded.getHeight());
        // The written file carries no EXIF, so the camera's rotation is applied to the pixels.
        int orientation = new ExifInterface(imageFile.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            matrix.postRotate(90);
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            matrix.postRotate(180);
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            matrix.postRotate(270);
        Bitmap bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

        File directory = new File(destinationDirectoryPath);
        if (!directory.exists())
            directory.mkdirs();
        File file = new File(directory, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, quality, out);
        }
        return file;
    }
}
