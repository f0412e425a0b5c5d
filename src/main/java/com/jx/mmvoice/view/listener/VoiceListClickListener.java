/*
 * Voice list actions; share, like and play default to doing nothing, while the others must be
 * implemented.
 */
package com.jx.mmvoice.view.listener;

public interface VoiceListClickListener {
    void back();

    void cancel();

    default void share() {

    }

    default void like() {

    }

    default void play() {

    }

    void add();

    void selectAll();

    void manager();
}
