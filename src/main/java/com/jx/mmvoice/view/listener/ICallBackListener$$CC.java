package com.jx.mmvoice.view.listener;

/**
 * Static forms of ICallBackListener's default methods, taking the listener as $this. All are
 * empty.
 */
public abstract class ICallBackListener$$CC {
    /**
     * Request Finished - onFinished
     */
    public static void onAfter(ICallBackListener $this) {

    }

    /**
     * OnFailed Call Back
     *
     * @param t
     */
    public static void onFailure(ICallBackListener $this, String t) {

    }

    /**
     * OnFailed Call Back
     *
     * @param t
     * @param status
     */
    public static void onFailure(ICallBackListener $this, String t, int status) {

    }
}
