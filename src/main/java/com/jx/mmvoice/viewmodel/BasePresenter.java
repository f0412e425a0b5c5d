/*
 * Base for presenters that act as the ICallBackListener for network calls and pass the results on
 * to a view. Each subclass calls a method on mVoiceModel with itself as the callback, and the
 * methods here forward progress, success and failure straight to the view unless overridden.
 * Disposables handed in through onCancel are collected so that cancel stops them together, and a
 * first-or-load-more flag is kept for subclasses to attach to their callbacks.
 */
package com.jx.mmvoice.viewmodel;

import com.jx.mmvoice.model.net.IVoiceModel;
import com.jx.mmvoice.model.net.VoiceModel;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;
import com.jx.mmvoice.view.listener.ICallBackListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP中P层基类
 * 主要定义一些常用的约定
 *
 * @param <T>
 */
public abstract class BasePresenter<T> implements ICallBackListener<T> {
    protected IBaseActivityView<T> mActivityView;
    protected IVoiceModel mVoiceModel;
    /**
     * Starts true; one flag per presenter, set when a request starts and read when its response
     * arrives to tell the view a first load from load more.
     */
    private boolean mFirstOrLoadMore = true;
    /**
     * Holds every Disposable from onCancel, so cancel disposes all requests still running.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public BasePresenter(IBaseActivityView<T> activityView) {
        mVoiceModel = VoiceModel.newInstance();
        this.mActivityView = activityView;
    }

    @Override
    public void showProgress(boolean isShow) {
        mActivityView.showProgress(isShow);
    }

    @Override
    public void onSuccess(T t) {
        mActivityView.onSuccessCallBack(t);
    }

    @Override
    public void onFailure(String message) {
        mActivityView.onFailedCallBack(message);
    }

    @Override
    public void onFailure(String message, int code) {
        mActivityView.onFailedCallBack(message, code);
    }

    @Override
    public void onCancel(Disposable d) {
        this.mDisposable.add(d);
    }

    /**
     * 发生销毁时调用，取消请求
     */
    public void cancel() {
        if (mDisposable != null) {
            // A disposed CompositeDisposable disposes anything added afterwards at once, so this
            // presenter cannot run further requests after cancel.
            mDisposable.dispose();
        }
    }

    /**
     * 是否是第一次请求接口获取数据或者加载更多
     *
     * @return
     */
    protected boolean getFirstOrLoadMore() {
        return mFirstOrLoadMore;
    }

    protected void setFirstOrLoadMore(boolean mFirstOrLoadMore) {
        this.mFirstOrLoadMore = mFirstOrLoadMore;
    }

    @Override
    public void onAfter() {
        ICallBackListener.super.onAfter();
    }
}
