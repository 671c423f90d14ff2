package com.ethanhua.skeleton;

/**
 * Stand-in for SkeletonScreen of Skeleton (com.ethanhua:skeleton), which is not served here: a
 * placeholder shown in a view's place while its content loads.
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
