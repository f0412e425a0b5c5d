package com.jx.mmvoice.view.iactivityview;

/**
 * Static forms of IBaseActivityView's default methods, taking the view as $this. Every body is
 * empty, so calling any of them has no effect.
 */
public abstract class IBaseActivityView$$CC {
    /**
     * Show Loading?
     *
     * @param b
     */
    public static void showProgress(IBaseActivityView $this, boolean b) {

    }

    /**
     * OnSuccess Call Back
     *
     * @param t
     */
    public static void onSuccessCallBack(IBaseActivityView $this, Object t) {

    }

    /**
     * OnSuccess Call Back
     *
     * @param t
     * @param flag first request or loadMore
     */
    public static void onSuccessCallBack(IBaseActivityView $this, Object t, boolean flag) {

    }

    /**
     * OnFailed Call Back
     *
     * @param t_
     * @param code
     */
    public static void onFailedCallBack(IBaseActivityView $this, String t_, int code) {

    }

    /**
     * OnFailed Call Back
     *
     * @param t
     */
    public static void onFailedCallBack(IBaseActivityView $this, String t) {

    }

    /**
     * OnFailed Call Back
     *
     * @param t_
     * @param code
     * @param flag first request or loadMore
     */
    public static void onFailedCallBack(IBaseActivityView $this, String t_, int code, boolean flag) {

    }
}
