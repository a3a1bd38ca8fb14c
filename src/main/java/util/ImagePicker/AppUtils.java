package util.ImagePicker;

import android.content.Context;

import java.io.File;

/**
 * Where the image picker and the compression step write their files.
 */
public class AppUtils {

    /** The app's own "images" folder, created when missing. */
    public static File getWorkingDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "images");
        if (!directory.exists())
            directory.mkdirs();
        return directory;
    }
}
