/*
 * Callbacks for a floating window being shown, hidden or returned to the desktop.
 */
package com.jx.mmvoice.view.custom.window.resource;

interface LifecycleListener {

    void onShow();

    void onHide();

    void onBackToDesktop();
}
