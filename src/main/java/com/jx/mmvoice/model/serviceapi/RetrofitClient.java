/*
 * Builds one shared Retrofit setup and hands out IServiceApi proxies from it. That setup combines
 * an OkHttp client with 15-second timeouts, body-level logging and connection retry, a Gson
 * converter and an RxJava 2 call adapter. createSub turns an ICallBackListener into an Observer so
 * callers can subscribe it to those Observables. The Disposable, each value, errors and completion
 * are each routed to a listener method.
 */
package com.jx.mmvoice.model.serviceapi;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jx.mmvoice.view.listener.ICallBackListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient<T> {
    private static RetrofitClient mClient;
    /**
     * Seconds, applied alike to the connect, write and read timeouts.
     */
    private static final int TIME = 15;
    private final OkHttpClient mHttpClient;
    private final Retrofit mRetrofit;
    private final HttpLoggingInterceptor mInterceptor;

    /**
     * 构造方法私有化
     */
    private RetrofitClient() {

        //设置日志输出
        mInterceptor = new HttpLoggingInterceptor("MMVoice");
        //设置打印数据的级别
        mInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //设置打印的颜色
        mInterceptor.setColorLevel(Level.INFO);

        // The Retrofit built next reads its base URL from the mmvoice.baseUrl system property and
        // falls back to the built-in default when the property is unset.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME, TimeUnit.SECONDS)
                .writeTimeout(TIME, TimeUnit.SECONDS)
                .readTimeout(TIME, TimeUnit.SECONDS)
                .addInterceptor(mInterceptor)
                .retryOnConnectionFailure(true)
                .build();

        //RxJava2CallAdapterFactory 会自动让Call请求的T 内容转成对应的Observable
        mRetrofit = new Retrofit.Builder()
                .client(mHttpClient)
                .baseUrl(System.getProperty("mmvoice.baseUrl", "https://voice.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * 创建对象 - 单例模式
     */
    public static RetrofitClient newInstance() {
        // The inner check under the class lock keeps two threads that both saw null from each
        // building a client; once one exists, callers skip the lock.
        if (mClient == null) {
            synchronized (RetrofitClient.class) {
                if (mClient == null) {
                    mClient = new RetrofitClient();
                }
            }
        }
        return mClient;
    }
    
    public IServiceApi getRxApi(){
        // Retrofit builds a new proxy on every call, so callers may keep and reuse the returned
        // api.
        return mRetrofit.create(IServiceApi.class);
    }

    public Observer createSub(final ICallBackListener<T> listener){
        // Runs once, as soon as the observer is created and before any subscription, always
        // passing false.
        listener.showProgress(false);
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes to the listener so that it can cancel the request later.
                listener.onCancel(d);
            }

            @Override
            public void onNext(T t) {
                // Each emitted response body is handed to onSuccess.
                listener.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    String message = e.getMessage();
                    // A message such as "connect timed out" takes this branch and sends the fixed
                    // text twice, once plainly and once with code 4; a message like "timeout"
                    // alone falls to the else branch.
                    if (message != null && message.contains("connect")) {
                        listener.onFailure("啊哦,服务器开了点小差,正在全力抢修中，请稍候...");
                        listener.onFailure("啊哦,服务器开了点小差,正在全力抢修中，请稍候...", 4);
                    } else {
                        // A throwable whose message is null reaches onFailure with null.
                        listener.onFailure(message);
                    }
                    e.printStackTrace();
                } else {
                    // A null throwable gets the fixed text, once plainly and once with code 3.
                    listener.onFailure("啊哦,服务器开了点小差,正在全力抢修中，请稍候...");
                    listener.onFailure("啊哦,服务器开了点小差,正在全力抢修中，请稍候...", 3);
                }
            }

            @Override
            public void onComplete() {
                // RxJava ends a stream with either onError or onComplete, so onAfter runs only
                // after success and not after a failure.
                listener.onAfter();
            }
        };
    }
}
