/*
 * Hosts a full-screen WebView for a URL passed in the "url" Intent extra, with a title bar and a
 * simulated progress bar. onCreate reads the extra and binds the views. ShowWebView then loads the
 * page, and initData sets up JavaScript, the clients, the title bar and the user agent.
 * mProgressRunnable advances the bar on the main-thread Handler until onPageFinished jumps it to
 * 100 and hides it. The back key and the title bar's back arrow both step back through WebView
 * history before leaving, and onDestroy stops the ticks and destroys the WebView.
 */
package com.jx.mmvoice.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.utils.StringUtils;
import com.jx.mmvoice.view.common.BaseActivity;
import com.jx.mmvoice.view.custom.titlebar.TitleBar;

/**
 * 浏览器
 */
public class WebViewActivity extends BaseActivity {


    private TitleBar mTitleBar;
    private WebView webView;
    private String url;
    private WebChromeClient webChromeClient;
    private ProgressBar mProgressBar;
    /**
     * Created on the thread that constructs the activity, the main thread, so posted runnables may
     * touch views.
     */
    private Handler mHandler = new Handler();
    private int mProgress;

    /**
     * Adds 3 every 10 ms and stops once the value reaches 96. From 0 that is 32 ticks, about 320
     * ms, which leaves the last stretch to onPageFinished, where the bar is set to 100.
     */
    private Runnable mProgressRunnable = new Runnable() {

        @Override
        public void run() {
            if (mProgress < 96) {
                mProgress = mProgress + 3;
                mProgressBar.setProgress(mProgress);
                mHandler.postDelayed(mProgressRunnable,10);
            }

        }
    };

    /**
     * Starts this activity with the URL under the "url" extra, the key onCreate reads back.
     */
    public static void start(final Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void bindRootView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        // An empty title is shown until the page's own title arrives through onReceivedTitle.
        initTitleBar("");
        url = getIntent().getStringExtra("url");
        // Views must be bound before ShowWebView, which dereferences webView.
        initView();
        ShowWebView(url);
    }


    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Posting defers the call until after onStart returns. It invokes the page's onStart()
            // JavaScript function and ignores the result.
            mHandler.post(() -> webView.evaluateJavascript("onStart()",(result) -> {

            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the title bar only if the layout has one. This back listener always finishes;
     * initData later replaces it with one that walks WebView history first.
     */
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(false);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.icon_back);
            mTitleBar.setLeftClickListener((v) ->onLeftClickListener());
        }
    }

    private void initView() {
        webView = findViewById(R.id.webview);
        mTitleBar = findViewById(R.id.title);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    /**
     * 点击左上角
     */
    protected void onLeftClickListener() {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        // Starts the simulated progress ticks before the page reports completion.
        mHandler.post(mProgressRunnable);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//启用宽视口
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Completion overrides the simulated value and hides the bar. The runnable stops
                // by itself once it reaches 96.
                mProgressBar.setProgress(100);
                mProgressBar.setVisibility(View.GONE);
                try {
                    WebViewActivity.this.webView.evaluateJavascript("shareInfo()",(result) -> {
                        // evaluateJavascript reports an undefined or null result as the string
                        // "null", so both an empty result and that text are filtered out.
                        if (!StringUtils.isEmpty(result) && !result.equals("null")) {
                            String res = result.replace("\\", "");
                            if (res.indexOf("\"") == 0) {
                                //去除第一个双引号
                                res = res.substring(1, res.length());
                            }

                            if (res.lastIndexOf("\"") == res.length() - 1) {
                                //去除最后一个双引号
                                res = res.substring(0, res.length() - 1);
                            }

                            try {
                                Gson gson = new Gson();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageFinished(webView, url);
            }
        });
        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the empty initial title with the page's document title each time one is
                // received.
                mTitleBar.setTitle(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);

        if (mTitleBar != null) {
            mTitleBar.setImmersive(false);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.icon_back);
            // Mirrors onKeyDown: the arrow goes back a page when history allows and otherwise
            // closes the activity.
            mTitleBar.setLeftClickListener((v) -> {
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
            });
        }
        //加UA标识
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "MMVoice");
    }

    public void ShowWebView(String url) {
        webView.loadUrl(url);
        initData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed only when the WebView can go back; otherwise the superclass
            // decides.
            if (!webView.canGoBack()) {
                return super.onKeyDown(keyCode, event);
            }
            webView.goBack();
            return true;
        }
        // Every other key (volume, media, menu) gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the runnable stops touching the progress bar after destroy, and
        // destroys the WebView. Nulling the handler makes a repeated call skip this block.
        if(mHandler != null ) {
            mHandler.removeCallbacks(mProgressRunnable);
            mProgressRunnable = null;
            mHandler = null;
            webView.destroy();
        }
        super.onDestroy();
    }
}
