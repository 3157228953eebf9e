/*
 * Crops an image to its centred square, then to a circle with transparent corners, as a Glide
 * BitmapTransformation. The result comes from Glide's bitmap pool. Every instance counts as the
 * same transformation for Glide's memory and disk caches.
 */
package io.jallelin.seller.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that crops the image to its centred square and then to a circle; the
 * corners are transparent.
 */
public class CircleTransform extends BitmapTransformation {

    /**
     * This text is the transformation's identity: hashCode uses it, and its bytes form the disk
     * cache key.
     */
    private static final String ID = "io.jallelin.seller.utils.CircleTransform";
    /**
     * The UTF-8 bytes are encoded once rather than on every cache-key update.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * The context is not needed; the constructor takes it as its callers pass it.
     */
    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter edge, offset to the centre: a 300x200 source gives size
        // 200, left 50, top 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        float left = (toTransform.getWidth() - size) / 2f;
        float top = (toTransform.getHeight() - size) / 2f;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        // A pooled bitmap can hold old pixels, so it is cleared to transparent first; otherwise
        // the corners outside the circle would show leftovers.
        result.eraseColor(Color.TRANSPARENT);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader by (-left, -top) puts the source's centred square at the result's
        // origin. CLAMP never shows, since the square lies inside the source.
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        // The circle fills the square exactly, with its centre and radius both at half the side,
        // and leaves the corners transparent.
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The transformation has no parameters, so any two instances are equal and share cached
        // results.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        // All instances return the same hash, which matches equals treating them all as equal.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key must match for all instances, so only the constant identity is fed to
        // the digest.
        messageDigest.update(ID_BYTES);
    }
}
