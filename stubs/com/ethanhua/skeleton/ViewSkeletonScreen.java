package com.ethanhua.skeleton;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for ViewSkeletonScreen of Skeleton (com.ethanhua:skeleton), which is not served here:
 * show() puts the skeleton layout in the view's place in its parent (same index, same layout
 * params) and hide() puts the view back. With shimmer on, the skeleton is covered by a static
 * tint of the shimmer colour; the shimmer is not animated, so duration and angle change nothing.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final Builder builder;
    private View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        View view = builder.view;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (skeleton != null || parent == null) {
            return;
        }
        View layout = LayoutInflater.from(view.getContext()).inflate(builder.layoutRes, parent, false);
        // Without color() the colour resource stays 0, so shimmer gets no tint at all here, while
        // the library's builder falls back to its own default shimmer colour.
        if (builder.shimmer && builder.colorRes != 0) {
            FrameLayout tinted = new FrameLayout(view.getContext());
            tinted.addView(layout);
            tinted.setForeground(new ColorDrawable(
                    ContextCompat.getColor(view.getContext(), builder.colorRes)));
            layout = tinted;
        }
        skeleton = layout;
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(builder.view, index, builder.view.getLayoutParams());
        }
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        private int colorRes;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** The tint is not animated: no effect. */
        public Builder duration(int duration) {
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** The tint is not animated: no effect. */
        public Builder angle(int angle) {
            return this;
        }

        /** Builds the screen and shows it. */
        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
