package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout), which is not served here: a
 * FrameLayout whose child with id swipe_target is the content. Pulling down while the content
 * can't scroll up moves the content down by half the pull; releasing after a pull of at least
 * {@link #REFRESH_PULL_DP} dp starts a refresh (when refresh is enabled), which holds the content
 * down and calls the OnRefreshListener until setRefreshing(false). The layout's OnTouchListener
 * sees each move of a pull that the layout has taken before the layout acts on it; a pull during
 * which refresh was turned off does not refresh. Loading more is not done here.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /** Finger travel, in dp, that starts a refresh on release. */
    public static final int REFRESH_PULL_DP = 80;

    private OnRefreshListener refreshListener;
    private OnTouchListener touchListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;

    private final int targetId;
    private View target;
    private final int touchSlop;
    private final float refreshPull;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only swipe_target is looked up, by name at run time. The library also uses children with
        // the ids swipe_refresh_header and swipe_load_more_footer and moves them with the content;
        // this stub needs neither.
        targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshPull = REFRESH_PULL_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        touchListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Load-more is not driven by this stand-in, so there is nothing to switch. */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (when enabled and not already running); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            moveTarget(0);
        } else if (refreshEnabled && !this.refreshing) {
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTarget(refreshPull / 2);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void moveTarget(float offset) {
        View content = findViewById(targetId);
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target = findViewById(targetId);
                downY = ev.getY();
                dragging = false;
                // Kept while refresh is on, so the rest of the gesture comes here even when no
                // child takes it.
                return super.dispatchTouchEvent(ev) || refreshEnabled;
            case MotionEvent.ACTION_MOVE:
                float pull = ev.getY() - downY;
                if (!dragging && refreshEnabled && !refreshing && target != null
                        && pull > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                    // The content loses the gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    if (touchListener != null) {
                        touchListener.onTouch(this, ev);
                    }
                    moveTarget(Math.max(pull, 0) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && refreshEnabled && ev.getY() - downY >= refreshPull) {
                        startRefresh();
                    } else {
                        moveTarget(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
