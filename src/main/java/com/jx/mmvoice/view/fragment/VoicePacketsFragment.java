/*
 * Shows voice packet search results in a list. setNeedRefresh starts page 1 when the tab index is
 * 0, onLoadMore fetches the next page, and onVoiceSuccess builds the adapter or replaces or
 * appends rows by isFirst. Tapping a packet that needs sharing opens the share dialog with the tag
 * "shared_search"; otherwise an intent to VoiceListActivity carries the entity. The fragment is
 * registered on RxBus in initial and unregistered in onDestroy, so refreshVoiceList only gets
 * events in between.
 */
package com.jx.mmvoice.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.IntentUtils;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.view.activity.VoiceListActivity;
import com.jx.mmvoice.view.adapter.VoicePacketsAdapter;
import com.jx.mmvoice.view.common.BaseSearchFragment;
import com.jx.mmvoice.view.custom.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class VoicePacketsFragment extends BaseSearchFragment<MainIndexEntity.VoiceInfoEntity> {
    private VoicePacketsAdapter mAdapter;
    private ShareDialog mShareDialog;

    @Override
    protected void initial(final Bundle bundle) {
        super.initial(bundle);
        // Must pair with unRegister in onDestroy; the @Subscribe method below receives nothing
        // without it.
        RxBusUtils.register(this);
        mShareDialog = new ShareDialog(getContext(), true);
    }

    /**
     * 是否需要刷新 - 重新请求接口
     *
     * @param currentIndex
     * @param mKeyword
     */
    public void setNeedRefresh(int currentIndex, String mKeyword) {
        if (currentIndex == 0 && checkContent(mKeyword)) {
            voiceRequest(1, VOICE, mKeyword, true, true);
            this.mSearchData = mKeyword;
        }
    }

    private void voiceRequest(int page, int type, String keyword, boolean isFirst, boolean showLoading) {
        setShowLoading(showLoading);
        mPresenter.searchVoice(page, type, keyword, isFirst);
    }

    @Override
    protected void onVoiceSuccess(List<MainIndexEntity.VoiceInfoEntity> voiceInfoList, boolean isFirst) {
        if (mAdapter == null) {
            mAdapter = new VoicePacketsAdapter(getContext(), voiceInfoList);
            mBinding.recycler.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        } else {
            if (isFirst) {
                mAdapter.setDatas(voiceInfoList);
            } else {
                mAdapter.addMoreData(voiceInfoList);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        voiceRequest(++mCurrentPage, VOICE, mSearchData, false, false);
    }

    @Override
    public void onItemClick(MainIndexEntity.VoiceInfoEntity voiceInfoEntity, int position) {
        // The position and the tag go to the dialog; a later event with that tag reaches
        // refreshVoiceList carrying the position as a String.
        if (voiceInfoEntity.isNeedShare()) {
            // 弹出分享操作
            mShareDialog.setTipSHow(true, position, "shared_search");
        } else {
            // 跳转进入音频下的具体语音信息
            IntentUtils.with(getContext()).setClazz(VoiceListActivity.class).putParcelable("entity", voiceInfoEntity).build();
        }
    }

    /**
     * Called for events posted under the tag shared_search; mAdapter is set by then, because items
     * can only be tapped once results have built the adapter.
     */
    @Subscribe(tags = {
        @Tag("shared_search")
    })
    public void refreshVoiceList(String position) {
        mAdapter.notifyItemChange(position);
        CommonUtils.showShortToast(getContext(), "分享成功!");
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no bus event reaches the fragment while it is
        // torn down.
        RxBusUtils.unRegister(this);
        super.onDestroy();
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        VoicePacketsFragment fragment = new VoicePacketsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
