/*
 * Home screen: a two-page lazy ViewPager fed by FragmentFactory and switched by a custom tab bar,
 * plus start-up of a background service once overlay drawing is allowed. When neither
 * PermissionUtils nor the system grants that, a dialog is shown instead, and its outcome comes
 * back through onActivityResult with request code 100. Back never finishes the activity; the task
 * is moved to the background instead.
 */
package com.jx.mmvoice.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ActivityMainBinding;
import com.jx.mmvoice.model.utils.ServiceUtils;
import com.jx.mmvoice.view.common.BaseActivity;
import com.jx.mmvoice.view.custom.dialog.FloatPermissionDialog;
import com.jx.mmvoice.view.custom.lazyviewpager.LazyFragmentPagerAdapter;
import com.jx.mmvoice.view.custom.tab.MainTabLayout;
import com.jx.mmvoice.view.custom.window.resource.PermissionUtils;
import com.jx.mmvoice.view.fragment.FragmentFactory;

/**
 * @描述: 首页
 */

public class MainActivity extends BaseActivity implements MainTabLayout.OnTabClickListener {

    private static final int MAIN_PAGE = 0;
    private ActivityMainBinding mBinding;
    private FloatPermissionDialog mPermissionDialog;


    @Override
    protected void bindRootView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mPermissionDialog = new FloatPermissionDialog(this);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Keeps one page on each side alive, which with only two pages keeps both.
        mBinding.container.setOffscreenPageLimit(1);
        mBinding.container.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mBinding.container.setAdapter(adapter);
    }


    @Override
    protected void onLoadData() {
        // From Android M on, Settings.canDrawOverlays is consulted when PermissionUtils says no;
        // below M the service starts regardless.
        if (PermissionUtils.hasPermission(MainActivity.this)) {
            ServiceUtils.startRunService(MainActivity.this);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(MainActivity.this))
                    ServiceUtils.startRunService(MainActivity.this);
                else
                    mPermissionDialog.show();
            } else
                ServiceUtils.startRunService(MainActivity.this);
        }
    }


    @Override
    protected void onExecuteEvent() {
        // Selects the first tab at start; tab clicks then move the pager to the same index.
        mBinding.tab.select(MAIN_PAGE);
        mBinding.tab.setOnTabClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (PermissionUtils.hasPermissionOnActivityResult(this))
                Toast.makeText(this, "权限申请成功!!", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, "权限申请失败!!", Toast.LENGTH_SHORT).show();
        }
        // Every result, handled here or not, is still passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTabClick(int index) {
        mBinding.container.setCurrentItem(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and in onBackPressed, so the activity is never
            // finished by back and stays alive in the background.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    private class ViewPagerAdapter extends LazyFragmentPagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return FragmentFactory.loadFragment(position);
        }

        @Override
        public int getCount() {
            // The count is fixed at two pages, so only indexes 0 and 1 reach FragmentFactory.
            return 2;
        }
    }
}
