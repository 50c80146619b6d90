/*
 * A Glide target that does not set the bitmap directly but wraps it in a RoundedBitmapDrawable
 * with a fixed corner radius in pixels. A banner loaded with radius 14 therefore shows a drawable
 * whose getCornerRadius is 14.
 */
package com.branovex.bigFinger.utils.extras;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows the loaded bitmap with rounded corners.
 */
public class RoundedImageViewTarget extends BitmapImageViewTarget {
    private final float radius;

    public RoundedImageViewTarget(ImageView view, float radius) {
        super(view);
        this.radius = radius;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
        drawable.setCornerRadius(radius);
        view.setImageDrawable(drawable);
    }
}
