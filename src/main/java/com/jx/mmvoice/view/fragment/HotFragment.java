/*
 * Shows the hot list page: a banner above a paged RecyclerView of voice entries requested through
 * MainIndexPresenter, with responses handled in onSuccessCallBack. The first load, empty-retry and
 * pull-to-refresh all request page 1. Load-more advances mCurrentPage before asking for the next
 * page of 12, and a refresh response resets the counter to 1. Tapping an entry that needs sharing
 * opens the share dialog with the tag "share", the same tag refreshVoiceList subscribes to on
 * RxBus, and any other entry opens VoiceListActivity. The fragment registers with RxBus when its
 * view is bound and unregisters in onDestroy.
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
import com.jx.mmvoice.view.custom.banner.BannerDataUtils;
import com.jx.mmvoice.viewmodel.MainIndexPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.listener.OnBannerListener;

/**
 * 首页当前热门页面
 */

public class HotFragment extends BaseFragment<CommonEntity<MainIndexEntity>> implements OnBannerListener, MultiItemTypeAdapter.OnItemClickListener<MainIndexEntity.VoiceInfoEntity> {

    private FragmentMainItemBinding mBinding;

    private MainIndexPresenter mPresenter;

    private HotListAdapter mAdapter;

    @Override
    protected View bindRootView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_item, container, false);
        // The presenter is handed this fragment so it can report request results back to it.
        mPresenter = new MainIndexPresenter(this);
        RxBusUtils.register(this);//注册广播
        return mBinding.getRoot();
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        initialShareDialog(true);
        setMultiStatusView(mBinding.statusView,mBinding.refresh);
        BannerDataUtils.initBanner(mBinding.banner, this);
        //设置RecyclerView布局
        mBinding.recycler.setHasFixedSize(true);
        mBinding.recycler.setNestedScrollingEnabled(false);
    }


    @Override
    protected void onLoadData() {
        firstRequest(1, true, true);
    }

    @Override
    public void onResume() {
        // Banner auto-play runs only while the fragment is resumed and is stopped again in onStop,
        // so it does not keep cycling off screen.
        mBinding.banner.startAutoPlay();
        super.onResume();
    }

    @Override
    public void onStop() {
        mBinding.banner.stopAutoPlay();
        super.onStop();
    }

    @Override
    public void onSuccessCallBack(CommonEntity<MainIndexEntity> entity, boolean isRefresh) {

        // A refresh response rewinds the page counter, so the next load-more asks for page 2.
        if (isRefresh) {
            this.mCurrentPage = 1;
            mBinding.refresh.finishRefresh();
        } else {
            mBinding.refresh.finishLoadMore();
        }
        setData(entity, isRefresh);
        // The banner is reset only when CommonUtils.checkList accepts the banner list; otherwise
        // it keeps the images it already shows.
        if (CommonUtils.checkList(entity.getData().getBannerList())) {
            BannerDataUtils.resetData(mBinding.banner, entity.getData().getBannerList());
        }
    }

    /**
     * 设置数据
     *
     * @param entity
     */
    private void setData(CommonEntity<MainIndexEntity> entity, boolean isRefresh) {
        if (CommonUtils.checkList(entity.getData().getVoiceInfoList())) {
            showContent();
            // The adapter is created on the first non-empty response. After that, refreshes
            // replace its items and load-more responses append to them.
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
            // An empty first page shows the empty view. An empty later page only closes the
            // load-more footer and keeps the items already listed.
            if (isRefresh) {
                showEmpty();
            } else {
                mBinding.refresh.finishLoadMore();
            }
        }
    }


    @Override
    public void OnBannerClick(int position) {
        CommonUtils.jump(mActivity, position);
    }

    /**
     * 刷新页面数据
     *
     * @param message
     */
    @Subscribe(tags = {@Tag("share")})
    public void refreshVoiceList(String message) {
        // Runs when an RxBus event tagged "share" arrives, and passes the message unchanged to the
        // adapter's notifyItemChange.
        mAdapter.notifyItemChange(message);
        CommonUtils.showShortToast(getContext(), "分享成功!");
    }


    @Override
    public void onItemClick(MainIndexEntity.VoiceInfoEntity entity, int position) {
        if (entity.isNeedShare()) {
            mShareDialog.setTipSHow(entity.isNeedShare(), position, "share");
        } else {
            IntentUtils.with(mActivity)
                    .setClazz(VoiceListActivity.class)
                    .putParcelable("entity", entity)
                    .build();
        }
    }

    @Override
    protected void onEmptyRetry() {
        firstRequest(1, true, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        firstRequest(1, true, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Pre-increment: with mCurrentPage at 1 after a refresh, the first load-more requests page
        // 2 and the next one page 3.
        firstRequest(++mCurrentPage, false, false);
    }

    /**
     * 首次请求数据
     *
     * @param page
     * @param isRefresh 是否是刷新
     * @param isShow    是否显示加载动画
     */
    private void firstRequest(int page, boolean isRefresh, boolean isShow) {
        setShowLoading(isShow);
        // 12 is the page size sent with every request from this fragment.
        this.mPresenter.getHotIndex(page, 12, isRefresh);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unRegister(this);
        super.onDestroy();
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
