/*
 * Package-private helpers that log error and debug messages under one fixed tag.
 */
package com.jx.mmvoice.view.custom.window.resource;

import android.util.Log;

class LogUtil {

    private static final String TAG = "FloatWindow";

    static void e(String msg) {
        Log.e(TAG, msg);
    }

    static void d(String msg) {
        Log.d(TAG, msg);
    }

}
