/*
 * Builds a 48dp bar in code: an image at the start edge and a single-line centred title, both
 * children of this FrameLayout at the bar's height. The constructor adds the children. onMeasure
 * fixes the bar's own height unless the parent sets it exactly, and setImmersive grows the top
 * padding by the status bar height so the children sit below it. The other setters pass straight
 * through to the image or the title.
 */
package com.jx.mmvoice.view.custom.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题栏: a back image on the left and a centred title.
 */
public class TitleBar extends FrameLayout {

    private final ImageView mLeftImage;
    private final TextView mTitle;
    private final int mBarHeight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before the children are built because both of their layout params use it; at density
        // 2.0 this is 96 px.
        mBarHeight = dp(48);
        mLeftImage = new ImageView(context);
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLeftImage.setPadding(dp(12), 0, dp(12), 0);
        addView(mLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine();
        mTitle.setGravity(Gravity.CENTER);
        // The title spans the full width and centres its own text, so the centring doesn't depend
        // on the image's width.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight, Gravity.CENTER_VERTICAL);
        // Keeps the title clear of the back image on both sides, so it stays centred.
        lp.leftMargin = lp.rightMargin = dp(56);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTitle, lp);
    }

    private int dp(int value) {
        // The cast truncates, so at density 1.5 dp(12) gives 18 px and at 1.75 dp(56) gives 98 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an AT_MOST or UNSPECIFIED height is replaced. With 96 px bar height and 72 px top
        // padding the bar becomes exactly 168 px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBarHeight + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    /**
     * Immersive: the bar reaches under the status bar, so its content moves down by that height.
     */
    public void setImmersive(boolean immersive) {
        int top = 0;
        if (immersive) {
            // Looks the platform dimension up by name; a result of 0 means it wasn't found and the
            // padding stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        // Left, right and bottom padding are kept; setImmersive(false) puts the top back to 0
        // whatever it was before.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }
}
