/*
 * Holds an immutable set of playback options built in two steps. file or res picks the source and
 * returns a Builder, the Builder's chained setters set volumes, looping and delay, and build
 * copies every field into a new PlayConfig. The fields are package-private, so RxAudioPlayer in
 * this package reads them directly. A config from file leaves mContext null and mRawId 0, and one
 * from res leaves mFile null.
 */
package com.jx.mmvoice.view.custom.audio;

import android.content.Context;

import java.io.File;

/**
 * What RxAudioPlayer plays (a file, or a raw resource) and how: channel volumes, looping, and a
 * delay in milliseconds before playback starts.
 */
public class PlayConfig {

    final File mFile;
    final Context mContext;
    final int mRawId;
    final float mLeftVolume;
    final float mRightVolume;
    final boolean mLooping;
    final long mDelay;

    private PlayConfig(Builder builder) {
        mFile = builder.mFile;
        mContext = builder.mContext;
        mRawId = builder.mRawId;
        mLeftVolume = builder.mLeftVolume;
        mRightVolume = builder.mRightVolume;
        mLooping = builder.mLooping;
        mDelay = builder.mDelay;
    }

    public static Builder file(File file) {
        Builder builder = new Builder();
        builder.mFile = file;
        return builder;
    }

    public static Builder res(Context context, int rawId) {
        Builder builder = new Builder();
        builder.mContext = context;
        builder.mRawId = rawId;
        return builder;
    }

    public static class Builder {
        private File mFile;
        private Context mContext;
        private int mRawId;
        /**
         * Both channels default to full volume 1 unless leftVolume or rightVolume is called.
         */
        private float mLeftVolume = 1f;
        private float mRightVolume = 1f;
        private boolean mLooping;
        private long mDelay;

        public Builder leftVolume(float volume) {
            mLeftVolume = volume;
            return this;
        }

        public Builder rightVolume(float volume) {
            mRightVolume = volume;
            return this;
        }

        public Builder looping(boolean looping) {
            mLooping = looping;
            return this;
        }

        /**
         * The default 0, or any value below 1, makes RxAudioPlayer start without
         * delaySubscription.
         */
        public Builder isDelay(long delay) {
            mDelay = delay;
            return this;
        }

        /**
         * Each call copies the builder's current values, so a builder can be changed and built
         * again.
         */
        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
