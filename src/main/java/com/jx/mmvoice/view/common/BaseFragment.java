/*
 * Fragment counterpart of the base screen: onCreateView calls the subclass's bindRootView and
 * keeps the inflater, then onActivityCreated runs initial, onLoadData and onExecuteEvent in that
 * order. setMultiStatusView attaches both refresh and load-more listeners, and the failure
 * callbacks switch the status page and finish whichever refresh or load-more animation was
 * running. Share and new-folder dialogs are created only on demand through initialShareDialog and
 * initDirDialog, and show and dismiss act on the share dialog only.
 */
package com.jx.mmvoice.view.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.classic.common.MultipleStatusView;
import com.jx.mmvoice.view.custom.dialog.NewDirDialog;
import com.jx.mmvoice.view.custom.dialog.ShareDialog;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseFragment<T> extends Fragment implements IBaseActivityView<T>, View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Taken from getActivity in onAttach, so it is set before onCreateView runs.
     */
    protected FragmentActivity mActivity;
    private MultipleStatusView mStatusView;
    private boolean isShowLoading = false;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts at 1 and is not changed in this class.
     */
    protected int mCurrentPage = 1;
    protected LayoutInflater mInflater;
    protected ShareDialog mShareDialog;
    protected NewDirDialog mNewDirDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindRootView runs before mInflater is assigned, so subclasses must use the inflater
        // parameter there.
        View rootView = bindRootView(inflater, container);
        mInflater = inflater;
        return rootView;
    }

    protected abstract View bindRootView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so initial can use views bound in bindRootView.
        initial(savedInstanceState);
        onLoadData();
        onExecuteEvent();
    }

    protected void onExecuteEvent() {
    }

    protected void onLoadData() {
    }

    /**
     * 初始化
     *
     * @param saveInstance 保存的数据
     */
    protected abstract void initial(Bundle saveInstance);

    /**
     * 初始化分享对话框
     */
    protected void initialShareDialog(boolean isShare) {
        // Uses getContext, so it must be called while the fragment is attached.
        mShareDialog = new ShareDialog(getContext(), isShare);
    }

    /**
     * 创建文件夹对话框
     */
    protected void initDirDialog() {
        mNewDirDialog = new NewDirDialog(getActivity());
    }

    /**
     * 展示分享dialog
     */
    protected void show() {
        // Does nothing until initialShareDialog has run.
        if (mShareDialog != null) {
            mShareDialog.show();
        }
    }

    /**
     * 隐藏分享dialog
     */
    protected void dismiss() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    /**
     * 是否展示loading动画
     *
     * @param isShow 布尔值,true展示，false不展示
     */
    public void setShowLoading(boolean isShow) {
        isShowLoading = isShow;
    }

    /**
     * 在请求数据之前回调
     *
     * @param isShow 为true且允许展示loading时显示加载动画
     */
    @Override
    public void showProgress(boolean isShow) {
        // Shows loading only when isShow is true and setShowLoading(true) was called.
        if (isShow && isShowLoading) {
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
        // Defaults to code 3 with isRefresh false, so in effect only the load-more footer is
        // stopped.
        onFailedCallBack(message, 3);
    }

    @Override
    public void onFailedCallBack(String message, int errorCode) {
        onFailedCallBack(message, errorCode, false);
    }

    @Override
    public void onFailedCallBack(String message, int errorCode, boolean isRefresh) {
        // On a refresh failure the status page changes first and the refresh header is then
        // finished; an unknown code only finishes the refresh.
        if (isRefresh) {
            // 2: 空页面, 3: 加载错误, 4: 暂无网络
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
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        } else if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * @param multipleStatusView 多状态布局
     * @param smRefresh          刷新布局
     */
    protected void setMultiStatusView(MultipleStatusView multipleStatusView, SmartRefreshLayout smRefresh) {
        if (multipleStatusView != null) {
            //多布局
            mStatusView = multipleStatusView;
            //点击空布局的重试按钮回调
            mStatusView.setOnRetryClickListener(this);
        }

        if (smRefresh != null) {
            //刷新布局
            mRefreshLayout = smRefresh;
            // Both refresh and load-more reach this fragment; onRefresh and onLoadMore are empty
            // for subclasses to override.
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        }
    }

    //正常页面
    protected void showContent() {
        if (mStatusView != null) {
            //正常页面
            mStatusView.showContent();
        }
    }

    //空页面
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

    //加载
    protected void showLoad() {
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
    }

    //加载error
    protected void showError() {
        if (mStatusView != null) {
            mStatusView.showError();
        }
    }


    @Override
    public void onClick(View v) {
        //空页面执行事件
        onEmptyRetry();
    }

    //空页面点击事件
    protected void onEmptyRetry() {
    }

    /**
     * 请求成功时回调
     *
     * @param data 数据对象
     */
    @Override
    public void onSuccessCallBack(T data) {
        // Delegates to the interface's default implementation.
        IBaseActivityView.super.onSuccessCallBack(data);
    }

    /**
     * 请求成功时回调
     *
     * @param data    数据对象
     * @param isFirst 是否为第一页
     */
    @Override
    public void onSuccessCallBack(T data, boolean isFirst) {
        IBaseActivityView.super.onSuccessCallBack(data, isFirst);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

}
