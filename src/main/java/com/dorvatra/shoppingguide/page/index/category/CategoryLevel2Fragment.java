/*
 * Shows one level-1 category as a three-column grid of its level-2 names. The category and a
 * statistics source come in as fragment arguments, so the page can be rebuilt from its arguments.
 * A tap turns the name into a search word and starts the category search with a route built from
 * the source and the level-1 name.
 */
package com.dorvatra.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dorvatra.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.dorvatra.shoppingguide.util.navigation.SearchNavigator;
import com.dorvatra.shoppingguide.util.statistics.event.track.RouteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the category pager: the grid of one level-1 category's level-2 categories; tapping
 * one searches for it.
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * The category travels as Serializable, which is why both category classes implement it.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category, String statFrom) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putString("stat_from", statFrom);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Names are copied out once; the grid and the click listener share this list, so position
        // picks the same name both show.
        final CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable("category");
        final List<String> names = new ArrayList<>();
        for (CategoryLevel2 child : category.getChildren()) {
            names.add(child.getName());
        }
        GridView grid = new GridView(getActivity());
        // Example: seven level-2 categories fill rows of 3, 3 and 1.
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(names.get(position));
            // Arguments are read at tap time; the route carries the level-1 name, and the search
            // word carries the level-2 name.
            String route = RouteHelper.buildRoute(false, getArguments().getString("stat_from"), category.getName());
            SearchNavigator.start(getActivity(), SearchNavigator.FROM_CATEGORY, route, word);
        });
        return grid;
    }
}
