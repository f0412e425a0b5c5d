/*
 * Binds a TabPageIndicator to a ViewPager and gives it the shared tab style: weighted tabs of the
 * same width, hidden divider and underline, and one color for both the indicator and the selected
 * text.
 */
package com.jx.mmvoice.view.custom.indicator;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

/**
 * <p>自定义Tab指示器的通用属性
 */
public class IndicatorUtils {

    public static void set(ViewPager viewPager, TabPageIndicator indicator) {
        indicator.setViewPager(viewPager);
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setDividerColor(Color.TRANSPARENT);
        indicator.setUnderlineColor(Color.TRANSPARENT);
        indicator.setTextColor(Color.parseColor("#FF686868"));
        indicator.setIndicatorColor(Color.parseColor("#FFFF74A3"));
        indicator.setTextColorSelected((Color.parseColor("#FFFF74A3")));
    }
}
