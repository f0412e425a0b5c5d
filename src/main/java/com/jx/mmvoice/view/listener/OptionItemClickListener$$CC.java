package com.jx.mmvoice.view.listener;

/**
 * Static no-op forms of the four OptionItemClickListener defaults.
 */
public abstract class OptionItemClickListener$$CC {
    public static void uploadVoice(OptionItemClickListener $this) {

    }

    public static void feedback(OptionItemClickListener $this) {

    }

    public static void favorite(OptionItemClickListener $this) {

    }

    public static void delay(OptionItemClickListener $this) {

    }
}
