/*
 * Bottom sheet that shares through ShareUtils to the Wechat, WechatMoments, QQ and QZone platforms
 * of ShareSDK. Callers open it with setTipSHow, which records whether the tip is shown, the item
 * position and the share type before showing. Each platform callback closes the sheet and passes
 * those stored values on with that platform's name. The binding is inflated in the constructor and
 * routes the item taps to this class.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.DialogShareBinding;
import com.jx.mmvoice.model.utils.ShareUtils;
import com.jx.mmvoice.view.listener.OnShareItemClickListener;

/**
 * 分享的底部弹窗
 */
public class ShareDialog extends BaseBottomSheetDialog implements OnShareItemClickListener {

    private DialogShareBinding mBinding;
    /**
     * This default type, and position -1, are what ShareUtils receives if a share tap happens
     * without going through setTipSHow.
     */
    private String shareType = "share";
    private Context mContext;
    private boolean isShow;
    private int mCurrentPosition = -1;

    public ShareDialog(@NonNull Context context, boolean isShow) {
        super(context);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_share, null, false);
        // 设置分享项的点击监听
        mBinding.setListener(this);
        this.mContext = context;
        this.isShow = isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        // The isShow given to the constructor, or to a setTipSHow call before the first show, is
        // applied here.
        mBinding.setShow(isShow);
        mBinding.tvCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * 设置提示的显示状态并弹出分享弹窗
     *
     * @param isShow 是否显示
     */
    public void setTipSHow(boolean isShow, int mCurrentPosition, String type) {
        if (mBinding != null) {
            this.isShow = isShow;
            // Updating the binding directly covers a sheet that was already created, where
            // onCreate will not run again to apply isShow.
            mBinding.setShow(isShow);
            show(mCurrentPosition, type);
        }
    }

    private void show(int mCurrentPosition, String type) {
        this.mCurrentPosition = mCurrentPosition;
        this.shareType = type;
        // Stores the position and type before show(), so every later share tap uses them.
        show();
    }

    @Override
    public void onWeiXin() {
        // Dismisses first, then shares with the stored position and type; the other three
        // callbacks differ only in the platform name.
        dismiss();
        ShareUtils.share(mContext, Wechat.NAME, mCurrentPosition, shareType);
    }

    @Override
    public void onWeiXinFriend() {
        dismiss();
        ShareUtils.share(mContext, WechatMoments.NAME, mCurrentPosition, shareType);
    }

    @Override
    public void onQqShare() {
        dismiss();
        ShareUtils.share(mContext, QQ.NAME, mCurrentPosition, shareType);
    }

    @Override
    public void onQzone() {
        dismiss();
        ShareUtils.share(mContext, QZone.NAME, mCurrentPosition, shareType);
    }
}
