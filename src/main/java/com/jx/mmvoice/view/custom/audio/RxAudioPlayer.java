package com.jx.mmvoice.view.custom.audio;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide MediaPlayer wrapper that plays one sound at a time; a new play or stopPlay ends the
 * current one.
 */
public class RxAudioPlayer {

    private MediaPlayer mPlayer;
    private ObservableEmitter<Boolean> mEmitter;
    /**
     * Counts stopPlay calls, so a delayed play asked for before a stop never starts.
     */
    private volatile int mStops;

    private RxAudioPlayer() {
    }

    public static RxAudioPlayer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Emits true once playback has started and completes when it ends or is stopped. Fails when
     * the source cannot be prepared or the player reports an error.
     */
    public Observable<Boolean> play(PlayConfig config) {
        final int stops = mStops;
        Observable<Boolean> play = Observable.create(source -> {
            ObservableEmitter<Boolean> emitter = source.serialize();
            MediaPlayer player = open(config);
            player.setVolume(config.mLeftVolume, config.mRightVolume);
            player.setLooping(config.mLooping);
            player.setOnCompletionListener(mp -> end(mp, null));
            player.setOnErrorListener((mp, what, extra) -> {
                end(mp, new IOException("MediaPlayer error " + what + ", " + extra));
                return true;
            });
            synchronized (this) {
                if (stops != mStops) {
                    player.release();
                    emitter.onComplete();
                    return;
                }
                end(mPlayer, null);
                mPlayer = player;
                mEmitter = emitter;
            }
            emitter.setCancellable(() -> end(player, null));
            if (emitter.isDisposed()) {
                return;
            }
            player.start();
            emitter.onNext(true);
        });
        return config.mDelay > 0
                ? play.delaySubscription(config.mDelay, TimeUnit.MILLISECONDS, Schedulers.io()) : play;
    }

    public synchronized void stopPlay() {
        mStops++;
        end(mPlayer, null);
    }

    private MediaPlayer open(PlayConfig config) throws IOException {
        if (config.mFile == null) {
            MediaPlayer player = MediaPlayer.create(config.mContext, config.mRawId);
            if (player == null) {
                throw new IOException("cannot open raw resource " + config.mRawId);
            }
            return player;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(config.mFile.getAbsolutePath());
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        return player;
    }

    /**
     * Releases the player if it is the current one and ends its stream: completed, or failed with
     * error. Does nothing for a player already ended.
     */
    private void end(MediaPlayer player, Throwable error) {
        ObservableEmitter<Boolean> emitter;
        synchronized (this) {
            if (player == null || player != mPlayer) {
                return;
            }
            emitter = mEmitter;
            mPlayer = null;
            mEmitter = null;
        }
        player.release();
        if (error == null) {
            emitter.onComplete();
        } else {
            emitter.tryOnError(error);
        }
    }

    private static class Holder {
        private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();
    }
}
