package com.jx.mmvoice.view.iactivityview;

/**
 * View contract that presenters call. Every callback has an empty default, so a view overrides
 * only the ones it uses. The flag overloads tell a first request from a load more.
 */
public interface IBaseActivityView<T> {
    /**
     * Show Loading?
     *
     * @param isShow
     */
    default void showProgress(boolean isShow) {

    }

    /**
     * OnSuccess Call Back
     *
     * @param t
     */
    default void onSuccessCallBack(T t) {

    }

    /**
     * OnSuccess Call Back
     *
     * @param t
     * @param flag first request or loadMore
     */
    default void onSuccessCallBack(T t, boolean flag) {

    }

    /**
     * OnFailed Call Back
     *
     * @param message
     * @param code
     */
    default void onFailedCallBack(String message, int code) {

    }

    /**
     * OnFailed Call Back
     *
     * @param message
     */
    default void onFailedCallBack(String message) {

    }

    /**
     * OnFailed Call Back
     *
     * @param message
     * @param code
     * @param flag first request or loadMore
     */
    default void onFailedCallBack(String message, int code, boolean flag) {

    }
}
