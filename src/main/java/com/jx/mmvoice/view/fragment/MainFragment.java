/*
 * Hosts the home screen: a ViewPager of two lazily created pages, hot list and recommendations,
 * both taken from FragmentFactory.loadItems, with a tab indicator bound to the pager in
 * onLoadData. Its listener methods open the search activity or the app-share dialog. An RxBus
 * subscriber for the "share_app" tag shows a success toast. Registration with RxBus happens when
 * the view is bound and is undone in onDestroy.
 */
package com.jx.mmvoice.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.FragmentMainBinding;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.view.activity.SearchVoiceActivity;
import com.jx.mmvoice.view.common.BaseFragment;
import com.jx.mmvoice.view.custom.indicator.IndicatorUtils;
import com.jx.mmvoice.view.custom.lazyviewpager.LazyFragmentPagerAdapter;
import com.jx.mmvoice.view.listener.OptionItemClickListener;

/**
 * 首页Fragment
 */

public class MainFragment extends BaseFragment implements OptionItemClickListener {

    private FragmentMainBinding mBinding;

    @Override
    protected View bindRootView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        mBinding.setListener(this);
        RxBusUtils.register(this);
        return mBinding.getRoot();
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        initialShareDialog(false);
        // With only two pages, a limit of 1 keeps the other page alive while either one is shown.
        mBinding.mainPager.setOffscreenPageLimit(1);
        mBinding.mainPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Nested pages use the child FragmentManager. They come from FragmentFactory's shared cache.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        mBinding.mainPager.setAdapter(adapter);
    }


    @Override
    protected void onLoadData() {
        IndicatorUtils.set(mBinding.mainPager, mBinding.indicator);
    }

    @Override
    public void search() {
        this.startActivity(new Intent(mActivity, SearchVoiceActivity.class));
    }

    @Override
    public void share() {
         // Passes no item position (-1) and the tag "share_app", which refreshVoiceList below
         // subscribes to.
         mShareDialog.setTipSHow(false, -1, "share_app");
    }

    /**
     * 刷新页面数据
     *
     * @param message
     */
    @Subscribe(tags = {@Tag("share_app")})
    public void refreshVoiceList(String message) {
        CommonUtils.showShortToast(getContext(),"分享应用成功!");
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unRegister(this);
        super.onDestroy();
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 主页面viewPager适配器
     */
    private class ViewPagerAdapter extends LazyFragmentPagerAdapter {

        private final String[] mTitle;

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // The title array needs at least getCount() entries, since getPageTitle indexes it
            // directly by position.
            this.mTitle = getResources().getStringArray(R.array.main_title);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Positions 0 and 1 map to the hot and recommend pages, and the same cached instances
            // come back each time the pager asks.
            return FragmentFactory.loadItems(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two page types loadItems builds.
            return 2;
        }

    }

}
