/*
 * Single callback that signals a resume event to code in this package.
 */
package com.jx.mmvoice.view.custom.window.resource;

interface ResumedListener {
    void onResumed();
}
