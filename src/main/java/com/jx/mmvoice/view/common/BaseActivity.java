/*
 * Base screen that sets a white status bar with dark text, then in onCreate calls bindRootView,
 * registers with App, and runs initial, onLoadData and onExecuteEvent in that order. Request
 * results arrive through the IBaseActivityView callbacks and are routed to a MultipleStatusView
 * and SmartRefreshLayout that a subclass hands over through setMultiStatusView; until then every
 * show method does nothing. onStop shows a floating window when the app has left the foreground,
 * the permission is held and the "show_window" preference is set; a later onStart hides it again.
 * Umeng analytics are told about each resume and pause.
 */
package com.jx.mmvoice.view.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.classic.common.MultipleStatusView;
import com.gyf.barlibrary.ImmersionBar;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.custom.dialog.DirMultipleChoiceDialog;
import com.jx.mmvoice.view.custom.dialog.NewDirDialog;
import com.jx.mmvoice.view.custom.window.FloatWindowUtils;
import com.jx.mmvoice.view.custom.window.resource.FloatWindow;
import com.jx.mmvoice.view.custom.window.resource.PermissionUtils;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

/**
 * T is the data type delivered to onSuccessCallBack by whatever presenter drives this view.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements IBaseActivityView<T>,
        View.OnClickListener, OnLoadMoreListener {

    private MultipleStatusView mStatusView;
    private SmartRefreshLayout mRefreshLayout;
    protected NewDirDialog mNewDirDialog;
    protected DirMultipleChoiceDialog mChoiceDialog;
    /**
     * Off by default, so showProgress shows nothing until a subclass calls setShowLoading(true).
     */
    private boolean isShowLoading = false;
    protected ImmersionBar mImmersionBar;
    /**
     * Starts true so the first onStart leaves the floating window alone; only showWindow, run from
     * onStop, updates it.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        // The layout is bound before initial so that initial and its overrides can reach views
        // that already exist.
        bindRootView();
        App.I().addActivity(this);
        initial(savedInstanceState);
        onLoadData();
        onExecuteEvent();
    }

    /**
     * 绑定根布局
     */
    protected abstract void bindRootView();

    /**
     * 初始化控件
     *
     * @param saveInstance 保存数据
     */
    protected void initial(Bundle saveInstance) {
        // Subclasses that override initial must call super, or both dialogs stay null.
        mNewDirDialog = new NewDirDialog(this);
        mChoiceDialog = new DirMultipleChoiceDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only true after an onStop found the app in the background; hiding also requires
        // FloatWindowUtils to be initialised, which onStop does just before showing the window.
        if (!isCurrentRunningForeground) {
            System.out.println(">>>>>>>>>>>>>>>>>>>切到前台 activity process");
            if (FloatWindowUtils.getInstance().isIsInitial()) {
                FloatWindow.get().hide();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (showWindow()) {
            System.out.println(">>>>>>>>>>>>>>>>>>>切到后台 activity process");
            FloatWindowUtils.getInstance().initial(getApplicationContext());
            FloatWindow.get().show();
        }
    }

    private boolean showWindow() {
        // Side effect: stores the foreground state that the next onStart reads. All three checks
        // must pass, e.g. background plus permission but a false preference returns false.
        isCurrentRunningForeground = CommonUtils.isRunningForeground(this);
        boolean permission = PermissionUtils.hasPermission(this);
        Boolean show = CommonUtils.getBV(this, "show_window");
        return !isCurrentRunningForeground && permission && show;
    }

    /**
     * 加载数据
     */
    protected void onLoadData() {
    }

    /**
     * 执行事件
     */
    protected void onExecuteEvent() {
    }

    /**
     * @param isShow 是否展示加载动画
     */
    protected void setShowLoading(boolean isShow) {
        isShowLoading = isShow;
    }

    /**
     * 联网请求前回调
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void showProgress(boolean isRefresh) {
        // Loading is shown only when the request is a refresh and setShowLoading(true) was called;
        // load-more requests never show it.
        if (isRefresh && isShowLoading) {
            showLoad();
        }
    }

    /**
     * 请求失败时回调
     *
     * @param message 失败原因
     */
    @Override
    public void onFailedCallBack(String message) {
        // Defaults to code 2 with isRefresh false, so this only stops the load-more footer and
        // never shows the empty page.
        onFailedCallBack(message, 2);
    }

    @Override
    public void onFailedCallBack(String message, int errorCode) {
        onFailedCallBack(message, errorCode, false);
    }

    @Override
    public void onFailedCallBack(String message, int errorCode, boolean isRefresh) {
        // Codes 2, 3 and 4 pick the empty, error and no-network pages; any other code on a refresh
        // changes nothing. The refresh header is not finished here.
        if (isRefresh) {
            // 2: 暂无数据, 3: 加载错误, 4: 暂无网络
            switch (errorCode) {
                case 4:
                    showNoNetwork();
                    break;
                case 2:
                    showEmpty();
                    break;
                case 3:
                    showError();
                    break;
            }
        } else if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 设置多布局
     *
     * @param statusView 多布局对象
     */
    protected void setMultiStatusView(MultipleStatusView statusView, SmartRefreshLayout smRefresh) {
        // Either argument may be null; a retry click on the status view goes to onClick and then
        // onEmptyRetry.
        if (statusView != null) {
            mStatusView = statusView;
            mStatusView.setOnRetryClickListener(this);
        }

        if (smRefresh != null) {
            mRefreshLayout = smRefresh;
            // Only load-more is listened for here, and onLoadMore is empty for subclasses to
            // override.
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
            mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        }
    }

    protected void showContent() {
        if (mStatusView != null) {
            //正常页面
            mStatusView.showContent();
        }
    }

    //暂无数据
    protected void showEmpty() {
        if (mStatusView != null) {
            mStatusView.showEmpty();
        }
    }

    //暂无网络
    protected void showNoNetwork() {
        if (mStatusView != null) {
            mStatusView.showNoNetwork();
        }
    }

    //加载error
    protected void showError() {
        if (mStatusView != null) {
            mStatusView.showError();
        }
    }

    //加载
    protected void showLoad() {
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
    }

    @Override
    public void onClick(View v) {
        //空页面执行事件
        onEmptyRetry();
    }

    //空页面点击回调
    protected void onEmptyRetry() {
    }

    /**
     * 请求成功时回调
     *
     * @param data 数据对象
     */
    @Override
    public void onSuccessCallBack(T data) {
    }

    /**
     * 请求成功时回调
     *
     * @param data 数据对象
     * @param isFirst 是否为第一页
     */
    @Override
    public void onSuccessCallBack(T data, boolean isFirst) {
        // Delegates to the interface's default implementation.
        IBaseActivityView.super.onSuccessCallBack(data, isFirst);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 检测状态码
     * @param statusCode 状态码
     * @return 布尔值
     */
    protected boolean checkStatus(int statusCode){
        // Only 200 counts as success; any other code returns false.
        return statusCode == 200;
    }

    @Override
    public void onBackPressed() {
        // Removed before the back press is handled; onDestroy removes it again.
        App.I().removeActivity(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        App.I().removeActivity(this);
        // The status bar setup from onCreate is released before the activity itself is destroyed.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
