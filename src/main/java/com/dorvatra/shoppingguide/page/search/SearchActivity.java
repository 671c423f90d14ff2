/*
 * Searches goods by keyword and shows them in a two-column grid. initView reads the route and the
 * hot word from the intent and sets the hint. initData runs after initView; when the page was
 * opened from a category, it puts the hot word in the box and searches at once. Go calls search,
 * which falls back to the hot word and builds the request params. On the main thread it replaces
 * the grid's data and toggles the empty view, or on failure logs, clears the grid and shows a
 * toast.
 */
package com.dorvatra.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.index.home.adapter.GoodsGridAdapter;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dorvatra.shoppingguide.ui.activity.base.BaseActivity;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.navigation.SearchNavigator;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The search page: a search box showing the hot word, and the goods found for a keyword (the
 * box's text, or the hot word when it is empty).
 */
public class SearchActivity extends BaseActivity {

    /**
     * Intent extras: the page the search was opened from (compared with
     * SearchNavigator.FROM_CATEGORY), the route handed to the goods adapter, and the
     * Goods_Search_Hot_New hot word.
     */
    public static final String INTENT_FROM = "intent_from";
    public static final String INTENT_ROUTE = "intent_route";
    public static final String INTENT_HOT_WORD = "intent_hot_word";

    private EditText keywordView;
    private View emptyView;
    private GoodsGridAdapter adapter;
    /**
     * Name of the hot word, or null when the intent carries none; used as the hint and as the
     * keyword when the box is empty.
     */
    private String hotWord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keywordView = (EditText) findViewById(R.id.et_search_keyword);
        emptyView = findViewById(R.id.tv_search_empty);
        RecyclerView results = (RecyclerView) findViewById(R.id.recycler_search_result);
        results.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodsGridAdapter(this, new ArrayList<NormGoodsBean>(), intent.getStringExtra(INTENT_ROUTE));
        results.setAdapter(adapter);
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) intent.getSerializableExtra(INTENT_HOT_WORD);
        hotWord = word == null ? null : word.getName();
        keywordView.setHint(TextUtils.isEmpty(hotWord) ? "搜索" : hotWord);
    }

    @Override
    protected void initData() {
        if (SearchNavigator.FROM_CATEGORY.equals(intent.getStringExtra(INTENT_FROM))) {
            // The hot word is put in the box so the user sees what was searched. With a null hot
            // word the box stays empty and search returns without a request.
            keywordView.setText(hotWord);
            search();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_search_go).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only Back and Go are given this listener, so every other click here comes from Go.
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else {
            search();
        }
    }

    private void search() {
        String keyword = keywordView.getText().toString().trim();
        // Example: a box holding only spaces trims to empty, so the hot word is used; if that is
        // null or empty too, the next check returns and no request is sent.
        if (keyword.isEmpty()) {
            keyword = hotWord;
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The "r" entry names the server route; the whole map goes to RequestParamsUtil.build
        // together with this activity.
        params.put("r", "search/goods");
        params.put("keyword", keyword);
        ApiClient.create(ApiClient.BASE_URL).fetchGoodsList(RequestParamsUtil.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    adapter.setNewData(result.getData());
                    // The empty view appears only when the server answers with an empty list; a
                    // failed request leaves it as it was.
                    emptyView.setVisibility(result.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    LogUtil.logError("SearchActivity-search->" + throwable);
                    // A failed search empties the grid, so results from an earlier keyword never
                    // stay under a new one.
                    adapter.setNewData(new ArrayList<NormGoodsBean>());
                    Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                });
    }
}
