// Stand-in for se.emilsjolander's FlipView library (not served by any repository): a small working
// pager that shows one adapter page at a time and flips with a vertical swipe. It has only the
// members NewsFlipperActivity and its binding call; written from those callers, not from the library.
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Shows page {@link #currentPage} of a ListAdapter. Dragging up flips to the next page, dragging
 * down to the previous one; pulling past the first or last page reports an over-flip and the page
 * springs back (rubber band). A flip that lands on another page is reported to the flip listener.
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious,
                        float overFlipDistance, float flipDistancePerPage);
    }

    private static final float RUBBER_BAND_FACTOR = 0.3f;
    private static final float PEAK_FACTOR = 0.08f;
    private static final int ANIMATION_MS = 250;

    private ListAdapter adapter;
    private int pageCount;
    private int currentPage;
    private View pageView;
    private View emptyView;
    private OverFlipMode overFlipMode = OverFlipMode.RUBBER_BAND;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /** Replaces the pages and goes back to the first one. */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        currentPage = 0;
        removeAllViews();
        pageView = null;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        dataChanged();
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Shows the page at once; a page that does not exist is ignored. */
    public void flipTo(int page) {
        // The library throws IllegalArgumentException for a page that does not exist. This stub
        // returns without doing anything.
        if (page < 0 || page >= pageCount) return;
        landOn(page);
    }

    /** Slides the current page out, then shows the given one. */
    public void smoothFlipTo(final int page) {
        // Out-of-range pages return quietly here. The library throws IllegalArgumentException, as
        // it does in flipTo.
        if (page < 0 || page >= pageCount) return;
        if (pageView == null || page == currentPage) {
            landOn(page);
            return;
        }
        float out = page > currentPage ? -getHeight() : getHeight();
        pageView.animate().translationY(out).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                landOn(page);
            }
        });
    }

    /**
     * Lifts the current page a little and lets it fall back, to hint that a next page exists. The
     * stand-in does this once after the next layout, whatever {@code once} says.
     */
    public void peakNext(boolean once) {
        post(new Runnable() {
            @Override
            public void run() {
                if (pageView == null || currentPage >= pageCount - 1) return;
                final View page = pageView;
                page.animate().translationY(-getHeight() * PEAK_FACTOR).setDuration(ANIMATION_MS)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                page.animate().translationY(0).setDuration(ANIMATION_MS);
                            }
                        });
            }
        });
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        this.overFlipMode = overFlipMode;
    }

    /** Shown instead of this view while there are no pages. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public void setOnOverFlipListener(OnOverFlipListener onOverFlipListener) {
        this.onOverFlipListener = onOverFlipListener;
    }

    private void dataChanged() {
        pageCount = adapter == null ? 0 : adapter.getCount();
        if (currentPage >= pageCount) currentPage = Math.max(pageCount - 1, 0);
        showPage(currentPage);
        updateEmptyView();
    }

    private void landOn(int page) {
        boolean changed = page != currentPage;
        currentPage = page;
        showPage(page);
        if (changed && onFlipListener != null) {
            onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
        }
    }

    private void showPage(int page) {
        View view = pageCount == 0 ? null : adapter.getView(page, pageView, this);
        if (view != pageView) {
            removeAllViews();
            pageView = view;
            if (view != null) addView(view);
        }
        if (pageView != null) pageView.setTranslationY(0);
    }

    private void updateEmptyView() {
        if (emptyView == null) return;
        boolean empty = pageCount == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pageView == null) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dy) > touchSlop) dragging = true;
                if (dragging) drag(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                release(ev.getActionMasked() == MotionEvent.ACTION_UP ? dy : 0, velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }

    /** dy > 0 pulls towards the previous page. */
    private boolean hasPageTowards(float dy) {
        return dy > 0 ? currentPage > 0 : currentPage < pageCount - 1;
    }

    private void drag(float dy) {
        if (hasPageTowards(dy)) {
            pageView.setTranslationY(dy);
        } else {
            pageView.setTranslationY(dy * RUBBER_BAND_FACTOR);
            if (onOverFlipListener != null) {
                onOverFlipListener.onOverFlip(this, overFlipMode, dy > 0, Math.abs(dy), getHeight());
            }
        }
    }

    private void release(float dy, float velocityY) {
        boolean far = Math.abs(dy) > getHeight() / 4f
                || (Math.abs(velocityY) > minFlingVelocity && Math.signum(velocityY) == Math.signum(dy));
        if (dragging && dy != 0 && far && hasPageTowards(dy)) {
            smoothFlipTo(dy > 0 ? currentPage - 1 : currentPage + 1);
        } else {
            pageView.animate().translationY(0).setDuration(ANIMATION_MS);
        }
    }
}
