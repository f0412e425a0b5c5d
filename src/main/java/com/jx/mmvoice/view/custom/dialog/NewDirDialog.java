/*
 * Dialog for creating a favorite folder. Confirm validates the typed name and rejects one that
 * already exists. It then inserts a new FavoriteEntity through the inherited controller and hands
 * it to OnNewDirListener. Closing runs through dismiss(Activity), which hides the keyboard and
 * empties the field so the next opening starts blank.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.NewDirDialogLayoutBinding;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.EditUtils;
import com.jx.mmvoice.model.utils.StringUtils;

import me.drakeet.materialdialog.MaterialDialog;

public class NewDirDialog extends BaseDialog {

    private NewDirDialogLayoutBinding mBinding;
    private Activity mActivity;

    public OnNewDirListener mListener;

    public NewDirDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.new_dir_dialog_layout, null, false);
        mDialog = new MaterialDialog(activity)
                .setView(mBinding.getRoot())
                .setBackgroundResource(R.drawable.dir_dialog_shape)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(this);
        initEvent();
    }

    public void setOnNewDirListener(OnNewDirListener mListener) {
        this.mListener = mListener;
    }

    private void initEvent() {
        mBinding.confirm.setOnClickListener(view -> {
            newDirOperator();
        });
        mBinding.cancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void newDirOperator() {
        // isExact returns an error message; any non-empty message means the input failed, and it
        // is shown as a toast.
        String msg = StringUtils.isExact(mBinding.newDir);
        if (!StringUtils.isEmpty(msg)) {
            CommonUtils.showShortToast(mContext, msg);
        } else if (mController.checkExists(mBinding.newDir)) {
            CommonUtils.showShortToast(mActivity, "该收藏夹已经存在哦,请重新输入!");
        } else {
            String value = EditUtils.getText(mBinding.newDir);
            newDir(value);
        }
    }

    private void newDir(String value) {
        // The creation time is the current epoch milliseconds.
        FavoriteEntity entity = new FavoriteEntity(value, System.currentTimeMillis());
        mController.insert(entity);
        // Closes before notifying, so the listener runs with the dialog already dismissed.
        dismiss(mActivity);
        if (mListener != null) {
            mListener.onNewDir(entity);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismiss(mActivity);
    }

    public void dismiss(Activity activity) {
        // Hides the keyboard before clearing the text and closing.
        CommonUtils.hideIME(activity, mBinding.newDir);
        mBinding.newDir.getText().clear();
        super.dismiss();
    }

    public interface OnNewDirListener {
        void onNewDir(FavoriteEntity entity);
    }
}
