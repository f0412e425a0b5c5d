/*
 * Shows search results of the FREQUENCY type in a list and lets the user play or favorite each
 * item. setNeedRefresh starts page 1 when the tab index is 1, onLoadMore asks for the next page,
 * and onFrequencySuccess either builds the adapter or replaces or appends its rows depending on
 * isFirst. Favoriting opens the choice dialog; its onFavoriteClick callback marks the entity,
 * redraws its row and starts the collect service, and a newly made folder makes that dialog
 * reload.
 */
package com.jx.mmvoice.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.ServiceUtils;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;
import com.jx.mmvoice.view.common.BaseSearchFragment;
import com.jx.mmvoice.view.custom.audio.AudioPlayer;
import com.jx.mmvoice.view.custom.dialog.DirMultipleChoiceDialog;
import com.jx.mmvoice.view.custom.dialog.NewDirDialog;
import com.jx.mmvoice.view.custom.permission.EasyPermissionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class VoiceFrequencyFragment extends BaseSearchFragment<VoiceEntity> implements VoiceListAdapter.OnViewClickListener, DirMultipleChoiceDialog.OnViewClickListener, NewDirDialog.OnNewDirListener {
    private VoiceListAdapter mAdapter;
    protected NewDirDialog mNewDirDialog;
    protected DirMultipleChoiceDialog mChoiceDialog;

    @Override
    protected void initial(final Bundle bundle) {
        // The dialogs are created here, once per fragment, and both report back to this fragment
        // as their listener.
        super.initial(bundle);
        mNewDirDialog = new NewDirDialog(getActivity());
        mChoiceDialog = new DirMultipleChoiceDialog(getContext());
        mChoiceDialog.setOnViewClickListener(this);
        mNewDirDialog.setOnNewDirListener(this);
    }

    /**
     * 是否需要刷新 - 重新请求接口
     *
     * @param currentIndex
     * @param mKeyword
     */
    public void setNeedRefresh(int currentIndex, String mKeyword) {
        // Index 1 is this tab (the packets tab checks 0), so other indexes do nothing; the keyword
        // is kept in mSearchData so onLoadMore repeats the same search.
        if (currentIndex == 1 && checkContent(mKeyword)) {
            voiceRequest(1, FREQUENCY, mKeyword, true, true);
            this.mSearchData = mKeyword;
        }
    }

    /**
     * showLoading sets the fragment's loading state. isFirst goes to the presenter as its
     * first-page marker. Both are true for a fresh search and false for load more.
     */
    private void voiceRequest(int page, int type, String keyword, boolean isFirst, boolean showLoading) {
        setShowLoading(showLoading);
        mPresenter.searchVoice(page, type, keyword, isFirst);
    }

    @Override
    protected void onFrequencySuccess(List<VoiceEntity> voiceList, boolean isFirst) {
        // The first result creates the adapter whatever isFirst is; later results replace all rows
        // on a fresh search or append them on load more.
        if (mAdapter == null) {
            mAdapter = new VoiceListAdapter(getContext(), voiceList, VoiceListAdapter.TYPE.ALL);
            mBinding.recycler.setAdapter(mAdapter);
            mAdapter.setOnViewClickListener(this);
        } else {
            if (isFirst) {
                mAdapter.setDatas(voiceList);
            } else {
                mAdapter.addMoreData(voiceList);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: if mCurrentPage is 1, this requests page 2; loading is hidden and isFirst
        // is false, so onFrequencySuccess appends the rows.
        voiceRequest(++mCurrentPage, FREQUENCY, mSearchData, false, false);
    }

    @Override
    public void playClick(int position, VoiceEntity voiceEntity) {
        // Without the permission this tap only asks for it and plays nothing; the user must tap
        // again after granting.
        if (EasyPermissionUtils.checkPermission(getContext())) {
            AudioPlayer.getInstance().playVoice(getContext(), voiceEntity, position, mAdapter);
        } else {
            // 请求权限
            EasyPermissionUtils.requestPermission(getActivity());
        }
    }

    @Override
    public void favoriteClick(int position, VoiceEntity voiceEntity) {
        mChoiceDialog.showDialog(voiceEntity, position, DirMultipleChoiceDialog.SINGLE);
    }

    @Override
    public void onNewDirClick() {
        mNewDirDialog.show();
    }

    @Override
    public void onFavoriteClick(VoiceEntity voiceEntity, int position) {
        // An already favorited entity is ignored, so a second tap starts no second collect
        // request; the flag is set before notifyItemChanged so the redrawn row shows it.
        if (!voiceEntity.isFavorite()) {
            voiceEntity.setFavorite(true);
            mAdapter.notifyItemChanged(position);
            // 收藏
            ServiceUtils.startCollectService(getContext(), voiceEntity.getId(), voiceEntity.getVoiceInfoId());
        }
    }

    @Override
    public void onNewDir(FavoriteEntity favoriteEntity) {
        // resetData is called so the choice dialog picks up the folder just created.
        mChoiceDialog.resetData();
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        VoiceFrequencyFragment fragment = new VoiceFrequencyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addSelect(int position, VoiceEntity voiceEntity) {
        VoiceListAdapter.OnViewClickListener.super.addSelect(position, voiceEntity);
    }

    @Override
    public void onFavoritesClick() {
        DirMultipleChoiceDialog.OnViewClickListener.super.onFavoritesClick();
    }
}
