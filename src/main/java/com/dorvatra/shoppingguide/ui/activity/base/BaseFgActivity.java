package com.dorvatra.shoppingguide.ui.activity.base;

/**
 * Base of the activities that host fragment pages.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
