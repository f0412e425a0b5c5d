/*
 * Option callbacks; only share and search must be implemented, the other four default to doing
 * nothing.
 */
package com.jx.mmvoice.view.listener;

public interface OptionItemClickListener {
    default void uploadVoice() {

    }

    default void feedback() {

    }

    default void favorite() {

    }

    default void delay() {

    }

    void share();

    void search();
}
