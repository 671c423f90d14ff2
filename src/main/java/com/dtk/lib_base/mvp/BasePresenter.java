/*
 * load subscribes a request on the IO scheduler, delivers its result on the main thread and keeps
 * the subscription; detachView drops the view and clears the subscriptions, so no callback runs
 * once the view is gone.
 */
package com.dtk.lib_base.mvp;

import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds its view while attached and the subscriptions of its requests, which detaching
 * disposes.
 */
public class BasePresenter<V extends BaseView> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes the current subscriptions but, unlike dispose, keeps the container
        // usable, so the presenter can be attached again and load more.
        disposables.clear();
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs the request off the main thread: the data of an answer with status 0 goes to onData;
     * another status, like a failed request, to the view's showError.
     */
    protected <T> void load(Flowable<BaseResult<T>> request, Consumer<T> onData) {
        addDisposable(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An answer whose status is not 0 never reaches onData; its data is ignored.
                    if (result.getStatus() != 0) {
                        getView().showError(new IllegalStateException("status " + result.getStatus()));
                        return;
                    }
                    onData.accept(result.getData());
                }, throwable -> getView().showError(throwable)));
    }
}
