/*
 * Small EditText helpers: an emptiness check and a trimmed text read.
 */
package com.jx.mmvoice.model.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * @description: 检测editText输入
 **/

public class EditUtils {

    // 输入为空时返回true
    public static boolean checkNotNull(EditText editText) {
        // True when the field is empty, despite the method name.
        return TextUtils.isEmpty(editText.getText());
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
