/*
 * Dialog for renaming the one favorite folder given at construction. Confirm checks the typed name
 * the same way as folder creation, then writes the new name into that entity, updates it through
 * the controller and reports it to OnRenameSuccessListener. Closing goes through
 * dismiss(Activity), which hides the keyboard and clears the field.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.RenameDirDialogLayoutBinding;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.EditUtils;
import com.jx.mmvoice.model.utils.StringUtils;

import me.drakeet.materialdialog.MaterialDialog;

public class ReNameDirDialog extends BaseDialog {

    private RenameDirDialogLayoutBinding mBinding;
    private Activity mActivity;
    private FavoriteEntity mEntity;
    private OnRenameSuccessListener mListener;

    public ReNameDirDialog(Activity mActivity, FavoriteEntity entity) {
        super(mActivity);
        // This entity is changed in place on rename, so the caller's reference sees the new name
        // too.
        mEntity = entity;
        this.mActivity = mActivity;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.rename_dir_dialog_layout, null, false);
        mDialog = new MaterialDialog(mActivity)
                .setView(mBinding.getRoot())
                .setBackgroundResource(R.drawable.dir_dialog_shape)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(this);
        initEvent();
    }

    private void initEvent() {
        mBinding.confirm.setOnClickListener(view -> {
            reNameDir();
        });
        mBinding.cancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void reNameDir() {
        // A non-empty message from isExact marks the input as invalid and is shown as a toast.
        String msg = StringUtils.isExact(mBinding.newDir);
        if (!StringUtils.isEmpty(msg)) {
            CommonUtils.showShortToast(mContext, msg);
        } else if (mController.checkExists(mBinding.newDir)) {
            CommonUtils.showShortToast(mActivity, "该收藏夹名称已经存在哦,请重新输入!");
        } else {
            String value = EditUtils.getText(mBinding.newDir);
            rename(value);
        }
    }

    private void rename(String value) {
        mEntity.setDirName(value);
        // The update runs after the name is set, so the stored row gets the new name.
        getController().update(mEntity);
        // Dismisses before the success callback runs.
        dismiss(mActivity);
        if (mListener != null) {
            mListener.onRenameSuccess(mEntity);
        }
    }

    public void setOnRenameSuccessListener(OnRenameSuccessListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dismissals reported here, such as an outside tap, also hide the keyboard and clear the
        // field.
        dismiss(mActivity);
    }

    public void dismiss(Activity activity) {
        CommonUtils.hideIME(activity, mBinding.newDir);
        mBinding.newDir.getText().clear();
        super.dismiss();
    }

    public interface OnRenameSuccessListener {
        void onRenameSuccess(FavoriteEntity entity);
    }

}
