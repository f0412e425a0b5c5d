package com.jx.mmvoice.model.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

public class OkHttpManager {

    /**
     * Downloads url into the callback's folder and file; the callback runs on the main thread.
     */
    public static void downloadVoice(String url, FileCallback callback) {
        OkGo.get(url).execute(callback);
    }
}
