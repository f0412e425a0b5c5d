/*
 * Banner image loader that passes the context, image path and target view straight to
 * FileUtils.showLocalImages.
 */
package com.jx.mmvoice.view.custom.banner;

import android.content.Context;
import android.widget.ImageView;

import com.jx.mmvoice.model.utils.FileUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 设置图片
        FileUtils.showLocalImages(context, path, imageView);
    }
}
