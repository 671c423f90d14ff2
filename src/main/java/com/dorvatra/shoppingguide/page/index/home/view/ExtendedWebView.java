/*
 * A WebView that adds only the XML-inflation constructor, so layouts can declare it by this class.
 */
package com.dorvatra.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the home web columns, the pull-to-refresh target of their page.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
