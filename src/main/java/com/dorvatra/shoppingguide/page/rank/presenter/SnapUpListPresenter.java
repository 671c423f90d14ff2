/*
 * Runs one rank request at a time and sends its outcome to the view. requestSnapUpList shows
 * loading, then fetches on the io scheduler and delivers on the main thread. A result hides
 * loading and passes its data to showList; a failure goes to showError. The running request is
 * kept in request, which blocks duplicate calls, and is also handed to addDisposable.
 */
package com.dorvatra.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dorvatra.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dorvatra.shoppingguide.page.rank.model.SnapUpListModel;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the snap-up rank of a category into the list page: the skeleton while it loads, then the
 * list, or the error view when the request fails.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.SnapUpListView> {

    private final SnapUpListContract.SnapUpListApi api = new SnapUpListModel();
    /**
     * The last request started. There is one field for all categories, so while a request for one
     * category runs, a call for any other category is dropped as well.
     */
    private Disposable request;

    public void requestSnapUpList(Context context, String categoryId) {
        // A tab shown again while its request runs waits for that answer.
        if (request != null && !request.isDisposed()) {
            return;
        }
        // Loading is shown before the request is subscribed, so the view always enters the loading
        // state before any result or error reaches it.
        getView().showLoading("");
        request = api.fetchList(context, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<SnapUpListItemEntityPhp>>() {
                    @Override
                    public void accept(BaseResult<SnapUpListItemEntityPhp> result) {
                        getView().hideLoading();
                        getView().showList(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showError(throwable);
                    }
                });
        addDisposable(request);
    }
}
