/*
 * Reports a permission result through one success and one failure callback.
 */
package com.jx.mmvoice.view.custom.window.resource;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
