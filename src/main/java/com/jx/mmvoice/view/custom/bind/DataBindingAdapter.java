package com.jx.mmvoice.view.custom.bind;

import android.widget.ImageView;
import android.widget.TextView;

import com.jx.mmvoice.model.utils.FileUtils;

/**
 * Static binders the generated binding classes call for text and images.
 */
public class DataBindingAdapter {

    public static void bindText(TextView view, String text) {
        view.setText(text);
    }

    /**
     * Shows the number itself; TextView.setText(int) would read it as a string resource id.
     */
    public static void bindText(TextView view, int number) {
        view.setText(String.valueOf(number));
    }

    public static void bindImage(ImageView view, String url) {
        FileUtils.showImages(view.getContext(), url, view);
    }

    public static void bindBlur(ImageView view, String url) {
        FileUtils.showBlur(view.getContext(), url, view);
    }
}
