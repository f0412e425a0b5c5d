/*
 * Gives every bottom sheet built on it the same window setup once the dialog is created: outside
 * taps cancel it, the status bar is translucent, and the window sits at the bottom at full width.
 * Subclasses must call super.onCreate, because that is where setWeight runs.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jx.mmvoice.R;
import com.jx.mmvoice.model.utils.CommonUtils;

public class BaseBottomSheetDialog extends BottomSheetDialog {
    public BaseBottomSheetDialog(@NonNull Context context) {
        // The ErbanBottomSheetDialog style is fixed here, so subclasses pass only a context.
        super(context,R.style.ErbanBottomSheetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWeight();
    }

    /**
     * 设置底部弹窗的状态
     */
    private void setWeight() {
        // 设置可以点击外部的事件
        setCanceledOnTouchOutside(true);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            // Peek height comes from the dialog_share_height dimension. With skip-collapsed off,
            // the sheet can rest at that height, not only fully expanded or hidden.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) getContext().getResources().getDimension(R.dimen.dialog_share_height));
        }
        WindowManager.LayoutParams parames = getWindow().getAttributes();
        parames.gravity = Gravity.BOTTOM;
        parames.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Screen height minus the navigation bar when the device has soft keys. For example, 1920
        // px with a 144 px bar gives 1776; without soft keys the height stays 1920.
        parames.height = getContext().getResources().getDisplayMetrics().heightPixels - (CommonUtils.hasSoftKeys(getContext()) ? CommonUtils.getNavigationBarHeight(getContext()) : 0);
        getWindow().setAttributes(parames);
    }
}
