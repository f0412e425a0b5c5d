/*
 * Submits feedback by passing option, title, phone and ids unchanged to feedbackSave; success and
 * failure reach the view through BasePresenter's forwarding, with no first-or-load-more flag.
 */
package com.jx.mmvoice.viewmodel;

import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;

public class FeedbackPresenter extends BasePresenter<CommonEntity<String>> {

    public FeedbackPresenter(IBaseActivityView<CommonEntity<String>> activityView) {
        super(activityView);
    }

    /**
     * 提交意见反馈
     *
     * @param option
     * @param title
     * @param phone
     * @param ids
     */
    public void sendReason(String option, String title, String phone, String ids) {
        mVoiceModel.feedbackSave(option, title, phone, ids, this);
    }
}
