/*
 * Shows the recommendation page: a row of tags in a flow layout above a paged list of voice
 * entries, both filled in onSuccessCallBack from MainIndexPresenter responses. Every request goes
 * through onFirstRequest. It picks page 1 for a refresh or the next page for load-more, and
 * filters by the selected tag in mTagEntity, using id 1 before any tag is chosen. Selecting a tag,
 * empty-retry, the first load and pull-to-refresh all restart at page 1. Entries that need sharing
 * open the share dialog with the tag "shared", which refreshVoiceList subscribes to, so RxBus
 * events for the hot page's "share" tag do not reach this one.
 */
package com.jx.mmvoice.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.FragmentMainItemBinding;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.IntentUtils;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.view.activity.VoiceListActivity;
import com.jx.mmvoice.view.adapter.HotListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.MultiItemTypeAdapter;
import com.jx.mmvoice.view.common.BaseFragment;
import com.jx.mmvoice.view.custom.flow.FlowLayoutUtils;
import com.jx.mmvoice.viewmodel.MainIndexPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 首页推荐页面
 */

public class RecommendFragment extends BaseFragment<CommonEntity<MainIndexEntity>> implements MultiItemTypeAdapter.OnItemClickListener<MainIndexEntity.VoiceInfoEntity>, FlowLayoutUtils.OnTagClickListener {

    private FragmentMainItemBinding mBinding;

    private MainIndexPresenter mPresenter;

    private HotListAdapter mAdapter;

    /**
     * Null until a tag is clicked, and requests use tag id 1 while it is null.
     */
    private MainIndexEntity.TagEntity mTagEntity;

    @Override
    protected View bindRootView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_item, container, false);
        mPresenter = new MainIndexPresenter(this);
        RxBusUtils.register(this);//注册广播
        return mBinding.getRoot();
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        initialShareDialog(true);
        setMultiStatusView(mBinding.statusView,mBinding.refresh);
        FlowLayoutUtils.getInstance().initFlowLayout(getContext(), mBinding.flowLayout, this);
        mBinding.recycler.setHasFixedSize(true);
        mBinding.recycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onLoadData() {
        onFirstRequest(mTagEntity, true, true);
    }

    @Override
    public void onSuccessCallBack(CommonEntity<MainIndexEntity> entity, boolean isRefresh) {
        // Resetting to 1 after a refresh makes the next load-more request page 2.
        if (isRefresh) {
            this.mCurrentPage = 1;
            mBinding.refresh.finishRefresh();
        } else {
            mBinding.refresh.finishLoadMore();
        }
        setData(entity, isRefresh);
        // The tag row is refilled from every successful response, including load-more pages.
        FlowLayoutUtils.getInstance().setData(entity.getData().getTagList());
    }

    /**
     * 设置数据
     *
     * @param entity
     */
    private void setData(CommonEntity<MainIndexEntity> entity, boolean isRefresh) {
        if (CommonUtils.checkList(entity.getData().getVoiceInfoList())) {
            showContent();
            // Created on the first non-empty page. After that a refresh replaces the items and
            // load-more appends to them.
            if (mAdapter == null) {
                mAdapter = new HotListAdapter(getContext(), entity.getData().getVoiceInfoList());
                mBinding.recycler.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
            } else {
                if (isRefresh) {
                    mAdapter.setDatas(entity.getData().getVoiceInfoList());
                } else {
                    mAdapter.addMoreData(entity.getData().getVoiceInfoList());
                }
            }
        } else {
            // An empty refresh, such as a tag with no entries, shows the empty view. An empty
            // later page just ends the load-more and keeps the current items.
            if (isRefresh) {
                showEmpty();
            } else {
                mBinding.refresh.finishLoadMore();
            }
        }
    }

    @Override
    public void onItemClick(MainIndexEntity.VoiceInfoEntity entity, int position) {
        if (entity.isNeedShare()) {
            mShareDialog.setTipSHow(entity.isNeedShare(), position, "shared");
        } else {
            IntentUtils.with(mActivity)
                    .setClazz(VoiceListActivity.class)
                    .putParcelable("entity", entity)
                    .build();
        }
    }

    @Override
    public void onTagClick(MainIndexEntity.TagEntity mTagEntity, int position) {
        // The parameter shadows the field, so "this." is needed to store the selection for later
        // refresh, retry and load-more requests.
        this.mTagEntity = mTagEntity;
        FlowLayoutUtils.getInstance().setSelectPosition(position);
        // Switching tag reloads from page 1 with the loading animation shown.
        onFirstRequest(mTagEntity, true, true);
    }

    @Override
    protected void onEmptyRetry() {
        onFirstRequest(mTagEntity, true, true);
    }

    /**
     * 首次请求数据
     *
     * @param tagEntity
     * @param isRefresh 是否刷新页面
     * @param isShow    是否显示加载动画
     */
    private void onFirstRequest(MainIndexEntity.TagEntity tagEntity, boolean isRefresh, boolean isShow) {
        setShowLoading(isShow);
        // The page counter moves only on load-more: after a refresh at page 1, two load-mores
        // request pages 2 and 3. A refresh always sends 1 and leaves the counter unchanged until
        // its response arrives.
        this.mPresenter.getRecommend(isRefresh ? 1 : ++mCurrentPage, tagEntity == null ? 1L : tagEntity.getId(), isRefresh);
    }

    /**
     * 刷新页面数据
     *
     * @param message
     */
    @Subscribe(tags = {@Tag("shared")})
    public void refreshVoiceList(String message) {
        // Runs on RxBus events tagged "shared", and passes the message unchanged to the adapter's
        // notifyItemChange.
        mAdapter.notifyItemChange(message);
        CommonUtils.showShortToast(getContext(), "分享成功!");
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        onFirstRequest(mTagEntity, true, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        onFirstRequest(mTagEntity, false, false);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unRegister(this);
        // The FlowLayoutUtils singleton set up in initial is released here as well.
        FlowLayoutUtils.getInstance().release();
        super.onDestroy();
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
