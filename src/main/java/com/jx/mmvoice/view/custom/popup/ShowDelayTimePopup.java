/*
 * Shows a focusable popup, dismissed by touches outside it, that lists the delay_time string array
 * with the choice saved under the key "delay_time" preselected. Tapping a row updates the
 * adapter's chosen index, passes the label and index to the registered listener, then dismisses
 * the popup; with no listener, a tap only dismisses it. On Lollipop and later, showing the popup
 * on an anchor also runs a circular reveal centered on that anchor. getMsg maps a stored index
 * back to its label.
 */
package com.jx.mmvoice.view.custom.popup;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.PopupCardBinding;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.adapter.baseadapter.MultiItemTypeAdapter;

import java.util.Arrays;
import java.util.List;

public class ShowDelayTimePopup extends RelativePopupWindow implements MultiItemTypeAdapter.OnItemClickListener<String> {

    private Context mContext;
    private PopupCardBinding mBinding;

    private List<String> mDelayTime;
    private DelayTimeAdapter mAdapter;

    private OnItemClickListener mListener;

    public ShowDelayTimePopup(Context context) {
        this.mContext = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_card, null, false);
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turns off the window's own enter and exit animation on the same API levels where
            // showOnAnchor runs the circular reveal.
            setAnimationStyle(0);
        }

        initialData(context);
    }

    private void initialData(Context context) {
        mDelayTime = Arrays.asList(context.getResources().getStringArray(R.array.delay_time));
        int which = CommonUtils.getIV(context, "delay_time");
        mAdapter = new DelayTimeAdapter(context, mDelayTime);
        // Preselects the saved row, using the value from getIV as a row index without checking it.
        mAdapter.notifyPosition(which);
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(String item, int position) {
        // The chosen row is only updated when a listener is set, but the popup is dismissed either
        // way.
        if (null != mListener) {
            mAdapter.notifyPosition(position);
            mListener.onItemClicked(item, position);
        }
        dismiss();
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitToScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitToScreen);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull View anchor) {
        final View contentView = getContentView();
        // Posted so both screen locations are read after the popup has been laid out.
        contentView.post(() -> {
            int[] contentLoc = new int[2];
            int[] anchorLoc = new int[2];
            contentView.getLocationOnScreen(contentLoc);
            anchor.getLocationOnScreen(anchorLoc);

            // Finds the anchor's center in the content's coordinates. For example, an anchor at
            // screen x=300 with width 100 and content at x=250 give 300 - 250 + 50 = 100.
            final int x = anchorLoc[0] - contentLoc[0] + anchor.getWidth() / 2;
            final int y = anchorLoc[1] - contentLoc[1] + anchor.getHeight() / 2;

            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // The end radius reaches the corner farthest from the center. For 400x200 content and
            // center (100, 50), it is hypot(max(100, 300), max(50, 150)) = hypot(300, 150) ≈
            // 335.4.
            Animator mCircularReveal = ViewAnimationUtils.createCircularReveal(contentView, x, y, 0,
                    (float) Math.hypot(Math.max(x, contentView.getMeasuredWidth() - x),
                            Math.max(y, contentView.getMeasuredHeight() - y)));
            mCircularReveal.setDuration(500);
            mCircularReveal.start();
        });
    }

    /**
     * Reloads the array when CommonUtils.checkList rejects the list, then indexes it directly, so
     * an id outside the array throws IndexOutOfBoundsException.
     */
    public String getMsg(int id) {
        if (!CommonUtils.checkList(mDelayTime)) {
            mDelayTime = Arrays.asList(mContext.getResources().getStringArray(R.array.delay_time));
        }
        return mDelayTime.get(id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the tapped label and its index in the delay_time array.
     */
    public interface OnItemClickListener {
        void onItemClicked(String item, int position);
    }
}
