package com.jx.mmvoice.viewmodel;

import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;

/**
 * 各个音频的互动数
 */
public class VoiceLikePresenter extends BasePresenter<CommonEntity<String>> {

    public VoiceLikePresenter(IBaseActivityView<CommonEntity<String>> activityView) {
        super(activityView);
    }

    // 赞数加1

    /**
     * 赞数加1
     *
     * @param voiceInfoId
     * @param id
     * @param like
     */
    public void updateLikeCount(String voiceInfoId, long id, boolean like) {
        // Every update here passes its arguments unchanged to the model, with this presenter as
        // callback. Responses use the base forwarding, so the view gets onSuccessCallBack(t)
        // without a status check.
        mVoiceModel.getVoiceLike(voiceInfoId, id, like, this);
    }

    // 播放数加1

    /**
     * 播放数加1
     *
     * @param voiceInfoId
     * @param id
     * @param thisTime
     */
    public void updatePlayCount(String voiceInfoId, long id, long thisTime) {
        mVoiceModel.getVoicePlay(voiceInfoId, id, thisTime, this);
    }

    // 分享数加1

    /**
     * 分享-数加1
     *
     * @param voiceInfoId
     * @param id
     */
    public void updateShareCount(String voiceInfoId, long id) {
        mVoiceModel.getVoiceShare(voiceInfoId, id, this);
    }

    // 收藏数加1

    /**
     * 收藏数加1
     *
     * @param voiceInfoId
     * @param id
     * @param thisTime
     */
    public void updateCollectCount(String voiceInfoId, long id, long thisTime) {
        mVoiceModel.getCollect(voiceInfoId, id, thisTime, this);
    }
}
