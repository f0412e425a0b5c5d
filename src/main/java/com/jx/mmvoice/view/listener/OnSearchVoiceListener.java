/*
 * Callback pair for the back and search actions of a search screen.
 */
package com.jx.mmvoice.view.listener;

public interface OnSearchVoiceListener {
    void back();

    void search();
}
