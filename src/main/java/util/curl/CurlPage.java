package util.curl;

import android.graphics.Bitmap;

/**
 * One leaf of a CurlView book: the bitmap on its front and the one on its back.
 */
public class CurlPage {
    public static final int SIDE_FRONT = 1;
    public static final int SIDE_BACK = 2;
    public static final int SIDE_BOTH = 3;

    Bitmap front;
    Bitmap back;

    public void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_FRONT) != 0)
            front = texture;
        if ((side & SIDE_BACK) != 0)
            back = texture;
    }
}
