/*
 * Loads the snap-up categories into the attached CategoryView. The request runs on an IO thread
 * and its answer arrives on the main thread. On success, loading is hidden and the list goes to
 * showCategories; on failure, only showError is called. The subscription goes to BasePresenter
 * through addDisposable.
 */
package com.dorvatra.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dorvatra.shoppingguide.page.rank.contract.CategoryContract;
import com.dorvatra.shoppingguide.page.rank.model.SnapUpCategoryModel;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the categories of the snap-up rank into the rank page.
 */
public class SnapUpCategoryPresenter extends BasePresenter<CategoryContract.CategoryView> {

    /**
     * Each presenter creates its own model, which builds a new request on every call.
     */
    private final CategoryContract.CategoryApi api = new SnapUpCategoryModel();

    public void requestCategories(Context context) {
        // A view must be attached, since getView() is used before any request is made.
        getView().showLoading("");
        addDisposable(api.fetchCategories(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<SnapUpCategoryEntityPhp>>>() {
                    @Override
                    public void accept(BaseResult<List<SnapUpCategoryEntityPhp>> result) {
                        // Hides loading before the categories are drawn.
                        getView().hideLoading();
                        getView().showCategories(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // hideLoading is not called here, so showError has to clear the loading
                        // view itself, as SnapUpActivity does.
                        getView().showError(throwable);
                    }
                }));
    }
}
