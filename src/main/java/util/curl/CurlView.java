package util.curl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A book of bitmap pages drawn on a Canvas. A PageProvider draws each page when it is needed; a
 * drag across the page slides it away to turn to the next one or brings the previous one back,
 * and a tap on the right or left half turns one page either way.
 */
public class CurlView extends View {

    public static final int SHOW_ONE_PAGE = 1;
    public static final int SHOW_TWO_PAGES = 2;

    /**
     * Supplies the pages: updatePage draws page index into bitmaps of width x height.
     */
    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    /**
     * Told the view's new size, before any page is drawn for it.
     */
    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private PageProvider pageProvider;
    private SizeChangedObserver sizeChangedObserver;
    // Pages drawn so far for the current size, by index; only the current one's neighbours stay.
    private final SparseArray<CurlPage> pages = new SparseArray<>();
    private int currentIndex;
    private int viewMode = SHOW_ONE_PAGE;
    private final RectF margins = new RectF();
    private boolean allowLastPageCurl = true;
    private boolean renderLeftPage = true;
    // A flat turn has no curl whose radius the touch pressure could change; the choice is kept.
    private boolean enableTouchPressure;
    private boolean paused;

    private final int touchSlop;
    private float downX;
    private float dragX;
    private boolean dragging;

    public CurlView(Context context) {
        this(context, null);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Turning is on until a caller switches it off with setClickable(false).
        setClickable(true);
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        currentIndex = Math.min(currentIndex, lastIndex());
        reloadPages();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        sizeChangedObserver = observer;
    }

    /**
     * Shows index on the right (or only) page; in two-page mode the back of index - 1 is on the
     * left.
     */
    public void setCurrentIndex(int index) {
        currentIndex = Math.max(0, Math.min(index, lastIndex()));
        invalidate();
    }

    /**
     * SHOW_ONE_PAGE or SHOW_TWO_PAGES side by side.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        reloadPages();
    }

    /**
     * Margins as fractions of the view's width and height.
     */
    public void setMargins(float left, float top, float right, float bottom) {
        margins.set(left, top, right, bottom);
        reloadPages();
    }

    /**
     * Whether the last page can be turned away, leaving an empty right side.
     */
    public void setAllowLastPageCurl(boolean allowLastPageCurl) {
        this.allowLastPageCurl = allowLastPageCurl;
        currentIndex = Math.min(currentIndex, lastIndex());
        invalidate();
    }

    public void setEnableTouchPressure(boolean enableTouchPressure) {
        this.enableTouchPressure = enableTouchPressure;
    }

    /**
     * Whether two-page mode shows the back of the previous page on the left.
     */
    public void setRenderLeftPage(boolean renderLeftPage) {
        this.renderLeftPage = renderLeftPage;
        invalidate();
    }

    /**
     * Stops turning until onResume.
     */
    public void onPause() {
        paused = true;
        dragging = false;
    }

    /**
     * Turns again, with every page drawn anew, since a page drawn while paused may have been
     * missing.
     */
    public void onResume() {
        paused = false;
        reloadPages();
    }

    private int lastIndex() {
        if (pageProvider == null)
            return 0;
        int count = pageProvider.getPageCount();
        return Math.max(0, allowLastPageCurl ? count : count - 1);
    }

    private void reloadPages() {
        pages.clear();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedObserver != null)
            sizeChangedObserver.onSizeChanged(w, h);
        reloadPages();
    }

    /**
     * The right (or only) page's rectangle inside the margins.
     */
    private Rect pageRect() {
        int left = Math.round(margins.left * getWidth());
        int top = Math.round(margins.top * getHeight());
        int right = getWidth() - Math.round(margins.right * getWidth());
        int bottom = getHeight() - Math.round(margins.bottom * getHeight());
        if (viewMode == SHOW_TWO_PAGES)
            left = (left + right) / 2;
        return new Rect(left, top, right, bottom);
    }

    /**
     * Page index, drawn by the provider the first time it is asked for; null past either end.
     */
    private CurlPage page(int index, Rect rect) {
        if (pageProvider == null || index < 0 || index >= pageProvider.getPageCount() || rect.isEmpty())
            return null;
        CurlPage page = pages.get(index);
        if (page == null) {
            page = new CurlPage();
            pages.put(index, page);
            pageProvider.updatePage(page, rect.width(), rect.height(), index);
        }
        return page;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageProvider == null)
            return;
        Rect rect = pageRect();
        // Only the current page and its neighbours are kept; the others are drawn again when
        // reached.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (Math.abs(pages.keyAt(i) - currentIndex) > 1)
                pages.removeAt(i);
        }

        if (viewMode == SHOW_TWO_PAGES && renderLeftPage) {
            CurlPage left = page(currentIndex - 1, rect);
            if (left != null && left.back != null)
                canvas.drawBitmap(left.back, rect.left - rect.width(), rect.top, null);
        }

        float dx = dragging ? dragX - downX : 0;
        canvas.save();
        canvas.clipRect(rect);
        if (dx < 0) {
            // Turning forward: the next page lies under the current one sliding off to the left.
            drawFront(canvas, page(currentIndex + 1, rect), rect, 0);
            drawFront(canvas, page(currentIndex, rect), rect, dx);
        } else if (dx > 0) {
            // Turning back: the previous page slides in from the left over the current one.
            drawFront(canvas, page(currentIndex, rect), rect, 0);
            drawFront(canvas, page(currentIndex - 1, rect), rect, dx - rect.width());
        } else {
            drawFront(canvas, page(currentIndex, rect), rect, 0);
        }
        canvas.restore();
    }

    private void drawFront(Canvas canvas, CurlPage page, Rect rect, float offset) {
        if (page != null && page.front != null)
            canvas.drawBitmap(page.front, rect.left + offset, rect.top, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paused || !isClickable() || pageProvider == null)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragX = downX;
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                dragging = false;
                Rect rect = pageRect();
                if (Math.abs(dx) < touchSlop) {
                    // A tap turns one page toward the side it landed on.
                    setCurrentIndex(currentIndex + (downX > getWidth() / 2f ? 1 : -1));
                } else if (Math.abs(dx) > rect.width() / 3f) {
                    // A drag past a third of the page completes the turn; a shorter one springs
                    // back.
                    setCurrentIndex(currentIndex + (dx < 0 ? 1 : -1));
                } else {
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                return true;
        }
        return false;
    }
}
