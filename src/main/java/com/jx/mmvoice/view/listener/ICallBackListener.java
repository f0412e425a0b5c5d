package com.jx.mmvoice.view.listener;

import io.reactivex.disposables.Disposable;

/**
 * Callback the model uses for one network request. showProgress, onSuccess and onCancel must be
 * implemented. The failure hooks and onAfter default to doing nothing.
 */
public interface ICallBackListener<T> {
    /**
     * Show Loading?
     *
     * @param isShow
     */
    void showProgress(boolean isShow);

    /**
     * OnSuccess Call Back
     *
     * @param t
     */
    void onSuccess(T t);

    /**
     * OnFailed Call Back
     *
     * @param message
     */
    default void onFailure(String message) {

    }

    /**
     * Request Finished - onFinished
     */
    default void onAfter() {

    }

    /**
     * OnFailed Call Back
     *
     * @param message
     * @param status
     */
    default void onFailure(String message, int status) {

    }

    /**
     * use For Dispose Network Request
     *
     * @param d
     */
    void onCancel(Disposable d);
}
