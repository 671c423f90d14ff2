/*
 * Drives the favourites page: init builds the adapter and wires the controls, and loadData fetches
 * the list on an io thread and hands it to the adapter on the main thread. Every answer passes
 * through request, which sends status 0 to the success callback and routes everything else to
 * showError and the reload view. Manage-mode actions change the adapter's selection first, and
 * then updateCounts redraws both counters and both checkboxes from it. A delete that succeeds
 * calls loadData again, and the new list clears the selection.
 */
package com.dorvatra.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.network.ApiClient;
import com.dorvatra.shoppingguide.page.favorite.IFavoriteView;
import com.dorvatra.shoppingguide.page.favorite.adapter.FavoriteGoodsAdapter;
import com.dorvatra.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.dorvatra.shoppingguide.util.common.LoginUtil;
import com.dorvatra.shoppingguide.util.log.LogUtil;
import com.dorvatra.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the signed-in user's favourites and runs manage mode: ticking rows, selecting all or the
 * expired ones, and deleting the ticked favourites, after which the list is loaded again.
 */
public class FavoritePresenter implements IFavoritePresenter {

    private final IFavoriteView view;
    /**
     * Created in init, so init must run before loadData or any click.
     */
    private FavoriteGoodsAdapter adapter;
    /** The list request in flight; a newer load replaces it. */
    private Disposable listRequest;

    public FavoritePresenter(IFavoriteView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = new FavoriteGoodsAdapter(new ArrayList<FavoriteGoodsBean>());
        // The same tap either ticks a row in manage mode or opens its goods page outside it.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (adapter.isManageMode()) {
                adapter.toggle(position);
                updateCounts();
            } else {
                openGoods(adapter.getData().get(position));
            }
        });
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Each tap flips the mode, and setManageMode clears the selection both ways.
        view.getLinearCollectManage().setOnClickListener(v -> setManageMode(!adapter.isManageMode()));
        view.getLinearAllCbx().setOnClickListener(v -> select(view.getCheckboxCollectAll(), false));
        view.getLinearInvalidCbx().setOnClickListener(v -> select(view.getCheckboxCollectInvalid(), true));
        view.getLinearCollectDelete().setOnClickListener(v -> deleteSelected());
        // The reload button takes the path that shows the loading view.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(final int taskCode) {
        Activity activity = view.getHostActivity();
        // When signed out, only the not-signed-in view shows and no request is sent.
        boolean login = LoginUtil.isLogin(activity);
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSwipeToLoadLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            return;
        }
        // Only this task code clears the error view and shows the loading view; any other code,
        // such as a refresh, leaves the page as it is while loading.
        if (taskCode == 70002) {
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getTvLoadingMessage().setText("正在加载收藏...");
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "favorite/list");
        // Disposing the previous request keeps an older, slower answer from overwriting a newer
        // list.
        if (listRequest != null) {
            listRequest.dispose();
        }
        listRequest = request(ApiClient.create(ApiClient.BASE_URL).fetchFavorites(RequestParamsUtil.build(params, activity)),
                result -> {
                    // setNewData also empties the selection, so updateCounts right after it shows
                    // zero ticked.
                    adapter.setNewData(result.getData());
                    updateCounts();
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getLinearErrorReload().setVisibility(View.GONE);
                    // Stops a pull-to-refresh spinner whichever way the load began.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                });
    }

    /** Deletes the ticked favourites, then loads the list again; nothing ticked, nothing is sent. */
    private void deleteSelected() {
        List<String> ids = adapter.getSelectedIds();
        // With nothing ticked the delete row does nothing.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "favorite/delete");
        // Ids are sent comma-joined, for example a, b and c become "a,b,c".
        params.put("ids", TextUtils.join(",", ids));
        request(ApiClient.create(ApiClient.BASE_URL).deleteFavorites(RequestParamsUtil.build(params, view.getHostActivity())),
                result -> loadData(70002));
    }

    /** Sends the request; an answer with status 0 goes to onSuccess, anything else shows the reload view. */
    private <T> Disposable request(Flowable<BaseResult<T>> flowable, final Consumer<BaseResult<T>> onSuccess) {
        // Works on an io thread and answers on the main thread, so both callbacks may touch views.
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // When the list view is gone the answer is dropped and no view is touched.
                    if (view.getRecyclerGoodsList() == null) return;
                    if (result.getStatus() == 0) {
                        onSuccess.accept(result);
                    } else {
                        showError("status " + result.getStatus());
                    }
                }, throwable -> showError(throwable.toString()));
    }

    private void showError(String cause) {
        // The same guard as in request, as this path also runs for network errors.
        if (view.getRecyclerGoodsList() == null) return;
        LogUtil.logError("FavoritePresenter--HTTP_ERROR->" + cause);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * Clears the selection, switches the label between its two texts, shows or hides both
     * selection bars and resets the counters.
     */
    private void setManageMode(boolean manage) {
        adapter.setManageMode(manage);
        view.getTvCollectManage().setText(manage ? "完成" : "管理");
        view.getLinearInvalidBase().setVisibility(manage ? View.VISIBLE : View.GONE);
        view.getLinearAllBase().setVisibility(manage ? View.VISIBLE : View.GONE);
        updateCounts();
    }

    /** Ticks all (or only the expired) favourites, or unticks them when the box was already on. */
    private void select(CheckBox box, boolean invalidOnly) {
        // The box shows the last state from updateCounts, so a tap on the row flips what the user
        // sees; ticking always starts from an empty selection.
        adapter.select(!box.isChecked(), invalidOnly);
        updateCounts();
    }

    /** The ticked count by select-all, the expired count by select-expired, and both boxes' state. */
    private void updateCounts() {
        int size = adapter.getData().size();
        int selected = adapter.count(false, true);
        int invalid = adapter.count(true, false);
        view.getTvCollectAllNum().setText(String.valueOf(selected));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        // Example: five favourites, two expired. Select-all gives 5 ticked, so this box is on and
        // the expired box is off, because 5 is not 2.
        view.getCheckboxCollectAll().setChecked(size > 0 && selected == size);
        // On only when exactly the expired favourites are ticked. Ticking the two expired ones
        // gives selected 2, invalid 2 and 2 expired ticked, so this box is on. If every favourite
        // is expired, both boxes go on together.
        view.getCheckboxCollectInvalid().setChecked(invalid > 0 && selected == invalid
                && adapter.count(true, true) == invalid);
    }

    private void openGoods(FavoriteGoodsBean item) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        // The goods page takes the goods id, not the favourite's id that delete uses.
        bean.setId(item.getGoodsId());
        bean.setImage(item.getImage());
        bean.setGoodsName(item.getTitle());
        bean.setEventRoute("collect");
        GoodsDetailNavigator.toGoodsDetail(view.getHostActivity(), bean);
    }
}
