/*
 * Declares the server calls as methods that return nothing right away and later hand the answer,
 * wrapped in CommonEntity, to the listener passed in. Most calls take deviceNo as their first
 * argument; feedbackSave takes it after the message and contact fields. infoId identifies a pack
 * and voiceId a single voice.
 */
package com.jx.mmvoice.model.net;

import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.entity.SearchVoiceEntity;
import com.jx.mmvoice.model.entity.VoiceDetailEntity;
import com.jx.mmvoice.view.listener.ICallBackListener;

/**
 * One method per server call. Answers reach the listener on the main thread.
 */
public interface IVoiceModel {

    /**
     * Only deviceSave takes osType from the caller; the other calls take no such argument.
     */
    void deviceSave(String deviceNo, String osType, String model,
                    ICallBackListener<CommonEntity<String>> listener);

    void feedbackSave(String message, String phone, String qq, String deviceNo,
                      ICallBackListener<CommonEntity<String>> listener);

    void getHotIndex(String deviceNo, int pageNum, int pageSize,
                     ICallBackListener<CommonEntity<MainIndexEntity>> listener);

    void getRecommend(String deviceNo, int pageNum, int pageSize, long tagId,
                      ICallBackListener<CommonEntity<MainIndexEntity>> listener);

    void getVoiceLike(String deviceNo, long infoId, boolean isLike,
                      ICallBackListener<CommonEntity<String>> listener);

    void getVoicePlay(String deviceNo, long voiceId, long infoId,
                      ICallBackListener<CommonEntity<String>> listener);

    void getVoiceShare(String deviceNo, long infoId, ICallBackListener<CommonEntity<String>> listener);

    void getCollect(String deviceNo, long voiceId, long infoId,
                    ICallBackListener<CommonEntity<String>> listener);

    /**
     * pageNum and pageSize select which page of the pack's voices comes back with the pack.
     */
    void getVoiceInfo(String deviceNo, long infoId, int pageNum, int pageSize,
                      ICallBackListener<CommonEntity<VoiceDetailEntity>> listener);

    void requestSearch(String deviceNo, int pageNum, int pageSize, int type, String content,
                       ICallBackListener<CommonEntity<SearchVoiceEntity>> listener);
}
