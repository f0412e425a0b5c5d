/*
 * Explains that a permission is needed and asks for it: confirm closes the dialog and hands the
 * activity to PermissionUtils.requestPermission, and cancel just closes it. The tip text ends in a
 * tappable, colored, underlined span that opens an explanation page in WebViewActivity. Outside
 * taps do not close the dialog, so the user must pick a button.
 */
package com.jx.mmvoice.view.custom.dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.FloatPermissionLayoutBinding;
import com.jx.mmvoice.view.activity.WebViewActivity;
import com.jx.mmvoice.view.custom.window.resource.PermissionUtils;

import me.drakeet.materialdialog.MaterialDialog;

public class FloatPermissionDialog extends BaseDialog {

    private FloatPermissionLayoutBinding mBinding;

    public FloatPermissionDialog(Activity activity) {
        super(activity);
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.float_permission_layout, null, false);
        mDialog = new MaterialDialog(activity)
                .setView(mBinding.getRoot())
                .setBackgroundResource(R.drawable.dir_dialog_shape)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(this);
        // The span only receives taps because LinkMovementMethod is set on the same view next.
        mBinding.tips.setText(buildString(activity));
        mBinding.tips.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the link from showing a colored block when pressed.
        mBinding.tips.setHighlightColor(activity.getResources().getColor(R.color.transparent));
        initEvent(activity);
    }

    private void initEvent(Activity activity) {
        mBinding.confirm.setOnClickListener(view -> {
            // Dismisses before the request, so the dialog is already closed when the permission
            // flow starts.
            dismiss();
            PermissionUtils.requestPermission(activity);
        });
        mBinding.cancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    private SpannableString buildString(Context context) {
        SpannableString text = new SpannableString(context.getString(R.string.request_permission));
        ClickSpan clickSpan = new ClickSpan(context);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF74A3"));
        // All three spans cover the last four characters of the request_permission string, e.g.
        // indices 16 to 20 of a 20-character text. The string needs at least four characters,
        // because a negative start makes setSpan throw.
        text.setSpan(clickSpan, text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(colorSpan, text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(underlineSpan, text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 跳转至权限说明界面
     */
    private class ClickSpan extends ClickableSpan {

        private Context mContext;

        ClickSpan(Context context) {
            this.mContext = context;
        }

        @Override
        public void onClick(View view) {
            WebViewActivity.start(mContext, "https://voice.example/front/explain/index.html");
        }
    }

}
