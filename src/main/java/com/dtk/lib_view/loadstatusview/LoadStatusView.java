/*
 * The constructor adds the three state views, hidden and centered, before the inflater adds the
 * XML children, so the content is visible until a show method runs. Every show method goes through
 * show(), which picks views by identity: the chosen state view is shown, or, when none is chosen,
 * every non-state child is shown and the state views are hidden.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps the content given as its children in XML and shows, instead of it, one of its own
 * loading, empty and error views; the error view has a retry button.
 */
public class LoadStatusView extends FrameLayout {

    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final Button retryButton;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = message(context, "暂无数据");
        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        error.addView(message(context, "加载失败"));
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        error.addView(retryButton);
        errorView = error;
        // Centered WRAP_CONTENT params keep each state view in the middle of the frame, whatever
        // the content's size.
        for (View state : new View[]{loadingView, emptyView, errorView}) {
            state.setVisibility(GONE);
            addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Builds the dark gray, centered label used by the empty and error views.
     */
    private static TextView message(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void showLoading() {
        show(loadingView);
    }

    /** Shows the content children. */
    public void showContent() {
        show(null);
    }

    /** The same as showContent. */
    public void showSuccess() {
        showContent();
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * Only the retry button reacts to taps; the rest of the error view has no listener.
     */
    public void setRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /** Shows the given state view, or the content when it is null, and hides the rest. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child that is not one of the three state views counts as content, including
            // children added later in code.
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // Example: show(errorView) leaves only the error view visible, while show(null) shows
            // every content child and hides all three state views.
            child.setVisibility(child == state || (state == null && !isState) ? VISIBLE : GONE);
        }
    }
}
