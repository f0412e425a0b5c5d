/*
 * Search results fragment built on the fragment_search_voice layout: bindRootView inflates it and
 * creates a VoiceSearchPresenter with this fragment as its view. initial wires the status view and
 * refresh layout and disables pull-to-refresh, leaving load-more for paging. Each successful
 * response finishes the matching animation, then passes either the voice-info list or the voice
 * list to a subclass hook. checkContent filters out repeated search text, and onDestroy cancels
 * the presenter.
 */
package com.jx.mmvoice.view.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.FragmentSearchVoiceBinding;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.entity.SearchVoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.adapter.baseadapter.MultiItemTypeAdapter;
import com.jx.mmvoice.viewmodel.VoiceSearchPresenter;

import java.util.List;

/**
 * T is the item type clicked in the adapter; the view's data type is fixed to
 * CommonEntity<SearchVoiceEntity>.
 */
public abstract class BaseSearchFragment<T> extends BaseFragment<CommonEntity<SearchVoiceEntity>> implements
        MultiItemTypeAdapter.OnItemClickListener<T> {

    protected FragmentSearchVoiceBinding mBinding;
    protected VoiceSearchPresenter mPresenter;
    /**
     * Last search text, compared in checkContent; it is not assigned in this class.
     */
    protected String mSearchData;
    /**
     * Hides BaseFragment's field of the same name; code in this class and its subclasses uses this
     * one.
     */
    protected int mCurrentPage = 1;
    protected static final int VOICE = 1;
    protected static final int FREQUENCY = 2;

    @Override
    protected View bindRootView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_voice, container, false);
        // Created here, before initial runs; onDestroy calls cancel on it without a null check.
        mPresenter = new VoiceSearchPresenter(this);
        return mBinding.getRoot();
    }

    @Override
    protected void initial(Bundle bundle) {
        setMultiStatusView(mBinding.statusView, mBinding.refresh);
        // Pull-to-refresh is off, yet a first-page success still calls finishRefresh.
        mBinding.refresh.setEnableRefresh(false);
    }

    /**
     * 请求成功时回调
     *
     * @param data    数据对象
     * @param isFirst 是否为第一页
     */
    @Override
    public void onSuccessCallBack(CommonEntity<SearchVoiceEntity> data, boolean isFirst) {
        showContent();
        if (isFirst) {
            // A first page resets the counter to 1; moving it forward is left to subclasses.
            mCurrentPage = 1;
            mBinding.refresh.finishRefresh();
        } else {
            mBinding.refresh.finishLoadMore();
        }

        SearchVoiceEntity voiceEntity = data.getData();

        // The voice-info list wins: if both lists pass checkList only onVoiceSuccess runs, and if
        // neither does no hook runs, though the content page is still shown.
        if (CommonUtils.checkList(voiceEntity.getVoiceInfoList())) {
            onVoiceSuccess(voiceEntity.getVoiceInfoList(), isFirst);
        } else if (CommonUtils.checkList(voiceEntity.getVoiceList())) {
            onFrequencySuccess(voiceEntity.getVoiceList(), isFirst);
        }
    }

    /**
     * 语音搜索成功回调
     *
     * @param list    数据源
     * @param isFirst 是否为第一页
     */
    protected void onVoiceSuccess(List<MainIndexEntity.VoiceInfoEntity> list, boolean isFirst) {

    }

    /**
     * 音频搜索成功回调
     *
     * @param list    数据源
     * @param isFirst 是否为第一页
     */
    protected void onFrequencySuccess(List<VoiceEntity> list, boolean isFirst) {

    }

    /**
     * 检测搜索内容是否相同
     *
     * @param text 搜索内容
     * @return 内容非空且与上次不同返回true，否则返回false
     */
    protected boolean checkContent(String text) {
        // With mSearchData "cat": "cat" gives false, "dog" gives true, and null or "" give false.
        if (!TextUtils.isEmpty(text) && !text.equals(mSearchData)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 每项点击事件
     *
     * @param t        数据对象
     * @param position 位置
     */
    @Override
    public void onItemClick(T t, int position) {

    }


    @Override
    public void onDestroy() {
        // The presenter is cancelled before the fragment itself is destroyed.
        mPresenter.cancel();
        super.onDestroy();
    }
}
