/*
 * Builds a row of TextView tabs inside a horizontally scrolling strip from the attached ViewPager
 * adapter's titles, and paints the underline, dividers and sliding indicator itself in onDraw.
 * setViewPager registers this view as the pager's page change listener. The pager callbacks update
 * mPosition and mOffset, which onDraw interpolates between two tabs, and then forward to the
 * optional listener from setOnPageChangeListener. Tab colours follow the pager's current item
 * through updateTabStyles. notifyDataSetChanged rebuilds all tabs, so a mode change after
 * setViewPager lays them out again.
 */
package com.jx.mmvoice.view.custom.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>ViewPager的Tab指示器: one tab per page title, the selected one in the selected colour, an
 * indicator line under its text that follows the swipe, dividers between tabs and an underline.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public enum IndicatorMode {
        /**
         * Tabs share the width equally; the indicator is as wide as the tab text.
         */
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Without a mode the tabs keep their own width and the strip scrolls.
     */
    private IndicatorMode mMode;
    private int mIndicatorColor = 0xFFFF74A3;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mTextColor = 0xFF686868;
    private int mTextColorSelected = 0xFFFF74A3;
    private int mPosition;
    private float mOffset;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches mTabs to the view width when the tabs are narrower, so weighted tabs can share
        // it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, and the lines are drawn there.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Unregisters from the old pager so it stops driving this indicator.
        if (mPager != null) mPager.removeOnPageChangeListener(this);
        mPager = pager;
        pager.addOnPageChangeListener(this);
        // Starting from the current item draws the line under the right tab before any scroll.
        mPosition = pager.getCurrentItem();
        mOffset = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Without a pager or adapter nothing is built, so setIndicatorMode before setViewPager
        // only stores the mode.
        if (mPager == null || mPager.getAdapter() == null) return;
        mTabs.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(12), 0, dp(12), 0);
            // The lambda can capture only an effectively final variable, and i changes each
            // iteration.
            final int index = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(index));
            // Width 0 with weight 1 splits the strip equally. Otherwise each tab wraps its text
            // plus the 12 dp padding.
            mTabs.addView(tab, mMode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        // With no pager, -1 matches no tab, so every tab takes the normal colour.
        int selected = mPager == null ? -1 : mPager.getCurrentItem();
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? mTextColorSelected : mTextColor);
        }
        invalidate();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        mMode = mode;
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabs.getChildCount();
        // With no tabs there is nothing to draw, and getChildAt below would return null.
        if (count == 0) return;
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        // The underline spans mTabs, which is the whole scrollable strip rather than only the
        // visible part.
        canvas.drawRect(0, height - dp(1), mTabs.getWidth(), height, mPaint);
        mPaint.setColor(mDividerColor);
        for (int i = 0; i < count - 1; i++) {
            // A divider sits at the right edge of each tab except the last, inset 12 dp at top and
            // bottom.
            int x = mTabs.getChildAt(i).getRight();
            canvas.drawRect(x, dp(12), x + dp(1), height - dp(12), mPaint);
        }
        // The line sits under the text of the current tab and slides toward the next one.
        float left = textLeft(mPosition), right = textRight(mPosition);
        // Example: text spanning 20..60 and 120..150 with offset 0.5 gives a line from 70 to 105.
        if (mOffset > 0 && mPosition + 1 < count) {
            left += (textLeft(mPosition + 1) - left) * mOffset;
            right += (textRight(mPosition + 1) - right) * mOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - dp(2), right, height, mPaint);
    }

    private float textWidth(TextView tab) {
        return tab.getPaint().measureText(tab.getText().toString());
    }

    private float textLeft(int position) {
        TextView tab = (TextView) mTabs.getChildAt(position);
        // The centred text leaves half the spare width on each side. A tab at left 100, 80 wide,
        // with 40 px of text gives 120..160.
        return tab.getLeft() + (tab.getWidth() - textWidth(tab)) / 2;
    }

    private float textRight(int position) {
        TextView tab = (TextView) mTabs.getChildAt(position);
        return tab.getLeft() + (tab.getWidth() + textWidth(tab)) / 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        // Null when position is past the tab count, for example before the tabs are built.
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Keeps the current tab in the middle when the strip is wider than the view.
            scrollTo((int) (tab.getLeft() + positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
        if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // During a swipe onPageSelected can arrive while mOffset is nonzero. onPageScrolled then
        // keeps mPosition, so the line slides instead of jumping.
        if (mOffset == 0) mPosition = position;
        updateTabStyles();
        if (mListener != null) mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
            // Once idle, the offset is reset so the line rests exactly under the current item.
            mPosition = mPager.getCurrentItem();
            mOffset = 0;
            invalidate();
        }
        if (mListener != null) mListener.onPageScrollStateChanged(state);
    }
}
