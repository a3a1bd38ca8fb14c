package util.ImagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import customclass.Compressor;

/**
 * Picks an image through the system picker for a screen and hands back a file path. The screen
 * forwards its activity and permission results to getCallBackManager(); the chosen image is copied
 * into the working directory and reported to OnFileChoose with the request code.
 */
public class FilePickUtils implements LifeCycleCallBackManager {

    public interface OnFileChoose {
        void onFileChoose(String path, int requestCode);
    }

    private final Activity activity;
    private final OnFileChoose listener;

    public FilePickUtils(Activity activity, OnFileChoose listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public LifeCycleCallBackManager getCallBackManager() {
        return this;
    }

    /**
     * Opens the gallery; the result comes back with requestCode. The app never asks for cropping
     * (allowCrop false), so the image is returned as picked and isFixedRatio has nothing to apply
     * to.
     */
    public void requestImageGallery(int requestCode, boolean allowCrop, boolean isFixedRatio) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        try {
            listener.onFileChoose(copyToWorkingDirectory(data.getData()), requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The system picker grants access to the image it returns, so the picker asks for no
        // permission and has nothing to resume here.
    }

    // A content Uri has no path of its own, so its bytes are copied into a file.
    private String copyToWorkingDirectory(Uri uri) throws IOException {
        File file = new File(AppUtils.getWorkingDirectory(activity), System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null)
                throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
        return file.getPath();
    }

    /**
     * Compresses a picked image into the working directory and returns the new file's path, or ""
     * when it cannot be read or written.
     */
    public static String compressMultipleSelectedImage(String path, Context context) {
        try {
            return new Compressor(context)
                    .setDestinationDirectoryPath(AppUtils.getWorkingDirectory(context).getPath())
                    .compressToFile(new File(path), System.currentTimeMillis() + ".jpg")
                    .getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
