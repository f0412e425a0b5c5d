/*
 * Fluent helper that starts an activity with a Bundle stored under the "bundle" extra, and reads
 * Parcelables back out of it. Calls must run in order: with creates the Builder and its Bundle,
 * setClazz creates the Intent, the put methods fill the Bundle, and build attaches the Bundle and
 * starts the activity.
 */
package com.jx.mmvoice.model.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public class IntentUtils {

    private static Builder mBuilder;
    public final static String BUNDLE = "bundle";

    @MainThread
    public static Builder with(@NonNull Context context) {
        // The builder lives in a static field until build() starts its activity, and each call
        // replaces the previous one.
        mBuilder = new Builder(context);
        return mBuilder;
    }

    /**
     * 在Activity里面的onCreate方法中，将传递过来的对象取出来
     *
     * @param intent
     */
    @MainThread
    public static Parcelable getParcelable(@NonNull Intent intent, String key) {

        // The intent must carry a "bundle" extra, as set by build. Otherwise getBundleExtra
        // returns null and this line throws.
        return intent.getBundleExtra(BUNDLE).getParcelable(key);
    }

    public static class Builder {
        Context mContext;
        Intent mIntent;
        Bundle mBundle;

        private Builder() {

        }

        Builder(Context context) {
            mContext = context;
            mBundle = new Bundle();
        }

        public Builder setClazz(Class<?> clazz) {
            // Must run before build, because this is where mIntent is created.
            mIntent = new Intent(mContext, clazz);
            return this;
        }

        public Builder putInt(String key, Integer value) {
            // The value is unboxed, so a null Integer throws here.
            mBundle.putInt(key, value);
            return this;
        }

        public Builder putParcelable(String key, Parcelable value) {
            mBundle.putParcelable(key, value);
            return this;
        }

        public void build() {
            mIntent.putExtra(BUNDLE, mBundle);
            mContext.startActivity(mIntent);
            // Clears the static reference once the activity is started.
            mBuilder = null;

        }


    }
}
