/*
 * Packs the caller's origin, click route and hot word into three extras under SearchActivity's own
 * keys and starts that page; the origin is meant to be FROM_NORMAL or FROM_CATEGORY.
 */
package com.dorvatra.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.page.search.SearchActivity;

/**
 * Opens the search page: every search bar and search link goes through here.
 */
public class SearchNavigator {

    /** Opened from a search bar: the hot word is the box's hint. */
    public static final String FROM_NORMAL = "intent_search_from_normal_start";
    /** Opened from a category: the hot word's name is searched at once. */
    public static final String FROM_CATEGORY = "intent_search_from_category";

    /**
     * The hot word is passed as it is, so SearchActivity receives null when the caller has none.
     */
    public static void start(Activity activity, String from, String route, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(SearchActivity.INTENT_FROM, from);
        intent.putExtra(SearchActivity.INTENT_ROUTE, route);
        intent.putExtra(SearchActivity.INTENT_HOT_WORD, hotWord);
        activity.startActivity(intent);
    }
}
