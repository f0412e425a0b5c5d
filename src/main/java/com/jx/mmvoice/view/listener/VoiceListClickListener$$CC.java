package com.jx.mmvoice.view.listener;

/**
 * Static no-op forms of share, like and play, taking the listener as $this.
 */
public abstract class VoiceListClickListener$$CC {
    public static void share(VoiceListClickListener $this) {

    }

    public static void like(VoiceListClickListener $this) {

    }

    public static void play(VoiceListClickListener $this) {

    }
}
