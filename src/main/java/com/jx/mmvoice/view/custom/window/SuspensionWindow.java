/*
 * Builds the two floating windows FloatWindowUtils toggles: a square icon 54dp wide and a content
 * panel 172dp wide tagged DIALOG. Both are shown on the desktop and call setFilter with false and
 * BaseActivity.class.
 */
package com.jx.mmvoice.view.custom.window;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.common.BaseActivity;
import com.jx.mmvoice.view.custom.window.resource.FloatWindow;

/**
 * 悬浮窗
 */
public class SuspensionWindow {
    /**
     * Tag shared with FloatWindowUtils, which passes it to FloatWindow.get to reach the panel.
     */
    static final String DIALOG = "dialog";

    public static void createIcon(Context context) {
        ImageView mView = new ImageView(context);
        // One dp value gives both sides, so the icon is square.
        int size = CommonUtils.dp2px(context, 54);
        mView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_flow));
        FloatWindow
                .with(context)
                .setView(mView)
                .setWidth(size)                               //设置控件宽高
                .setHeight(size)
                .setMoveType(2)
                .setX(0, 0.85f)                   //设置控件初始位置
                .setY(1, 0.6f)
                .setFilter(false, BaseActivity.class)
                .setDesktopShow(true)                        //桌面显示
                .build();
    }

    public static void createContentView(Context context, View mView) {
        int width = CommonUtils.dp2px(context, 172);
        // Height is 1.25 times the width; at 2 px per dp the width is 344 px and the height 430
        // px.
        int height = (int) (width * 1.25f);

        FloatWindow
                .with(context)
                .setView(mView)
                .setWidth(width)                               //设置控件宽高
                .setHeight(height)
                .setTag(DIALOG)
                .setX(CommonUtils.getScreenWidth(context)/2 - width / 2)                   //设置控件初始位置
                .setY(CommonUtils.getScreenHeight(context)/2 - height / 2)
                .setMoveType(1)
                .setFilter(false, BaseActivity.class)
                .setDesktopShow(true)                        //桌面显示
                .build();
    }

}
