/*
 * Collects a feedback message with a phone number, a QQ number or both, validates them, and sends
 * them with the device number through FeedbackPresenter, which reports back through
 * onSuccessCallBack. The checks run in order and stop at the first failure, each showing a toast.
 */
package com.jx.mmvoice.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ActivityFeedbackBinding;
import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.EditUtils;
import com.jx.mmvoice.model.utils.StringUtils;
import com.jx.mmvoice.view.common.BaseActivity;
import com.jx.mmvoice.viewmodel.FeedbackPresenter;

public class FeedbackActivity extends BaseActivity<CommonEntity<String>> {

    private ActivityFeedbackBinding mBinding;
    private FeedbackPresenter mPresenter;

    @Override
    protected void bindRootView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        mPresenter = new FeedbackPresenter(this);
    }

    @Override
    protected void onExecuteEvent() {
        mBinding.confirm.setOnClickListener(v -> sendReason());
        mBinding.back.setOnClickListener(v -> CommonUtils.finish(this));
    }

    private void sendReason() {
        if (EditUtils.checkNotNull(mBinding.reason)) {
            CommonUtils.showShortToast(this, "您没有填写任何意见哦!");
            return;
        }
        // The check fails only when both contact fields are empty; one filled field is enough.
        if (EditUtils.checkNotNull(mBinding.qqNumber) && EditUtils.checkNotNull(mBinding.phone)) {
            CommonUtils.showShortToast(this, "请至少填写一种联系方式哦!");
            return;
        }
        String phone = EditUtils.getText(mBinding.phone);
        String qq = EditUtils.getText(mBinding.qqNumber);
        // Each contact is validated only when it is filled, so a valid phone with an empty QQ
        // passes.
        if (!StringUtils.isEmpty(phone) && !CommonUtils.isMobileExact(phone)) {
            CommonUtils.showShortToast(this, "请正确填写手机号哦！");
            return;
        }
        if (!StringUtils.isEmpty(qq) && !CommonUtils.isQQCorrect(qq)) {
            CommonUtils.showShortToast(this, "请正确填写QQ号哦！");
            return;
        }
        String remind = EditUtils.getText(mBinding.reason);
        mPresenter.sendReason(remind, phone, qq, App.getDeviceNo());
    }

    @Override
    public void onSuccessCallBack(CommonEntity<String> entity) {
        // A failed status shows the server's message, and only a passing status shows the
        // thank-you toast. The form is not cleared in either case.
        if (!CommonUtils.checkStatus(entity.getStatus())) {
            CommonUtils.showShortToast(this, entity.getMessage());
            return;
        }
        CommonUtils.showShortToast(this, "我们已经收到您提供的宝贵意见，非常感谢!");
    }
}
