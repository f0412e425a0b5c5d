package com.jx.mmvoice.view.custom.window.resource;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating windows over other apps, kept by tag (get() is the untagged one). A window is built
 * hidden and shows only after show(). Resuming an activity its filter rules out closes it until
 * the next show(); without desktopShow it is also kept hidden while the app is in the background.
 */
public class FloatWindow implements LifecycleListener {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    /**
     * Move type whose window follows the finger; any other type stays where it was put.
     */
    private static final int MOVE_ACTIVE = 2;
    /**
     * Screen type of setX/setY(type, ratio): 0 is the screen width, anything else its height.
     */
    private static final int SCREEN_WIDTH = 0;
    private static final Map<String, FloatWindow> sWindows = new HashMap<>();

    private final View mView;
    private final FloatView mFloatView;
    private final boolean mDesktopShow;
    /**
     * mWanted follows show/hide; mAllowed follows the app's lifecycle. The window is visible when
     * both are true.
     */
    private boolean mWanted;
    private boolean mAllowed;

    private FloatWindow(Builder builder) {
        mView = builder.mView;
        mDesktopShow = builder.mDesktopShow;
        // Built while no started activity is known, so it starts as if the app were in the
        // background.
        mAllowed = mDesktopShow;
        mView.setVisibility(View.GONE);
        mFloatView = new WindowView(builder.mContext);
        mFloatView.setView(mView);
        mFloatView.setSize(builder.mWidth, builder.mHeight);
        mFloatView.setGravity(Gravity.TOP | Gravity.START, builder.mX, builder.mY);
        mFloatView.init();
        if (builder.mMoveType == MOVE_ACTIVE) {
            initDrag();
        }
        ((Application) builder.mContext.getApplicationContext()).registerActivityLifecycleCallbacks(
                new FilterLifecycle(this, builder.mShow, builder.mActivities));
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static FloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public View getView() {
        return mView;
    }

    public void show() {
        mWanted = true;
        apply();
    }

    public void hide() {
        mWanted = false;
        apply();
    }

    private void apply() {
        mView.setVisibility(mWanted && mAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShow() {
        mAllowed = true;
        apply();
    }

    @Override
    public void onHide() {
        mAllowed = false;
        hide();
    }

    @Override
    public void onBackToDesktop() {
        mAllowed = mDesktopShow;
        apply();
    }

    /**
     * Once the finger has moved past the touch slop the press is cancelled (no click) and the
     * window follows the finger until it lifts.
     */
    private void initDrag() {
        final int slop = ViewConfiguration.get(mView.getContext()).getScaledTouchSlop();
        mView.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX, mDownY;
            private int mStartX, mStartY;
            private boolean mDragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartX = mFloatView.getX();
                        mStartY = mFloatView.getY();
                        mDragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - mDownX;
                        float dy = event.getRawY() - mDownY;
                        if (!mDragging && Math.hypot(dx, dy) > slop) {
                            mDragging = true;
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            v.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (mDragging) {
                            mFloatView.updateXY(mStartX + (int) dx, mStartY + (int) dy);
                        }
                        return mDragging;
                    default:
                        return mDragging;
                }
            }
        });
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mMoveType;
        private int mX;
        private int mY;
        private String mTag = DEFAULT_TAG;
        private boolean mShow;
        private Class<?>[] mActivities = new Class<?>[0];
        private boolean mDesktopShow;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        public Builder setX(int x) {
            mX = x;
            return this;
        }

        /**
         * For example (0, 0.85f) on a 1080 px wide screen puts the left edge at 918 px.
         */
        public Builder setX(int screenType, float ratio) {
            mX = screenSize(screenType, ratio);
            return this;
        }

        public Builder setY(int y) {
            mY = y;
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            mY = screenSize(screenType, ratio);
            return this;
        }

        private int screenSize(int screenType, float ratio) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            return (int) ((screenType == SCREEN_WIDTH ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * show true: the window may show only in the listed activities (and their subclasses);
         * false: it is closed in them and may show in all others.
         */
        public Builder setFilter(boolean show, Class<?>... activities) {
            mShow = show;
            mActivities = activities;
            return this;
        }

        public Builder setDesktopShow(boolean desktopShow) {
            mDesktopShow = desktopShow;
            return this;
        }

        public void build() {
            if (sWindows.containsKey(mTag)) {
                LogUtil.e("a float window with tag " + mTag + " exists already");
                return;
            }
            sWindows.put(mTag, new FloatWindow(this));
        }
    }

    /**
     * The window itself, added to the WindowManager as an overlay above other apps.
     */
    private static class WindowView extends FloatView {
        private final WindowManager mWindowManager;
        private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        private View mView;

        WindowView(Context context) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            mParams.format = PixelFormat.RGBA_8888;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        @Override
        public void init() {
            mWindowManager.addView(mView, mParams);
        }

        @Override
        void setSize(int width, int height) {
            mParams.width = width;
            mParams.height = height;
        }

        @Override
        int getX() {
            return mParams.x;
        }

        @Override
        int getY() {
            return mParams.y;
        }

        @Override
        void updateXY(int x, int y) {
            mParams.x = x;
            mParams.y = y;
            mWindowManager.updateViewLayout(mView, mParams);
        }

        @Override
        void setGravity(int gravity, int xOffset, int yOffset) {
            mParams.gravity = gravity;
            mParams.x = xOffset;
            mParams.y = yOffset;
        }

        @Override
        void setView(View view) {
            mView = view;
        }

        @Override
        void dismiss() {
            mWindowManager.removeView(mView);
        }
    }

    /**
     * Tells the window when an activity resumes whether the filter lets it show there, and when
     * the last started activity stops that the app went to the background.
     */
    private static class FilterLifecycle implements Application.ActivityLifecycleCallbacks {
        private final LifecycleListener mListener;
        private final boolean mShow;
        private final Class<?>[] mActivities;
        private int mStarted;

        FilterLifecycle(LifecycleListener listener, boolean show, Class<?>[] activities) {
            mListener = listener;
            mShow = show;
            mActivities = activities;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            boolean listed = false;
            for (Class<?> cls : mActivities) {
                listed |= cls.isInstance(activity);
            }
            if (listed == mShow) {
                mListener.onShow();
            } else {
                mListener.onHide();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStarted++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mStarted > 0 && --mStarted == 0) {
                mListener.onBackToDesktop();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
