/*
 * Confirmation dialog whose mode is fixed at construction: the flag picks the prompt text once and
 * decides which delete action runs on confirm. Callers pass the target through a show overload.
 * Confirm performs the deletion through StringUtils, then tells the OnItemDeleteListener and
 * closes; cancel closes without deleting.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.DialogShowMsgBinding;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.StringUtils;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Delete confirmation. When isDeleteVoice is true it removes voices from a folder, otherwise it
 * deletes the whole folder.
 */
public class ShowMsgDialog extends BaseDialog {

    private DialogShowMsgBinding mBinding;
    private FavoriteEntity mEntity;
    private List<VoiceEntity> mEntityList;
    private boolean isDeleteVoice;

    private OnItemDeleteListener mListener;

    public ShowMsgDialog(Context context, boolean isDeleteVoice) {
        super(context);
        this.isDeleteVoice = isDeleteVoice;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_show_msg, null, false);
        mDialog = new MaterialDialog(context)
                .setView(mBinding.getRoot())
                .setBackgroundResource(R.drawable.dir_dialog_shape)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(this);
        if (isDeleteVoice) {
            mBinding.tips.setText(context.getString(R.string.delete_voice));
        } else {
            mBinding.tips.setText(context.getString(R.string.delete_dir));
        }
        initEvent();
    }

    private void initEvent() {
        mBinding.cancel.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.confirm.setOnClickListener(view -> {
            if (isDeleteVoice)
                StringUtils.replace(mEntityList, mEntity);
            else
                StringUtils.deleteDir(mEntity);
            // The listener runs after the deletion and before dismissing, so it can refresh from
            // the updated data.
            if (mListener != null) {
                mListener.onDelete();
            }
            dismiss();
        });
    }

    /**
     * For folder deletion (isDeleteVoice false). It does not reset mEntityList.
     */
    public void show(FavoriteEntity entity) {
        mEntity = entity;
        super.show();
    }

    /**
     * For voice removal: stores both the folder and the voices before showing.
     */
    public void show(FavoriteEntity entity, List<VoiceEntity> entityList) {
        mEntity = entity;
        mEntityList = entityList;
        super.show();
    }

    public interface OnItemDeleteListener {
        void onDelete();
    }
}
