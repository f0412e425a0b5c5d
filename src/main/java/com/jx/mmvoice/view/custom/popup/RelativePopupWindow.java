package com.jx.mmvoice.view.custom.popup;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow placed relative to an anchor view. Vertical positions: 0 centre, 1 above, 2 below,
 * 3 top edges aligned, 4 bottom edges aligned. Horizontal: 0 centre, 1 left of, 2 right of,
 * 3 left edges aligned, 4 right edges aligned.
 */
public class RelativePopupWindow extends PopupWindow {

    public static final int CENTER = 0;
    public static final int ABOVE = 1, LEFT = 1;
    public static final int BELOW = 2, RIGHT = 2;
    public static final int ALIGN_TOP = 3, ALIGN_LEFT = 3;
    public static final int ALIGN_BOTTOM = 4, ALIGN_RIGHT = 4;

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, true);
    }

    /**
     * x and y shift the popup further; fitInScreen keeps it inside the screen.
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // showAsDropDown starts at the anchor's bottom-left corner.
        switch (vertPos) {
            case CENTER: y -= anchor.getHeight() / 2 + height / 2; break;
            case ABOVE: y -= anchor.getHeight() + height; break;
            case ALIGN_TOP: y -= anchor.getHeight(); break;
            case ALIGN_BOTTOM: y -= height; break;
            case BELOW:
            default: break;
        }
        switch (horizPos) {
            case CENTER: x += anchor.getWidth() / 2 - width / 2; break;
            case LEFT: x -= width; break;
            case RIGHT: x += anchor.getWidth(); break;
            case ALIGN_RIGHT: x += anchor.getWidth() - width; break;
            case ALIGN_LEFT:
            default: break;
        }
        showAsDropDown(anchor, x, y);
    }

    private static int measureSpec(int size) {
        // WRAP_CONTENT and MATCH_PARENT are negative: measure those unbounded.
        return size < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
