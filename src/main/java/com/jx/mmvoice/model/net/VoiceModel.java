/*
 * Implements the server calls through one shared instance. Each method asks RetrofitClient for the
 * API, builds the request Observable from its arguments, and hands it to subscribe. subscribe
 * picks the threads and attaches the observer that RetrofitClient builds from the listener. The
 * class keeps no state beyond its single instance, and every call except deviceSave sends the
 * fixed OS_TYPE.
 */
package com.jx.mmvoice.model.net;

import android.os.Build;

import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.entity.SearchVoiceEntity;
import com.jx.mmvoice.model.entity.VoiceDetailEntity;
import com.jx.mmvoice.model.serviceapi.IServiceApi;
import com.jx.mmvoice.model.serviceapi.RetrofitClient;
import com.jx.mmvoice.view.listener.ICallBackListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler; RetrofitClient's observer hands the answers to the listener
 * on the main thread.
 */
public class VoiceModel implements IVoiceModel {

    /**
     * The os type this app reports (Android).
     */
    private static final String OS_TYPE = "0";
    /**
     * Created lazily inside the synchronized newInstance, and the private constructor keeps every
     * caller on this one instance.
     */
    private static VoiceModel sModel;

    public static synchronized VoiceModel newInstance() {
        if (sModel == null) {
            sModel = new VoiceModel();
        }
        return sModel;
    }

    private VoiceModel() {
    }

    /**
     * Fetched fresh on each call rather than stored in a field, so each request uses whatever API
     * object RetrofitClient returns at that moment.
     */
    private IServiceApi api() {
        return RetrofitClient.newInstance().getRxApi();
    }

    @SuppressWarnings("unchecked")
    private <T> void subscribe(Observable<T> observable, ICallBackListener<T> listener) {
        // subscribeOn moves the network work off the calling thread. observeOn then delivers the
        // results on the main looper, which is why listeners may update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RetrofitClient.newInstance().createSub(listener));
    }

    @Override
    public void deviceSave(String deviceNo, String osType, String model,
                           ICallBackListener<CommonEntity<String>> listener) {
        // Here osType comes from the caller, not OS_TYPE. The OS release string is read from Build
        // at the moment of the call.
        subscribe(api().deviceSave(deviceNo, osType, Build.VERSION.RELEASE, model), listener);
    }

    @Override
    public void feedbackSave(String message, String phone, String qq, String deviceNo,
                             ICallBackListener<CommonEntity<String>> listener) {
        subscribe(api().feedbackSave(message, phone, qq, deviceNo), listener);
    }

    @Override
    public void getHotIndex(String deviceNo, int pageNum, int pageSize,
                            ICallBackListener<CommonEntity<MainIndexEntity>> listener) {
        subscribe(api().getHotIndex(deviceNo, OS_TYPE, pageNum, pageSize), listener);
    }

    @Override
    public void getRecommend(String deviceNo, int pageNum, int pageSize, long tagId,
                             ICallBackListener<CommonEntity<MainIndexEntity>> listener) {
        subscribe(api().getRecommend(deviceNo, OS_TYPE, pageNum, pageSize, tagId), listener);
    }

    @Override
    public void getVoiceLike(String deviceNo, long infoId, boolean isLike,
                             ICallBackListener<CommonEntity<String>> listener) {
        // isLike is passed through unchanged; this method does not decide between liking and
        // unliking.
        subscribe(api().getVoiceLike(deviceNo, OS_TYPE, infoId, isLike), listener);
    }

    @Override
    public void getVoicePlay(String deviceNo, long voiceId, long infoId,
                             ICallBackListener<CommonEntity<String>> listener) {
        subscribe(api().getVoicePlay(deviceNo, OS_TYPE, voiceId, infoId), listener);
    }

    @Override
    public void getVoiceShare(String deviceNo, long infoId,
                              ICallBackListener<CommonEntity<String>> listener) {
        subscribe(api().getVoiceShare(deviceNo, OS_TYPE, infoId), listener);
    }

    @Override
    public void getCollect(String deviceNo, long voiceId, long infoId,
                           ICallBackListener<CommonEntity<String>> listener) {
        subscribe(api().getCollect(deviceNo, OS_TYPE, voiceId, infoId), listener);
    }

    @Override
    public void getVoiceInfo(String deviceNo, long infoId, int pageNum, int pageSize,
                             ICallBackListener<CommonEntity<VoiceDetailEntity>> listener) {
        // The API takes infoId first, then OS_TYPE, then deviceNo, which is a different order from
        // the interface. OS_TYPE and deviceNo are both strings, so swapping them would still
        // compile but would send the wrong values.
        subscribe(api().getVoiceInfo(infoId, OS_TYPE, deviceNo, pageNum, pageSize), listener);
    }

    @Override
    public void requestSearch(String deviceNo, int pageNum, int pageSize, int type, String content,
                              ICallBackListener<CommonEntity<SearchVoiceEntity>> listener) {
        // type and content reach the server unchanged, and no check is made here on an empty or
        // null content.
        subscribe(api().requestSearch(deviceNo, OS_TYPE, pageNum, pageSize, type, content),
                listener);
    }
}
