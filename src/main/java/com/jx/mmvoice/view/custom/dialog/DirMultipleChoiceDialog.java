/*
 * Lets the user tick one or more favorite folders and, on confirm, files either a single voice or
 * a set of voices into them through VoiceController. The folder list is loaded from the inherited
 * controller into a DirListViewAdapter. Row taps toggle each FavoriteEntity's select flag and keep
 * mSelectedDir in step with it. Callers open the dialog through a showDialog overload that records
 * the target and a type, and that type decides which target the confirm button writes. The
 * OnViewClickListener hears about new-folder taps and about completed favoriting.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.DirSingleChoiceLayoutBinding;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.adapter.DirListViewAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class DirMultipleChoiceDialog extends BaseDialog implements
        DialogInterface.OnDismissListener, AdapterView.OnItemClickListener {

    /**
     * The confirm handler tests only for SINGLE; MULTIPLE and any other value take the voice-set
     * branch.
     */
    public final static int MULTIPLE = 2;
    public final static int SINGLE = 1;

    private DirSingleChoiceLayoutBinding mBinding;
    private VoiceEntity mVoiceEntity;
    private List<VoiceEntity> mVoiceSets;
    private List<FavoriteEntity> mFavorites;
    private DirListViewAdapter mViewAdapter;

    private OnViewClickListener mListener;
    private int type;
    /**
     * Index of the single voice in the caller's list, echoed back through onFavoriteClick. It
     * stays -1 until the single-voice showDialog sets it.
     */
    private int mPosition = -1;
    /**
     * Folders ticked since the last reload. resetData and both showDialog overloads replace it
     * with an empty list.
     */
    private List<FavoriteEntity> mSelectedDir = new ArrayList<>();

    public DirMultipleChoiceDialog(Context context) {
        super(context);
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.dir_single_choice_layout, null, false);
        mDialog = new MaterialDialog(context)
                .setView(mBinding.getRoot())
                .setBackgroundResource(R.drawable.dir_dialog_shape)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(this);
        // resetData builds the adapter and registers this class as the item-click listener, so the
        // list responds to taps before any showDialog call.
        resetData();
        initEvent(context);
    }

    public void setOnViewClickListener(OnViewClickListener mListener) {
        this.mListener = mListener;
    }

    private void initEvent(Context context) {
        // Only forwards the tap; creating the folder is left to the listener.
        mBinding.newDir.setOnClickListener(view -> {
            if (mListener != null) mListener.onNewDirClick();
        });
        mBinding.confirm.setOnClickListener(view -> {
            // An empty selection stops here with a toast and leaves the dialog open.
            if (!CommonUtils.checkList(mSelectedDir)) {
                CommonUtils.showShortToast(context, "未选择收藏夹哦!");
                return;
            }
            VoiceController controller;
            // SINGLE files mVoiceEntity and reports it with mPosition. Every other type files the
            // stored mVoiceSets and sends the argument-less callback, whose default does nothing.
            if (type == SINGLE) {
                controller = VoiceController.newInstance();
                controller.setFavoriteList(mVoiceEntity, mSelectedDir);
                if (mListener != null)
                    mListener.onFavoriteClick(mVoiceEntity, mPosition);
            } else {
                controller = VoiceController.newInstance();
                controller.setFavoriteList(mVoiceSets, mSelectedDir);
                if (mListener != null)
                    mListener.onFavoritesClick();
            }
            // Dismisses only after the write and the callback have run.
            dismiss();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Ignores taps that arrive before an adapter exists.
        if (mViewAdapter == null) return;
        FavoriteEntity entity = mFavorites.get(i);
        // The select flag and mSelectedDir change together: a selected entity is removed, an
        // unselected one is added, then the flag flips. For example, tapping row 2 twice adds that
        // folder and then removes it.
        if (entity.isSelect()) {
            mSelectedDir.remove(entity);
        } else {
            mSelectedDir.add(entity);
        }
        entity.setSelect(!entity.isSelect());
        // Redraws just the tapped row rather than the whole list.
        mViewAdapter.updateSingleRow(mBinding.listView, i, entity);
    }

    public void resetData() {
        // Reloads the folders so ones created since the last load appear, and drops the previous
        // selection.
        mFavorites = mController.loadAll();
        mSelectedDir = new ArrayList<>();
        if (mViewAdapter == null) {
            mViewAdapter = new DirListViewAdapter(mFavorites);
            mBinding.listView.setOnItemClickListener(this);
            mBinding.listView.setAdapter(mViewAdapter);
        } else {
            mViewAdapter.resetDatas(mFavorites);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Stores the single target and its position, reloads the folders and clears the selection
     * before showing.
     */
    public void showDialog(VoiceEntity mVoiceEntity, int mPosition, int type) {
        this.type = type;
        this.mPosition = mPosition;
        this.mVoiceEntity = mVoiceEntity;
        mFavorites = mController.loadAll();
        mSelectedDir = new ArrayList<>();
        if (mViewAdapter == null) {
            mViewAdapter = new DirListViewAdapter(mFavorites);
            mBinding.listView.setAdapter(mViewAdapter);
        } else {
            mViewAdapter.resetDatas(mFavorites);
        }
        super.show();
    }

    /**
     * Stores the voice set; mVoiceEntity and mPosition keep their earlier values.
     */
    public void showDialog(List<VoiceEntity> mVoiceSets, int type) {
        this.type = type;
        this.mVoiceSets = mVoiceSets;
        mFavorites = mController.loadAll();
        mSelectedDir = new ArrayList<>();
        if (mViewAdapter == null) {
            mViewAdapter = new DirListViewAdapter(mFavorites);
            mBinding.listView.setAdapter(mViewAdapter);
        } else {
            mViewAdapter.resetDatas(mFavorites);
        }
        super.show();
    }

    public interface OnViewClickListener {
        void onNewDirClick();

        /**
         * The default is empty, so listeners used only for single voices need not implement it.
         */
        default void onFavoritesClick() {
        }

        /**
         * 收藏语音点击事件
         *
         * @param mVoiceEntity 当前操作的语音实例
         * @param position     当前操作的语音实例下标
         */
        void onFavoriteClick(VoiceEntity mVoiceEntity, int position);
    }

}
