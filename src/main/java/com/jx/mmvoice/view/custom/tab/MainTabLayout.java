/*
 * Lays out the two titles as equal-width TextViews in a horizontal row. A click selects its tab
 * first, restyling every child, and then tells the listener, so the new selection is already shown
 * when the listener runs. select can also be called directly to set the state without notifying.
 */
package com.jx.mmvoice.view.custom.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页底部的两个Tab: index 0 the home page, 1 the person page.
 */
public class MainTabLayout extends LinearLayout {

    private static final String[] TITLES = {"首页", "我的"};
    private static final int COLOR_SELECTED = Color.parseColor("#FFFF74A3");
    private static final int COLOR_NORMAL = Color.parseColor("#FF686868");

    private OnTabClickListener mListener;

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setTextColor(COLOR_NORMAL);
            final int index = i;
            tab.setOnClickListener(v -> {
                select(index);
                if (mListener != null) mListener.onTabClick(index);
            });
            // Width 0 with weight 1 gives each tab half the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * An index outside 0..1, such as -1, leaves every tab unselected in the normal colour.
     */
    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
