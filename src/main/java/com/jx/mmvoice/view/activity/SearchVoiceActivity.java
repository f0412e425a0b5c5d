/*
 * Search screen with two pages, voice packets and voice frequency, each backed by one fragment
 * instance created in bindRootView. The same instances are stored in mFragment, handed to the
 * pager by the adapter and told about the query, so the activity can reach the fragments the pager
 * shows. Searching or changing page passes the current page index and the edit text to both
 * fragments.
 */
package com.jx.mmvoice.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ActivitySearchBinding;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.SearchVoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.EditUtils;
import com.jx.mmvoice.view.common.BaseActivity;
import com.jx.mmvoice.view.custom.indicator.IndicatorUtils;
import com.jx.mmvoice.view.custom.lazyviewpager.LazyFragmentPagerAdapter;
import com.jx.mmvoice.view.fragment.VoiceFrequencyFragment;
import com.jx.mmvoice.view.fragment.VoicePacketsFragment;
import com.jx.mmvoice.view.listener.OnPageChangeListener;
import com.jx.mmvoice.view.listener.OnSearchVoiceListener;

/**
 * @描述: 搜索
 */

public class SearchVoiceActivity extends BaseActivity<CommonEntity<SearchVoiceEntity>> implements OnPageChangeListener, OnSearchVoiceListener {

    private ActivitySearchBinding mBinding;
    /**
     * Keys 0 and 1 are the pager positions; getItem reads them back.
     */
    private SparseArray<Fragment> mFragment = new SparseArray<>(2);
    private VoicePacketsFragment mPacketsFragment;
    private VoiceFrequencyFragment mFrequencyFragment;

    @Override
    protected void bindRootView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        mBinding.setListener(this);
        mPacketsFragment = (VoicePacketsFragment) VoicePacketsFragment.newInstance();
        mFrequencyFragment = (VoiceFrequencyFragment) VoiceFrequencyFragment.newInstance();
        mFragment.put(0, mPacketsFragment);
        mFragment.put(1, mFrequencyFragment);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mBinding.viewPager.setAdapter(adapter);
    }

    @Override
    protected void onLoadData() {
        // Ties the indicator to the pager and routes page changes to onPageSelected.
        IndicatorUtils.set(mBinding.viewPager, mBinding.indicator);
        mBinding.indicator.setOnPageChangeListener(this);
    }

    /**
     * 获取当前搜索类型(当前页)
     *
     * @return
     */
    private int getType() {
        // Page index 0 is packets and 1 is frequency, matching mFragment.
        return mBinding.viewPager.getCurrentItem();
    }

    @Override
    public void onPageSelected(int position) {
        // Both fragments get the new position and the current text, which may be empty here
        // because no check is made.
        mPacketsFragment.setNeedRefresh(position, EditUtils.getText(mBinding.searchEdit));
        mFrequencyFragment.setNeedRefresh(position, EditUtils.getText(mBinding.searchEdit));
    }

    @Override
    public void search() {
        // An empty box shows a toast and stops; otherwise the keyboard is hidden before both
        // fragments get the page index and text.
        if (EditUtils.checkNotNull(mBinding.searchEdit)) {
            CommonUtils.showShortToast(this, "请输入您要搜索的内容哦!");
            return;
        }
        CommonUtils.hideIME(this);
        mPacketsFragment.setNeedRefresh(getType(), EditUtils.getText(mBinding.searchEdit));
        mFrequencyFragment.setNeedRefresh(getType(), EditUtils.getText(mBinding.searchEdit));
    }

    @Override
    public void back() {
        CommonUtils.finish(this);
    }

    /**
     * 搜索适配器
     */
    private class ViewPagerAdapter extends LazyFragmentPagerAdapter {
        /**
         * The titles are read once per adapter; the search_type array needs at least two entries,
         * one per position.
         */
        private final String mTitle[] = getResources().getStringArray(R.array.search_type);

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Returns the stored instances rather than new ones, so the pager shows the same
            // fragments the activity updates.
            return mFragment.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
