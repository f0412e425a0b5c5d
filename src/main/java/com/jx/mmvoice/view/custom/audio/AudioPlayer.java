/*
 * Plays voice clips for list rows and in the background, caching each clip on external storage
 * under the MD5 hex of its URL. A play request on an entity that is already playing stops it
 * instead. Otherwise the cached file is played, or the clip is downloaded into the cache and
 * played from the success callback. While that download runs, mDownloadWork blocks a second
 * download of the same entity. Foreground play stops the previous clip, records the new entity and
 * row, and refreshes that row as playback starts and ends; background play skips adapter work and
 * adds a configurable delay.
 */
package com.jx.mmvoice.view.custom.audio;

import android.content.Context;
import android.os.Environment;
import android.util.SparseArray;

import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.net.OkHttpManager;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.ServiceUtils;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioPlayer {

    /**
     * Cache folder for downloaded clips; voiceDir creates it on demand before each lookup or
     * download.
     */
    private static final String DIR_PATH = Environment.getExternalStorageDirectory() + "/com.jx.mmvoice";
    /**
     * Entity of the most recent foreground request; stop clears its playing flag and refreshes
     * mLastPosition before replacing both.
     */
    private VoiceEntity mEntity;

    private List<VoiceEntity> mSingleWork = new ArrayList<>();
    private List<VoiceEntity> mDownloadWork = new ArrayList<>();
    private SparseArray<VoiceEntity> mPlayWork = new SparseArray<>(1);
    /**
     * -1 means no foreground row has been recorded yet, so stop skips the adapter refresh.
     */
    private int mLastPosition = -1;

    private AudioPlayer() {
    }

    /**
     * 播放本地声音， 从网络端下载的就放入相应的文件夹里
     *
     */
    public synchronized void playVoice(final Context context, final VoiceEntity entity,
                                       final int position,
                                       final VoiceListAdapter adapter) {

        // A second tap on a playing row works as a toggle: it halts playback and resets row state
        // through stop.
        if(entity.isPlaying()) {
            stop(entity, position, adapter);
            return;
        }
        File file = getVoiceFile(entity.getVoiceUrl());
        if(file.exists()) {
            playFile(context, entity, file, position, adapter);

        } else {
            // Repeat requests are dropped while this entity's download is still running; contains
            // compares entries with VoiceEntity.equals.
            if(mDownloadWork.contains(entity)) {
                return;
            }
            mDownloadWork.add(entity);
            OkHttpManager.downloadVoice(entity.getVoiceUrl(),
                    new FileCallback(voiceDir(), genVoiceName(entity.getVoiceUrl())) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            File file = response.body();
                            playFile(context, entity, file, position, adapter);
                            // The entity leaves mDownloadWork only after playback has been
                            // started, so taps during the download are ignored.
                            mDownloadWork.remove(entity);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            // Clearing the guard on failure lets a later tap retry the download.
                            mDownloadWork.remove(entity);
                            response.getException().printStackTrace();
                        }
                    });
        }
    }

    /**
     * 播放本地声音， 从网络端下载的就放入相应的文件夹里, 播放的是后台的音乐，
     * 方便一些，播放完以后就不用更新adapter
     */
    public synchronized void playVoiceBack(final VoiceEntity entity, final Context mContext) {

        // Unlike playVoice, no row or adapter is tracked here, so stopping only halts the player.
        if(entity.isPlaying()) {
            stopBack();
            return;
        }

        File file = getVoiceFile(entity.getVoiceUrl());
        if(file.exists()) {
            playFileBack(file, mContext);
        } else {
            if(mDownloadWork.contains(entity)) {
                return;
            }
            mDownloadWork.add(entity);
            OkHttpManager.downloadVoice(entity.getVoiceUrl(),
                    new FileCallback(voiceDir(), genVoiceName(entity.getVoiceUrl())) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            File file = response.body();
                            mDownloadWork.remove(entity);
                            playFileBack(file, mContext);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            mDownloadWork.remove(entity);
                            response.getException().printStackTrace();
                        }
                    });
        }
    }

    /**
     * The earlier clip is stopped and its row cleared before subscribing. The player runs on the
     * IO scheduler and callbacks arrive on the main thread, so the adapter can be updated. The row
     * is marked playing on onNext and reset on onError or onComplete; with a null adapter the
     * entity's flag is left as it is.
     */
    private void playFile(final Context context, final VoiceEntity entity, File file,
                          final int position, final VoiceListAdapter adapter) {
        stop(entity, position, adapter);
        RxAudioPlayer.getInstance()
                .play(createFile(file, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // 启动播放语音的服务
                        ServiceUtils.startPlayService(context,
                                entity.getId(), entity.getVoiceInfoId());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(null != adapter) {
                            entity.setPlaying(true);
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(null != adapter) {
                            entity.setPlaying(false);
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        if(null != adapter) {
                            entity.setPlaying(false);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    /**
     * Background variant: the file config carries the delay from getDelayTime, and delay shifts
     * onNext and onComplete by a further 3000 ms. There is no observeOn, so callbacks stay off the
     * main thread and only log.
     */
    private void playFileBack(File file, Context mContext) {
        stopBack();
        RxAudioPlayer.getInstance()
                .play(createFile(file, getDelayTime(mContext)))
                .delay(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println("startTime = " + System.currentTimeMillis());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        System.out.println("endTime = " + System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        System.out.println("onError");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                    }
                });
    }

    /**
     * The download name and getVoiceFile both come from stringToMd5, so a URL always maps to the
     * same cache path.
     */
    private String genVoiceName(String url) {
        return stringToMd5(url);
    }

    /**
     * 根据url的MD5值得到本地声音文件
     * @param url   声音的url
     */
    private static File getVoiceFile(String url) {
        return new File(voiceDir(), stringToMd5(url));
    }

    /**
     * 声音文件夹，不存在时创建
     * @return 文件夹的绝对路径
     */
    private static String voiceDir() {
        File file = new File(DIR_PATH);
        if(!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    //MD5加密，32位
    private static String stringToMd5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(str.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            // Each byte becomes two hex digits. Masking with 0xFF turns a negative byte into
            // 0..255, e.g. -1 gives 255 and "ff", and single-digit values get a leading zero, e.g.
            // 10 gives "0a", so a 16-byte digest yields 32 characters.
            for (byte aMessageDigest : messageDigest) {
                int h = aMessageDigest & 0xFF;
                if (Integer.toHexString(h).length() == 1) {
                    hexString.append("0");
                    hexString.append(Integer.toHexString(h));
                } else {
                    hexString.append(Integer.toHexString(h));
                }
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        return "";
    }

    public static AudioPlayer getInstance() {
        return AudioPlayerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized on the first
     * getInstance call, and JVM class initialization guarantees that happens once.
     */
    private static class AudioPlayerHolder {
        private static final AudioPlayer INSTANCE = new AudioPlayer();
    }


    /**
     * Full-volume, non-looping config; delay goes to isDelay, 0 for foreground play and the
     * getDelayTime value for background play.
     */
    private PlayConfig createFile(File file, long delay) {
        return PlayConfig
                .file(file)
                .leftVolume(1f)
                .rightVolume(1f)
                .looping(false)
                .isDelay(delay)
                .build();
    }

    private PlayConfig createRaw(Context context, int rawId) {
        return PlayConfig
                .res(context,rawId)
                .leftVolume(1f)
                .rightVolume(1f)
                .looping(false)
                .build();
    }

    /**
     * Maps the stored delay_time setting to milliseconds: 1 to 4 give 2000 to 5000 in 1000 ms
     * steps, e.g. 3 gives 4000; 0 or any other value falls back to 50.
     */
    private long getDelayTime(Context mContext) {
        int currentIV = CommonUtils.getIV(mContext, "delay_time");
        switch (currentIV) {
            case 1:
                return 2000L;
            case 2:
                return 3000L;
            case 3:
                return 4000L;
            case 4:
                return 5000L;
            case 0:
            default:
                return 50L;
        }
    }

    private void stop(VoiceEntity entity, int mPosition, VoiceListAdapter adapter) {
        // The previous row is reset only when one was recorded and an adapter is given. The new
        // entity and position are stored regardless, so the next call can reset them.
        if(null != mEntity && mLastPosition != -1 && null != adapter) {
            mEntity.setPlaying(false);
            adapter.notifyItemChanged(mLastPosition);
        }
        mEntity = entity;
        mLastPosition = mPosition;
        //先停止上一个声音,
        RxAudioPlayer.getInstance().stopPlay();
    }

    private void stopBack() {
        RxAudioPlayer.getInstance().stopPlay();
    }

}
