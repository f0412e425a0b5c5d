// Stand-in for OkGo: a GET request handed to okhttp whose result reaches a FileCallback on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static class GetRequest {
        private final String mUrl;

        GetRequest(String url) {
            mUrl = url;
        }

        public void execute(final FileCallback callback) {
            okhttp3.Request request;
            try {
                request = new okhttp3.Request.Builder().url(mUrl).build();
            } catch (RuntimeException e) {
                MAIN.post(() -> callback.onError(new Response<File>(null, e)));
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(new Response<File>(null, e)));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + mUrl);
                        File file = callback.convert(body.byteStream());
                        MAIN.post(() -> callback.onSuccess(new Response<>(file, null)));
                    } catch (IOException e) {
                        MAIN.post(() -> callback.onError(new Response<File>(null, e)));
                    }
                }
            });
        }
    }
}
