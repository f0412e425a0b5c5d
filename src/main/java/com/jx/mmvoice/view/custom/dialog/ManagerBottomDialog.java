/*
 * Bottom sheet with two actions for items picked in manager mode, move and delete. Each action
 * closes the sheet and then notifies the OnItemClickListener. The binding is inflated in the
 * constructor but attached as content only in onCreate, after the base window setup has run.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ManagerBottomMenuBinding;
import com.jx.mmvoice.model.utils.CommonUtils;

/**
 * 管理模式下选择后弹窗的底部的操作按钮
 */
public class ManagerBottomDialog extends BaseBottomSheetDialog {

    private ManagerBottomMenuBinding mBinding;
    private OnItemClickListener mListener;


    public ManagerBottomDialog(@NonNull Context context) {
        super(context);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.manager_bottom_menu, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());

        // Both buttons dismiss first and then notify; with no listener set, they only close the
        // sheet.
        mBinding.change.setOnClickListener(view -> {
            dismiss();
            if (mListener != null)
                CommonUtils.postTaskDelays(() -> mListener.onChangeClick());
        });
        mBinding.delete.setOnClickListener(view -> {
            dismiss();
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        /**
         * 转移到操作事件
         */
        void onChangeClick();

        /**
         * 删除事件
         */
        void onDeleteClick();
    }

}
