// Stand-in for the Banner library's Banner: a ViewPager of images with titles, dot indicator, auto-play and page clicks.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final TextView mTitle;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ImageView> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles;
    private int mDelay = 2000, mStyle = 1;
    private OnBannerListener mListener;
    private ImageLoader mLoader;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
            mHandler.postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(dp(10), dp(6), dp(10), dp(6));
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        mIndicator = new LinearLayout(context);
        mIndicator.setPadding(0, 0, 0, dp(8));
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public void setDelayTime(int delayTime) {
        mDelay = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    public void setImageLoader(ImageLoader loader) {
        mLoader = loader;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // 5 left, 6 centre, 7 right.
    public void setIndicatorGravity(int gravity) {
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        mIndicator.requestLayout();
    }

    // 0 shows no indicator; the other styles show the dots.
    public void setBannerStyle(int style) {
        mStyle = style;
    }

    public void setImages(List<?> images) {
        mImages = images;
    }

    public void setBannerTitles(List<String> titles) {
        mTitles = titles;
    }

    public void start() {
        Context context = getContext();
        mPages.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mLoader != null) mLoader.displayImage(context, mImages.get(i), image);
            final int index = i;
            image.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(index);
            });
            mPages.add(image);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(new View(context), params);
        }
        mIndicator.setVisibility(mStyle == 0 ? GONE : VISIBLE);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPosition(0);
        startAutoPlay();
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlay);
        mHandler.postDelayed(mAutoPlay, mDelay);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlay);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void showPosition(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
        boolean titled = mTitles != null && position < mTitles.size();
        mTitle.setText(titled ? mTitles.get(position) : null);
        mTitle.setVisibility(titled ? VISIBLE : GONE);
    }
}
