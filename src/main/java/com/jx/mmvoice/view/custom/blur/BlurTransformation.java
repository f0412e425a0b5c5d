/*
 * Produces a blurred, downsampled copy of a Glide bitmap. transform draws the source scaled down
 * by mSampling into a pooled ARGB_8888 bitmap, runs three rounds of horizontal then vertical
 * blurLine passes over its pixel array, and writes the pixels back. blurLine keeps a sliding
 * per-channel sum, and clamp repeats edge pixels past either end. equals, hashCode and
 * updateDiskCacheKey all depend on radius and sampling, so Glide caches each pair separately.
 */
package com.jx.mmvoice.view.custom.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Shrinks the image by sampling, then blurs it with three box-blur passes of the given radius
 * (close to a Gaussian). For example, sampling 25 turns a 500x500 image into 20x20.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.jx.mmvoice.view.custom.blur.BlurTransformation";

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.mRadius = radius;
        // Sampling below 1 is raised to 1, so the division in transform never divides by zero or
        // enlarges the image.
        this.mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division is floored at one pixel: a 30x10 image with sampling 25 gives 1x1
        // rather than 1x0.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale uses the rounded target size, so the whole source maps exactly onto the small
        // bitmap.
        canvas.scale((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // One scratch buffer serves both rows and columns, so it must hold the longer side.
        int[] line = new int[Math.max(width, height)];
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < height; y++) {
                blurLine(pixels, line, y * width, 1, width);
            }
            for (int x = 0; x < width; x++) {
                blurLine(pixels, line, x, width, height);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column with mRadius neighbours per side, per channel,
     * with a sliding sum; positions past the ends repeat the edge pixel.
     */
    private void blurLine(int[] px, int[] out, int start, int step, int len) {
        // div is the window size. Radius 0 gives div 1, and the line is copied unchanged.
        int div = 2 * mRadius + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -mRadius; i <= mRadius; i++) {
            int c = px[start + clamp(i, len) * step];
            // >>> keeps alpha unsigned. The other channels use >> and then mask with 0xff, which
            // drops the sign bits.
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < len; i++) {
            // Worked example with radius 1 on values 10, 20, 30: the first sum is 10+10+20=40,
            // giving 13. Sliding adds 30 and drops 10 to give 60, which yields 20. Adding the
            // repeated 30 and dropping 10 gives 80, which yields 26.
            out[i] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | b / div;
            int o = px[start + clamp(i - mRadius, len) * step];
            int n = px[start + clamp(i + mRadius + 1, len) * step];
            a += (n >>> 24) - (o >>> 24);
            r += ((n >> 16) & 0xff) - ((o >> 16) & 0xff);
            g += ((n >> 8) & 0xff) - ((o >> 8) & 0xff);
            b += (n & 0xff) - (o & 0xff);
        }
        // Results are copied back only after the whole line, because the sliding loop still reads
        // original pixels behind the current position.
        for (int i = 0; i < len; i++) {
            px[start + i * step] = out[i];
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius and sampling are equal, so Glide treats their results as
        // interchangeable.
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping the pair consistent.
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes both parameters, so changing either gives a new disk cache entry.
        // CHARSET is inherited from Glide's Key.
        messageDigest.update((ID + "-" + mRadius + "-" + mSampling).getBytes(CHARSET));
    }
}
