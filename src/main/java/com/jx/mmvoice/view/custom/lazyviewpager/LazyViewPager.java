/*
 * A ViewPager that adds the pages of a LazyPagerAdapter only while the user drags toward them, and
 * whose swiping can be switched off. Once a drag has passed the configured fraction of a page
 * toward a neighbour the adapter still reports as lazy, that page is added inside a
 * startUpdate/finishUpdate pair before the pager handles the scroll.
 */
package com.jx.mmvoice.view.custom.lazyviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jx.mmvoice.R;

/**
 * <p>懒加载ViewPager
 */
public class LazyViewPager extends ViewPager {

    /**
     * Fraction of a page that must be dragged before the neighbouring lazy page is added; 0.5
     * means halfway.
     */
    private static final float DEFAULT_OFFSET = 0.5F;
    private float mInitLazyItemOffset = DEFAULT_OFFSET;
    private LazyPagerAdapter mLazyPagerAdapter;
    /**
     * False by default, so a new pager does not swipe until setScroll(true) is called.
     */
    private boolean isScroll;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
        // The value read from XML goes through the same range check, so an out-of-range attribute
        // keeps the default.
        setInitLazyItemOffset(ta.getFloat(R.styleable.LazyViewPager_init_lazy_item_offset, DEFAULT_OFFSET));
        ta.recycle();
    }

    public void setInitLazyItemOffset(float offset) {
        // Only values in (0, 1] are kept; any other value is ignored and the current offset stays.
        if (offset > 0 && offset <= 1) {
            mInitLazyItemOffset = offset;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // Any other adapter type turns lazy loading off, and the pager behaves as a plain
        // ViewPager.
        if (adapter != null && adapter instanceof LazyPagerAdapter) {
            mLazyPagerAdapter = (LazyPagerAdapter) adapter;
        } else {
            mLazyPagerAdapter = null;
        }
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mLazyPagerAdapter != null) {
            // position is the left page of the visible pair, so when it equals the current item
            // the drag heads toward position + 1. For example, with current item 2, offset 0.6 and
            // the default 0.5, page 3 is added.
            if (getCurrentItem() == position) {
                // 左滑
                if (positionOffset >= mInitLazyItemOffset && mLazyPagerAdapter.isLazyItem(position + 1)) {
                    mLazyPagerAdapter.startUpdate(LazyViewPager.this);
                    mLazyPagerAdapter.addLazyItem(LazyViewPager.this, position + 1);
                    mLazyPagerAdapter.finishUpdate(LazyViewPager.this);
                }
            } else if (getCurrentItem() > position) {
                // 右滑
                if (1 - positionOffset >= mInitLazyItemOffset && mLazyPagerAdapter.isLazyItem(position)) {
                    // Reached when the current item is right of position, which means a drag back
                    // toward position. 1 - offset is how far that drag has come: offset 0.3 gives
                    // 0.7, which passes 0.5, so page position is added.
                    mLazyPagerAdapter.startUpdate(LazyViewPager.this);
                    mLazyPagerAdapter.addLazyItem(LazyViewPager.this, position);
                    mLazyPagerAdapter.finishUpdate(LazyViewPager.this);
                }
            }
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 控制ViewPager是否可以滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off, the pager never intercepts, so its children receive every touch.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is off, every touch is still reported as consumed, but no page moves.
        return !isScroll || super.onTouchEvent(ev);
    }

    /**
     * 设置ViewPager是否可以滚动
     */
    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }
}
