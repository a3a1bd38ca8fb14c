package matisse.internal.entity;

/**
 * Where a camera shot is saved: the public Pictures folder or the app's own one, and the
 * FileProvider authority that hands the camera a Uri for the file.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
