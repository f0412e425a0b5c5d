// Stand-in for Umeng MobclickAgent: keeps the page being shown between onResume and onPause (sends nothing).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static Context sResumed;

    public static void onResume(Context context) {
        sResumed = context;
    }

    public static void onPause(Context context) {
        if (sResumed == context) sResumed = null;
    }
}
