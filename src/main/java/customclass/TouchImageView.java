/*
 * Draws the image through three matrices. fitMatrix fits it centred and is rebuilt by reset
 * whenever the drawable or the view size changes. zoomMatrix holds the pinch, double-tap and drag
 * changes, and drawMatrix is fitMatrix followed by zoomMatrix, which the view shows. Every gesture
 * edits zoomMatrix and then calls apply, which recomputes drawMatrix and pulls the image back into
 * place. zoom mirrors the scale held in zoomMatrix, so zoomBy can clamp against it.
 */
package customclass;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView for the full-screen image viewer: the image starts fitted to the view, pinch or
 * double-tap zooms it (up to 4x), and a drag moves the zoomed image without leaving gaps at its
 * edges.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Zoom is relative to the fitted size, so 4 means four times the fitted image.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix fitMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Must stay equal to the scale inside zoomMatrix; reset sets both back to 1.
     */
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type, the image matrix set in apply would not be used.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances run from the previous event to the current one, hence the minus
                // signs that make the image follow the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, the factor 1/zoom brings the image back to fitted size (zoom 3
                // gives 1/3); at fitted size it doubles.
                zoomBy(zoom > 1f ? 1f / zoom : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamped so the image never gets smaller than fitted or larger than MAX_ZOOM.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        // The ratio target / zoom scales zoomMatrix to the clamped level: at zoom 3 a factor of 2
        // is capped at 4, so the matrix scales by 4/3 about the focus point.
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        apply();
    }

    /** Fits the whole image in the view, centred, at zoom 1. */
    private void reset() {
        Drawable drawable = getDrawable();
        // Nothing is fitted until there is a drawable and the view has been laid out.
        if (drawable == null || getWidth() == 0 || getHeight() == 0)
            return;
        fitMatrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        zoom = 1f;
        apply();
    }

    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        drawMatrix.set(fitMatrix);
        drawMatrix.postConcat(zoomMatrix);
        // Keep the image over the view: centred when smaller than it, edge to edge when larger.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(bounds);
        // Example for the width: with a 1000-wide view, bounds 100 to 2100 give min(0, -100) +
        // max(0, -1100) = -100, which moves the left edge to 0; bounds 50 to 950 are narrower than
        // the view, so they are centred with dx = 50 - 50 = 0.
        float dx = bounds.width() <= getWidth() ? (getWidth() - bounds.width()) / 2 - bounds.left
                : Math.min(0, -bounds.left) + Math.max(0, getWidth() - bounds.right);
        float dy = bounds.height() <= getHeight() ? (getHeight() - bounds.height()) / 2 - bounds.top
                : Math.min(0, -bounds.top) + Math.max(0, getHeight() - bounds.bottom);
        // The correction also goes into zoomMatrix, so the next gesture starts from the corrected
        // position instead of snapping back.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}
